/*
 * Sets up and starts the bytedance open ad SDK once and hands out its TTAdManager. init builds a
 * config from the static app id and name, initialises the SDK and then starts it. On success it
 * calls babykaipage.Inst().loadSplashAd(); on failure it calls
 * babykaipage.Inst().goToloseMainActivity(). Other ad code reads the static ids below, as
 * BannerActivity does with bannerid.
 */
package com.britedex.babyku.model;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.britedex.babyku.babykaipage;

public class TTAdManagerHolder {

    private static TTAdManagerHolder _Instance = null;
    public static TTAdManagerHolder Inst() {
        if (_Instance == null) {
            _Instance = new TTAdManagerHolder();
        }
        return _Instance;
    }

    private static final String TAG = "log TTAdManagerHolder";

    public static String appid = "YOUR_APP_ID";
    public static String appName = "婴儿哭声翻译器";
    public static String splashid = "YOUR_SPLASH_AD_ID";
    public static String nativeadid = "";
    public static String fulladid = "YOUR_FULLSCREEN_AD_ID";
    public static String bannerid = "YOUR_BANNER_AD_ID";
    public static String rewardadid = "";

    /**
     * Because this flag is static, setup runs at most once even if several holders exist. It is
     * set as soon as start is requested, not when start succeeds.
     */
    private static boolean sInit = false;

    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appid)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }

    private void doInit(Context context) {
        if(!sInit) {
            //初始化sdk
            TTAdSdk.init(context, buildConfig(context));

            // Logs the ready state right after init, before start has run.
            Log.d(TAG, "TTAdSdk:" + TTAdSdk.isSdkReady());

            //启动sdk
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.d(TAG, "TTAdSdk:success");
                    babykaipage.Inst().loadSplashAd();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                    babykaipage.Inst().goToloseMainActivity();
                }
            });

            sInit = true;
        }
    }

    /**
     * Returns the SDK's manager directly; BannerActivity.Init calls this to create its ad loader.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public void init(Context context) {
        doInit(context);
    }
}
