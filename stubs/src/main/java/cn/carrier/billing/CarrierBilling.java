// Stand-in for the carrier billing SDKs (China Mobile's MM and China Unicom's), which cannot be had
// here; one class serves both carriers' calls. It charges nothing: every order answers unpaid, and
// only a test's own call to setPaid(true) makes it answer paid.
package cn.carrier.billing;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class CarrierBilling {

  public interface OnOrderListener {
    void onOrderResult(boolean paid);
  }

  private static final String TAG = "CarrierBilling";
  private static boolean paid = false;
  private final Set<String> bought = new HashSet<String>();

  public CarrierBilling(Context context, String appId, String appKey) {
    Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
  }

  /** For tests only. */
  public static void setPaid(boolean paidForTest) {
    paid = paidForTest;
  }

  public void order(String code, int count, OnOrderListener listener) {
    Log.i(TAG, "order code=" + code + " count=" + count + " paid=" + paid);
    if (paid) {
      bought.add(code);
    }
    listener.onOrderResult(paid);
  }

  public boolean isBought(String code) {
    return bought.contains(code);
  }

  public void onResume() {
    Log.i(TAG, "onResume");
  }

  public void onPause() {
    Log.i(TAG, "onPause");
  }

  public void onDestroy() {
    Log.i(TAG, "onDestroy");
  }
}
