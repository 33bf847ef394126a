// Stand-in for com.spi.library's BaseFragmentDialog: a support DialogFragment with bindView hooks.
package com.spi.library.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

public class BaseFragmentDialog extends DialogFragment {

    public void bindView(View view) {
    }

    public void bindView() {
    }
}
