/*
 * Opens a share chooser that offers the logged-in user's share URL as plain text.
 */
package com.bx.bx_daowei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bx.bx_daowei.R;

/**
 * 分享链接
 */
public class ShareUtil {

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, MyApplication.get(context).getLoginState().getShareurl());
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it, startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
