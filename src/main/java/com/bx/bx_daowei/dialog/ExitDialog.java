/*
 * Dialog that shows the dialog_exit layout; the caller finds and wires its views.
 */
package com.bx.bx_daowei.dialog;

import android.content.Context;

import com.bx.bx_daowei.R;

/***
 *
 * 退出登录Dialog
 *
 */
public class ExitDialog extends LayoutDialog {

    public ExitDialog(Context context) {
        super(context, R.layout.dialog_exit);
    }
}
