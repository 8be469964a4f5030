/*
 * Favourites page: each onStart rebuilds the list from appshoucangmanager's current contents, and
 * the back button finishes the page. Entries are removed through shoucangadapter, which calls back
 * into musicSelected.
 */
package com.britedex.babyku;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.model.appshoucangmanager;
import com.britedex.babyku.model.musicmodel;
import com.britedex.babyku.model.shoucangadapter;

import java.util.List;

public class hongshui_shoucangactivity extends kuappbaseactivity{
    private ImageButton fanhuibut;
    private RecyclerView musicrecyclerview;
    private shoucangadapter musicadpter;
    private List<musicmodel>musiclist;
    @Override
    public void onStart(){
        // The list is rebuilt on every start, not once in onCreate, so favourites added on
        // hongshuiactivity while this page was stopped appear on return.
        super.onStart();
        musiclist=appshoucangmanager.getInstance().getMusicList();
        musicadpter=new shoucangadapter(musiclist,this,this::musicSelected);
        musicrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        musicrecyclerview.setAdapter(musicadpter);
    }
    /**
     * Removal callback of shoucangadapter. Nothing more to do: the adapter already removed the
     * favourite from appshoucangmanager's list.
     */
    public void musicSelected(int position){
    }
    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongshuishoucangactivity);
        fanhuibut = findViewById(R.id.fanhuibut);
        // The activity itself is the listener; onClick below handles this id.
        fanhuibut.setOnClickListener(this);
        // framebanner is inherited from kuappbaseactivity and is set here to the banner ad
        // container.
        framebanner=findViewById(R.id.fl_banner_ad_container);
        // Only looked up here; its layout manager and adapter are set in onStart, which runs after
        // onCreate.
        musicrecyclerview = findViewById(R.id.music_recycler_view);
    }
    @Override
    public  void  onClick(View v){
        int buttonId = v.getId();
        if (buttonId == R.id.fanhuibut) {
            finish();
        }
    }
}
