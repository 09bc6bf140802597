/*
 * Dialog that shows the dialog_menu layout; the caller finds and wires its views.
 */
package com.bx.bx_daowei.dialog;

import android.content.Context;

import com.bx.bx_daowei.R;

/***
 *
 * 添加联系人菜单Dialog
 *
 */
public class MenuDialog extends LayoutDialog {

    public MenuDialog(Context context) {
        super(context, R.layout.dialog_menu);
    }
}
