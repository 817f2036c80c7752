/*
 * Shows an OK/Cancel confirmation and forwards the choice to an IDialogConfirm.
 */
package com.belmetix.music.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    public static void showAlertDialog(Context context, int message, final IDialogConfirm listener) {
        // A null listener throws when a button is pressed. Each button dismisses the dialog after
        // its callback; closing it any other way, such as with back, calls neither method.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickOk();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickCancel();
                    }
                })
                .show();
    }

    public interface IDialogConfirm {
        void onClickOk();

        void onClickCancel();
    }
}
