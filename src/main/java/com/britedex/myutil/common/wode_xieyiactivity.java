/*
 * Shows the activity_wode_xieyi layout and closes when the fanhui view is clicked; onCreate is
 * final, so subclasses cannot replace this setup.
 */
package com.britedex.myutil.common;

import android.os.Bundle;
import android.view.View;

import com.britedex.babyku.R;

public class wode_xieyiactivity extends yinghuobaseactivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_xieyi);
        findViewById(R.id.fanhui).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }
}
