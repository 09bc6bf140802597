/*
 * Persists login-related strings in the private SharedPreferences file "saveinfo", one key per
 * property. Every getter rereads its key, stores the value in the matching field and returns it,
 * so the fields only mirror the last read and are never served as a cache. A key that was never
 * written reads as an empty string. Every setter writes through the single editor made in the
 * constructor and commits at once, so another instance built later sees the value straight away.
 */
package com.bx.bx_daowei.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录相关信息，保存在本地
 */
public class LoginStateEntity {
    private String agreement;
    private String statement;
    private String authCode = "";
    /**
     * Used only to open the preferences in the constructor; every later call goes through
     * mSharedPreferences and mEditor.
     */
    Context mContext;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;
    public LoginStateEntity(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences("saveinfo", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public String getAgreement() {
        agreement = mSharedPreferences.getString("agreement", "");
        return agreement;
    }

    public void setAgreement(String agreement) {
        mEditor.putString("agreement", agreement);
        // commit() writes synchronously on the calling thread, so the value is stored when the
        // setter returns; every setter below follows the same pattern.
        mEditor.commit();
    }

    public String getStatement() {
        statement = mSharedPreferences.getString("statement", "");
        return statement;
    }

    public void setStatement(String statement) {
        mEditor.putString("statement", statement);
        mEditor.commit();
    }

    public String getAuthCode() {
        authCode = mSharedPreferences.getString("authCode", "");
        return authCode;
    }

    public void setAuthCode(String authCode) {
        mEditor.putString("authCode", authCode);
        mEditor.commit();
    }

    /***分享链接*/
    private String shareurl;

    public String getShareurl() {
        shareurl = mSharedPreferences.getString("shareurl", "");
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        mEditor.putString("shareurl", shareurl);
        mEditor.commit();
    }

    private String money;

    public String getMoney() {
        money = mSharedPreferences.getString("money", "");
        return money;
    }

    public void setMoney(String money) {
        mEditor.putString("money", money);
        mEditor.commit();
    }

    /**短信信息*/
    private String smsinfo;

    public String getSmsinfo() {
        smsinfo = mSharedPreferences.getString("smsinfo", "");
        return smsinfo;
    }

    public void setSmsinfo(String smsinfo) {
        mEditor.putString("smsinfo", smsinfo);
        mEditor.commit();
    }

    /***反馈意见*/

    private String feedback;

    public String getFeedback() {
        feedback = mSharedPreferences.getString("feedback", "");
        return feedback;
    }

    public void setFeedback(String feedback) {
        mEditor.putString("feedback", feedback);
        mEditor.commit();
    }

    /***个人码*/
    private String owncode;

    public String getOwncode() {
        owncode = mSharedPreferences.getString("owncode", "");
        return owncode;
    }

    public void setOwncode(String owncode) {
        mEditor.putString("owncode", owncode);
        mEditor.commit();
    }
}
