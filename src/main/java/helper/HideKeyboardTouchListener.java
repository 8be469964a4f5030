package helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.britedex.myutil.common.yinghuobaseactivity;

/**
 * Hides the soft keyboard when a view outside an EditText is touched. Returns false, so the
 * touch still reaches the view.
 */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
    private final Activity activity;

    public HideKeyboardTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        yinghuobaseactivity.hideSoftKeyboard(activity);
        return false;
    }
}
