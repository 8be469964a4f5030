/*
 * Record screen: a bottom navigation bar, buttons that start the audio and photo flows, and two
 * lists. The audio list comes from the "luyin" preference once in onCreate. The photo grid is
 * rebuilt in every onStart from the files in "MyAppFolder", so photos taken in the camera screen
 * appear once the user comes back here.
 */
package com.britedex.babyku;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.AudioFileModel;
import com.britedex.babyku.model.AudioListAdapter;
import com.britedex.babyku.model.PhotoAdapter;
import com.britedex.babyku.model.kuPreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 记录界面
 */
public class kujiluactivity extends kuappbaseactivity {
    private static final String TAG = "log kujiluactivity";
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    private PhotoAdapter photoAdapter;
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ImageButton navfanyi;
    private ImageButton navhongshui;
    private ImageButton navjilu;
    private ImageButton navwo;
    private ImageButton paizhaobut;
    private ImageButton luyinbut;
    /**
     * Read only in onCreate. New recordings show up because jilu_luyinnameactivity saves the list
     * and then starts a new instance of this screen.
     */
    private List<AudioFileModel> luyinlist;
    private AudioListAdapter adapter;
    private RecyclerView luyinrecyclerview;
    private RecyclerView paizhaorecyclerview;
    /**
     * Replaced with a new list on each onStart call.
     */
    private List<String> photoList;

    /**
     * 记录界面创建
     */
    private void kujilucreate() {
        //翻译
        navfanyi = findViewById(R.id.navfanyi);
        navfanyi.setOnClickListener(this);
        //红睡
        navhongshui = findViewById(R.id.navhongshui);
        navhongshui.setOnClickListener(this);
        //记录
        navjilu = findViewById(R.id.navjilu);
        navjilu.setOnClickListener(this);
        //我的
        navwo = findViewById(R.id.navwo);
        navwo.setOnClickListener(this);
        //录音按钮
        luyinbut=findViewById(R.id.buttonluyinset);
        // Starts the recording flow.
        luyinbut.setOnClickListener(this);
        //拍照按钮
        paizhaobut=findViewById(R.id.beginpaizhao);
        // Starts the photo flow, which goes through the place/note screen before the camera.
        paizhaobut.setOnClickListener(this);
        //录音列表
        luyinrecyclerview=findViewById(R.id.luyinnamerecyclerview);
        //照片列表
        paizhaorecyclerview=findViewById(R.id.photoRecyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiluset);
        // 初始化控件
        kujilucreate();
        //得到保存的资料列表
        luyinlist = kuPreferencesManager.getInstance(this).getluyinjson("luyin");
        //创建适配器
        adapter = new AudioListAdapter(luyinlist,this);
        //设置适配器
        // 创建 LinearLayoutManager 对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 将 LinearLayoutManager 设置给 RecyclerView
        luyinrecyclerview.setLayoutManager(layoutManager);
        // 将适配器绑定到recyclerView
        luyinrecyclerview.setAdapter(adapter);
        //全屏广告开始执行
        fulladrequststart();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        // Each navigation target is started without finishing this screen; navjilu does nothing
        // because this is already the record screen.
        if (id == R.id.navfanyi) {
            //翻译
            intent = new Intent(this, MainActivity.class);
            //开启
            startActivity(intent);

        } else if (id == R.id.navhongshui) {
            //红睡
            intent = new Intent(this, hongshuiactivity.class);
            //开启
            startActivity(intent);

        } else if (id == R.id.navjilu) {
            //当前就是记录界面，无需跳转

        } else if (id == R.id.navwo) {
            intent = new Intent(this, kuwodeactivity.class);
            //开启
            startActivity(intent);

        } else if (id == R.id.buttonluyinset) {
            intent = new Intent(this, jilu_luyinactivity.class);
            //开启
            startActivity(intent);

        } else if (id == R.id.beginpaizhao) {
            intent=new Intent(this,jilu_paizhaoactivity.class);
            //开启
            startActivity(intent);

        }

    }
    /**
     * Adds every entry in the folder, not only JPEGs, in whatever order listFiles returns.
     * listFiles returns null if the path is not a readable directory, and then the list stays
     * empty. The folder name matches FOLDER_NAME in jilu_paizhaopaiactivity.
     */
    private void loadPhotos() {
        // 初始化 photoList
        photoList = new ArrayList<>();
        File photoDir = new File(getExternalFilesDir(null), "MyAppFolder");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        File[] files = photoDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // 这里假设 File 已经是照片文件，加入到 photoList 中
                photoList.add(file.getAbsolutePath());
            }
        }
    }
    // 在 Activity 的 onStart 中读取照片并初始化适配器
    @Override
    public void onStart() {
        // onStart runs after onCreate and again each time the screen becomes visible, so the grid
        // is rebuilt from disk on every return.
        super.onStart();
        //在这里进行照片加载和适配器初始化
        loadPhotos();
        //照片列表适配器
        photoAdapter =new PhotoAdapter(photoList,this);
        //设置一行的列表数量
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3); // 3是列数
        paizhaorecyclerview.setLayoutManager(layoutManager);
        // The audio list is not reloaded here; notifying only redraws its rows from the list
        // loaded in onCreate.
        paizhaorecyclerview.setAdapter(photoAdapter);
        //通知更新录音列表
        adapter.notifyDataSetChanged();
        //照片通知
        photoAdapter.notifyDataSetChanged();
    }


}
