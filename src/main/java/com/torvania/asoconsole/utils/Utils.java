/*
 * Static helpers that check network connectivity, show a yes/no alert dialog and show long toasts.
 */
package com.torvania.asoconsole.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

@SuppressWarnings("unused")
public final class Utils {

    /**
     * Bound to the main looper, so toast can be called from any thread while the Toast is always
     * built and shown on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /**
     * @return True if Internet connection is active. False otherwise.
     */
    public static boolean isInternetOn(Context mycontext) {
        ConnectivityManager cm = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as on; when there is no active network
        // the method returns false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static void showAlertYesNo(Context context, String title, String message, Runnable runnableYes, Runnable runnableNo) {
        // Each Runnable runs directly when its button is tapped, so both must be non-null.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> runnableYes.run())
                .setNegativeButton(android.R.string.no, (dialog, which) -> runnableNo.run())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public static void toast(Context context, String s) {
        handler.post(() -> Toast.makeText(context, s, Toast.LENGTH_LONG).show());
    }
}
