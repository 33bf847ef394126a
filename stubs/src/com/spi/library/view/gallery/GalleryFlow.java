// Stand-in for com.spi.library's GalleryFlow: a plain Gallery.
package com.spi.library.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
