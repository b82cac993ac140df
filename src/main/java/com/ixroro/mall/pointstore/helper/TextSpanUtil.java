/*
 * Static helpers for TextView text. They measure a string's pixel width at an sp size, mask an
 * account to its last five characters, and append either a tappable coloured, underlined segment
 * or a string followed by an image. Both append methods add to the text the view already holds, so
 * the order of calls decides what is shown.
 */
package com.ixroro.mall.pointstore.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

public class TextSpanUtil {

    /**
     * 测量文字的长度
     *
     * @param context  需要文本显示容器的上下文
     * @param text     需要测量的文本
     * @param textSize 文本的大小
     */
    public static float measureTextWidth(Context context, String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity converts sp to pixels, so textSize is in sp. For example, 14 at a
        // scaledDensity of 3.0 measures at 42px.
        textPaint.setTextSize(density * textSize);
        // The width uses the default TextPaint typeface. It matches a view only if that view draws
        // with the same font.
        float paintTxtWidth = textPaint.measureText(text);

        TextView textView = new TextView(context);
        textView.setText(text);
        return paintTxtWidth;
    }

    /**
     * 隐藏账户信息，只显示后5位
     *
     * @param account 原始账户信息
     * @return 返回隐藏后的账户
     */
    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) return "";

        String maskedStr;
        // "1234567890" becomes "***67890". Strings of five characters or fewer come back
        // unchanged, and null or empty input gives "".
        if (account.length() > 5) {
            int diff = 5;
            maskedStr = "***" + account.substring(account.length() - diff, account.length());
        } else {
            return account;
        }
        return maskedStr;
    }

    /**
     * 在TextView添加可点击的文本
     *
     * @param content  整个文本内容
     * @param textView 放入的窗口
     */
    public static void appendClickableText(String content, int start, int end, final int colorRes, final TextView textView, final View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(colorRes));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the press background. LinkMovementMethod is what lets
        // the ClickableSpan receive taps at all.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.append(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 在TextView添加图像
     *
     * @param textView     添加到的窗口
     * @param imagePathStr 文本内容
     */
    public static void appendImageText(TextView textView, String imagePathStr, int resId) {
        // Null or empty text appends nothing, not even the image.
        if (!TextUtils.isEmpty(imagePathStr)) {
            Bitmap b = BitmapFactory.decodeResource(textView.getContext().getResources(), resId);
            ImageSpan imgSpan = new ImageSpan(textView.getContext(), b);
            // Two spaces are added and the image replaces only the last one, which leaves a gap.
            // "Gift" becomes "Gift  ", and the span covers index 5 to 6.
            imagePathStr = imagePathStr + "  ";
            SpannableString spanString = new SpannableString(imagePathStr);
            spanString.setSpan(imgSpan, imagePathStr.length() - 1, imagePathStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spanString);
        }
    }

}
