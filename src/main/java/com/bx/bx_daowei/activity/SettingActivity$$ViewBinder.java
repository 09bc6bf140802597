/*
 * Fills each view field of a SettingActivity from its layout by resource id and nulls them all
 * again on unbind, after letting the BaseActivity binder handle its own fields first. bind and
 * unbind list the same eleven fields, so adding a @Bind field to the activity means adding it to
 * both methods.
 */
package com.bx.bx_daowei.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class SettingActivity$$ViewBinder<T extends com.bx.bx_daowei.activity.SettingActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing from source, and castView throws when the
     * view has the wrong class. A layout lacking any of these ids therefore fails here rather than
     * later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.tv_title_activity, "field 'mTvTitleActivity'");
        target.mTvTitleActivity = (TextView) finder.castView(view, R.id.tv_title_activity, "field 'mTvTitleActivity'");
        view = (View) finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
        target.mLlReturn = (LinearLayout) finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_activity, "field 'mTvRightActivity'");
        target.mTvRightActivity = (TextView) finder.castView(view, R.id.tv_right_activity, "field 'mTvRightActivity'");
        view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
        target.mLlRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'mLlRight'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
        // iv_logo must be a Fresco SimpleDraweeView in the layout, or the cast check fails.
        target.mIvLogo = (SimpleDraweeView) finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_exit, "field 'mTvExit'");
        target.mTvExit = (TextView) finder.castView(view, R.id.tv_exit, "field 'mTvExit'");
        view = (View) finder.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'mTvYongHuXieYi'");
        target.mTvYongHuXieYi = (TextView) finder.castView(view, R.id.tv_yonghuxieyi, "field 'mTvYongHuXieYi'");
        view = (View) finder.findRequiredView(source, R.id.tv_yinsishengming, "field 'mTvYinSiShengMing'");
        target.mTvYinSiShengMing = (TextView) finder.castView(view, R.id.tv_yinsishengming, "field 'mTvYinSiShengMing'");
        view = (View) finder.findRequiredView(source, R.id.tv_yijianfankui, "field 'mTvYiJianFanKui'");
        target.mTvYiJianFanKui = (TextView) finder.castView(view, R.id.tv_yijianfankui, "field 'mTvYiJianFanKui'");
        view = (View) finder.findRequiredView(source, R.id.tv_authCode, "field 'mTvAuthCode'");
        target.mTvAuthCode = (TextView) finder.castView(view, R.id.tv_authCode, "field 'mTvAuthCode'");
    }

    /**
     * Drops every reference set in bind so the target no longer keeps the old view tree; the
     * fields stay null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvTitleActivity = null;
        target.mLlReturn = null;
        target.mTvRightActivity = null;
        target.mLlRight = null;
        target.mRlTitle = null;
        target.mIvLogo = null;
        target.mTvExit = null;
        target.mTvYongHuXieYi = null;
        target.mTvYinSiShengMing = null;
        target.mTvYiJianFanKui = null;
        target.mTvAuthCode = null;
    }
}
