/*
 * Caches a push device token, a flag for whether that token has been reported, and the player id
 * it was bound with, mirroring all three into a private SharedPreferences file. The single
 * instance reads all three values from prefs once, in the constructor, and every setter writes
 * through via PrefsHelper. Changing the token or the player id clears the reported flag.
 * needsTokenUpload then stays true until markTokenUploaded is called.
 */
package com.altetix.sdk.push.api.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ngds.sdk.common.log.Logger;
import cn.ngds.sdk.common.util.codec.ByteStringCodec;

import java.util.Arrays;

public class PushInfoStore {

  private static final String pref_name = "ngds_smart_push_info3";
  private byte[] deviceToken;
  private boolean tokenUploaded;
  private SharedPreferences prefs;
  private String playerIdOnBind;

  private static volatile PushInfoStore instance;

  private PushInfoStore(Context context) {
    prefs = openPrefs(context);
    deviceToken = loadDeviceToken();
    tokenUploaded = loadTokenUploaded();
    playerIdOnBind = loadPlayerIdOnBind();
  }

  /**
   * Double-checked locking on the volatile field. Only the first caller's context opens the prefs;
   * contexts passed on later calls are ignored.
   */
  public static PushInfoStore getInstance(Context context) {
    if (instance == null) {
      synchronized (PushInfoStore.class) {
        if (instance == null) {
          instance = new PushInfoStore(context);
        }
      }
    }

    return instance;
  }

  public byte[] getDeviceToken() {
    return deviceToken;
  }

  public String getDeviceTokenString() {
    return deviceToken == null ? null : ByteStringCodec.encode(deviceToken);
  }

  private byte[] loadDeviceToken() {
    byte[] token = null;

    String deviceTokenStr = prefs.getString("device_token", null);

    // A missing or empty stored string leaves the token null, so needsTokenUpload returns false
    // until setDeviceToken supplies one.
    if (TextUtils.isEmpty(deviceTokenStr)) {
      Logger.log("NgdsAppBean", "deviceTokenStr is null");
    } else {
      token = ByteStringCodec.decode(deviceTokenStr);
    }

    return token;
  }

  private String loadPlayerIdOnBind() {
    return prefs.getString("playerid_on_bind", null);
  }

  public void setDeviceToken(byte[] deviceToken) {
    // Arrays.equals compares contents and treats two nulls as equal, so passing the same bytes
    // again keeps the uploaded flag. The encoded token is still rewritten to prefs either way.
    if (!Arrays.equals(this.deviceToken, deviceToken)) {
      setTokenUploaded(false); // 与之前不一样了，自然需要rereport
      this.deviceToken = deviceToken;
    }

    PrefsHelper.putString(prefs, "device_token", ByteStringCodec.encode(deviceToken));
  }

  private SharedPreferences openPrefs(Context context) {
    return context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
  }

  private void setTokenUploaded(boolean isDeviceTokenUploadedSuccess) {
    // Prefs are written only on an actual change, so repeated calls with the same value cost no
    // I/O.
    if (tokenUploaded != isDeviceTokenUploadedSuccess) {
      tokenUploaded = isDeviceTokenUploadedSuccess;
      PrefsHelper.putBoolean(prefs, "device_token_uploaded", tokenUploaded);
    }
  }

  public void markTokenUploaded() {
    setTokenUploaded(true);
  }

  private boolean loadTokenUploaded() {
    return prefs.getBoolean("device_token_uploaded", false);
  }

  /**
   * Both conditions are needed: with no token there is nothing to report, even though the flag
   * defaults to false.
   */
  public boolean needsTokenUpload() {
    return !tokenUploaded && deviceToken != null;
  }

  public String getPlayerIdOnBind() {
    return playerIdOnBind;
  }

  /**
   * Example: "p1" then "p1" keeps the flag, while null then null, or "" then "", still resets it,
   * because either side being empty forces a reset.
   */
  public void setPlayerIdOnBind(String playerIdOnBind) {

    // 之前或现在没有playerid，或playerid变了，都需要重新上报
    if (TextUtils.isEmpty(this.playerIdOnBind) || TextUtils.isEmpty(playerIdOnBind)
        || !this.playerIdOnBind.equals(playerIdOnBind)) {
      setTokenUploaded(false);
    }

    this.playerIdOnBind = playerIdOnBind;
    PrefsHelper.putString(prefs, "playerid_on_bind", this.playerIdOnBind);

  }


}
