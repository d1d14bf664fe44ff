/*
 * Shows a list of tip strings in a popup placed against an anchor view and reports which tip was
 * tapped. Builder gathers the context, tips, anchor and callback, and its show() builds a PopTips.
 * The constructor inflates the layout, sizes the window and adds one TipsView per tip. The static
 * calculatePopWindowPos then measures the most recently inflated content view to choose an offset
 * from the screen bottom. A PopTips must therefore exist before that method runs.
 */
package com.ralritor.im.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.ralritor.common.util.AppUtils;
import com.ralritor.common.util.ScreenUtils;
import com.ralritor.im.R;
import com.ralritor.widget.TipsView;

import java.util.List;

/**
 * PopWindow
 */
public class PopTips extends PopupWindow {

    /**
     * Settings this popup was built from; Create() reads its context, tips and callback.
     */
    protected final Builder builder;

    protected LinearLayout lyPop;

    /**
     * Content view of the most recently created PopTips, shared by all instances;
     * calculatePopWindowPos measures this one, so a newer PopTips replaces what it sees.
     */
    public static View mainView;

    public PopTips(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Create();
    }

    public interface PopTopOnClick {
        void onItemClick(String title);
    }

    /**
     * 计算PopWindow显示的位置
     *
     * @param itemView itemView
     * @return 返回 PopupWindow 的显示位置 (x, y)
     */
    public static int[] calculatePopWindowPos( View itemView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        itemView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = itemView.getHeight();
        Log.d("pop", "目标大小" + itemView.getWidth() + "/" + itemView.getHeight());
        Log.d("pop", "坐标" + anchorLoc[0] + "/" + anchorLoc[1]);
        // 获取屏幕的高宽
        final int screenHeight = PopTips.getScreenHeight(itemView.getContext());
        final int screenWidth = PopTips.getScreenWidth(itemView.getContext());
        // 测量出PopupWindow View的宽度和高度
        mainView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // These are the content's natural size with unspecified specs, not the width set in
        // Create(); only popHeight affects the result.
        int popHeight = mainView.getMeasuredHeight();
        int popWidth = mainView.getMeasuredWidth();
        Log.d("pop", "pop显示" + popWidth + "/" + popHeight);
        Log.d("pop", "屏幕" + screenWidth + "/" + screenHeight);

        // 判断anchorView下面的空间是否能够容得下PopupWindow的高度；
        // 容不下时 windowPos[1] 设置为 screenHeight - anchorLoc[1] + anchorHeight，否则设置为 screenHeight - anchorLoc[1] - anchorHeight - popHeight
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        // x is always 0. On a 2000 px screen with a 300 px popup, an anchor at top 1800 and height
        // 100 leaves 100 px below, so y = 2000 - 1800 + 100 = 300. An anchor at top 500 leaves
        // 1400 px, so y = 2000 - 500 - 100 - 300 = 1100.
        if (isNeedShowUp) {
            windowPos[0] = 0;
            windowPos[1] = screenHeight - anchorLoc[1] + anchorHeight;
        } else {
            windowPos[0] = 0;
            windowPos[1] = screenHeight - anchorLoc[1] - anchorHeight - popHeight;
        }
        return windowPos;
    }
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void initView(View view) {
        lyPop=(LinearLayout)view.findViewById(R.id.lyPop);
    }


    public void Create() {
        mainView = LayoutInflater.from(builder.context).inflate(R.layout.pop_tips, null);// 绑定布局
        setContentView(mainView);// 设置View
        // On a 1080 px screen at density 3, the width is 1080 - 96 = 984 px.
        setWidth(ScreenUtils.getScreenWidth(builder.context) - dip2px(builder.context, 32));//设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
        setBackgroundDrawable(new ColorDrawable());// 设置背景
        setOutsideTouchable(true);// 点外部时消失
        getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    dismiss();
                }
            }
        });
        initView(mainView);
        List<String> tips = builder.tips;
        // An empty list adds no rows; a null list throws NullPointerException here.
        if (tips.size() > 0) {
            for (final String s : tips) {
                TipsView tipsViews = new TipsView(builder.context);
                tipsViews.setTips(s);
                tipsViews.setOnClickListener(new TipsView.TipsClickListener() {
                    @Override
                    public void onTipsClick(String des) {
                        // The callback runs only after dismiss() has been called.
                        dismiss();
                        if (builder.popTopOnClick != null){
                            builder.popTopOnClick.onItemClick(des);
                        }
                    }
                });
                lyPop.addView(tipsViews);
            }
        }
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 32 dp at density 2.75 gives
        // 88.5, stored as 88.
        return (int) (dipValue * scale + 0.5f);
    }

    public static class Builder {

        protected final Context context;
        protected final List<String> tips;

        protected View view;
        /**
         * Optional; when null, tapping a tip only dismisses the popup.
         */
        PopTopOnClick popTopOnClick;

        public Builder(@NonNull Context context,  List<String> tips) {
            this.context = context;
            this.tips = tips;
        }

        public PopupWindow build() {
            return new PopTips(this);
        }

        public Builder setPopTopOnClick(PopTopOnClick popTopOnClick) {
            this.popTopOnClick = popTopOnClick;
            return this;
        }


        /**
         * Sets the anchor; show() dereferences it, so it must be set before show().
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindow show() {
            PopupWindow popupWindow = this.build();
            // This call must follow build(), because the offset comes from the content view that
            // build() just inflated.
            int[] dropDownOffset=calculatePopWindowPos(view);

            // 设置 popWindow 距离底部的距离(像素)
            dropDownOffset[1]+=AppUtils.dp2px(context,30);

            // With Gravity.BOTTOM the y offset counts up from the bottom edge, so the extra 30 dp
            // raises the popup.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, dropDownOffset[0], dropDownOffset[1]);

            return popupWindow;
        }
    }
}
