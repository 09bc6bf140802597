/*
 * Looks up each view of a PayActivity's layout by resource id and stores it in the matching
 * package-private field of the target, then clears those fields again on unbind. bind and unbind
 * each run the BaseActivity binder first, so the fields it handles are done before the ones listed
 * here. The two methods must cover the same fields, or unbind would leave a view reference behind.
 */
package com.bx.bx_daowei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends com.bx.bx_daowei.activity.PayActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each field takes two calls: findRequiredView throws if the id is absent from source, and
     * castView throws if the found view is not the field's type. The quoted string only names the
     * field in those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.tv_yajin, "field 'mTvYajin'");
        target.mTvYajin = (TextView) finder.castView(view, R.id.tv_yajin, "field 'mTvYajin'");
        view = (View) finder.findRequiredView(source, R.id.tv_Yajin_mark1, "field 'mTvYajinMark1'");
        target.mTvYajinMark1 = (TextView) finder.castView(view, R.id.tv_Yajin_mark1, "field 'mTvYajinMark1'");
        view = (View) finder.findRequiredView(source, R.id.tv_Yajin_mark2, "field 'mTvYajinMark2'");
        target.mTvYajinMark2 = (TextView) finder.castView(view, R.id.tv_Yajin_mark2, "field 'mTvYajinMark2'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_tubiao, "field 'mZhifubaoTubiao'");
        target.mZhifubaoTubiao = (TextView) finder.castView(view, R.id.zhifubao_tubiao, "field 'mZhifubaoTubiao'");
        view = (View) finder.findRequiredView(source, R.id.tv_zhifubao_anniu, "field 'mTvZhifubaoAnniu'");
        target.mTvZhifubaoAnniu = (TextView) finder.castView(view, R.id.tv_zhifubao_anniu, "field 'mTvZhifubaoAnniu'");
        view = (View) finder.findRequiredView(source, R.id.rl_zhifubao, "field 'mRlZhifubao'");
        target.mRlZhifubao = (RelativeLayout) finder.castView(view, R.id.rl_zhifubao, "field 'mRlZhifubao'");
        // mViewXian is declared as a plain View, so the lookup result is assigned directly with no
        // cast step.
        target.mViewXian = (View) finder.findRequiredView(source, R.id.view_xian, "field 'mViewXian'");
        view = (View) finder.findRequiredView(source, R.id.weixin_tubiao, "field 'mWeixinTubiao'");
        target.mWeixinTubiao = (TextView) finder.castView(view, R.id.weixin_tubiao, "field 'mWeixinTubiao'");
        view = (View) finder.findRequiredView(source, R.id.tv_weixin_anniu, "field 'mTvWeixinAnniu'");
        target.mTvWeixinAnniu = (TextView) finder.castView(view, R.id.tv_weixin_anniu, "field 'mTvWeixinAnniu'");
        view = (View) finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin'");
        target.mRlWeixin = (RelativeLayout) finder.castView(view, R.id.rl_weixin, "field 'mRlWeixin'");
        view = (View) finder.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
        target.mBtnChongzhi = (Button) finder.castView(view, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
        view = (View) finder.findRequiredView(source, R.id.tv_vipfree, "field 'tv_vipfree'");
        target.tv_vipfree = (TextView) finder.castView(view, R.id.tv_vipfree, "field 'tv_vipfree'");
        view = (View) finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
        target.mLlReturn = (LinearLayout) finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
    }

    /**
     * Sets every field bound above back to null so the target stops holding views from the
     * released layout; bind must run again before any of these fields is used.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvYajin = null;
        target.mTvYajinMark1 = null;
        target.mTvYajinMark2 = null;
        target.mZhifubaoTubiao = null;
        target.mTvZhifubaoAnniu = null;
        target.mRlZhifubao = null;
        target.mViewXian = null;
        target.mWeixinTubiao = null;
        target.mTvWeixinAnniu = null;
        target.mRlWeixin = null;
        target.mBtnChongzhi = null;
        target.tv_vipfree = null;
        target.mLlReturn = null;
    }
}
