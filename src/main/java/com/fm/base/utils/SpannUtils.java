/*
 * Makes parts of one TextView's text clickable, each with its own colour and action. Init stores
 * the text, the view, a default colour resource and a Context in static fields and enables link
 * movement on the view. Each setClickableText call adds a span to that same SpannableString and
 * sets it on the view again, so spans build up until Init runs again.
 */
package com.fm.base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class SpannUtils {
    private static Context mContext;

    private static SpannableString spannableString;
    private static String fullStr;
    private static int textColor;
    private static TextView tv;

    /**
     * @param context 上下文
     * @param textView 设置点击事件的TextView
     * @param colorRes 可点击文字颜色
     * @param text 完整的文本
     * 例：今天天气好吗？不好
     */
    public static void Init(Context context,TextView textView, int colorRes,String text){
        spannableString = new SpannableString(text);
        fullStr = text;
        mContext = context;
        textColor = colorRes;
        tv = textView;
        // Without LinkMovementMethod the view would not pass touches on to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * @param clickableText 可点击文本
     * @param textColor 可点击文本颜色
     * @param action 点击事件
     * 例：setClickableText("不好", ()-> { goActivity });
     *      setClickableText("不好", R.color.textColor, ()-> { goActivity });
     */
    public static void setClickableText(String clickableText, int textColor, Runnable action) {
        // 查找需要点击的文本的起始和结束位置
        int startIndex = fullStr.indexOf(clickableText);
        // Only the first occurrence is matched: in 今天天气好吗？不好, the text 不好 gives start 7 and end 9.
        if (startIndex == -1) {
            throw new IllegalArgumentException("clickableText not found in fullText");
        }
        int endIndex = startIndex + clickableText.length();

        // 创建一个 ClickableSpan 并设置点击监听器
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The textColor used below is this method's parameter, a colour resource ID
                // resolved against the stored Context's theme, not a raw colour value.
                super.updateDrawState(ds);
                // 设置文本颜色
                ds.setColor(mContext.getResources().getColor(textColor, mContext.getTheme()));
                // 可选：设置文本为带下划线
                ds.setUnderlineText(true);
                // 可选：设置文本为不带阴影
                ds.clearShadowLayer();
            }
        };

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置到 TextView
        tv.setText(spannableString);
    }
    /**
     * @param clickableText 可点击文本
     * @param action 点击事件
     * 例：setClickableText("不好", ()-> { goActivity });
     *      setClickableText("不好", R.color.textColor, ()-> { goActivity });
     */
    public static void setClickableText(String clickableText, Runnable action) {
        setClickableText(clickableText, textColor, action);
    }
    /**
     * @param clickableTexts 可点击文本
     * @param actions 点击事件
     * 例：setClickableText(new String[]{"不好", "今天"}, ()-> { goActivity }, ()-> { goActivity });
     *      setClickableText(new String[]{"不好", "今天"}, ()-> { goActivity }, () -> { goActivity });
     */
    public static void setClickableText(String[] clickableTexts, Runnable... actions) {
        // actions must have at least as many entries as clickableTexts, or the index goes out of
        // bounds. A null entry leaves that span styled but doing nothing when clicked.
        for(int i=0;i<clickableTexts.length;i++) {
            setClickableText(clickableTexts[i],textColor, actions[i]);
        }
    }

}
