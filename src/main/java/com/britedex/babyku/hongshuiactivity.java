/*
 * Music list page with a favourites action. onStart shows every track from appmusicmanager, and
 * the bai and qing buttons replace the list with tracks of that type. An item's callback copies
 * the track into appshoucangmanager. The navigation buttons start the other pages without
 * finishing this one, and hongshoucang opens the favourites page.
 */
package com.britedex.babyku;

import util.ToastHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.appmusicmanager;
import com.britedex.babyku.model.appshoucangmanager;
import com.britedex.babyku.model.musicadapter;
import com.britedex.babyku.model.musicmodel;

import java.util.List;

public class hongshuiactivity extends kuappbaseactivity{
    private ImageButton hongshoucang;
    private ImageButton qingbut;
    private ImageButton baibut;
    private RecyclerView musicrecyclerview;
    private musicadapter musicadpter;
    private ImageButton navfanyi;
    private ImageButton navhongshui;
    private ImageButton navjilu;
    private ImageButton navwo;
    /**
     * Finds the views and makes the activity their click listener; it must run after
     * setContentView, since findViewById searches that layout.
     */
    private void hongshuicreate(){
        hongshoucang= findViewById(R.id.hongshoucang) ;
        hongshoucang.setOnClickListener(this);
        qingbut= findViewById(R.id.qingbut) ;
        qingbut.setOnClickListener(this);
        baibut= findViewById(R.id.baibut) ;
        baibut.setOnClickListener(this);

        navfanyi =findViewById(R.id.navbar_zidong_llbut) ;
        navfanyi.setOnClickListener(this);
        // Registered, but onClick has no branch for this id, so tapping it while on this page does
        // nothing.
        navhongshui=findViewById(R.id.navbar_hongshui_llbut) ;
        navhongshui.setOnClickListener(this);
        navjilu = findViewById(R.id.navbar_jilu_llbut) ;
        navjilu.setOnClickListener(this);
        navwo = findViewById(R.id.navbar_wo_llbut) ;
        navwo.setOnClickListener(this);
        musicrecyclerview=findViewById(R.id.music_recycler_view);
        framebanner=findViewById(R.id.fl_banner_ad_container);

    }
    /**
     * Backs the current adapter; each branch that sets an adapter also sets this list, so the
     * position in musicSelected indexes the same list.
     */
    private List<musicmodel>musiclist;
    public void musicSelected(int position){
        musicmodel selectedMusic=musiclist.get(position);
        // Copies name, item and type and flips status: a track with status false is stored as
        // true.
        musicmodel newGroup=new musicmodel(selectedMusic.getName(),
                selectedMusic.getItem(),selectedMusic.gettype(),!selectedMusic.isStatus());
        appshoucangmanager.getInstance().addMusic(newGroup);
        ToastHelper.showMessage(this,"添加到收藏夹完成", 3);
    }
    @Override
    public  void  onClick(View v){
        int buttonId = v.getId();
        if (buttonId== R.id.fanhuibut) {
            //返回主页面
            finish();
        }else if(buttonId== R.id.navbar_zidong_llbut){
            Intent intent = new Intent(this, MainActivity.class);
            // Started on top of this page; this activity stays in the back stack.
            startActivity(intent);
        } else if(buttonId== R.id.navbar_jilu_llbut){
            Intent intent = new Intent(this, kujiluactivity.class);
            startActivity(intent);
        } else if(buttonId== R.id.navbar_wo_llbut){
            Intent intent = new Intent(this, kuwodeactivity.class);
            startActivity(intent);
        } else if(buttonId== R.id.hongshoucang){
            Intent intent = new Intent(this, hongshui_shoucangactivity.class);
            startActivity(intent);
        }else if(buttonId== R.id.baibut){
            // Filters by the type string; each press builds a fresh adapter over the filtered
            // list.
            musiclist=appmusicmanager.getInstance().getMusicByType("bai");
            musicadpter=new musicadapter(musiclist,this,this::musicSelected);
            musicrecyclerview.setLayoutManager(new LinearLayoutManager(this));
            musicrecyclerview.setAdapter(musicadpter);
        }else if(buttonId== R.id.qingbut){
            musiclist=appmusicmanager.getInstance().getMusicByType("qing");
            musicadpter=new musicadapter(musiclist,this,this::musicSelected);
            musicrecyclerview.setLayoutManager(new LinearLayoutManager(this));
            musicrecyclerview.setAdapter(musicadpter);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hunshuiactivity);
        //页面初始化
        hongshuicreate();
        // Called after hongshuicreate, once the views exist.
        fulladrequststart();
    }
    @Override
    public void onStart(){
        super.onStart();
        // Restores the full list whenever the page starts, so a bai or qing filter is lost after
        // leaving and returning.
        musiclist=appmusicmanager.getInstance().getMusicList();
        musicadpter=new musicadapter(musiclist,this,this::musicSelected);
        musicrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        musicrecyclerview.setAdapter(musicadpter);
    }
}
