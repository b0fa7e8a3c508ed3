package com.dornerio.tbapp;

import android.app.Application;

import runtime.AppCallbacks;

/**
 * Base of the app's Application: onCreate hands the start over to initializeApp.
 */
public abstract class BaseApplication extends Application implements AppCallbacks {
    @Override
    public void onCreate() {
        super.onCreate();
        initializeApp();
    }
}
