// Stand-in for the NGDS common SDK's logger, which is not served: it writes to Android's log.
package cn.ngds.sdk.common.log;

import android.util.Log;

public class Logger {

  public static void log(String tag, String msg) {
    Log.i(tag, msg);
  }
}
