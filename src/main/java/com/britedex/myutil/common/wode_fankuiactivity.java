/*
 * Feedback screen with one text field. Back closes the screen, and submit shows a confirmation
 * message through ToastHelper and empties the field. The base setupUI touch handling is installed
 * over the whole layout.
 */
package com.britedex.myutil.common;

import util.ToastHelper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.britedex.babyku.R;

public class wode_fankuiactivity extends yinghuobaseactivity {
    public EditText edit_view;
    public Button submitButton;
    public ImageButton view_fankui;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_fankui);

        edit_view = findViewById(R.id.fankuinotxt);
        view_fankui = findViewById(R.id.back_view);
        view_fankui.setOnClickListener(this);

        submitButton =  findViewById(R.id.shenqing);
        submitButton.setOnClickListener(this);

        // The first child of android.R.id.content is the root of the layout set just above, so
        // setupUI reaches every view in it once setContentView has run.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        setupUI(rootView); // 设置所有视图的点击事件
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_view) {
            finish();
        } else if (id == R.id.shenqing) {
            ToastHelper.showMessage(wode_fankuiactivity.this, "您的反馈已经发送！", 3);
            edit_view.setText("");
        }
    }
}
