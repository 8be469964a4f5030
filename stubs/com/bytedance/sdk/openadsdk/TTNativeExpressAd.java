// Stand-in for the Pangle ad SDK (not served by any registry here; an ad service): no network,
// every load answers on the main thread with one blank placeholder ad. See README.md.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A blank banner: render() hands its placeholder view to the interaction listener. */
public final class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(187, 222, 251));
        // the requested size is in dp
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener adListener) {
        listener = adListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    /** Not a download ad. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }
}
