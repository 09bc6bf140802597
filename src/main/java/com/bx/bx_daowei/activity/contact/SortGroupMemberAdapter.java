/*
 * Letter-grouped list of phone contacts whose row button always shows the invite text; the list is
 * supplied at construction.
 */
package com.bx.bx_daowei.activity.contact;

import android.content.Context;

import com.bx.bx_daowei.R;

import java.util.List;

/**
 * 通讯录联系人列表，按钮发送邀请
 */
public class SortGroupMemberAdapter extends LetterListAdapter {

    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> list) {
        super(context);
        setData(list);
    }

    @Override
    protected String getButtonText(GroupMemberBean bean) {
        return mContext.getString(R.string.invite);
    }
}
