package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastHelper {
    public static Toast makeToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    public static Toast create(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    // A toast that is cancelled after durationMs instead of one of the two system lengths.
    public static Toast makeTimedToast(Context context, String text, int durationMs) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, durationMs);
        return toast;
    }
}
