/*
 * Splash screen that runs a shimmer text effect while it checks storage permissions, then opens
 * the main screen. onCreate starts the shimmer and asks GlobalFunctions.isGranted about read and
 * write storage under request code 1. If that returns true, onContinue runs at once. Otherwise the
 * screen stays until onRequestPermissionsResult reports a result or the reminder dialog ends it.
 * If either permission is denied, a reminder dialog appears: its allow button asks again, and its
 * decline button closes the activity. onContinue waits three seconds, loads the stored token into
 * AppController, opens MainActivity, stops the shimmer and finishes.
 */
package com.belmetix.music.main.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.belmetix.music.AppController;
import com.belmetix.music.R;
import com.belmetix.music.configs.GlobalFunctions;
import com.belmetix.music.datastore.DataStoreManager;
import com.belmetix.music.main.MainActivity;
import com.belmetix.music.util.AppUtil;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class SplashActivity extends AppCompatActivity {
    private Shimmer shimmer;
    /**
     * onRequestPermissionsResult reads grant results at index 0 and 1, which match these two
     * entries in order.
     */
    private String[] listPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        shimmer = new Shimmer();
        shimmer.start((ShimmerTextView) findViewById(R.id.shimmer_tv));

        if (GlobalFunctions.isGranted(this, listPermission, 1, ""))
            onContinue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. An empty result array, which Android returns when the
        // request is interrupted, is skipped.
        if (requestCode == 1 && grantResults.length > 0) {
            // If either permission is denied, the reminder is shown. With finishOnDecline set to
            // true, declining the reminder finishes this activity.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)
                showPermissionsReminder(1, true);
            else {
                onContinue();
            }
        }
    }

    /**
     * reqCode is passed back into isGranted, so the new answer reaches onRequestPermissionsResult
     * under the same code.
     */
    protected void showPermissionsReminder(final int reqCode, final boolean finishOnDecline) {
        GlobalFunctions.showConfirmationDialog(this, getString(R.string.msg_remind_user_grants_permissions),
                getString(R.string.allow), getString(R.string.no_thank), false, new GlobalFunctions.IConfirmation() {
                    @Override
                    public void onPositive() {
                        GlobalFunctions.isGranted(SplashActivity.this, listPermission, reqCode, null);
                    }

                    @Override
                    public void onNegative() {
                        if (finishOnDecline)
                            finish();
                    }
                });
    }

    /**
     * The token is set on AppController before MainActivity starts. finish then closes the splash,
     * so pressing Back does not return to it.
     */
    private void onContinue() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().setToken(DataStoreManager.getToken());
                AppUtil.startActivity(SplashActivity.this, MainActivity.class);
                shimmer.cancel();
                finish();
            }
        },3000);
    }
}
