package com.torvania.asoconsole.app;

import android.app.Application;

import com.torvania.asoconsole.utils.Preferences;

public class ConsoleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.INSTANCE.init(this);
    }
}
