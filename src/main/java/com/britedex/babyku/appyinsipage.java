/*
 * Privacy page: the base class builds the screen, then this page loads the bundled yinsi.html
 * asset into its web view.
 */
package com.britedex.babyku;

import android.os.Bundle;

import com.britedex.myutil.common.wode_yinsiactivity;

/**
 *
 * 隐私政策界面
 */
public class appyinsipage extends wode_yinsiactivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // webView is assigned by super.onCreate.
        super.onCreate(savedInstanceState);
        //隐私政策内容
        webView.loadUrl("file:///android_asset/yinsi.html");
    }
}
