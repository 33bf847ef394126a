// Stand-in for com.spi.library's PhotoViewAttacher: PhotoView 1.2.4's attacher under this name.
package com.spi.library.view.gesture;

import android.widget.ImageView;

public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public interface OnPhotoTapListener extends uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    }

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
