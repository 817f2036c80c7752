// Stands in for Firebase (FCM pushes from a server that can't be had; services receive events as Android service starts).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    /** The application context, set by FirebaseInstanceIdService.onCreate; getToken needs it. */
    static Context context;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** A random token made once per install and kept; null until a FirebaseInstanceIdService was created. */
    public synchronized String getToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
