/*
 * Static helpers for a runtime-permission check and for a two-button confirmation dialog. The
 * dialog reports the user's choice through IConfirmation; the method returns to its caller at once
 * while the dialog is still showing.
 */
package com.belmetix.music.configs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class GlobalFunctions {

    /**
     * True when every permission is granted; otherwise asks for them (the answer comes to the
     * activity's onRequestPermissionsResult) and returns false. message is not shown: callers pass none.
     */
    public static boolean isGranted(Activity activity, String[] permissions, int requestCode, String message) {
        // Stops at the first permission that is not granted and requests the whole array, granted
        // ones included; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public static void showConfirmationDialog(Context context, String msg, String positive, String negative,
                                              boolean cancelable, final IConfirmation listener) {
        // When cancelable is true, closing the dialog with back or an outside touch calls neither
        // callback.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener must be non-null; it is first used here, when a button is
                        // pressed.
                        listener.onPositive();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .show();
    }

    /**
     * Callback pair for showConfirmationDialog; one button press calls exactly one of the two
     * methods.
     */
    public interface IConfirmation {
        void onPositive();

        void onNegative();
    }
}
