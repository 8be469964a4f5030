// Stand-in for the Umeng analytics SDK (not served by any registry here): keeps what it is given,
// sends nothing. See README.md.
package com.umeng.analytics;

public final class MobclickAgent {
    public static PageMode pageMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
