// Stand-in for Umeng's share service, which is not served: it sends the text out as Android's
// ACTION_SEND, started for a result, and tells the listener the outcome when the result comes
// back through onActivityResult or through WeChat's answer (WXCallbackActivity).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class ShareService {

  public interface ShareListener {
    void onComplete(boolean shared);
  }

  public static final int REQUEST_SHARE = 0x5e1d;
  /** WeChat's answer carries this int extra: 0 when shared. */
  public static final String EXTRA_ERR_CODE = "errCode";
  private static ShareListener pending;

  public static void share(Activity activity, String text, ShareListener listener) {
    pending = listener;
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivityForResult(intent, REQUEST_SHARE);
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_SHARE) {
      complete(resultCode == Activity.RESULT_OK);
    }
  }

  public static void onWXAnswer(Intent answer) {
    complete(answer.getIntExtra(EXTRA_ERR_CODE, -1) == 0);
  }

  private static void complete(boolean shared) {
    ShareListener listener = pending;
    pending = null;
    if (listener != null) {
      listener.onComplete(shared);
    }
  }
}
