/*
 * Letter-grouped friend list whose row button always reads the delete string; data arrives later
 * through setData or updateListView.
 */
package com.bx.bx_daowei.adapter;

import android.content.Context;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.LetterListAdapter;

/**
 * 好友列表，按钮删除好友
 */
public class DeleteContactsAdapter extends LetterListAdapter {

    public DeleteContactsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getButtonText(GroupMemberBean bean) {
        return mContext.getString(R.string.delete);
    }
}
