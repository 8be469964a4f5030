/*
 * Collects an optional place and note and passes them to the camera screen,
 * jilu_paizhaopaiactivity, under the extras "didianst" and "beizhust". Those texts become the
 * watermark that is drawn onto each photo.
 */
package com.britedex.babyku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 *
 * 照片地点备注
 */
public class jilu_paizhaoactivity extends kuappbaseactivity
{
    private ImageButton fanhuibut;
    private EditText didian;
    private EditText beizhu;
    private Button paizhaobut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_paizhaoset);
        //初始化控件
        //返回上级
        fanhuibut = findViewById(R.id.fanhuibut);
        fanhuibut.setOnClickListener(this);
        //地点
        didian=findViewById(R.id.didian);
        //备注
        beizhu=findViewById(R.id.beizhu);
        //开始拍照
        paizhaobut = findViewById(R.id.beginpaizhao);
        paizhaobut.setOnClickListener(this);
        //下边导航条内容布局
        framebanner =findViewById(R.id.navigation_container);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回箭头
        if (id == R.id.fanhuibut) {
            //返回上一界面
            finish();
        }
        //开始拍照
        else if (id == R.id.beginpaizhao) {
            String didianstr=didian.getText().toString().trim();
            String beizhustr=beizhu.getText().toString().trim();
            //地点内容
            if (didianstr.isEmpty())
            {
                // A blank field is replaced with the placeholder "无", so the watermark text views
                // on the camera screen always get some text.
                didianstr="无";
            }
            if (beizhustr.isEmpty())
            {
                beizhustr="无";
            }
            Intent intent=new Intent(this,jilu_paizhaopaiactivity.class);
            // These key strings must match the ones jilu_paizhaopaiactivity reads in its onCreate.
            intent.putExtra("didianst",didianstr);
            intent.putExtra("beizhust",beizhustr);
            // This screen is not finished, so pressing back from the camera returns here with both
            // fields still filled in.
            startActivity(intent);

        }

    }

}
