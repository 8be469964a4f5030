/*
 * Activity that shows the activity_applogopage layout in place of the base layout and keeps its
 * logo image and app name views in public fields; SPLASH_DISPLAY_LENGTH holds 4000 as a public
 * constant.
 */
package com.britedex.myutil.chuanshanjia;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.britedex.babyku.R;
import com.britedex.myutil.common.yinghuobaseactivity;

public class applogopage extends yinghuobaseactivity {
    public ImageView myImageView;
    public TextView app_name;
    public static final int  SPLASH_DISPLAY_LENGTH =4000 ;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_applogopage);
        myImageView = findViewById(R.id.app_logo);
        app_name = findViewById(R.id.app_name);
    }

}
