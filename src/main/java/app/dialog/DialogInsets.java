/*
 * Reads the Material alert dialog background insets from the theme and wraps a drawable in them.
 * getBackgroundInsets resolves start, top, end and bottom, falling back to the library's default
 * dimensions, then maps start and end to left and right by layout direction. createInsetDrawable
 * applies the resulting Rect to a background.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

public class DialogInsets {

    /**
     * 读取 MaterialAlertDialog 的背景 insets, RTL 时交换 start 和 end
     */
    @NonNull
    public static Rect getBackgroundInsets(@NonNull Context context, int defaultStyleAttr, int defaultStyleRes ) {
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defaultStyleAttr, defaultStyleRes);

        // Holds the start value under the name left; the direction check below decides which side
        // it finally lands on.
        int insetLeft = typedArray.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetStart,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop =
                typedArray.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetTop,
                        context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetRight =
                typedArray.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                        context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom =
                typedArray.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                        context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled once all four values are read; the array must not be used after this.
        typedArray.recycle();

        // Example: start 24 px and end 16 px in RTL give Rect(16, top, 24, bottom), so the start
        // inset ends up on the right edge.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return new Rect(insetRight, insetTop, insetLeft, insetBottom);
        } else {
            return new Rect(insetLeft, insetTop, insetRight, insetBottom);
        }
    }

    @NonNull
    public static InsetDrawable createInsetDrawable(Drawable background, @NonNull Rect insets) {
        // Each side of the background is inset by the matching Rect field, and nothing of the
        // background is drawn in that margin.
        return new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);
    }
}
