/*
 * Keeps the running application object in a static field set in onCreate, so getInstance returns
 * null before then; setToken only stores the string it is given.
 */
package com.belmetix.music;

import android.app.Application;

public class AppController extends Application {
    private static AppController instance;
    private String token;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
