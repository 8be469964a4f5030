/*
 * Builds a menu screen whose rows and bottom navigation buttons all report their clicks to this
 * activity. onCreate inflates the layout and then calls appuscreate, which looks up each view and
 * registers this as its listener. onClick then switches on the clicked view's id and starts the
 * matching activity. Passing this as the listener relies on the base class implementing
 * View.OnClickListener.
 */
package com.britedex.babyku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.britedex.myutil.common.wode_xieyiactivity;

public class kuwodeactivity extends kuappbaseactivity {

    private LinearLayout view_about,view_yinsi,view_xieyi,view_fankui;
    private ImageButton navTranslate,navhongshui,navRecord, navMine;
    /**
     * Must run after setContentView, since every findViewById here searches the inflated layout;
     * framebanner is assigned here but declared in the base class.
     */
    public void appuscreate() {
        view_about=findViewById(R.id.view_about);
        view_about.setOnClickListener(this);
        view_yinsi=findViewById(R.id.view_yinsi);
        view_yinsi.setOnClickListener(this);
        view_xieyi=findViewById(R.id.view_xieyi);
        view_xieyi.setOnClickListener(this);
        framebanner = findViewById(R.id.frame_banner);
        view_fankui=findViewById(R.id.view_fankui);
        view_fankui.setOnClickListener(this);
        navTranslate = findViewById(R.id.nav_translate);
        navTranslate.setOnClickListener(this);
        navhongshui = findViewById(R.id.nav_hongshui);
        navhongshui.setOnClickListener(this);

        navRecord = findViewById(R.id.nav_record);
        navRecord.setOnClickListener(this);
        // navMine gets a listener, yet onClick has no branch for its id, so a tap on it does
        // nothing.
        navMine = findViewById(R.id.nav_mine);
        navMine.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
       if (id==R.id.view_about) {
            Intent intent = new Intent(kuwodeactivity.this, kuaboutactivity.class);
            startActivity(intent);
           // Only this branch also finishes the current screen, so going back from the about page
           // skips this one; the other branches leave it on the back stack.
           finish();
       } else if (id==R.id.view_fankui) {
           Intent intent = new Intent(kuwodeactivity.this, kufankuiactivity.class);
           startActivity(intent);

       } else if (id == R.id.view_yinsi) {
           Intent intent = new Intent(kuwodeactivity.this, appyinsipage.class);
           startActivity(intent);

       } else if (id == R.id.nav_record) {
           Intent intent = new Intent(kuwodeactivity.this, kujiluactivity.class);
           startActivity(intent);

       } else if (id == R.id.view_xieyi) {
           Intent intent = new Intent(kuwodeactivity.this, wode_xieyiactivity.class);
           startActivity(intent);

       } else if (id == R.id.nav_hongshui) {
           Intent intent = new Intent(kuwodeactivity.this, hongshuiactivity.class);
           startActivity(intent);

       } else if (id == R.id.nav_translate) {
           Intent intent = new Intent(kuwodeactivity.this, MainActivity.class);
           startActivity(intent);
       }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodeactivity);
        appuscreate();
    }
}
