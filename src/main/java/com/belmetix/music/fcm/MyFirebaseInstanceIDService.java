/*
 * Reads the current Firebase registration token whenever it refreshes and passes it to
 * RequestManager.registerDevice, so the backend gets the device's push token. The outcome, either
 * the server's message or the error text, is only written to the debug log; the token is not
 * stored here.
 */
package com.belmetix.music.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belmetix.music.modelmanager.RequestManager;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

        // Each refresh makes one registration call, and a failed call is only logged and is not
        // retried in this code.
        RequestManager.registerDevice(token, new BaseRequest.CompleteListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                Log.d("REgister device", response.getMessage());
            }

            @Override
            public void onError(String message) {
                Log.d("REgister device", message);
            }
        });

    }

}
