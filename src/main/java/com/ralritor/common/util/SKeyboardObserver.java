/*
 * Reports soft keyboard open and close transitions to a KeyboardActionListener as a start event, a
 * series of height and progress updates, and an end event. observer picks the mechanism by API
 * level. Above Q it registers an ObserverImpl callback on the window's decor view, which turns IME
 * inset animations into those events. Otherwise it builds an ObserverImpl10 popup whose visible
 * frame shrinks with the keyboard, and animates between the measured heights itself. On that popup
 * path, start must follow observer once the content view has a window token, and close dismisses
 * the popup; both do nothing on the insets path.
 */
package com.ralritor.common.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SKeyboardObserver {
    /**
     * Source-only annotation that restricts the action ints to the two constants below for lint;
     * nothing checks it at runtime.
     */
    @IntDef({KEYBOARD_ACTION_OPEN, KEYBOARD_ACTION_CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyBoardAction {}
    public static final int KEYBOARD_ACTION_OPEN = 0;
    public static final int KEYBOARD_ACTION_CLOSE = 1;

    /**
     * Both implementations call onActionStart before the onProgress calls of a transition and
     * actionEnd after them, and heights are in pixels.
     */
    public interface KeyboardActionListener {
        void onActionStart(@KeyBoardAction int action, int curHeight);
        void onProgress(int curHeight, float progress);
        void actionEnd(int height);
    }

    /**
     * Set only on the pre-R path and stays null otherwise, which is why close and start check it.
     */
    private ObserverImpl10 observerImpl10;

    public void close() {
        if (observerImpl10 != null) {
            observerImpl10.close();
            observerImpl10 = null;
        }
    }

    /**
     * SDK_INT above Q means Android 11 or later; the ObserverImpl registers itself on the decor
     * view in its constructor, so no field holds it.
     */
    public void observer(Activity activity, final Window window, KeyboardActionListener listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            new ObserverImpl(window, listener);
        } else {
            observerImpl10 = new ObserverImpl10(activity, listener);
        }
    }

    public void start() {
        if (observerImpl10 != null) {
            observerImpl10.start();
        }
    }

    /**
     * Measuring probe: a zero-width, full-height popup with SOFT_INPUT_ADJUST_RESIZE is resized
     * when the keyboard shows, so the drop in its visible frame bottom gives the keyboard height.
     */
    public class ObserverImpl10 extends PopupWindow {
        private final Activity activity;
        private final View popupView; // 独立的 View
        private final View parentView; // 获取用于显示 PopupWindow 的根视图
        private int lastKeyboardHeight = 0;
        /**
         * Frame bottom captured on the popup's first layout; portrait heights are measured against
         * it, and a value below 10, including the 0 set by close, stops measuring.
         */
        private int bottom = 0;
        private final KeyboardActionListener listener;
        /**
         * True while a ValueAnimator runs; heights reported meanwhile go to pendingKeyboardHeight
         * instead of starting another animation.
         */
        private boolean animStart = false;
        /**
         * Integer.MIN_VALUE means nothing is waiting; only the latest height seen during an
         * animation is kept.
         */
        private int pendingKeyboardHeight = Integer.MIN_VALUE;

        public ObserverImpl10(Activity activity, KeyboardActionListener listener) {
            super(activity);
            this.activity = activity;
            this.listener = listener;
            popupView = new View(activity);
            popupView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            this.setContentView(popupView);
            // ADJUST_RESIZE makes the popup window shrink above the keyboard, which the height
            // calculation relies on.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            // 获取用于显示 PopupWindow 的根视图
            parentView = activity.findViewById(android.R.id.content);
            // Zero width means the popup covers no part of the activity, while full height makes
            // its frame span the screen.
            this.setWidth(0);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            // Removes itself on its first call, so bottom records the frame bottom from the first
            // layout only.
            popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Rect r = new Rect();
                    popupView.getWindowVisibleDisplayFrame(r);
                    bottom = r.bottom;
                }
            });

            // 监听键盘高度变化
            popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                // Below 10 means bottom is not captured yet or was cleared by close; measuring
                // against it would give a meaningless height.
                if (bottom < 10) {
                    return;
                }
                handleOnGlobalLayout();
            });
        }

        private int getScreenOrientation() {
            return activity.getResources().getConfiguration().orientation;
        }

        /**
         * Landscape subtracts the visible bottom from the full display height, and portrait
         * subtracts it from the captured bottom; for example, a bottom of 2340 and a visible
         * bottom of 1440 give 900, and a visible bottom back at 2340 gives 0.
         */
        private void handleOnGlobalLayout() {
            Point screenSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
            Rect rect = new Rect();
            popupView.getWindowVisibleDisplayFrame(rect);
            // 判断当前屏幕的方向（竖屏/横屏）
            int orientation = getScreenOrientation();
            // 计算当前键盘高度
            int curKeyboardHeight;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                curKeyboardHeight = screenSize.y - rect.bottom;
            } else {
                curKeyboardHeight = this.bottom - rect.bottom;
            }
            if (curKeyboardHeight == 0) {
                notifyKeyboardHeightChanged(0, orientation);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                notifyKeyboardHeightChanged(curKeyboardHeight, orientation);
            } else {
                notifyKeyboardHeightChanged(curKeyboardHeight, orientation);
            }
        }

        /**
         * Animates from lastKeyboardHeight to the new height over 160 ms. A target above 0 is an
         * OPEN action, otherwise CLOSE. For example, going from 0 to 900 gives onActionStart(OPEN,
         * 900), then onProgress values rising from 0 to 900, then actionEnd(900).
         */
        private void notifyKeyboardHeightChanged(int curKeyboardHeight, int orientation) {
            if (listener != null) {
                // 通知键盘高度变化
                if (animStart) {
                    pendingKeyboardHeight = curKeyboardHeight;
                    return;
                }
                // Layout passes that leave the height unchanged produce no events.
                if (curKeyboardHeight == lastKeyboardHeight) {
                    return;
                }
                animStart = true;
                @KeyBoardAction int action = curKeyboardHeight > 0 ? KEYBOARD_ACTION_OPEN : KEYBOARD_ACTION_CLOSE;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(lastKeyboardHeight, curKeyboardHeight);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.setDuration(160);
                listener.onActionStart(action, curKeyboardHeight);
                valueAnimator.addUpdateListener(animation -> {
                    listener.onProgress((int) animation.getAnimatedValue(), animation.getAnimatedFraction());
                    // The end is detected in the update listener when the fraction reaches 1.0, so
                    // on that frame onProgress runs before actionEnd.
                    if (animation.getAnimatedFraction() == 1.0f) {
                        listener.actionEnd(curKeyboardHeight);
                        animStart = false;
                        // The replayed height is compared with lastKeyboardHeight, which already
                        // holds this animation's target, so a pending value equal to it ends
                        // without events.
                        if (pendingKeyboardHeight != Integer.MIN_VALUE) {
                            int pending = pendingKeyboardHeight;
                            pendingKeyboardHeight = Integer.MIN_VALUE;
                            notifyKeyboardHeightChanged(pending, orientation);
                        }
                    }
                });
                valueAnimator.start();
                // Set right after start, so any later height is compared with and animated from
                // this target rather than the old starting value.
                lastKeyboardHeight = curKeyboardHeight;
            }
        }

        /**
         * After bottom is reset the capture listener does not run again, since it removed itself,
         * so this instance stops reporting heights.
         */
        public void close() {
            bottom = 0;
            this.dismiss();
        }

        /**
         * Shows the popup only when parentView is attached to a window and the popup is not
         * already showing; if called earlier it does nothing and must be called again.
         */
        public void start() {
            // 显示 PopupWindow
            if (!this.isShowing() && parentView.getWindowToken() != null) {
                this.setBackgroundDrawable(new ColorDrawable(0));
                this.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * Turns IME inset animations into listener events, computing the keyboard height net of the
     * system bars.
     */
    public static class ObserverImpl extends WindowInsetsAnimationCompat.Callback {
        private final KeyboardActionListener listener;
        private static final int KEYBOARD_TYPE = WindowInsetsCompat.Type.ime();
        private static final int SYSTEM_BAR_TYPE = WindowInsetsCompat.Type.systemBars();
        /**
         * Latest IME height minus the system bars, written in onProgress; onStart reads it to
         * choose open or close, and onEnd reports it.
         */
        private int curSoftKeyboardHeight = 0;
        /**
         * Filled by the post in the constructor and read in onStart to subtract the bottom system
         * bar.
         */
        private Insets sysBarInsets;
        private @KeyBoardAction
        int onAction = KEYBOARD_ACTION_OPEN;
        /**
         * IME bottom inset when fully shown, taken in onStart; onProgress divides by it and skips
         * reporting while it is 0.
         */
        private int maxOffset;//全屏键盘最大高度

        public ObserverImpl(Window window, KeyboardActionListener listener) {
            // 0 is DISPATCH_MODE_STOP, so the animation callbacks are not passed on to the decor
            // view's children.
            super(0);
            this.listener = listener;
            ViewCompat.setWindowInsetsAnimationCallback(window.getDecorView(), this);
            // Posted so the root insets are read after the decor view is attached.
            window.getDecorView().post(() -> sysBarInsets =
                    ViewCompat.getRootWindowInsets(window.getDecorView()).getInsets(SYSTEM_BAR_TYPE));
        }

        @Override
        public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
            // Reports only for keyboard-only animations, as onStart does. It passes the last height
            // computed in onProgress.
            super.onEnd(animation);
            if (listener != null && animation.getTypeMask() == KEYBOARD_TYPE) {
                listener.actionEnd(curSoftKeyboardHeight);
            }
        }

        /**
         * 该方法会随着键盘高度变化实时回调，比如键盘结束和开始状态下也可能会调用
         */
        @NonNull
        @Override
        public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
            Insets imeInsets = insets.getInsets(KEYBOARD_TYPE);
            Insets sysBarInsets = insets.getInsets(SYSTEM_BAR_TYPE);

            // Subtracting the system-bar insets and clamping at zero removes the navigation bar's
            // share; for example, an IME bottom of 1000 and a bar of 130 give 870, while an IME
            // bottom of 0 gives max(-130, 0) = 0.
            Insets imeAndSysBarInsets = Insets.max(
                    Insets.subtract(imeInsets, sysBarInsets),
                    Insets.NONE
            );

            curSoftKeyboardHeight = imeAndSysBarInsets.bottom - imeAndSysBarInsets.top;
            if (listener != null && maxOffset > 0) {
                // Uses the raw IME bottom over maxOffset and flips it for close, so progress rises
                // from 0 to 1 either way; for example, 500 of 1000 when opening gives 0.5, and 250
                // when closing gives 0.75.
                float fraction = imeInsets.bottom * 1.0f / maxOffset;
                listener.onProgress(curSoftKeyboardHeight, onAction == KEYBOARD_ACTION_CLOSE ? 1 - fraction : fraction);
            }
            return insets;
        }

        @NonNull
        @Override
        public BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation, @NonNull BoundsCompat bounds) {
            // Only an animation whose mask is exactly the IME type starts a transition, and the
            // upper bound's bottom is the inset when the keyboard is fully shown.
            if (animation.getTypeMask() == WindowInsetsCompat.Type.ime()) {
                maxOffset = bounds.getUpperBound().bottom;
                //虚拟键盘高度
                int keyboardHeight = maxOffset - sysBarInsets.bottom;
                // If the keyboard still has height, this animation closes it; otherwise it opens
                // it.
                onAction = curSoftKeyboardHeight > 0 ? KEYBOARD_ACTION_CLOSE : KEYBOARD_ACTION_OPEN;
                if (listener != null) {
                    listener.onActionStart(onAction, keyboardHeight);
                }
            }
            return super.onStart(animation, bounds);
        }
    }
}
