// Stand-in for the Pangle ad SDK (not served by any registry here; an ad service): no network,
// every load answers on the main thread with one blank placeholder ad. See README.md.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
