/*
 * Base for dialogs made of one layout resource. The layout is applied in onCreate, which
 * AlertDialog runs on the first show, and then FontUtils.logingViewFont is applied to the whole
 * window's view tree.
 */
package com.bx.bx_daowei.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.bx.frame.utils.FontUtils;

/***
 *
 * 只显示一个布局的Dialog，控件由调用者在show()之后查找
 *
 */
abstract class LayoutDialog extends AlertDialog {

    private final int layout;

    LayoutDialog(Context context, int layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        FontUtils.logingViewFont(getWindow().getDecorView());
    }
}
