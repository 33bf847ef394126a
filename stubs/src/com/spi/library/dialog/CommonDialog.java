// Stand-in for com.spi.library's CommonDialog: a message AlertDialog with up to two buttons.
package com.spi.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonDialog {

    public interface CallBackListener {
        void callBack();
    }

    private final AlertDialog.Builder builder;

    public CommonDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setContent(String content) {
        builder.setMessage(content);
    }

    /** The left button only closes the dialog. */
    public void setLeftTitle(String title) {
        builder.setNegativeButton(title, null);
    }

    /** A right button is shown only for a non-null title; callers pass textColor 0 (default). */
    public void setRightButton(String title, int textColor, final CallBackListener listener) {
        if (title != null) {
            builder.setPositiveButton(title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.callBack();
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
