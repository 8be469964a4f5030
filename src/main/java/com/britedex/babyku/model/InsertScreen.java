/*
 * Loads one full-screen video ad for a code id through the ad loader from TTAdManagerHolder, and
 * shows it as soon as the load callback arrives. A load error is only logged. Inst() creates the
 * instance on its first call and returns that same instance after.
 */
package com.britedex.babyku.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Process-wide singleton that loads one full-screen ad for a code id and shows it once loaded.
 */
public class InsertScreen {

    private static InsertScreen _Insstance = null;
    public static InsertScreen Inst()
    {
        if(_Insstance == null) {
            _Insstance = new InsertScreen();
        }
        return _Insstance;
    }

    /**
     * AdsTest looks for this tag and the "load success!" message in the log to tell whether an ad
     * was shown, so both strings are relied on.
     */
    private static final String TAG = "log InsertScreen";

    /**
     * context must be the Activity the ad is shown over.
     */
    public void Init(Context context, String codeId) {
        Log.d(TAG, "Init");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "load success!");
                ad.showFullScreenVideoAd((Activity) context);
            }
        });
    }
}
