/*
 * Keeps the application instance in a static field, set in onCreate and read through two getters.
 */
package com.samsung.android.samsungsure;

import android.app.Application;
import android.content.Context;

public class SamsungSure extends Application {

    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = this;

    }


    public static synchronized Context getAppContext(){
        // Returns null if called before onCreate has run.
        return appContext;
    }

    public static Context getContext(){
        return getAppContext();
    }

}
