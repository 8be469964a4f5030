/*
 * Collects a title for a just-made audio recording, whose file path and date arrive as intent
 * extras. On save it appends a new AudioFileModel to the list read from kuPreferencesManager under
 * the key "luyin", writes the whole list back under that key, opens a fresh kujiluactivity and
 * finishes. onCreate loads the extras and the stored list, so onClick depends on both having run.
 */
package com.britedex.babyku;

import util.ToastHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.britedex.babyku.model.AudioFileModel;
import com.britedex.babyku.model.kuPreferencesManager;

import java.util.List;

/**
 *
 * 音频标题输入界面
 */
public class jilu_luyinnameactivity extends kuappbaseactivity {
    private ImageButton fanhuibut;
    private Button savebutton;
    //标题
    private EditText biaoti;
    //音频文件路径
    private String audioFilePath;
    //资料录制的日期
    private String fileDate;
    //资料列表
    private List<AudioFileModel> luyinlist;

    /**
     * 获取字符串数据
     */
    private void getstrinfo() {
        //获取之前数据
        Intent intent = getIntent();
        // Either extra is null if the caller omitted it, and that value is stored unchanged in the
        // new AudioFileModel.
        audioFilePath = intent.getStringExtra("audioFilePath");
        fileDate = intent.getStringExtra("fileDate");
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_luyinname);
        //初始化控件
        //下边导航条内容布局
        framebanner =findViewById(R.id.navigation_container);
        fanhuibut = findViewById(R.id.fanhuibut);
        fanhuibut.setOnClickListener(this);
        savebutton = findViewById(R.id.savebutton);
        savebutton.setOnClickListener(this);
        //标题
        biaoti = findViewById(R.id.biaoti);
        //获取之前数据
        getstrinfo();
        //得到保存的资料列表
        luyinlist = kuPreferencesManager.getInstance(this).getluyinjson("luyin");
        //隐藏键盘
        setupUI(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回箭头
        if (id == R.id.fanhuibut) {
            //返回上一界面
            finish();
        }
        //保存
        else if (id == R.id.savebutton) {
            // Trimming makes a whitespace-only title count as empty, so it takes the toast branch
            // instead of being saved.
            String tistr=biaoti.getText().toString().trim();
            //判断标题是否为空
            if (!tistr.isEmpty()){
                //创建一个AudioFileModel对象
                AudioFileModel audioFileModel = new AudioFileModel(audioFilePath, tistr,fileDate);
                //添加到列表中
                luyinlist.add(audioFileModel);
                //保存到本地
                kuPreferencesManager.getInstance(this).saveluyinjson("luyin", luyinlist);
                //返回记录界面
                Intent intent = new Intent(this, kujiluactivity.class);
                // kujiluactivity reads the "luyin" list in its onCreate, so the new instance
                // started here shows the entry that was just saved.
                startActivity(intent);
                finish();
            }
            else {
                ToastHelper.showToast(this,"标题还没写哦！",3);
            }
        }
    }
}
