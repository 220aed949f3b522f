/*
 * Static helpers that start an activity from a given context, either through an explicit Intent
 * for an activity class or a VIEW intent for a URL. They differ only in the task flags and extras
 * they add.
 */
package com.torvania.asoconsole.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;

public class IntentUtils {

    private IntentUtils(){}

    public static void openIntentAndRemoveOthers(Context c, Class clazz) {
        Intent intent = new Intent(c, clazz);
        ComponentName cn = intent.getComponent();
        // makeRestartActivityTask clears the existing task and starts the target as its new root,
        // so the user cannot go back to earlier screens.
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        c.startActivity(mainIntent);
    }

    public static void openUrl(Context c, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL's
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        c.startActivity(intent);
    }

    public static void openIntent(Context c, Class clazz) {
        Intent intent = new Intent(c, clazz);
        c.startActivity(intent);
    }

    public static void openNewIntent(Context c, Class clazz) {
        Intent intent = new Intent(c, clazz);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    public static void openNewIntentOnce(Context c, Class clazz) {
        Intent intent = new Intent(c, clazz);
        // With SINGLE_TOP, a target already at the top of the task is reused and receives the
        // intent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        c.startActivity(intent);
    }

    public static void openNewIntentOnce(Context c, Class clazz, Bundle bundle) {
        Intent intent = new Intent(c, clazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        c.startActivity(intent);
    }

    public static void openIntent(Context c, Class clazz, Bundle bundle) {
        Intent intent = new Intent(c, clazz);
        intent.putExtras(bundle);
        c.startActivity(intent);
    }

}
