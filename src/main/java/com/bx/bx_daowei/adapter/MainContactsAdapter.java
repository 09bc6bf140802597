/*
 * Feeds a list of Friend entries and draws each one as an avatar with its real name. The entry
 * with fid "-1" is drawn instead as an add entry, showing the add label in place of a name.
 */
package com.bx.bx_daowei.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.myContact.Friend;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页常用联系人，最后一项(fid为-1)是添加
 */
public class MainContactsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Friend> list = new ArrayList<>();

    public MainContactsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list by reference and redraws; the list must be non-null.
     */
    public void setData(List<Friend> list) {
        this.list = list;
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_contact, parent, false);
        }
        Friend friend = list.get(position);
        // Only the exact string "-1" marks the add entry; a null fid counts as a normal friend.
        boolean add = "-1".equals(friend.getFid());
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        head.setVisibility(add ? View.GONE : View.VISIBLE);
        // The avatar is rebound even when hidden, and an empty URL sets a null image, so recycled
        // views never keep a previous friend's picture.
        head.setImageURI(TextUtils.isEmpty(friend.getHeadimg()) ? null : Uri.parse(friend.getHeadimg()));
        view.findViewById(R.id.tv_add).setVisibility(add ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_name)).setText(add ? mContext.getString(R.string.add) : friend.getRealname());
        return view;
    }
}
