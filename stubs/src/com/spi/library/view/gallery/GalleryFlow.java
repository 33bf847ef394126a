// Stand-in for com.spi.library's GalleryFlow: a plain Gallery.
package com.spi.library.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Like a Gallery on a device, selecting the item already selected reports nothing again. */
    @Override
    public void setSelection(int position) {
        if (position != getSelectedItemPosition()) {
            super.setSelection(position);
        }
    }
}
