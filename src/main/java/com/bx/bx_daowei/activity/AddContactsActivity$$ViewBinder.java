/*
 * Connects the contacts screen's eight view fields to their layout views, and clears them again
 * afterwards. bind lets the parent binder attach its own fields first. It then looks up each
 * required view by id and casts it to the field's type. unbind runs the parent's cleanup and then
 * nulls the same eight fields, so the activity holds no view references after teardown.
 */
package com.bx.bx_daowei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_daowei.R;

public class AddContactsActivity$$ViewBinder<T extends com.bx.bx_daowei.activity.AddContactsActivity> extends com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder sets its own fields before any of this class's fields are assigned.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: if the id is missing, binding fails with an error that names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'mCetSearch'");
    target.mCetSearch = finder.castView(view, R.id.cet_search, "field 'mCetSearch'");
    view = finder.findRequiredView(source, R.id.list_contact, "field 'mListContact'");
    target.mListContact = finder.castView(view, R.id.list_contact, "field 'mListContact'");
    view = finder.findRequiredView(source, R.id.title_layout_no_friends, "field 'mTitleLayoutNoFriends'");
    target.mTitleLayoutNoFriends = finder.castView(view, R.id.title_layout_no_friends, "field 'mTitleLayoutNoFriends'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'mTitleLayoutCatalog'");
    target.mTitleLayoutCatalog = finder.castView(view, R.id.title_layout_catalog, "field 'mTitleLayoutCatalog'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'");
    target.mSidrbar = finder.castView(view, R.id.sidrbar, "field 'mSidrbar'");
    view = finder.findRequiredView(source, R.id.tv_wancheng, "field 'mTvWanCheng'");
    target.mTvWanCheng = finder.castView(view, R.id.tv_wancheng, "field 'mTvWanCheng'");
    view = finder.findRequiredView(source, R.id.tv_tianjia, "field 'mTvTianJia'");
    target.mTvTianJia = finder.castView(view, R.id.tv_tianjia, "field 'mTvTianJia'");
  }

  @Override public void unbind(T target) {
    // The fields nulled here must match the ones assigned in bind, field for field; any field left
    // out would keep its view after unbind.
    super.unbind(target);

    target.mCetSearch = null;
    target.mListContact = null;
    target.mTitleLayoutNoFriends = null;
    target.mTitleLayoutCatalog = null;
    target.mTitleLayout = null;
    target.mSidrbar = null;
    target.mTvWanCheng = null;
    target.mTvTianJia = null;
  }
}
