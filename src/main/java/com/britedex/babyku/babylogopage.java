/*
 * Logo page that starts Umeng analytics and fills the inherited logo image and app-name text.
 * After SPLASH_DISPLAY_LENGTH it opens MainActivity and finishes itself.
 */
package com.britedex.babyku;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.britedex.myutil.chuanshanjia.applogopage;

public class babylogopage extends applogopage {
    private static final String TAG = "log babylogopage";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化-友盟统计----------------------
        String mm =Build.MANUFACTURER;
        // The device manufacturer string is passed as the channel argument, so analytics are
        // grouped by maker.
        UMConfigure.init(getApplicationContext(),
                chuanshansetholder.umengid,mm,1,null);

        // AUTO mode lets the SDK record page views itself, without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        myImageView.setImageResource(R.drawable.ic_launcher_foreground);
        app_name.setText(getString(R.string.bkapp_name));
        // 使用Handler在指定时间后跳转到主页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing to open once the user has left this page.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // 跳转到主页面
                Intent mainIntent = new Intent(babylogopage.this, MainActivity.class);
                // Finishing after the start keeps this page off the back stack, so Back from
                // MainActivity does not return here.
                startActivity(mainIntent);
                finish(); // 结束当前页面
            }
        }, SPLASH_DISPLAY_LENGTH); // 4000毫秒后执行Runnable中的代码
    }
}
