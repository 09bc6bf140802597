package com.bx.bx_daowei.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity$$ViewBinder;
import com.bx.frame.widget.HorizontaiListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
        target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");

        view = finder.findRequiredView(source, R.id.tv_draw, "field 'mTvDraw'");
        target.mTvDraw = finder.castView(view, R.id.tv_draw, "field 'mTvDraw'");

        view = finder.findRequiredView(source, R.id.et__find_phone, "field 'mEtFindPhone'");
        target.mEtFindPhone = finder.castView(view, R.id.et__find_phone, "field 'mEtFindPhone'");

        view = finder.findRequiredView(source, R.id.tv_dignwei, "field 'mTvDignwei'");
        target.mTvDignwei = finder.castView(view, R.id.tv_dignwei, "field 'mTvDignwei'");

        view = finder.findRequiredView(source, R.id.id_framelayout, "field 'mIdFramelayout'");
        target.mIdFramelayout = finder.castView(view, R.id.id_framelayout, "field 'mIdFramelayout'");

        view = finder.findRequiredView(source, R.id.id_drawer, "field 'mIdDrawer'");
        target.mIdDrawer = finder.castView(view, R.id.id_drawer, "field 'mIdDrawer'");

        view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
        target.mIdDrawerlayout = finder.castView(view, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");

        view = finder.findRequiredView(source, R.id.hsv, "field 'mHsv'");
        target.mHsv = finder.castView(view, R.id.hsv, "field 'mHsv'");

        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");

        view = finder.findRequiredView(source, R.id.sdv_head, "field 'mSdvHead'");
        target.mSdvHead = finder.castView(view, R.id.sdv_head, "field 'mSdvHead'");

        view = finder.findRequiredView(source, R.id.tv_nickName, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nickName, "field 'mTvNickName'");

        view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'");
        target.mTvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'");

        view = finder.findRequiredView(source, R.id.ll_haoyou, "field 'mLlHaoyou'");
        target.mLlHaoyou = finder.castView(view, R.id.ll_haoyou, "field 'mLlHaoyou'");

        view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
        target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mBmapView = null;
        target.mTvDraw = null;
        target.mEtFindPhone = null;
        target.mTvDignwei = null;
        target.mIdFramelayout = null;
        target.mIdDrawer = null;
        target.mIdDrawerlayout = null;
        target.mHsv = null;
        target.mTvLocation = null;
        target.mSdvHead = null;
        target.mTvNickName = null;
        target.mTvPhoneNumber = null;
        target.mLlHaoyou = null;
        target.mLlSetting = null;
    }

}
