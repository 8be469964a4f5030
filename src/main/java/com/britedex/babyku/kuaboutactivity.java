/*
 * Reuses the shared about screen and fills its inherited title, back button, intro text, filing
 * number and background with this app's resources.
 */
package com.britedex.babyku;

import android.os.Bundle;

import com.britedex.myutil.common.wode_abountactivity;

/**
 *
 * 关于界面
 */
public class kuaboutactivity extends wode_abountactivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inherited views are used right after super.onCreate, which has to set them up first.
        super.onCreate(savedInstanceState);
        //标题
        titleText.setText(R.string.funanbeikujilupian);
        //返回箭头
        fanhuibut.setBackgroundResource(R.drawable.yinghufanhuibuttuandou);
        //内容简介
        contentText.setText(R.string.yingyongjianjie);
        //备案
        appbeian.setText(R.string.beiananhao);
        //背景
        aboutbackview.setBackgroundResource(R.drawable.yinghushenglantiaozong);
    }
}
