/*
 * Restyles the shared feedback screen with this app's background, button drawable and white button
 * text.
 */
package com.britedex.babyku;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.britedex.myutil.common.wode_fankuiactivity;

public class kufankuiactivity extends wode_fankuiactivity {
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //问题丝带背景
        view_fankui.setBackgroundResource(R.drawable.yinghushenglanshudaibeijing);
        submitButton.setBackgroundResource(R.drawable.padingsen);
        //获取颜色int格式的
        int selectedColor=ContextCompat.getColor(this, R.color.baise);
        // getColor turns the resource id into an actual ARGB value. setTextColor reads its
        // argument as a color, not as a resource id.
        submitButton.setTextColor(selectedColor);

        //底部的横幅广告
        framebanner=findViewById(R.id.navigation_container);

    }
}
