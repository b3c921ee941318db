/*
 * Checks PushInfoStore's upload flag and its persistence in the ngds_smart_push_info3 preferences.
 * setUp clears the singletons so each test gets a fresh instance.
 */
package com.altetix.sdk.push.api.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorletor.basedemo.StartedApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushInfoStoreTest {

  private Context context;
  private PushInfoStore store;

  @Before
  public void setUp() throws Exception {
    StartedApp.resetSingletons();
    context = RuntimeEnvironment.getApplication();
    store = PushInfoStore.getInstance(context);
  }

  /**
   * Clears the static instance so the next getInstance has to read the values back from the
   * preferences rather than hold them in memory.
   */
  private PushInfoStore storeMadeAnew() throws Exception {
    StartedApp.resetSingletons();
    return PushInfoStore.getInstance(context);
  }

  @Test
  public void onlyAChangedTokenClearsTheUploadFlag() {
    // Marking first clears the flag, so the next assert shows that a first token, with none stored
    // before, sets it again.
    store.markTokenUploaded();
    store.setDeviceToken(new byte[] {1, 2});
    assertTrue("null against non-null", store.needsTokenUpload());

    store.markTokenUploaded();
    store.setDeviceToken(new byte[] {1, 2});
    // Storing bytes equal to the current token leaves the flag clear.
    assertFalse("same bytes", store.needsTokenUpload());

    store.setDeviceToken(new byte[] {3});
    assertTrue("changed bytes", store.needsTokenUpload());
  }

  @Test
  public void onlyAChangedOrEmptyPlayerIdClearsTheUploadFlag() {
    store.setDeviceToken(new byte[] {1});
    store.markTokenUploaded();
    store.setPlayerIdOnBind("p1");
    assertTrue("none before", store.needsTokenUpload());

    store.markTokenUploaded();
    store.setPlayerIdOnBind("p1");
    assertFalse("same id", store.needsTokenUpload());

    store.setPlayerIdOnBind("p2");
    assertTrue("changed id", store.needsTokenUpload());

    store.markTokenUploaded();
    store.setPlayerIdOnBind("");
    assertTrue("empty id", store.needsTokenUpload());
  }

  @Test
  public void valuesComeBackInAStoreMadeAnew() throws Exception {
    store.setDeviceToken(new byte[] {0x0a, (byte) 0xff});
    store.setPlayerIdOnBind("p1");
    store.markTokenUploaded();

    PushInfoStore anew = storeMadeAnew();
    assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, anew.getDeviceToken());
    // The string form is lowercase hex of the bytes: 0x0a, 0xff gives "0aff".
    assertEquals("0aff", anew.getDeviceTokenString());
    assertEquals("p1", anew.getPlayerIdOnBind());
    // The uploaded flag persists too, so a store made anew does not ask to upload again.
    assertFalse(anew.needsTokenUpload());
  }

  @Test
  public void anEmptyStoredStringReadsAsNoToken() throws Exception {
    // Writes the key PushInfoStore reads, bypassing its setters, to show that an empty stored
    // string reads back as null rather than an empty array.
    context.getSharedPreferences("ngds_smart_push_info3", Context.MODE_PRIVATE).edit()
        .putString("device_token", "").commit();

    assertNull(storeMadeAnew().getDeviceToken());
  }
}
