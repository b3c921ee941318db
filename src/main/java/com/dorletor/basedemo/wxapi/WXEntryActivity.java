/*
 * Inherits all WeChat callback handling from Umeng's callback activity unchanged.
 */
package com.dorletor.basedemo.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
