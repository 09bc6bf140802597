/*
 * Dialog that shows the dialog_login layout; the caller finds and wires its views.
 */
package com.bx.bx_daowei.dialog;

import android.content.Context;

import com.bx.bx_daowei.R;

/***
 *
 * 登录Dialog
 *
 */
public class LoginDialog extends LayoutDialog {

    public LoginDialog(Context context) {
        super(context, R.layout.dialog_login);
    }
}
