/*
 * An EditText that puts a clear mark in the right compound-drawable slot while the field has focus
 * and text, and empties the field when that mark is tapped. The text and focus callbacks both
 * recompute whether the mark shows. The touch handler clears the text and then still passes the
 * event on to normal editing.
 */
package com.bx.bx_daowei.activity.contact;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bx.bx_daowei.R;

/**
 * 右侧带清除标记的输入框
 */
public class ClearEditText extends EditText {

    private Drawable mClear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClear = context.getDrawable(R.drawable.clear_mark);
        // setCompoundDrawables draws a drawable only if its bounds are already set, so they are
        // fixed here at its intrinsic size.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        setClearVisible(false);
    }

    // 有焦点且有内容时显示清除标记
    private void setClearVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables from the layout are kept; only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], visible ? mClear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can report text changes before mClear is assigned, which is why
        // this null check is needed.
        if (mClear != null) {
            setClearVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the start of the right compound padding to the inner padding
        // edge, which is where the mark sits. A tap there counts only while the mark is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
