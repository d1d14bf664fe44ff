// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView, JitPack only).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are relative to the shown drawable: 0..1 from its left/top edge. */
    void onPhotoTap(ImageView view, float x, float y);
}
