// Stand-in for the Pangle ad SDK (not served by any registry here; an ad service): no network,
// every load answers on the main thread with one blank placeholder ad. See README.md.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isSdkReady() {
        return config != null;
    }

    /** Answers success once init has run, else fail. */
    public static void start(Callback callback) {
        if (isSdkReady()) {
            callback.success();
        } else {
            callback.fail(4000, "init has not run");
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
