/*
 * Records from the microphone to a 3GP/AMR file in the app's music directory, lets the user
 * preview it, and hands its path to jilu_luyinnameactivity for naming. The record button toggles
 * on isRecording: the first press checks the microphone permission and starts recording, and the
 * next press stops it. Play and save stay hidden while recording and appear after a stop, but they
 * act only when audioFilePath is set. recorder and player exist only while in use and are released
 * when they end and in onDestroy.
 */
package com.britedex.babyku;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.britedex.babyku.model.AudioFileModel;
import com.britedex.babyku.model.kuPreferencesManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class jilu_luyinactivity extends kuappbaseactivity  {
    private MediaRecorder recorder;
    private MediaPlayer player;
    private ImageButton recordButton;
    private ImageButton playButton;
    private ImageButton saveButton;
    private ImageButton fanhuibut;
    private TextView statusTextView;
    /**
     * Toggle state for the record button: false means the next press starts, true means it stops.
     * It becomes true only after start() succeeds.
     */
    private boolean isRecording = false;
    private List<AudioFileModel> audioFileList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    /**
     * Path of the latest recording, null until startRecording first runs and after a stop that
     * recorded nothing. Play and save refuse to act while it is null. It is assigned before
     * prepare(), so a start that throws still leaves a path set.
     */
    private String audioFilePath;
    private void jiluluyincreate() {
        fanhuibut = findViewById(R.id.fanhuibut);
        fanhuibut.setOnClickListener(this);
        recordButton = findViewById(R.id.recordButton);
        recordButton.setOnClickListener(this);
        statusTextView = findViewById(R.id.statusTextView);
        playButton = findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

    }
    @Override
    public  void  onClick(View v){
        int buttonId = v.getId();
        if (buttonId== R.id.fanhuibut) {
            //返回主页面
            finish();
        }else if (buttonId== R.id.recordButton) {
            checkPermissionsAndRecord();
        } else if (buttonId== R.id.play_button) {
            if (audioFilePath != null) {
                playRecording();
            } else {
                Toast.makeText(this, "还没有录音哦", Toast.LENGTH_SHORT).show();
            }
        } else if(buttonId== R.id.save_button){
            // 保存录音
            if (audioFilePath != null) {
                saveRecording();
            } else {
                Toast.makeText(this, "还没有录音哦", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_luyinactivity);
        //页面初始化
        jiluluyincreate();
        //存储
        sharedPreferences = kuPreferencesManager.getInstance(this).sharedPreferences;
        //播放按钮、保存按钮---------------------------
        playButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
    }
    private void checkPermissionsAndRecord() {
        if (!isRecording) {
            // 检查权限
            // Only the microphone is needed, as in onRequestPermissionsResult: the app's own music
            // directory needs no storage permission, and no Android version grants both
            // WRITE_EXTERNAL_STORAGE and READ_MEDIA_AUDIO.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                // 请求权限
                showPermissionDialog();
            }
        } else {
            // Reached only while isRecording is true, which is set only after start() succeeds, so
            // recorder is non-null for stopRecording.
            stopRecording();
        }
    }

    /**
     * Explains the request before the system prompt; Cancel only closes the dialog, so recording
     * does not start and the next press shows the dialog again.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限请求");
        builder.setMessage("本应用需要访问录音权限，以便您能录音。");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("申请", (dialog, which) -> {
            dialog.dismiss();
            // Only grantResults[0] is read later, which matches RECORD_AUDIO as the first entry of
            // this array; the other two results do not affect recording.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_AUDIO},
                    REQUEST_RECORD_AUDIO_PERMISSION);
        });
        AlertDialog dialog= builder.create();
        dialog.show();
    }

    private void startRecording() {
        try {
            // Each start gets a new file name, audio_ plus the current time in milliseconds, so a
            // new recording does not overwrite the previous one unless two start in the same
            // millisecond.
            audioFilePath = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/audio_" + System.currentTimeMillis() + ".3gp";
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare before start; other orders throw IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFilePath);
            recorder.prepare();
            recorder.start();
            // Set only once start() has returned, so a failed start leaves the toggle idle.
            isRecording = true;
            statusTextView.setText("录音中");
            // 更新UI
            playButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
            recordButton.setBackgroundResource(R.drawable.ic_rec);
        } catch (Exception e) {
            // A recorder created before the failure is released and cleared so it does not hold
            // the microphone; isRecording stays false, so the next press tries again.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            statusTextView.setText(e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, "录音准备失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written: the file holds no recording.
            audioFilePath = null;
        }
        // Released whether or not stop() threw; a released recorder cannot be reused, so a fresh
        // one is built on each start.
        recorder.release();
        recorder = null;
        isRecording = false;
        recordButton.setBackgroundResource(R.drawable.ic_stop);
        // 结束后按钮按钮---------------------------
        statusTextView.setText("录音结束");
        // Shown even when the stop discarded the file; the null audioFilePath then makes play and
        // save show a toast.
        playButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }
    private void playRecording() {
        // A previous preview is released first, so pressing play again restarts from the beginning
        // instead of playing two copies.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(audioFilePath);
            player.prepare();
            player.start();
            statusTextView.setText("试听中...");
            // On completion the player is released and cleared, so onDestroy and the next play
            // find nothing to release.
            player.setOnCompletionListener(mp -> {
                statusTextView.setText("试听结束");
                player.release();
                player = null;
            });
        } catch (IOException e) {
            // After a failed prepare the new player is kept until the next play or onDestroy
            // releases it.
            e.printStackTrace();
            Toast.makeText(this, "试听失败", Toast.LENGTH_SHORT).show();
        }
    }
    private void saveRecording() {
        // The date sent along is the time of saving, formatted as yyyy-MM-dd HH:mm:ss, not the
        // time recording started.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateAndTime = sdf.format(new Date());
        // 创建Intent对象并指定目标Activity
        Intent intent = new Intent(this, jilu_luyinnameactivity.class);
        // 存储文件名和当前日期时间到Intent中，以便发送给目标Activity
        intent.putExtra("audioFilePath", audioFilePath);
        intent.putExtra("fileDate", currentDateAndTime);
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // An empty grantResults, which Android delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                startRecording();
            } else {
                // 权限被拒绝
                Toast.makeText(this, "录音权限未获取", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page ends a recording or preview that is still running.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
    private void saveToSharedPreferences(AudioFileModel audioFile) {
        // Keyed by file name, so saving another file with the same name replaces the earlier
        // entry; apply() writes in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 将 AudioFileModel 对象转换为字符串并保存
        String audioFileString = audioFile.getFileName() + "," + audioFile.getFilePath() + "," + audioFile.getFileDate();
        editor.putString(audioFile.getFileName(), audioFileString);
        editor.apply();
    }
}
