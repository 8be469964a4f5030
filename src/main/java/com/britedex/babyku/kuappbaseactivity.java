/*
 * Base activity for this app's screens, adding two ad hooks. fulladrequststart shows a full-screen
 * ad when the inherited status check passes and the "guan" preference is not set. onStart puts a
 * banner ad into framebanner when a subclass has assigned it.
 */
package com.britedex.babyku;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.britedex.babyku.model.BannerActivity;
import com.britedex.babyku.model.InsertScreen;
import com.britedex.babyku.model.TTAdManagerHolder;
import com.britedex.babyku.model.kuPreferencesManager;
import com.britedex.myutil.common.yinghuobaseactivity;

public class kuappbaseactivity extends yinghuobaseactivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 全屏广告开始
     */
    public void fulladrequststart() {
        //全屏广告请求
        boolean fulladrequststatus = fulladrequststatus();
        //关广告
        boolean guanbool= kuPreferencesManager.getInstance(this).getBoolean("guan",false);
        // "guan" defaults to false when it has never been stored, so the full-screen ad then
        // depends only on fulladrequststatus().
        if(fulladrequststatus&&!guanbool) {
            InsertScreen.Inst().Init(this, TTAdManagerHolder.fulladid);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        //底部横幅广告
        boolean bannedstatus = banneradreqeuststatus();
        // Subclasses must assign framebanner in onCreate, which runs before onStart; screens that
        // leave it null get no banner.
        if (framebanner != null&&bannedstatus) {
            BannerActivity.Inst().Init(this,framebanner);
        }
    }

}
