package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user. duration goes to Toast as is.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showMessage(Context context, String text, int duration) {
        showToast(context, text, duration);
    }
}
