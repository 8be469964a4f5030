/*
 * Shows one photo full-screen: the "photoPath" extra is loaded into the ImageView with Glide, and
 * the back arrow finishes the screen.
 */
package com.britedex.babyku;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 *
 * 照片展示
 */
public class jilu_paizhaopicactivity extends kuappbaseactivity {
    private ImageButton fanhuibut;
    private ImageView img;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_paizhaoimg);
        //初始化控件
        //返回
        fanhuibut = findViewById(R.id.fanhuibut);
        fanhuibut.setOnClickListener(this);
        //下边导航条内容布局
        framebanner =findViewById(R.id.navigation_container);
        img = findViewById(R.id.img);
        //获取之前数据
        Intent intent = getIntent();
        String photoPath=intent.getStringExtra("photoPath");
        // Glide loads asynchronously and ties the request to this activity's lifecycle. A missing
        // or null path leaves the ImageView without a loaded image.
        Glide.with(this).load(photoPath).into(img);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回箭头
        if (id == R.id.fanhuibut) {
            //返回上一界面
            finish();
        }

    }

}
