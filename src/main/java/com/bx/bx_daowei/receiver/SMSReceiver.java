/*
 * Fills an input field with the verification code found in an incoming SMS.
 */
package com.bx.bx_daowei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时把验证码填入输入框
 */
public class SMSReceiver extends BroadcastReceiver {

    // 首个4到6位的数字串
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private EditText mEditText;

    public SMSReceiver(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        // A long message arrives as several parts, so their bodies are joined before searching;
        // null parts are skipped.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        // The lookarounds reject digits that belong to a longer run. In "ref 1234567 code 5821"
        // the seven-digit run is skipped and 5821 is matched; with no 4 to 6 digit run, the field
        // is left untouched.
        Matcher matcher = CODE.matcher(body);
        if (matcher.find() && mEditText != null) {
            mEditText.setText(matcher.group());
        }
    }
}
