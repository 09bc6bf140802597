/*
 * Hooks the location screen's return button, title bar and map view into the activity's fields
 * through ButterKnife's finder, after the base binder has bound its own views. It releases the
 * same fields again on unbind.
 */
package com.bx.bx_daowei.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder;

public class MyContactLoactionActivity$$ViewBinder<T extends MyContactLoactionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class fields are in place before this screen's fields.
    // findRequiredView fails with the quoted field name if a layout lacks one of these ids.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
    target.mLlReturn = finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled so the activity holds no view references after unbinding.
    super.unbind(target);

    target.mLlReturn = null;
    target.mRlTitle = null;
    target.mBmapView = null;
  }
}
