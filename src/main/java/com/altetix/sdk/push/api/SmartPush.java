/*
 * Keeps one static receiver and, per call, the PushInfoStore for the context. bindDevice and
 * onActivityPause both upload only when the store reports a change since the last upload, then
 * mark the token uploaded.
 */
package com.altetix.sdk.push.api;

import android.content.Context;

import com.altetix.sdk.push.api.store.PushInfoStore;
import com.altetix.sdk.push.server.PushServer;

/**
 * The push client: connects to the push server, hands its token and messages to the registered
 * receiver, and uploads the token bound with a player id.
 */
public class SmartPush {

  /**
   * Static, so one receiver serves the whole process. registerService reads it at call time, so
   * registerReceiver must run first or connect is passed null.
   */
  private static IMsgReceiver receiver;

  public static void registerReceiver(IMsgReceiver msgReceiver) {
    receiver = msgReceiver;
  }

  /**
   * Connects to the push server; the token that it gives goes to the receiver's onDeviceToken,
   * and each message that it sends to onMessage.
   */
  public static void registerService(Context context) {
    PushServer.connect(receiver);
  }

  /**
   * Keeps the player id and uploads the token with it when the store needs an upload.
   */
  public static void bindDevice(Context context, String token, String playerId) {
    PushInfoStore store = PushInfoStore.getInstance(context);
    // Stored before the check, so a new player id on its own makes needsTokenUpload true.
    store.setPlayerIdOnBind(playerId);
    if (store.needsTokenUpload()) {
      upload(store, token, playerId);
    }
  }

  /**
   * Uploads the stored token again when it changed since the last upload.
   */
  public static void onActivityPause(Context context) {
    PushInfoStore store = PushInfoStore.getInstance(context);
    if (store.needsTokenUpload()) {
      upload(store, store.getDeviceTokenString(), store.getPlayerIdOnBind());
    }
  }

  private static void upload(PushInfoStore store, String token, String playerId) {
    PushServer.upload(token, playerId);
    // Marked only after PushServer.upload returns; if upload throws, the flag stays clear and the
    // next pause tries again.
    store.markTokenUploaded();
  }
}
