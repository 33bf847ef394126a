// Stand-in for the maker's commonlibrary MyTextwatcherUtil: keeps an EditText's text within maxLength.
package commonlibrary.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextwatcherUtil implements TextWatcher {
    private final EditText editText;
    private final int maxLength;

    /** The callers pass null for the third and fifth arguments, which this stand-in leaves unused. */
    public MyTextwatcherUtil(Context context, EditText editText, Object unusedView, int maxLength, Object unusedTip) {
        this.editText = editText;
        this.maxLength = maxLength;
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
        }
    }
}
