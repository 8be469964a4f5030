/*
 * Records microphone audio from one toggle button for at most twenty seconds, reduces the file to
 * two numbers and opens a result screen with them. A tap checks permissions (asking through a
 * dialog when missing), then starts a MediaRecorder writing to a cache-directory file and a
 * countdown that counts elapsed seconds. A second tap or the countdown's end calls stopRecording,
 * which reads the file back as little-endian 16-bit samples, stores their RMS in the volume field,
 * runs an FFT and averages the magnitudes. Both values are passed on only when the tick count lies
 * between 10 and 20. Other buttons open other screens or swap an icon, and onStart discards any
 * recording left running when the user returns.
 */
package com.britedex.babyku;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.jtransforms.fft.DoubleFFT_1D;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends kuappbaseactivity {

    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult to
     * pick out this screen's answer.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private static final String TAG = "log MainActivity";
    private String FileName; // 录音的文件名
    private boolean permissionToRecordAccepted = false;
    private MediaRecorder recorder;
    /**
     * True between a successful start and stopRecording; the record button reads it to decide
     * whether a tap starts or stops, and onStart reads it to end a leftover recording.
     */
    private boolean isRecording = false;
    /**
     * Set as a side effect of analyzeVolumeAndFrequency and read afterwards when building the
     * result intent, so the analysis must run first.
     */
    private double volume;
    /**
     * Created anew by each startTimer and cancelled by stopRecording or onStart.
     */
    private CountDownTimer countDownTimer;

    private ImageButton biebut,navfanyi,navhongshui,navjilu,navwo,shouyin_but;

    private String wavFileName;
    /**
     * Counts timer ticks rather than measured time; it is zeroed in onStart and at the end of
     * stopRecording, because startTimer does not reset it.
     */
    private int elapsedSeconds = 0;
    private TextView shouyintishi_text;
    /**
     * Flips on each tap of the icon button and picks which of two drawables it shows; it starts
     * true, so the first tap shows the female image.
     */
    private boolean isnan = true;


    /**
     * Must run after setContentView, since the lookups need the inflated layout; every button
     * registered here sends its taps to onClick.
     */
    private void mainpageinit(){
        navfanyi = findViewById(R.id.a_nav_translate_but_id);navfanyi.setOnClickListener(this);
        navhongshui = findViewById(R.id.hongshui_button_id);navhongshui.setOnClickListener(this);
        navjilu = findViewById(R.id.a_nav_record_id);navjilu.setOnClickListener(this);
        navwo = findViewById(R.id.a_nav_mine_but_id);navwo.setOnClickListener(this);
        biebut = findViewById(R.id.biebut);biebut.setOnClickListener(this);
        shouyin_but = findViewById(R.id.shouyinstart_but_id);shouyin_but.setOnClickListener(this);
        shouyintishi_text = findViewById(R.id.shouyintishi_text_id);
        framebanner = findViewById(R.id.bannerframe);
    }
    @Override
    public void onStart() {
        super.onStart();
        if (isRecording) {
            // Back from another page while recording: end that recording so the next tap starts afresh.
            countDownTimer.cancel();
            recorder.release();
            shouyin_but.setBackgroundResource(R.drawable.start);
        }
        // Runs on every visit, including the first show after onCreate, so the counter and prompt
        // are reset even when nothing was recording.
        elapsedSeconds = 0; // 初始化
        isRecording = false;
        shouyintishi_text.setText("点击开始收音");

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id of the buttons registered in mainpageinit.
        int id = v.getId();
        Intent intent;
        if (id == R.id.hongshui_button_id) {
            intent = new Intent(MainActivity.this,hongshuiactivity.class);
            startActivity(intent);
        } else if (id == R.id.a_nav_record_id) {
            intent = new Intent(MainActivity.this,kujiluactivity.class);
            startActivity(intent);
        } else if (id == R.id.a_nav_mine_but_id) {
            intent = new Intent(MainActivity.this,kuwodeactivity.class);
            startActivity(intent);
        } else if (id == R.id.biebut) {
            isnan = !isnan;
            if (isnan){
                biebut.setBackgroundResource(R.drawable.male);
            }else {
                biebut.setBackgroundResource(R.drawable.female);
            }
        } else if (id == R.id.shouyinstart_but_id) {
            checkPermissionsAndRecord();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainpageinit();

        // 录音文件的名称和配置
        wavFileName = getExternalCacheDir().getAbsolutePath() + "/recording.wav";

        fulladrequststart();

    }
    private void checkPermissionsAndRecord() {
        // The same button starts and stops: with a recording running, a tap stops it whatever the
        // permissions; otherwise both microphone and storage must already be granted, or the
        // explanation dialog appears instead.
        if (!isRecording) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 启动录音
                startRecording();
            } else {
                showPermissionDialog();
            }
        } else {
            // 停止录音
            stopRecording();
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限请求");
        builder.setMessage("本应用需要手机录音权限，用来获取宝宝哭声。");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Only the positive button triggers the system request; cancelling leaves the state
        // unchanged and recording simply does not start.
        builder.setPositiveButton("申请", (dialog, which) -> {
            dialog.dismiss();
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_RECORD_AUDIO_PERMISSION);
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // Only the first result is checked, which is RECORD_AUDIO because it comes first in
            // the requested array; a denial leaves the button idle until the next tap.
            permissionToRecordAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionToRecordAccepted) {
                // 启动录音
                startRecording();
            }
        }
    }
    private void startRecording() {
        try {
            // A fresh recorder is built for each recording because stopRecording releases the
            // previous one; MediaRecorder needs source, format, encoder and output set in this
            // order before prepare.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(wavFileName); // 使用.wav作为文件名

            recorder.prepare();
            recorder.start();
            isRecording = true;
            // 修改按钮背景
            shouyin_but.setBackgroundResource(R.drawable.stop);
            // 开始计时
            startTimer();
        } catch (IOException e) {
            // If prepare fails, the recorder is released and isRecording stays false, so the
            // button image and timer are untouched and the next tap tries again.
            recorder.release();
            e.printStackTrace();
        }
    }

    private void startTimer() {
        shouyintishi_text.setText("计时: 0秒");
        // Ticks once a second for up to twenty seconds; onFinish stops the recording itself, so
        // the count reaching the 10–20 check stays at or below the twenty-second ceiling.
        countDownTimer = new CountDownTimer(20000, 1000) { // 20秒，每1秒更新一次
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;
                shouyintishi_text.setText("计时: " + elapsedSeconds + "秒");
            }

            public void onFinish() {
                stopRecording(); // 录制时间结束
            }
        }.start();
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written, as on a tap right after starting.
            e.printStackTrace();
        }
        // Release and the flag reset happen even when stop threw, so the next tap starts with a
        // new recorder.
        recorder.release();
        isRecording = false;

        // 修改按钮背景
        shouyin_but.setBackgroundResource(R.drawable.start);

        // 停止计时器
        countDownTimer.cancel();
        shouyintishi_text.setText("点击开始收音");

        // 在这里分析录音文件
        double[] fftResult = analyzeVolumeAndFrequency(wavFileName);

        // 计算音量和频率
        double frequency = calculateAverageFrequency(fftResult);
        // 检查录音时间是否在 10-20秒之间
        if (elapsedSeconds >= 10 && elapsedSeconds <= 20) {
            // 跳转到结果界面
            Intent intent = new Intent(MainActivity.this, mianresultactivity.class);
            // volume was filled in by analyzeVolumeAndFrequency a few steps earlier;
            // averageFrequency carries the mean FFT magnitude from calculateAverageFrequency.
            intent.putExtra("volume",volume);
            intent.putExtra("averageFrequency",frequency);
            startActivity(intent);
        }else {
            // Short recordings still went through the full analysis, and the results are dropped
            // here; for example, a stop after 5 ticks only shows this message.
            Toast.makeText(MainActivity.this, "请将收音时间控制在10-20秒", Toast.LENGTH_SHORT).show();
        }
        // 重置计时
        elapsedSeconds = 0;
    }

    private double[] readAudioData(String filePath) {
        double[] audioData;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            int size = (int) new File(filePath).length();
            byte[] buffer = new byte[size];
            fis.read(buffer);

            // 转换为 double 音频数据
            audioData = new double[size / 2]; // 2 bytes per sample for PCM
            for (int i = 0; i < audioData.length; i++) {
                audioData[i] = (buffer[i * 2] | (buffer[i * 2 + 1] << 8)) / 32768.0; // 16-bit PCM normalize
            }
        } catch (IOException e) {
            e.printStackTrace();
            audioData = new double[0]; // 返回空数组
        }
        return audioData;
    }


    /**
     * Reads the whole file into one buffer sized from File.length() with a single read call. It
     * derives volume from the raw bytes, then normalises the same bytes into doubles for the FFT.
     * On IOException it returns an empty array, and volume keeps whatever value the previous run
     * left.
     */
    private double[] analyzeVolumeAndFrequency(String filePath) {
        double[] fftResult;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            int size = (int) new File(filePath).length();
            byte[] buffer = new byte[size];
            fis.read(buffer);

            // 计算音量（RMS）
            volume = calculateRMS(buffer);

            // 转换为音频数据
            double[] audioData = new double[size / 2]; // 2 bytes per sample for PCM
            for (int i = 0; i < audioData.length; i++) {
                // The low byte is masked with 0xFF so it is not sign-extended, while the high byte
                // keeps its sign. For example, bytes 0x00,0x40 give 16384 and 0.5, and bytes
                // 0x00,0xC0 give -16384 and -0.5; a trailing odd byte is dropped by size / 2.
                audioData[i] = ((buffer[i * 2] & 0xFF) | (buffer[i * 2 + 1] << 8)) / 32768.0; // Normalize for 16-bit PCM
            }

            // 进行 FFT 变换以分析频率
            fftResult = performFFT(audioData);
        } catch (IOException e) {
            e.printStackTrace();
            fftResult = new double[0]; // 返回空数组
        }
        return fftResult;
    }

    /**
     * Computes RMS on the raw integer scale, not the normalised one. For example, samples 3000 and
     * -4000 give squares 9,000,000 and 16,000,000, a mean of 12,500,000 and a result of about
     * 3535.5. Each square fits in an int because 32768² is 1,073,741,824, and a buffer under two
     * bytes divides 0.0 by 0 and yields NaN.
     */
    private double calculateRMS(byte[] audioData) {
        double sum = 0;
        for (int i = 0; i + 1 < audioData.length; i += 2) {
            int sample = ((audioData[i] & 0xFF) | (audioData[i + 1] << 8));
            sum += sample * sample;
        }
        sum /= (audioData.length / 2);
        return Math.sqrt(sum); // 计算均方根
    }

    /**
     * Takes the real FFT of n samples and turns each pair fftData[2i], fftData[2i+1] into the
     * magnitude of bin i, giving n/2 values; for example, 8 samples give 4 magnitudes. The samples
     * are copied into the first half of a 2n-long buffer.
     */
    private double[] performFFT(double[] audioData) {
        int n = audioData.length;
        DoubleFFT_1D fft = new DoubleFFT_1D(n);

        // FFT 操作
        double[] fftData = new double[2 * n]; // 需要两个空间：实部和虚部
        System.arraycopy(audioData, 0, fftData, 0, n);
        fft.realForward(fftData); // 执行 FFT

        // 计算幅度谱
        double[] magnitude = new double[n / 2];
        for (int i = 0; i < magnitude.length; i++) {
            double real = fftData[2 * i];
            double imaginary = fftData[2 * i + 1];
            magnitude[i] = Math.sqrt(real * real + imaginary * imaginary); // 幅度谱
        }

        return magnitude;
    }

    /**
     * Returns the arithmetic mean of the magnitudes, so [2, 4, 6] gives 4; a null or empty
     * spectrum, as when the file could not be read, gives 0.
     */
    private double calculateAverageFrequency(double[] fftResult) {
        if (fftResult == null || fftResult.length == 0) return 0;

        double sum = 0;
        for (double value : fftResult) {
            sum += value;
        }
        return sum / fftResult.length; // 计算平均幅度
    }
    private byte[] intToByteArray(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    private byte[] shortToByteArray(short value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF)
        };
    }

    private void convertToWav(String filePath) {
        File inputFile = new File(filePath);
        File outputFile = new File(inputFile.getParent(), "recording.wav");
        try (FileInputStream in = new FileInputStream(inputFile);
             FileOutputStream out = new FileOutputStream(outputFile)) {

            int totalAudioLength = (int) inputFile.length();
            byte[] audioData = new byte[totalAudioLength];
            in.read(audioData);

            // 写 WAV 文件头
            out.write("RIFF".getBytes());
            out.write(intToByteArray(36 + totalAudioLength));
            out.write("WAVE".getBytes());
            out.write("fmt ".getBytes());
            out.write(intToByteArray(16));
            out.write(shortToByteArray((short) 1));
            out.write(shortToByteArray((short) 1));
            out.write(intToByteArray(44100));
            out.write(intToByteArray(44100 * 2));
            out.write(shortToByteArray((short) 2));
            out.write(shortToByteArray((short) 16));
            out.write("data".getBytes());
            out.write(intToByteArray(totalAudioLength));
            out.write(audioData);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
