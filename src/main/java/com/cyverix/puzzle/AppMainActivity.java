/*
 * Application subclass whose onCreate only calls initSdk, whose body is empty.
 */
package com.cyverix.puzzle;

import android.app.Application;

public class AppMainActivity extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        initSdk();
    }

    private void initSdk() {

    }



}
