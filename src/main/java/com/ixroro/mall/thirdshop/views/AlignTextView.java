/*
 * Draws the view's text itself on one line, with the characters spread so the text runs across the
 * full measured width. onDraw sets up the paint, the width and the line height, then measures the
 * whole string. It passes that width to drawSpacedText, which places the characters and widens
 * each gap by the same amount.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ixroro.util.Logger;

public class AlignTextView extends AppCompatTextView {

    private int viewWidth;
    private int lineHeight;

    public AlignTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onLayout(
            boolean changed, int left, int top, int right, int bottom
    ) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final TextPaint textpaint = getPaint();
        textpaint.setColor(getCurrentTextColor());
        textpaint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        final Paint.FontMetrics fontMetrics = textpaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full glyph height; it is used below
        // as the baseline y, which keeps ascenders inside the top edge.
        lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float wid = StaticLayout.getDesiredWidth(text, 0, length(), getPaint());
        Logger.log("", ""+wid);
        drawSpacedText(canvas, text, wid);
    }

    // Draws the characters one by one, spreading the spare width evenly between them
    private void drawSpacedText(Canvas canvas, String text, float wid) {
        float x = 0;
        int wordmaxCount = text.length()-1;
        // Spare width shared among the gaps between characters: with viewWidth 300, wid 240 and
        // five characters, diff is 60 / 4 = 15, so the last character ends at 300.
        float diff = ((float)viewWidth-wid)/(float)(wordmaxCount);
        for (int i=0; i< text.length();i++){
            String mString = String.valueOf(text.charAt(i));
            float wordwidth = StaticLayout.getDesiredWidth(mString, getPaint());
            canvas.drawText(mString, x, lineHeight, getPaint());
            x += wordwidth + diff;
        }
    }
}
