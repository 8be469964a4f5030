/*
 * Plays one audio source with play/pause, repeat and seek controls and a spinning disk image.
 * onCreate picks the source from the frompage extra: a bundled resource, which starts at once, or
 * a recording file, which is only prepared and waits for the play button. The shared MediaPlayer,
 * the isPlaying flag, the animator and a Runnable posted on handler keep the button icon, the
 * rotation and the seek bar in step. The static bridge methods forward to private handlers, and
 * onDestroy releases the player and removes pending updates.
 */
package com.britedex.babyku;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class musicplayactivity extends kuappbaseactivity {
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private TextView currentTime;
    private boolean isRepeating = true;
    private boolean isPlaying = false;
    private Handler handler = new Handler();
    private Runnable runnable;
    private TextView totalTime;
    private ImageButton playButton, repeatButton,fanhuibut;

    private ImageView imageView; // 旋转图片的ImageView
    private ObjectAnimator rotationAnimator; // 用于动画的对象
    /**
     * Integer division drops the leftover milliseconds, and minutes are not wrapped, so 125000
     * gives 02:05 and 3600000 gives 60:00.
     */
    private String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / 1000) / 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * pause keeps the playback position, and on its next run the update Runnable finds isPlaying()
     * false and stops rescheduling itself.
     */
    private void pauseMusic() {
        mediaPlayer.pause();
        isPlaying = false;
        playButton.setBackgroundResource(R.drawable.yinleplay); // 更新播放按钮图标为播放状态
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel(); // 暂停音乐时取消动画
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player, or null when the resource cannot be
     * opened, in which case the screen keeps no player. The player starts here while isPlaying
     * stays false; the last check in onCreate then brings the flag, icon, animation and updates in
     * line.
     */
    private void playMusic(int musicresid) {
        Log.d("musicplayactivity", "playMusic: " + musicresid);
        mediaPlayer = MediaPlayer.create(this, musicresid);

        if (mediaPlayer != null) {
            totalTime.setText(formatTime(mediaPlayer.getDuration()));
            seekBar.setMax(mediaPlayer.getDuration());

            mediaPlayer.setLooping(isRepeating);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
            mediaPlayer.start();
        }

    }

    /**
     * Needs runnable to be set, so onCreate calls it only after building the Runnable. Each call
     * builds a fresh animator from 0 degrees, so after a pause the disk turns again from upright.
     */
    private void startMusic() {
        mediaPlayer.start();
        isPlaying = true;
        playButton.setBackgroundResource(R.drawable.yinlestop);

        // 创建旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(2000); // 动画持续时间，这里设置为2秒
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotationAnimator.setInterpolator(null); // 设置线性插值器，使旋转匀速
        rotationAnimator.start();

        // A zero delay runs the first seek bar and time update on the next pass of the main
        // looper, and the Runnable then repeats every second while the player plays.
        handler.postDelayed(runnable, 0);
    }

    /**
     * On completion the player has already left the playing state, so stop() is skipped and a
     * later start() replays from the beginning.
     */
    private void stopMusic() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        isPlaying = false;
        playButton.setBackgroundResource(R.drawable.yinleplay);
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel(); // 停止音乐时取消动画
        }
        // Completion is only reported when looping is off, and looping follows isRepeating, so
        // this reset runs after every completion.
        if (!isRepeating) {
            currentTime.setText(formatTime(0)); // 仅当不在重复播放时重置当前时间为零
            seekBar.setProgress(0); // 仅当不在重复播放时重置SeekBar的位置
        }
    }

    /**
     * The bridges are package-visible and static, so other classes in the package that hold the
     * activity can reach the private handlers below.
     */
    static void bridgeBackClick(musicplayactivity activity, View v) {
        activity.handleBackClick(v);
    }

    static void bridgePlayPauseClick(musicplayactivity activity, View v) {
        activity.handlePlayPauseClick(v);
    }

    static void bridgeRepeatClick(musicplayactivity activity, View v) {
        activity.handleRepeatClick(v);
    }

    static void bridgePlayMusicCompletion(musicplayactivity activity, MediaPlayer mp) {
        activity.handlePlayMusicCompletion(mp);
    }

    static void bridgeOnCreateCompletion(musicplayactivity activity, MediaPlayer mp) {
        activity.handleCompletion(mp);
    }

    private void handleBackClick(View v) {
        finish(); // 处理后退按钮点击事件
    }

    private void handlePlayPauseClick(View v) {
        // No player when the track or file could not be opened.
        if (mediaPlayer == null) {
            return;
        }
        if (isPlaying) {
            pauseMusic();
        } else {
            startMusic();
        }
    }

    private void handleCompletion(MediaPlayer mp) {
        stopMusic(); // 录音播放完成时停止
    }

    private void handleRepeatClick(View v) {
        // setLooping takes effect on the current player at once; with no player, only the flag and
        // the icon change.
        isRepeating = !isRepeating;
        int resId = isRepeating ? R.drawable.xunhuan_chu1 : R.drawable.xunhuan_chu2;
        repeatButton.setBackgroundResource(resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isRepeating);
        }
    }

    private void handlePlayMusicCompletion(MediaPlayer mp) {
        stopMusic(); // 音乐播放完成时停止
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicplaylayout);
        // 初始化
        imageView = findViewById(R.id.disk_image);
        seekBar = findViewById(R.id.seek_bar);
        currentTime = findViewById(R.id.current_time);
        totalTime = findViewById(R.id.total_time);
        playButton = findViewById(R.id.play_button);
        repeatButton = findViewById(R.id.repeat_button);
        fanhuibut = findViewById(R.id.fanhui_song_but);
        fanhuibut.setOnClickListener(new ModeClickListener(0, this));
        // 检查播放来源并处理
        String frompage = getIntent().getStringExtra("frompage");
        // frompage must be present: a missing extra leaves it null, and equals then throws a
        // NullPointerException.
        if (frompage.equals("music")) {
            Log.d("musicplayactivity", "onCreate: " + frompage);
            int musicresid = getIntent().getIntExtra("music_file", -1);
            playMusic(musicresid);
        } else {
            // 从文件路径播放录音
            String audioFilePath = getIntent().getStringExtra("audioFilePath");
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFilePath);
                // prepare() blocks until the file is ready. On failure the player is released and
                // cleared, as when a bundled track cannot be opened.
                mediaPlayer.prepare();
                // 更新界面信息
                totalTime.setText(formatTime(mediaPlayer.getDuration()));
                seekBar.setMax(mediaPlayer.getDuration());
                mediaPlayer.setLooping(isRepeating);
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Covers both sources: the bundled track's values were already set in playMusic, and after
        // a failed open there is no player to read.
        if (mediaPlayer != null) {
            totalTime.setText(formatTime(mediaPlayer.getDuration()));
            seekBar.setMax(mediaPlayer.getDuration());
        }

        // 设置监听器
        playButton.setOnClickListener(new ModeClickListener(1, this));
        repeatButton.setOnClickListener(new ModeClickListener(2, this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the Runnable's own setProgress calls, which would otherwise
                // seek the player back onto its current position every second.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        runnable = new Runnable() {
            @Override
            public void run() {
                // The Runnable reschedules itself only while the player plays, so a pause, stop or
                // completion ends the loop without removing it explicitly.
                if (mediaPlayer.isPlaying()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    currentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // A bundled track is already playing: show it as playing and start the seek bar updates.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            startMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Runnable is posted to this thread's handler, so it cannot run between the release
        // and removeCallbacks.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(runnable);
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }
}
