/*
 * Drives the photo screens under Robolectric with native graphics, so JPEGs are really encoded and
 * decoded. The note page passes place and note extras to the camera page, its shutter writes a
 * file into photoFolder, and the records grid and viewer load such a file. Tests check extras,
 * files, pixels, sensor listeners and requested permissions.
 */
package com.britedex.babyku;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.britedex.babyku.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The photo note, taking a watermarked photo, the photo viewer and the grid's thumbnails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    @Before
    public void reset() {
        resetStores();
    }

    /**
     * The MyAppFolder directory under the app's external files root, where shutter output is
     * counted and grid input is written.
     */
    private static File photoFolder() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MyAppFolder");
    }

    /** Glide decodes off the main thread: idle until the drawable arrives. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds of real time, before the
        // assertion below fails.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void emptyPlaceAndNoteBecomeNone() {
        // Only the note is filled, padded with spaces; the place stays empty, so its extra carries
        // the fixed empty-place text checked below.
        jilu_paizhaoactivity page = launch(jilu_paizhaoactivity.class, null);
        ((EditText) page.findViewById(R.id.beizhu)).setText(" 第一次笑 ");
        click(page, R.id.beginpaizhao);
        Intent shoot = shadowOf(page).getNextStartedActivity();
        assertEquals(jilu_paizhaopaiactivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("无", shoot.getStringExtra("didianst"));
        assertEquals("第一次笑", shoot.getStringExtra("beizhust"));
    }

    @Test
    public void shutterSavesAPhotoWithTheOverlayInItsBottomLeftCorner() {
        // Without these grants the page asks for permissions instead, as the permission test
        // shows.
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent intent = intentFor(jilu_paizhaopaiactivity.class).putExtra("didianst", "家").putExtra("beizhust", "无");
        jilu_paizhaopaiactivity page = launch(jilu_paizhaopaiactivity.class, intent);
        idle();
        assertEquals("家", ((TextView) page.findViewById(R.id.shuiyindidian)).getText().toString());

        // ImageCapture writes a 400x300 landscape JPEG of rgb(129, 199, 132) and, with
        // targetRotation 0, an EXIF rotation of (450 - 0) % 360 = 90 degrees.
        click(page, R.id.beginpaizhao);
        idle();
        // listFiles returns null if the folder was never created, which fails here as a
        // NullPointerException, not a count mismatch.
        File[] photos = photoFolder().listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().matches("photo_\\d+\\.jpg"));
        assertEquals("图片已经保存", ShadowToast.getTextOfLatestToast());

        Bitmap photo = BitmapFactory.decodeFile(photos[0].getPath());
        // held upright: the landscape sensor frame is turned to portrait before the overlay is drawn
        assertTrue(photo.getWidth() < photo.getHeight());
        // The top-right corner keeps the capture colour, green about 199 after JPEG rounding; the
        // bottom-left corner lies under the overlay.
        int plain = photo.getPixel(photo.getWidth() - 5, 5);
        int overlay = photo.getPixel(15, photo.getHeight() - 15);
        // With a delta, assertNotEquals passes only when the greens differ by more than 40, so an
        // overlay green in about 159 to 239 fails.
        assertNotEquals(Color.green(plain), Color.green(overlay), 40);
    }

    @Test
    public void leavingTheCameraStopsTheOrientationSensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer in the shadow SensorManager there is nothing to listen to, and
        // the count of one below fails.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ActivityController<jilu_paizhaopaiactivity> camera = Robolectric.buildActivity(jilu_paizhaopaiactivity.class,
                intentFor(jilu_paizhaopaiactivity.class)).setup();
        idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        camera.pause().stop().destroy();
        // All listeners must be gone after pause, stop and destroy.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void withoutPermissionsTheDialogRequestsCameraAndStorage() {
        jilu_paizhaopaiactivity page = launch(jilu_paizhaopaiactivity.class, intentFor(jilu_paizhaopaiactivity.class));
        acceptDialog();
        assertArrayEquals(jilu_paizhaopaiactivity.REQUIRED_PERMISSIONS, requestedPermissions(page));
        click(page, R.id.beginpaizhao);
        idle();
        // The folder may not exist, hence the null check; with permissions denied the shutter must
        // write nothing.
        assertTrue(photoFolder().listFiles() == null || photoFolder().listFiles().length == 0);
    }

    @Test
    public void gridThumbnailLoadsAndOpensTheViewer() throws Exception {
        // FileOutputStream does not create missing parent directories, so mkdirs comes first.
        photoFolder().mkdirs();
        File photo = new File(photoFolder(), "photo_1.jpg");
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        kujiluactivity records = launch(kujiluactivity.class, null);
        ImageView thumbnail = (ImageView) row(records.findViewById(R.id.photoRecyclerView), 0, R.id.paizhao_photoImageView);
        awaitImage(thumbnail);

        thumbnail.performClick();
        Intent view = shadowOf(records).getNextStartedActivity();
        // The grid sends the absolute path, and the viewer is launched from that very intent.
        assertEquals(photo.getAbsolutePath(), view.getStringExtra("photoPath"));
        jilu_paizhaopicactivity viewer = launch(jilu_paizhaopicactivity.class, view);
        awaitImage(viewer.findViewById(R.id.img));
        click(viewer, R.id.fanhuibut);
        assertTrue(viewer.isFinishing());
    }
}
