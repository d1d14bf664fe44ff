// Stand-in for PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes:PhotoView, JitPack only).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
