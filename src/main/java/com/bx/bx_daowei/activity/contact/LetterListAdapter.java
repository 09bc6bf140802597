/*
 * Backs a contact list grouped by first letter and leaves the row button's label to subclasses.
 * getView shows a letter header only on the first row of each group, found through
 * getPositionForSection, so the list given to setData must already be sorted by sortLetters. A
 * side index can use the same method to jump to a letter. Button taps report the row position to
 * the registered MyClickListener.
 */
package com.bx.bx_daowei.activity.contact;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_daowei.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组的联系人列表：每组第一行上方显示字母，行内按钮回调MyClickListener
 */
public abstract class LetterListAdapter extends BaseAdapter {

    public interface MyClickListener {
        void myClick(int position);
    }

    protected Context mContext;
    private List<GroupMemberBean> list = new ArrayList<>();
    private MyClickListener mListener;

    protected LetterListAdapter(Context context) {
        mContext = context;
    }

    /** 行内按钮的文字 */
    protected abstract String getButtonText(GroupMemberBean bean);

    public void setData(List<GroupMemberBean> list) {
        // The list is kept by reference, not copied. It must be non-null, since getCount reads its
        // size.
        this.list = list;
        notifyDataSetChanged();
    }

    public void updateListView(List<GroupMemberBean> list) {
        setData(list);
    }

    public void setOnMyClickListener(MyClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 首字母为section的第一行，没有时为-1
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match. For example, sections A, A, B give 2 for 'B'
        // and -1 for 'C'.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        }
        GroupMemberBean bean = list.get(position);
        TextView catalog = (TextView) view.findViewById(R.id.tv_catalog);
        catalog.setText(bean.getSortLetters());
        // In A, A, B, row 1 gets position 0 for its letter 'A'; that differs from 1, so its header
        // is hidden.
        catalog.setVisibility(position == getPositionForSection(bean.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        // 通讯录联系人没有头像
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        String url = bean.getHeadimgurl();
        head.setVisibility(url == null ? View.GONE : View.VISIBLE);
        // Every bind resets the avatar: setting a null URI clears any image left from an earlier
        // row in a recycled view.
        head.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(bean.getPhoneNumber());
        TextView button = (TextView) view.findViewById(R.id.tv_button);
        button.setText(getButtonText(bean));
        // A fresh listener on each bind captures this row's position, so a recycled view never
        // reports its earlier row. With no listener set, the tap is ignored.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.myClick(position);
                }
            }
        });
        return view;
    }
}
