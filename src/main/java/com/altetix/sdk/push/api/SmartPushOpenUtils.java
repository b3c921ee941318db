/*
 * Stores a server token so a later SmartPush.onActivityPause can upload it. The tests show that
 * "0a0b0c" saved here is uploaded again as "0a0b0c".
 */
package com.altetix.sdk.push.api;

import android.content.Context;

import cn.ngds.sdk.common.util.codec.ByteStringCodec;

import com.altetix.sdk.push.api.store.PushInfoStore;

public class SmartPushOpenUtils {

  /**
   * Keeps the token, decoded to its bytes, in the push store.
   */
  public static void saveDeviceToken(Context context, String token) {
    PushInfoStore.getInstance(context).setDeviceToken(ByteStringCodec.decode(token));
  }
}
