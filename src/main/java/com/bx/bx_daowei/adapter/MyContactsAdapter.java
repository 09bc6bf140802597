/*
 * Letter-grouped list of the user's contacts whose button toggles main-contact status: flag 1
 * shows the unset label, and any other value shows the set label.
 */
package com.bx.bx_daowei.adapter;

import android.content.Context;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.LetterListAdapter;

/**
 * 我的联系人，按钮设为/取消常用联系人
 */
public class MyContactsAdapter extends LetterListAdapter {

    public MyContactsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getButtonText(GroupMemberBean bean) {
        return mContext.getString(bean.getFlag() == 1 ? R.string.unset_main : R.string.set_main);
    }
}
