/*
 * Builds a popup menu from a Builder that carries the context, the anchor view and an optional
 * click callback. The constructor inflates the menu, sizes it to its content and wires both rows
 * to the popup's own onClick. show builds the popup, works out a screen position beside the anchor
 * with calculatePopWindowPos and shows it there.
 */
package com.ralritor.im.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.ralritor.im.R;

/**
 * Settings menu of a character: report or block. A tap closes the popup, then reaches the
 * builder's PopTopOnClick, if one is set.
 */
public class PopTop extends PopupWindow implements View.OnClickListener {

    /**
     * onClick reads the callback from this builder at tap time, so a callback set on the builder
     * after build still takes effect.
     */
    protected final Builder builder;

    public PopTop(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Create();
    }

    public interface PopTopOnClick {
        void reportOnclick();

        void blockOnclick();
    }

    public void Create() {
        View contentView = LayoutInflater.from(builder.context).inflate(R.layout.pop_top, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches enabled, so a touch outside the popup dismisses it
        // instead of reaching the views beneath.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        contentView.findViewById(R.id.lyReport).setOnClickListener(this);
        contentView.findViewById(R.id.lyBlock).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (builder.popTopOnClick == null) {
            return;
        }
        if (view.getId() == R.id.lyReport) {
            builder.popTopOnClick.reportOnclick();
        } else if (view.getId() == R.id.lyBlock) {
            builder.popTopOnClick.blockOnclick();
        }
    }

    /**
     * Below the anchor, or above it when the space under it is too small; the right edge of the
     * popup lines up with the anchor's right edge.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        // The popup is not shown yet, so its content has no size. It is measured unconstrained
        // here, and the measured size is what the position math below uses.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // Example: an anchor at x 900 that is 100 wide, with a popup 300 wide, gives x 700, so
        // both right edges sit at 1000.
        windowPos[0] = anchorLoc[0] + anchorView.getWidth() - windowWidth;
        // The space below is screen height minus anchor top minus anchor height. For example, a
        // 2000 screen with an anchor at 1800 that is 100 tall leaves 100, so a popup 250 tall goes
        // above it, at y 1550.
        if (screenHeight - anchorLoc[1] - anchorView.getHeight() < windowHeight) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorView.getHeight();
        }
        return windowPos;
    }

    public static class Builder {

        protected final Context context;
        protected View view;
        /**
         * Package-private so PopTop reads it directly; when it is null, a tap only dismisses the
         * popup.
         */
        PopTopOnClick popTopOnClick;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public PopupWindow build() {
            return new PopTop(this);
        }

        public Builder setPopTopOnClick(PopTopOnClick popTopOnClick) {
            this.popTopOnClick = popTopOnClick;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * view must have been set with setView.
         */
        public PopupWindow show() {
            PopupWindow popupWindow = build();
            // The content view passed in belongs to the popup just built; it is measured inside
            // calculatePopWindowPos.
            int[] location = calculatePopWindowPos(view, popupWindow.getContentView());
            // TOP | START makes the offsets count from the top-left, matching the
            // getLocationOnScreen values used to compute them.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
            return popupWindow;
        }
    }
}
