/*
 * Implemented by the app and handed to PushServer through SmartPush.registerReceiver and
 * registerService.
 */
package com.altetix.sdk.push.api;

/**
 * Gets what the push server sends: the device token, and each pass-through message.
 */
public interface IMsgReceiver {

  void onMessage(String msg);

  void onDeviceToken(String token);
}
