/*
 * Draws a TextView's text with a horizontal LinearGradient shader set on its paint, running from
 * x=0 to an estimated text width. CLAMP holds the end colours beyond that width, and invalidate
 * redraws the view with the new shader.
 */
package com.ralritor.common.util;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

public class TextViewUtil {
    /**
     * 渐变色
     */
    public static void setTextColorGradient(TextView textView, int colorResRId, int colorResRId1) {

        /**判空处理可以根据自己需求在方法中添加*/
        if(null == textView || null == textView.getContext()){

            return;
        }

        Context context = textView.getContext();
        int mvso = context.getResources().getColor(colorResRId);
        // Both arguments are colour resource ids, resolved here to colour ints.
        int mvsoEnd = context.getResources().getColor(colorResRId1);

        /**要实现渐变，必须计算出文本的宽度*/
        //单个字符的宽度*总的字符书=整个字符串的宽度
        float textWidth = textView.getPaint().getTextSize() * textView.getText().length();

        /**着色器*/
        //渐变色
        Shader shader = new LinearGradient(0, 0, textWidth, 0, mvso, mvsoEnd, Shader.TileMode.CLAMP);
        // The gradient spans text size times character count rather than measured glyph widths;
        // for example, 16px text with 5 characters gives 80px.
        textView.getPaint().setShader(shader);
        //这里手动刷新。
        textView.invalidate();
    }

    /**
     * 渐变色
     */
    public static void setTextColorGradient(TextView textView, int[] colorRes, float[] positions) {

        /**判空处理可以根据自己需求在方法中添加*/
        if(null == textView || null == textView.getContext()){

            return;
        }

        // Uses the measured bounds of the current text, so it should be called after setText; the
        // colorRes entries go straight to LinearGradient as colour ints, and positions must match
        // their length or be null for even spacing.
        String valueText = textView.getText().toString();
        Rect bounds = new Rect();
        textView.getPaint().getTextBounds(valueText, 0, valueText.length(), bounds);
        float textWidth = bounds.width();

        /**着色器*/
        //渐变色
        Shader shader = new LinearGradient(0, 0, textWidth, 0, colorRes, positions, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        //这里手动刷新。
        textView.invalidate();
    }

    //清除TextView的渐变色
    public static void clearTextColorGradient(TextView textView) {
        // With no shader, the paint falls back to the TextView's own text colour.
        textView.getPaint().setShader(null);
        textView.invalidate();
    }
}
