// Stand-in for Umeng's WeChat callback activity, which is not served: WeChat starts it with its
// answer; it hands the answer to the share in progress and finishes.
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareService;

public class WXCallbackActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ShareService.onWXAnswer(getIntent());
    finish();
  }
}
