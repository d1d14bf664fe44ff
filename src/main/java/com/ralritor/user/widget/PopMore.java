/*
 * Shows a small two-entry popup menu anchored to a view and passes each tap to an optional
 * callback. A Builder collects the context, the anchor view and the callback. show() builds the
 * popup, whose constructor inflates the layout and stores its root in the static mainView.
 * calculatePopWindowPos then measures that root to place the popup at the screen's right edge,
 * below the anchor or above it when there is too little room below. Because the placement reads
 * mainView, a popup must be built before its position is calculated.
 */
package com.ralritor.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralritor.common.util.AppUtils;
import com.ralritor.user.R;

public class PopMore extends PopupWindow implements View.OnClickListener {

    protected final Builder builder;
    /**
     * Shared by every instance. Each construction overwrites it with the newest content view, and
     * calculatePopWindowPos measures whatever it holds.
     */
    public static View mainView;

    public PopMore(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Create();
    }

    protected TextView tvAttention, tvSub;

    public void Create() {
        final View contentView = LayoutInflater.from(builder.context).inflate(R.layout.pop_more, null);
        mainView = contentView;
        setContentView(contentView);
        setWidth(dip2px(builder.context, 130));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup is focusable, and the listener below dismisses it when the content view loses
        // focus.
        setFocusable(true);
        // An empty ColorDrawable gives a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        contentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    dismiss();
                }
            }
        });
        initView(contentView);
    }


    private void initView(View contentView) {
        tvAttention = (TextView) contentView.findViewById(R.id.tvAttention);
        tvAttention.setOnClickListener(this);
        tvSub = (TextView) contentView.findViewById(R.id.tvSub);
        tvSub.setOnClickListener(this);
    }


    //转换dp为px
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 130 dp at
        // density 2.0 is 260 + 0.5 = 260.5, which truncates to 260.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before dispatch, so it closes even when no callback was set.
        dismiss();
        if(view.getId()==R.id.tvAttention){
            if(builder.popTopOnClick!=null){
                builder.popTopOnClick.attentionOnclick();
            }
        }else if(view.getId()==R.id.tvSub){
            if(builder.popTopOnClick!=null){
                builder.popTopOnClick.unSubscribeOnclick();
            }
        }
    }

    public static class Builder {
        protected final Context context;
        PopTopOnClick popTopOnClick;
        protected View view;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public PopupWindow build() {
            return new PopMore(this);
        }

        public Builder setPopTopOnClick(PopTopOnClick onItemClickListener) {
            this.popTopOnClick = onItemClickListener;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * setView must be called first, because a null anchor makes calculatePopWindowPos throw a
         * NullPointerException. build() runs before the position is calculated because it sets
         * mainView.
         */
        public PopupWindow show() {
            final PopupWindow commonPopupWindow = build();
            int [] location = calculatePopWindowPos(view);
            // Shifts the computed position 20 dp left and 10 dp down, in screen coordinates
            // measured from the top-left corner because of TOP | START.
            location[0] -= AppUtils.dp2px(context, 20);
            location[1] += AppUtils.dp2px(context, 10);
            commonPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START,
                    location[0], location[1]);
            return commonPopupWindow;
        }
    }

    public interface PopTopOnClick {
        void attentionOnclick();
        void unSubscribeOnclick();
    }

    public static int[] calculatePopWindowPos(final View anchorView) {
        final int windowPos[] = new int[2];
        //获取目标view的屏幕位置和宽高
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        //获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        //计算出contentview
        mainView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //测量popwindow的宽高
        final int windowHeight = mainView.getMeasuredHeight();
        final int windowWidth = mainView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Both branches align the window's right edge with the screen's; only the vertical
            // position depends on the direction.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    //获取Android屏幕高度
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //获取Android屏幕宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

}
