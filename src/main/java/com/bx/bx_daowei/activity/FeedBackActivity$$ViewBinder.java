/*
 * Generated ButterKnife binder for FeedBackActivity: bind looks up each required view by id, casts
 * it to its field's type and assigns it, and unbind nulls those fields. The field name passed with
 * each lookup lets a missing id or wrong type be reported against the field.
 */
package com.bx.bx_daowei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_daowei.R;

public class FeedBackActivity$$ViewBinder<T extends com.bx.bx_daowei.activity.FeedBackActivity> extends com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields before these are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.commmitBtn, "field 'mCommmitBtn'");
    target.mCommmitBtn = finder.castView(view, R.id.commmitBtn, "field 'mCommmitBtn'");
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.etFeedBack, "field 'mEtFeedBack'");
    target.mEtFeedBack = finder.castView(view, R.id.etFeedBack, "field 'mEtFeedBack'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'mTextNum'");
    target.mTextNum = finder.castView(view, R.id.text_num, "field 'mTextNum'");
    // ll_return uses its field name as written, so the error text names it as "ll_return".
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    target.ll_return = finder.castView(view, R.id.ll_return, "field 'll_return'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is nulled so the activity keeps no view references after
    // unbind.
    super.unbind(target);

    target.mCommmitBtn = null;
    target.mRl = null;
    target.mEtFeedBack = null;
    target.mTextNum = null;
    target.ll_return = null;
  }
}
