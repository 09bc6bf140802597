/*
 * Checks the settings and feedback screens for user B, who logs in with the code from A's login,
 * against a per-test server. start() also runs the home screen once and waits until the shared
 * login state holds an owncode. The settings and feedback screens read the page links, the code
 * and the feedback hint from that state. settingsJob follows each settings entry to the intent it
 * starts and ends by logging out.
 */
package com.bx.bx_daowei.activity;

import static com.bx.bx_daowei.activity.FriendsJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.LoginStateEntity;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    BackendServer server;
    LoginStateEntity state;
    String code;

    /** B, invited by A, logged in; the home screen stores B's info (invite code, feedback text). */
    @Before
    public void start() {
        server = JobSupport.startServer();
        // The inner login runs first, and its return is passed into B's login; code keeps what B's
        // login returns, which the settings screen later shows.
        code = JobSupport.login(server, "13800138001", JobSupport.login(server, "13800138000", ""));
        state = MyApplication.get(RuntimeEnvironment.getApplication()).getLoginState();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The state is filled only after the server answers the home screen, not by setup()
        // itself, so the test waits on owncode.
        JobSupport.await(() -> !state.getOwncode().isEmpty());
    }

    @After
    public void stop() {
        server.stop();
    }

    static void assertPage(Intent page, String url, String title) {
        // Checks that an intent opens MyWebViewActivity with the given url and title extras.
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        assertEquals(title, page.getStringExtra("title"));
    }

    @Test
    public void settingsJob() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(code, a.mTvAuthCode.getText().toString());
        a.mTvYongHuXieYi.performClick();
        assertPage(started(a), state.getAgreement(), "用户协议");
        assertTrue(state.getAgreement().endsWith("/pages/agreement.html"));
        a.mTvYinSiShengMing.performClick();
        assertPage(started(a), state.getStatement(), "隐私声明");
        assertTrue(state.getStatement().endsWith("/pages/statement.html"));
        a.mTvYiJianFanKui.performClick();
        assertEquals(FeedBackActivity.class.getName(), started(a).getComponent().getClassName());
        a.mTvExit.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Confirming the exit dialog clears the stored auth code, closes the dialog and finishes
        // the screen.
        exit.findViewById(R.id.tv_ok).performClick();
        JobSupport.await(a::isFinishing);
        assertEquals("", state.getAuthCode());
        assertFalse(exit.isShowing());
    }

    @Test
    public void feedbackJob() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The feedback value stored by the home screen is A's phone, and the feedback screen uses
        // it as the text field's hint.
        assertEquals("13800138000", state.getFeedback());
        assertEquals(state.getFeedback(), a.mEtFeedBack.getHint().toString());
        // With the field empty, the click only toasts and the screen stays open; once text is
        // entered, the click finishes the screen.
        a.mCommmitBtn.performClick();
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.mEtFeedBack.setText("地图很好用");
        a.mCommmitBtn.performClick();
        assertTrue(a.isFinishing());
    }
}
