/*
 * Decides whether a touch on the dialog window falls outside its content view and, if so, forwards
 * a rewritten copy of the event to Dialog.onTouchEvent so the dialog's own outside-touch handling
 * runs. The content bounds are shifted by the left and top insets captured at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

/**
 * 点击 dialog 内容区域之外时,调用 onTouchEvent 来触发 Dialog 的点外部消失机制
 */
public class DialogOutsideTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;

    public final int left;
    public final int top;

    public final int touchSlop;

    /**
     * @param insets : 背景的insets
     */
    public DialogOutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect insets) {
        this.dialog = dialog;
        this.left = insets.left;
        this.top = insets.top;
        // Window touch slop scaled for the display; used to push the pre-P event far enough
        // outside.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        //dialog的内容视图
        View view = v.findViewById(android.R.id.content);
        // Example: left 24 with the content at x 0 and width 300 gives a hit range of 24 to 324 on
        // x.
        int l = left + view.getLeft();
        int r = l + view.getWidth();
        int t = top + view.getTop();
        int b = t + view.getHeight();
        RectF rectF = new RectF(l, t, r, b);
        boolean hit = rectF.contains(event.getX(), event.getY());
        if (!hit) {
            MotionEvent copyEvent = MotionEvent.obtain(event);
            int action=event.getAction();
            if(action==MotionEvent.ACTION_UP){
                copyEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Below Android P the copy becomes a DOWN at (-slop-1, -slop-1), replacing any
            // ACTION_OUTSIDE set above, so it lands beyond the slop outside the window.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                //把事件移到触摸阈值之外,使其被判定为点击外部
                copyEvent.setAction(MotionEvent.ACTION_DOWN);
                copyEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            v.performClick();
            boolean touched = this.dialog.onTouchEvent(copyEvent);
            return touched;
        }
        // Touches inside the content return false so the views there still receive them.
        return false;
    }
}
