// Stand-in for the Pangle ad SDK (not served by any registry here; an ad service): no network,
// every load answers on the main thread with one blank placeholder ad. See README.md.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
