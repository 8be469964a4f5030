/*
 * Screen that shows the activity_wode_abount layout and keeps its navigation bar, title, content
 * and yinghuo_beian text views in public fields; only the back button reacts, and it closes the
 * screen.
 */
package com.britedex.myutil.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britedex.babyku.R;

public class wode_abountactivity extends yinghuobaseactivity {
    public LinearLayout aboutbackview;
    public ImageButton fanhuibut;
    public TextView titleText;
    public TextView contentText;
    public TextView appbeian;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wode_abount);
    fanhuibut = findViewById(R.id.fanhui1);
    // Passing this works because the base activity implements View.OnClickListener, and onClick
    // below finishes on the fanhui1 id.
    fanhuibut.setOnClickListener(this);
    aboutbackview = findViewById(R.id.about_nav_view);

    titleText = findViewById(R.id.about_title);
    contentText = findViewById(R.id.about_content);
    appbeian = findViewById(R.id.yinghuo_beian);
}
@Override
public void onClick(View v) {
    if (v.getId() == R.id.fanhui1) {
        finish();
    }
}
}
