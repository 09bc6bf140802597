/*
 * Feedback screen: it shows a hint taken from the login state in the feedback box and offers a
 * submit button and a back button. Submitting with an empty box shows a prompt; any other text
 * simply closes the screen.
 */
package com.bx.bx_daowei.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;

public class FeedBackActivity extends BaseActivity{
    @Bind(R.id.commmitBtn)
    TextView mCommmitBtn;
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.etFeedBack)
    EditText mEtFeedBack;
    @Bind(R.id.text_num)
    TextView mTextNum;
    @Bind(R.id.ll_return)
    LinearLayout ll_return;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
        super.initData();
        // The hint text comes from the current login state and is wrapped in a SpannableString
        // before being set.
        SpannableString  s= new SpannableString(app.getLoginState().getFeedback());
        mEtFeedBack.setHint(s);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ll_return.setOnClickListener(this);
        mCommmitBtn.setOnClickListener(this);
    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.commmitBtn:
                String msg=mEtFeedBack.getText().toString();
                // Only an exactly empty string is rejected; text made of spaces passes this check
                // and closes the screen.
                if("".equals(msg)){
                    showMessage("请输入您要反馈的内容");
                }else {
                    finish();
                }
                break;
            case R.id.ll_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to views in the content view, and only after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
