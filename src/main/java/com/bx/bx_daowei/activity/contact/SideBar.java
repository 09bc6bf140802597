/*
 * Draws the 27 index entries, A to Z and "#", in equal vertical slots and maps the finger's height
 * to a slot. While touching, the slot under the finger is highlighted and reported to the listener
 * once per change. Lifting or cancelling clears the highlight.
 */
package com.bx.bx_daowei.activity.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight() / (float) LETTERS.length;
        // Each slot is height/27 tall. For example, a 540 px bar has 20 px slots, so text is 16 px
        // when the bar is at least 20 px wide.
        paint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x3F, 0x8F, 0xD2) : Color.DKGRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits 80% of the way down the slot, so in that example letter i=2 ("C")
            // is drawn at 56 px.
            canvas.drawText(LETTERS[i], x, h * i + h * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else {
            // For example, y=310 on a 540 px bar gives 15.5, truncated to 15, which is "P". A
            // touch at or below the bar's bottom gives 27 or more and is ignored.
            int c = (int) (event.getY() / getHeight() * LETTERS.length);
            if (c != choose && c >= 0 && c < LETTERS.length) {
                choose = c;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[c]);
                }
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }
}
