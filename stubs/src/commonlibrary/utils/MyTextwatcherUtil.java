// Stand-in for the maker's commonlibrary MyTextwatcherUtil: keeps an EditText's text within maxLength.
package commonlibrary.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MyTextwatcherUtil implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final TextView countView;
    private final int maxLength;
    private final String overLengthTip;

    /** countView (may be null) shows "length/maxLength"; overLengthTip (may be null) is toasted when text is cut. */
    public MyTextwatcherUtil(Context context, EditText editText, TextView countView, int maxLength, String overLengthTip) {
        this.context = context;
        this.editText = editText;
        this.countView = countView;
        this.maxLength = maxLength;
        this.overLengthTip = overLengthTip;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            if (overLengthTip != null) {
                ComponentUtil.showToast(context, overLengthTip);
            }
        }
        if (countView != null) {
            countView.setText(s.length() + "/" + maxLength);
        }
    }
}
