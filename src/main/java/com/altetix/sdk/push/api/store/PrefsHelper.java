/*
 * Each call opens a fresh editor and applies it. The in-memory value changes at once, and the disk
 * write happens asynchronously with no failure reported.
 */
package com.altetix.sdk.push.api.store;

import android.content.SharedPreferences;

/**
 * Writes one value to the preferences.
 */
public class PrefsHelper {

  public static void putString(SharedPreferences prefs, String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }
}
