/*
 * Only marks itself clickable on construction, so the frame takes presses itself; it adds no
 * drawing of its own.
 */
package com.dalribex.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A clickable frame around a button-like child. */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
