/*
 * Screen holding a WebView with JavaScript enabled and a fanhui back button that finishes the
 * activity through the base class click handling.
 */
package com.britedex.myutil.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.britedex.babyku.R;

public class wode_yinsiactivity extends yinghuobaseactivity {
    private Button but_back;
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yinsi);

        but_back = findViewById(R.id.fanhui);
        but_back.setOnClickListener(this);

        webView = findViewById(R.id.wode_yunsi_web);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is off by default in a WebView, so this line is what lets pages shown in it
        // run scripts.
        webSettings.setJavaScriptEnabled(true);


    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }

}
