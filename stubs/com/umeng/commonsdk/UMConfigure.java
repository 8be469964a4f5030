// Stand-in for the Umeng analytics SDK (not served by any registry here): keeps what it is given,
// sends nothing. See README.md.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static String appKey;
    public static String channel;

    private UMConfigure() {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
