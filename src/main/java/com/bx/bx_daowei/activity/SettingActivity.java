/*
 * Shows the settings screen: the user's own code, links to the agreement and statement pages,
 * feedback, and logout. Clicks from both the screen and the exit dialog go to the single
 * widgetClick switch. That switch opens MyWebViewActivity with a url and title from the login
 * state, opens FeedBackActivity, or shows the dialog. Confirming in the dialog closes it and posts
 * a logout request, which on the expected status clears the stored auth code and finishes.
 */
package com.bx.bx_daowei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.dialog.ExitDialog;
import com.bx.bx_daowei.entity.exit.ExitLoginClient;
import com.bx.bx_daowei.entity.exit.ExitLoginService;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_title_activity)
    TextView mTvTitleActivity;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
    @Bind(R.id.tv_right_activity)
    TextView mTvRightActivity;
    @Bind(R.id.ll_right)
    LinearLayout mLlRight;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_logo)
    SimpleDraweeView mIvLogo;
    @Bind(R.id.tv_exit)
    TextView mTvExit;
    @Bind(R.id.tv_yonghuxieyi)
    TextView mTvYongHuXieYi;
    @Bind(R.id.tv_yinsishengming)
    TextView mTvYinSiShengMing;
    @Bind(R.id.tv_yijianfankui)
    TextView mTvYiJianFanKui;
    @Bind(R.id.tv_authCode)
    TextView mTvAuthCode;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        super.initData();
        // The tv_authCode view shows the login state's owncode, not its authCode.
        mTvAuthCode.setText(app.getLoginState().getOwncode());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTvExit.setOnClickListener(this);
        mLlReturn.setOnClickListener(this);
        mTvYongHuXieYi.setOnClickListener(this);
        mTvYinSiShengMing.setOnClickListener(this);
        mTvYiJianFanKui.setOnClickListener(this);
    }

    /**
     * Shared by both web-page cases; each click builds a fresh Intent before starting it.
     */
    Intent intent;
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_yonghuxieyi:
                intent = new Intent(this,MyWebViewActivity.class);
                intent.putExtra("url",app.getLoginState().getAgreement());
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
            case R.id.tv_yinsishengming:
                intent = new Intent(this,MyWebViewActivity.class);
                intent.putExtra("url",app.getLoginState().getStatement());
                intent.putExtra("title","隐私声明");
                startActivity(intent);
                break;
            case R.id.tv_yijianfankui:
                startActivity(new Intent(this,FeedBackActivity.class));
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            // tv_cancel and tv_ok live in the exit dialog, not the activity layout. They reach
            // this switch because showExitDialog sets this activity as their click listener.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                exit();
                break;
        }
    }

    /**
     * The null check covers a click before showExitDialog has ever created a dialog.
     */
    private void dismiss(){
        if (exitDialog!= null)exitDialog.dismiss();
    }



    ExitDialog exitDialog;
    TextView cancel;
    TextView ok;
    /**
     * Builds a new dialog on every call and shows it before adjusting its window. It then sets the
     * width to the display width and the y offset to half the display height, e.g. a display 1920
     * pixels high gives y = 960.
     */
    private void showExitDialog(){
        exitDialog = new ExitDialog(this);
        exitDialog.show();
        Window window = exitDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim2);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wl.width =  wm.getDefaultDisplay().getWidth();
        wl.y = wm.getDefaultDisplay().getHeight()/2;
        window.setAttributes(wl);
        cancel = (TextView) exitDialog.findViewById(R.id.tv_cancel);
        ok = (TextView) exitDialog.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * 退出登录
     */
    private void exit() {
        ExitLoginClient exitLoginClient = new ExitLoginClient();
        exitLoginClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", exitLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ExitLoginService exitLoginService = Parser.getSingleton().getParserServiceEntity(ExitLoginService.class, t);
                if (exitLoginService != null) {
                    if (exitLoginService.getStatus().equals("2001005")) {
                        app.getLoginState().setAuthCode("");
                        finish();
                    } else {
                        showMessage(exitLoginService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds SettingActivity$$ViewBinder and runs its bind, filling the @Bind
        // fields from this activity's content view.
        ButterKnife.bind(this);
    }





}
