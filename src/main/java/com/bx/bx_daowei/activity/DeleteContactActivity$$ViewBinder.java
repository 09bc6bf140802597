/*
 * Generated ButterKnife binder that wires DeleteContactActivity's annotated view fields to the
 * views with the matching ids in the inflated layout, and clears them again. Each bind step looks
 * up a required view by id and then casts it to the field's declared type. The string passed with
 * each lookup names the field, so a failed lookup or cast reports which field was involved.
 */
package com.bx.bx_daowei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_daowei.R;

public class DeleteContactActivity$$ViewBinder<T extends com.bx.bx_daowei.activity.DeleteContactActivity> extends com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so the subclass adds only the fields
    // DeleteContactActivity declares.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if no view with this id exists in source, so a layout that lacks any
    // of these ids fails at bind time rather than later with a null field.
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
    view = finder.findRequiredView(source, R.id.tv_tianjia, "field 'mTvTianJia'");
    target.mTvTianJia = finder.castView(view, R.id.tv_tianjia, "field 'mTvTianJia'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
    target.mLlReturn = finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
  }

  @Override public void unbind(T target) {
    // Unbind releases the base fields first, then nulls every field set in bind so the activity no
    // longer holds view references.
    super.unbind(target);

    target.mCetSearch = null;
    target.mListContact = null;
    target.mTitleLayoutNoFriends = null;
    target.mTitleLayoutCatalog = null;
    target.mTitleLayout = null;
    target.mSidrbar = null;
    target.mTvTianJia = null;
    target.mLlReturn = null;
  }
}
