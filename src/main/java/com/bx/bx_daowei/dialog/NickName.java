/*
 * Shows a one-field dialog for editing the user's nickname and sends the new value to the server.
 * onCreate inflates the layout and wires the OK button to onClick. onClick reads the field and,
 * when it is not empty, hands the text to changeNickName. That method builds a
 * MifPersonalInfoClient carrying the stored auth code and posts it. Only a reply whose status
 * equals "2001004" copies the text into the caller's TextView and closes the dialog, so any other
 * reply leaves the dialog open.
 */
package com.bx.bx_daowei.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoClient;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoService;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.FontUtils;

/***
 *
 * 昵称Dialog
 *
 */
public class NickName extends AlertDialog implements View.OnClickListener {

    EditText mEtName;
    TextView mTvOk;
    String content;
    TextView textView;
    Context context;

    /**
     * The TextView may be null, in which case a successful reply only dismisses the dialog.
     * content is replaced by the typed text on every OK click.
     */
    public NickName(Context context, String content, TextView textView) {
        super(context);
        this.content = content;
        this.textView = textView;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modify_info);
        // Runs after setContentView so the font helper walks the inflated views.
        FontUtils.logingViewFont(getWindow().getDecorView());
        mEtName = (EditText) findViewById(R.id.et_name);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                content = mEtName.getText().toString();
                // An empty field sends no request and keeps the dialog open.
                if (!TextUtils.isEmpty(content)) {
                    changeNickName(content);
                }
                break;
            default:
                break;
        }
    }

    private void changeNickName(String content){
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        mifPersonalInfoClient.setAuthCode(MyApplication.get(context).getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(2);
        mifPersonalInfoClient.setMifData(content);
        MyBxHttp.getBXhttp().post("https://track.service.example/userAction/service.do", mifPersonalInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                // A null parse result or any other status ends here with no visible change,
                // leaving the dialog open for another try.
                if (mifPersonalInfoService != null && mifPersonalInfoService.getStatus().equals("2001004")){
                    if (textView != null)
                        textView.setText(content);
                    dismiss();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
