/*
 * Camera screen: it previews the back camera with CameraX, saves a JPEG into the "MyAppFolder"
 * folder under the app's external files directory, then burns a panel with time, date, place and
 * note into the photo's bottom-left corner. onCreate fills the panel's text views, then either
 * asks for permissions or calls initCamera. initCamera builds the capture use cases and waits on
 * the ProcessCameraProvider future, whose listener runs bindCamera on the main thread to bind
 * preview, analysis, image and video capture together. The shutter works only after quanxianbool
 * becomes true. takePicture saves the file, and addWatermarkToImage reads it back, uprights it,
 * draws the panel and overwrites the same file.
 */
package com.britedex.babyku;

import util.ToastHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * 拍照界面
 */
public class jilu_paizhaopaiactivity extends kuappbaseactivity {
    private static final String TAG = "log jilu_paizhaopaiactivity";
    /**
     * onRequestPermissionsResult checks for this request code.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Assigned in initCamera. bindCamera calls get() only from this future's listener, so that
     * call returns at once instead of blocking.
     */
    private ListenableFuture<ProcessCameraProvider> processCameraProviderListenableFuture;
    private PreviewView previewView;
    /**
     * Set in onCreate before initCamera can run, so it is non-null when bindCamera uses it.
     */
    private CameraSelector cameraSelector;
    private ImageButton fanhuibut;
    //视频参数
    private VideoCapture videoCapture;
    //图片参数
    private ExecutorService cameraExecutor;
    private ImageAnalysis imageAnalysis;
    private Button paizhaobut;
    /**
     * Stays null until initCamera runs, which needs the permissions first; takePicture checks for
     * null.
     */
    private ImageCapture imageCapture;
    //获取过的权限为真
    private boolean quanxianbool=false;
    //文件夹
    private final static String FOLDER_NAME = "MyAppFolder";
    //地点备注时间日期控件
    private TextView shuiyintime;
    private TextView shuiyinday;
    private TextView shuiyindidian;
    private TextView shuiyinbeizhu;
    /**
     * Parent layout of the four watermark text views; addWatermarkToImage renders this whole
     * layout into the photo.
     */
    private RelativeLayout shuiyinview;
    /**
     * Created in bindCamera and disabled in onDestroy.
     */
    private OrientationEventListener orientationEventListener;
    /**
     * 查询功能权限
     */
    private boolean allPermissionsGranted() {
        // Returns false at the first permission that is missing, and true only when all three are
        // granted.
        for (String permission : REQUIRED_PERMISSIONS) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
    }
        return true;
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        //图片功能
        imageCapture = new ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build();
        //视频录制
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());
        //相机参数
        processCameraProviderListenableFuture = ProcessCameraProvider.getInstance(this);
        //相机查询监听
        processCameraProviderListenableFuture.addListener(() -> startCamera(this), ContextCompat.getMainExecutor(this));
    }

    /**
     * Every analysis frame goes on cameraExecutor to closeImageProxy, which closes it. With
     * STRATEGY_KEEP_ONLY_LATEST, a frame left open would stop new frames from arriving.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private void initImageAnalysis() {
        //图片分析
        imageAnalysis = new ImageAnalysis.Builder()
                //设置图片分析的背压策略：只保留最新一帧
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        //为imageAnalysis 设置分析器，使用cameraExecutor 处理图片分析任务
        imageAnalysis.setAnalyzer(cameraExecutor, image -> closeImageProxy(image));
    }
    /**
     * 绑定相机生命周期
     */
    private void bindCamera() {
        // Runs on the main thread from the provider future's listener. If get() fails, the error
        // is only printed and nothing is bound, so the preview stays blank.
        try {
            // FIT_CENTER shows the whole frame inside the view, adding bars where needed, instead
            // of cropping it to fill the view.
            previewView.setScaleType(PreviewView.ScaleType.FIT_CENTER);
            //设置相机预览，将previewView绑定到相机上
            final Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            //获取相机提供者
            ProcessCameraProvider cameraProvider = processCameraProviderListenableFuture.get();
            //图片处理
            initImageAnalysis();
            //图片旋转
            setOrientationEventListener();
            //相机视野 设置UseCaseGroup
            int rotation = Surface.ROTATION_0; // 默认旋转为0度
            // The 1:1 ViewPort gives every use case in the group the same square field of view.
            // From API 30 it uses the display's real rotation; on older versions it assumes
            // ROTATION_0.
            ViewPort viewPort;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //sdk 30以上用此种
                viewPort = new ViewPort.Builder(new Rational(100, 100), getDisplay().getRotation())
                        .build();
            }
            else {
                //默认sdk
                viewPort = new ViewPort.Builder(new Rational(100, 100), rotation)
                        .build();
            }
            UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                    .addUseCase(preview)
                    .addUseCase(imageAnalysis)
                    .addUseCase(imageCapture)
                    .addUseCase(videoCapture)
                    .setViewPort(viewPort)
                    .build();
            //重新绑定数据
            cameraProvider.unbindAll();
            //绑定相机
            Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector,useCaseGroup);
            camera.getCameraControl();
            camera.getCameraInfo();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * 分析器回调：处理并释放图像
     */
    public static void closeImageProxy(ImageProxy image) {
        analyzeImage(image);
    }
    /**
     * 相机提供者就绪后绑定相机
     */
    public static void startCamera(jilu_paizhaopaiactivity activity) {
        // Target of the listener registered in initCamera. The static form lets the lambda pass
        // the activity in explicitly.
        activity.bindCamera();
    }
    /**
     * Handler for the dialog's positive button: dismisses the dialog and starts the system
     * permission request.
     */
    public static void requestCameraPermission(jilu_paizhaopaiactivity activity, DialogInterface dialog,
                                        int which) {
        activity.dismissAndRequest(dialog, which);
    }
    /**
     * Handler for the negative button: it only closes the dialog, so quanxianbool stays false and
     * the shutter does nothing.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dismiss(dialog, which);
    }
    /**
     * Must run right after setContentView, because onCreate writes into the shuiyin text views
     * straight afterwards.
     */
    private void paizhaopaicreate() {
        //返回
        fanhuibut = findViewById(R.id.fanhuibut);
        fanhuibut.setOnClickListener(this);
        //相机拍照
        paizhaobut = findViewById(R.id.beginpaizhao);
        paizhaobut.setOnClickListener(this);
        //日期时间地点备注
        //时刻时间
        shuiyintime=findViewById(R.id.shuiyintime);
        //日子时间
        shuiyinday=findViewById(R.id.shuiyinday);
        //地点
        shuiyindidian=findViewById(R.id.shuiyindidian);
        //备注
        shuiyinbeizhu=findViewById(R.id.shuiyinbeizhu);
        //总的
        shuiyinview=findViewById(R.id.shuiyinview);
        // 通过{@link PreviewView} 布局设置预览
        previewView = findViewById(R.id.view_finder);

    }

    //分析返回的图片自己进行分析，然后处理
    private static void analyzeImage(ImageProxy image) {
        // 处理分析图片，如处理分析数据，提取信息等
         image.getImageInfo().getRotationDegrees();
        //处理完后，释放资源
        image.close();
    }
    /**
     * Converts sensor degrees to a Surface rotation for image capture only; the preview is not
     * changed. For example, 100° falls in 45–134 and gives ROTATION_270, 180° gives ROTATION_180,
     * and 10° or 350° gives ROTATION_0. ORIENTATION_UNKNOWN (-1) matches no range, so it also
     * gives ROTATION_0.
     */
    private void setOrientationEventListener() {
        // 监听设备方向变化
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = Surface.ROTATION_0;
                if (orientation >= 45 && orientation < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    rotation = Surface.ROTATION_90;
                }
                // 根据设备方向动态调整 ImageCapture 的目标旋转方向
                imageCapture.setTargetRotation(rotation);
            }
        };
        // 启用方向监听器
        orientationEventListener.enable();
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 弹出对话框，申请权限
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限请求");
        builder.setMessage("本应用需要访问相机、相册和闪光灯权限，以便您能拍照。");
        builder.setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which));
        // The user's answer arrives in onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS.
        builder.setPositiveButton("申请", (dialog, which) -> requestCameraPermission(this, dialog, which));
        builder.create().show();
    }
    private static void dismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private void dismissAndRequest(DialogInterface dialog, int which) {
        dialog.dismiss();
        //调用代码活动申请权限
        ActivityCompat.requestPermissions(this,
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS);
    }

    /**
     * Does nothing before initCamera has created imageCapture. Each shot gets a name from the
     * current milliseconds, such as photo_<millis>.jpg.
     */
    private void takePicture() {
        if (imageCapture != null) {
            // kujiluactivity.loadPhotos lists this same folder by the literal "MyAppFolder", so
            // the two names must stay equal.
            File photoDir = new File(getExternalFilesDir(null), FOLDER_NAME);
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            // 创建不同的文件名
            File photoFile = new File(photoDir, "photo_" + System.currentTimeMillis() + ".jpg");
            ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
            // The callback runs on the main executor, which lets addWatermarkToImage measure and
            // draw shuiyinview there.
            imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                @Override
                public void onError(@NonNull ImageCaptureException exception) {
                    // A failed capture is only printed: there is no watermark and no toast.
                    exception.printStackTrace();
                }
                @Override
                public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                    addWatermarkToImage(photoFile);
                }
            });
        }
    }

    /**
     * shuiyinview is hidden, then measured and laid out at a size taken from the photo, and set
     * back to VISIBLE at the end. Going from GONE to VISIBLE requests a new layout, which restores
     * its on-screen size.
     */
    private void addWatermarkToImage(File photoFile) {
        // 先隐藏地点备注水印
        shuiyinview.setVisibility(View.GONE);
        // 将文件转换为 Bitmap
        Bitmap originalBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        // The camera keeps how the phone was held in an EXIF tag, which the rewrite below drops:
        // turn the pixels upright first, so the overlay lands in the photo's bottom-left corner.
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(new ExifInterface(photoFile.getAbsolutePath()).getRotationDegrees());
            // A 90° tag on a 4000×3000 image gives a 3000×4000 bitmap. A 0° tag uses an identity
            // matrix and keeps the size.
            originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            // If the EXIF read fails, the unrotated bitmap is used as it is.
            e.printStackTrace();
        }
        // 创建一个新的 Bitmap，用于绘制图片和水印
        Bitmap watermarkedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(watermarkedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        // 创建一个新的 Bitmap，用于绘制水印
        float boshuizhong=4f;
        // Height-to-width ratio of the panel; the width is a quarter of the photo width. For a
        // 3000 px wide photo: 3000 / 4 = 750 wide, 750 × 19/32 = 445.3125 high, so the panel
        // bitmap is 750×445.
        float cankuangban=19f/32f;
        float shuiyinwidth=(originalBitmap.getWidth()/boshuizhong);
        float shuiyinheight=(shuiyinwidth*cankuangban);
        Bitmap watermarkBitmap = Bitmap.createBitmap((int) shuiyinwidth, (int)shuiyinheight, Bitmap.Config.ARGB_8888);
        Canvas watermarkCanvas = new Canvas(watermarkBitmap);

        // 请根据您的实际需求设置合适的宽度和高度
        int desiredWidth = (int) shuiyinwidth;
        int desiredHeight = (int) shuiyinheight;

        // 布局参数的宽度和高度
        int widthSpec = View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force shuiyinview to the panel's pixel size, whatever size the layout
        // gives it on screen.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY);

        // 布局大小
        shuiyinview.measure(widthSpec, heightSpec);
        // Laying out at the origin makes draw() fill watermarkCanvas from its top-left corner.
        shuiyinview.layout(0, 0, shuiyinview.getMeasuredWidth(), shuiyinview.getMeasuredHeight());
        // 重新绘制水印 Bitmap
        shuiyinview.draw(watermarkCanvas);
        // 在左下角绘制水印
        int watermarkX =10;
        // After layout, getHeight() equals desiredHeight. For a 4000 px tall photo with a 445 px
        // panel, y = 4000 − 445 − 10 = 3545, leaving a 10 px margin from the bottom and from the
        // left.
        int watermarkY = originalBitmap.getHeight() - shuiyinview.getHeight() -10;
        // 画水印 Bitmap
        canvas.drawBitmap(watermarkBitmap, watermarkX, watermarkY, null);
        // 保存带有水印的图片
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            // Overwrites the captured file, so the photo list only ever shows the watermarked
            // version. The success toast appears only when the stream opened without an exception.
            watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastHelper.showToast(this,"图片已经保存",3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 重新显示地点备注水印
        shuiyinview.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The shutter is ignored until quanxianbool is set, either here in onCreate or in the
        // permission callback.
        if (id == R.id.fanhuibut) {
            finish();

        } else if (id == R.id.beginpaizhao) {
            // 取得权限
            if (quanxianbool)
            {
                // 拍照
                takePicture();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_paizhaopai);
        // 照相功能
        paizhaopaicreate();
        //获取之前数据
        Intent intent = getIntent();
        // When launched from jilu_paizhaoactivity, these are the trimmed texts or "无".
        String didianstr=intent.getStringExtra("didianst");
        String beizhustr=intent.getStringExtra("beizhust");
        //当前日期
        String day= apptodayget();
        //时刻
        String timestr=apptotimeget();
        //赋值参数
        //时刻
        shuiyintime.setText(timestr);
        //日期
        shuiyinday.setText(day);
        //地点
        shuiyindidian.setText(didianstr);
        //备注
        shuiyinbeizhu.setText(beizhustr);
        // 选择后置摄像头
        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        // 检查权限
        if (!allPermissionsGranted()) {
            // The camera stays off until onRequestPermissionsResult reports a grant.
            showPermissionDialog();
        } else {
            //已有权限
            quanxianbool=true;
            initCamera();
        }
        //实例化一个单线程执行器，用于图片分析
        cameraExecutor = Executors.newSingleThreadExecutor();

    }
    /**
     * 处理权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0], which is CAMERA as the first entry of REQUIRED_PERMISSIONS,
        // decides whether quanxianbool is set and initCamera runs.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // 如果请求被取消，则结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拿到权限了
                quanxianbool=true;
                ToastHelper.showToast(this,"您授予了权限",3);
                //初始化相机
                initCamera();
            } else {
                // After a denial the camera is never started on this screen instance.
                ToastHelper.showToast(this,"您拒绝了权限，请返回",3);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 活动 进行销毁
     */
    @Override
    public void onDestroy() {
        // cameraExecutor is always created in onCreate. The orientation listener exists only if
        // bindCamera ran, which is why it is null-checked.
        super.onDestroy();
        //关闭执行器
        cameraExecutor.shutdown();
        // Stops the orientation sensor that bindCamera started.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }


}
