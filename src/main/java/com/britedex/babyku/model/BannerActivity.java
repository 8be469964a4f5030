/*
 * Loads one template banner ad through the bytedance open ad SDK and shows it in a FrameLayout
 * supplied by the caller. Init has to come first: it stores the context and container, creates the
 * ad loader from TTAdManagerHolder and requests the banner id. When the load succeeds, the first
 * ad gets its listeners and is rendered, and the rendered view replaces whatever the container
 * held. A load error or a dislike choice empties the container. Inst hands out one shared
 * instance, so every callback uses the context and container from the latest Init call.
 */
package com.britedex.babyku.model;

import util.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerActivity {

    private static BannerActivity _Insstance = null;
    /**
     * Creates the shared instance on the first call and returns that same one afterwards. The
     * constructor is public, so other instances can still be made.
     */
    public static BannerActivity Inst()
    {
        if(_Insstance == null) {
            _Insstance = new BannerActivity();
        }
        return _Insstance;
    }

    private static final String TAG = "log BannerActivity";

    private Context mContext;

    private FrameLayout mExpressContainer;
    private TTAdDislike mTTAdDislike;
    private final long startTime = 0;
    /**
     * Set on the first download-progress callback, so the "downloading" message is logged only
     * once for the life of this instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Wires up an ad before it is rendered: render results, dislike handling and, for download ads
     * only, download progress logging.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {//广告交互监听
            @Override
            public void onAdShow(View view, int i) {
                Log.d(TAG, "广告展示");
            }

            @Override
            public void onAdClicked(View view, int i) {
                Log.d(TAG, "广告被点击");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis()));
                Log.d(TAG, " 渲染成功");
                // Clearing first keeps the container to a single banner view when a new render
                // succeeds.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis()));
                Log.d(TAG, " code:" + i);
            }
        });

        //设置dislike弹窗
        bindDislike(ad, false);

        //判断是否是下载类型广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(TAG, " 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d(TAG, " 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d(TAG, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * 设置广告的不喜欢弹窗回调
     */
    private void bindDislike(TTNativeExpressAd nativeExpressAd, boolean hasShowDownloadActive) {
        // The dislike dialog needs an Activity, so the context passed to Init must be one, or this
        // cast throws ClassCastException.
        nativeExpressAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ToastHelper.showToast(mContext, "点击 " + value, Toast.LENGTH_SHORT);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                if (enforce) {
                    Log.d(TAG, "模版Banner 穿山甲sdk强制将view关闭了");
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "点击取消");
            }

            @Override
            public void onShow() {
                ToastHelper.showToast(mContext, "bindDislike setDislikeCallback onShow", Toast.LENGTH_SHORT);
            }
        });
    }

    private TTAdNative mTTAdNative;

    public BannerActivity() {
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd(String id) {
        // The accepted size is in dp: the full screen width and a fixed height of 60. A 1080-pixel
        // screen at density 3 requests 360 x 60.
        int expressWidth = (int) (mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels
                / mContext.getApplicationContext().getResources().getDisplayMetrics().density);
        float expressHeight = 60;

        // Asks for a single ad for the given code id at the dp size computed above, with deep
        // links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .build();

        Log.d(TAG, " width:" + expressWidth);

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + ", " + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used; a null first entry ends the callback and
                // nothing is shown.
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                // Sets the banner's rotation interval to 30 000 ms, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering starts only after the listeners are bound, so onRenderSuccess is in
                // place to put the view into the container.
                mTTAd.render();
                Log.d(TAG, "load success!");
            }
        });
    }

    /**
     * Calling Init again replaces the stored context and container and starts a new load, so
     * callbacks still pending from an earlier load write into the new container.
     */
    public void Init(Context context, FrameLayout container){
        Log.d(TAG, "Init");
        mContext = context;
        mExpressContainer = container;

        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        loadBannerAd(TTAdManagerHolder.bannerid);
    }
}
