// Stand-in for com.spi.library's SearcheViewEditText: an EditText reporting each text change.
package com.spi.library.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearcheViewEditText extends EditText {

    public interface OnContentListener {
        void showContent(String strContent);

        void clearContent();
    }

    public SearcheViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A non-empty text goes to showContent, an emptied field to clearContent. */
    public void setOnContentLisnter(final OnContentListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    listener.showContent(s.toString());
                } else {
                    listener.clearContent();
                }
            }
        });
    }
}
