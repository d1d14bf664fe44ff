package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    /**
     * Index order matters: readThemeOverlayId reads index 0 as android:theme and index 1 as
     * app:theme.
     */
    public static final int[] themeAttrs =
            new int[] {android.R.attr.theme, R.attr.theme};

    public static final int[] materialThemeOverlayAttrs =
            new int[] {R.attr.materialThemeOverlay};
    /**
     * Reads the android:theme and app:theme attributes for the given attributes and returns
     * android:theme if set, otherwise app:theme.
     */
    public static int readThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeOverlayId = a.getResourceId(0, 0);
        int themeId = a.getResourceId(1, 0);
        a.recycle();
        // 0 means unset, so a missing android:theme falls back to app:theme. With both unset the
        // result is 0.
        return themeOverlayId == 0 ? themeId : themeOverlayId;
    }

    /**
     * Reads the materialThemeOverlay attribute for the given attribute set and style.
     */
    public static int readMaterialThemeOverlayId(@NonNull Context context, AttributeSet attrs,
                                                 int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs,
                defStyleAttr, defStyleRes);
        // 0 when neither the attributes nor the default style or attribute set the overlay.
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        return themeOverlayId;
    }

    /**
     * Wraps the given context in a theme wrapper with the material theme overlay from the given
     * attributes, as long as it is not already wrapped with that overlay.
     *
     * @see #readThemeOverlayId(Context, AttributeSet)
     */
    @NonNull
    public static Context wrapWithThemeOverlay(@NonNull Context context, AttributeSet attrs,
                                               int defStyleAttr, int defStyleRes) {
        int themeOverlayId = readMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // Comparing theme resource ids keeps a context that already carries this overlay from
        // being wrapped a second time.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        // Without a material overlay, android:theme and app:theme are not applied either, and the
        // caller gets its own context back.
        if (themeOverlayId != Resources.ID_NULL && !alreadyWrapped) {
            Context wrappedContext = new ContextThemeWrapper(context, themeOverlayId);
            // Apply a theme from android:theme or app:theme as an additional overlay.
            int contextThemeOverlayId = readThemeOverlayId(context, attrs);
            if (contextThemeOverlayId != Resources.ID_NULL) {
                // force=true lets this style override values the material overlay already set.
                wrappedContext.getTheme().applyStyle(contextThemeOverlayId, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
