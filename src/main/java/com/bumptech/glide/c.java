package com.bumptech.glide;

import android.content.Context;

/**
 * Screen size helper of the app's ad code.
 */
public final class c {
    private c() {
    }

    /**
     * The screen height in pixels.
     */
    public static int e(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
