// Stand-in for the push server, which is not here: it runs in the app's process. A device that
// connects gets a fresh random token; uploads are kept; send() is the server operator's call.
package com.altetix.sdk.push.server;

import android.util.Log;

import cn.ngds.sdk.common.util.codec.ByteStringCodec;

import com.altetix.sdk.push.api.IMsgReceiver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class PushServer {

  private static final String TAG = "PushServer";
  private static final SecureRandom random = new SecureRandom();
  private static final Map<String, String> uploads = new HashMap<String, String>();
  private static IMsgReceiver device;

  public static void connect(IMsgReceiver receiver) {
    device = receiver;
    byte[] token = new byte[16];
    random.nextBytes(token);
    receiver.onDeviceToken(ByteStringCodec.encode(token));
  }

  public static void upload(String token, String playerId) {
    Log.i(TAG, "upload token=" + token + " playerId=" + playerId);
    uploads.put(token, playerId);
  }

  /** The player id uploaded with the token, or null where it was never uploaded. */
  public static String getPlayerId(String token) {
    return uploads.get(token);
  }

  /** Sends a pass-through message to the connected device. */
  public static void send(String message) {
    if (device != null) {
      device.onMessage(message);
    }
  }
}
