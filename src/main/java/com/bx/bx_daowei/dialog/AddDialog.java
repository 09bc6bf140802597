/*
 * Dialog that shows the dialog_add layout; the caller finds and wires its views.
 */
package com.bx.bx_daowei.dialog;

import android.content.Context;

import com.bx.bx_daowei.R;

/***
 *
 * 邀请/添加Dialog
 *
 */
public class AddDialog extends LayoutDialog {

    public AddDialog(Context context) {
        super(context, R.layout.dialog_add);
    }
}
