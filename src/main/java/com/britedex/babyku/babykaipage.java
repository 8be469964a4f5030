/*
 * Shows a full-screen splash ad and then moves on to babylogopage. onCreate stores the instance
 * for Inst(), creates the ad loader, hides the system bars and calls TTAdManagerHolder's init.
 * loadSplashAd requests an ad sized to the screen and, once it renders, puts its view into
 * mSplashContainer. A load or render failure, closing the ad, or coming back to the page after it
 * was stopped each end in goToMainActivity, which starts babylogopage and finishes this activity.
 */
package com.britedex.babyku;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.britedex.babyku.model.TTAdManagerHolder;

public class babykaipage extends kuappbaseactivity  {
    //声明为私有静态变量
    private static babykaipage _Instance;
    //静态方法获取实例
    public static babykaipage Inst() {
        // Returns the instance stored by the latest onCreate, or null if no onCreate has run yet.
        return _Instance;
    }
    private static final String TAG = "log appsplashpage";
    /**
     * Receives the rendered splash view; goToMainActivity empties it before leaving.
     */
    public FrameLayout mSplashContainer; // 全局变量
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Created in onCreate and used by loadSplashAd, so loadSplashAd must run only after onCreate.
     */
    private TTAdNative mTTAdNative;
    /**
     * Every splash exit leads here: it starts babylogopage, drops the ad view from the container
     * and finishes, so Back cannot return to the splash.
     */
    public void goToMainActivity() {
        Intent intent = new Intent(this, babylogopage.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        finish();
    }
    /**
     * Does the same as goToMainActivity but leaves mSplashContainer's children in place.
     */
    public void goToloseMainActivity() {
        Intent intent = new Intent(this, babylogopage.class);
        startActivity(intent);
        finish();
    }
    public void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // Hides the navigation and status bars; IMMERSIVE_STICKY lets a swipe show them briefly
        // before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
    public void loadSplashAd() {
        //父容器宽和高
        float viewDensity = getResources().getDisplayMetrics().density;
        float viewWidthTmp = getResources().getDisplayMetrics().widthPixels;
        // A density of zero or less is replaced by 1, so the divisions below stay finite and
        // positive.
        viewDensity = (viewDensity <= 0 ? 1 : viewDensity);
        // Example: 1080 px at density 3.0 gives 360.5 dp; this width keeps its fraction, unlike
        // the height below.
        float expressViewWidth = (viewWidthTmp / viewDensity + 0.5f);

        final int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        // The height in dp is computed the same way but cast to int, which drops the fraction:
        // 2340 px at density 3.0 gives 780.5, stored as 780.0.
        float expressViewHeight = (int) (height / (getResources().getDisplayMetrics().density <= 0 ? 1 : getResources().getDisplayMetrics().density) + 0.5f);
        Log.d(TAG, "loadSplashAd: width"+width+" - "+height);
        //模板广告需要设置期望个性化模板广告的大小,单位dp
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTAdManagerHolder.splashid)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //设置广告加载方式
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Loading alone shows nothing; the ad appears only in onSplashRenderSuccess.
                Log.d(TAG, "onSplashLoadSuccess开屏广告加载成功");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "onSplashLoadFail开屏广告加载失败:"+ csjAdError.getCode() + csjAdError.getMsg());
                // Without an ad, the user goes straight on instead of waiting on an empty page.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "onSplashRenderFail 开屏广告渲染失败:"+ csjAdError.getCode() + csjAdError.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess 开屏广告渲染成功");
                //拿到开屏广告view，通过容器的方式添加进去
                if (ad == null) {
                    return;
                }
                View splashView = ad.getSplashView();
                if (splashView == null || mSplashContainer == null || babykaipage.this.isFinishing()) {
                    goToMainActivity();
                } else {
                    // Clearing first keeps only one splash view in the container if this callback
                    // runs again.
                    mSplashContainer.removeAllViews();
                    //把SplashView放入ViewGroup中
                    mSplashContainer.addView(splashView);
                }
                //设置开屏广告交互监听
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(TAG, "onAdShow 开屏广告展示");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d(TAG, "onAdClicked 开屏广告点击");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        Log.d(TAG, "onAdClicked 开屏广告关闭");
                        // Every close type leads to the next page; closeType is not examined.
                        goToMainActivity();
                    }
                });
                //下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // This per-listener flag makes the download-active log appear once rather
                        // than on every progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Log.d(TAG, "onDownloadActive 下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "onDownloadPaused 下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "onDownloadFailed 下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d(TAG, "onDownloadFinished 下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d(TAG, "onInstalled 安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so Inst() already returns this page while base-class setup
        // runs.
        _Instance=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babykaipage);

        //初始化
        mSplashContainer = findViewById(R.id.fl_slash_ad_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        hideBottomUIMenu();
       TTAdManagerHolder.Inst().init(this);
    }
    @Override
    public void onResume(){
        // mForceGoMain becomes true in onStop, so the first resume after the page was hidden moves
        // on to babylogopage; the first resume after onCreate does not.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }
    @Override
    public void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
}
