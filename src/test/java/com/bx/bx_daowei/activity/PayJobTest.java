/*
 * Drives the pay screen against a backend server that is started fresh for each test, with the
 * same phone logged in. payJob picks each payment method in turn and checks that the selection
 * marks swap. It then pays by Alipay with the paid answer switched on and expects the server's
 * paid flag to become 1. unpaid checks that a refused Alipay payment and a WeChat order with no
 * WeChat app both leave the screen open, the button usable and the flag at 0.
 */
package com.bx.bx_daowei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.OrderIdEntity;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoClient;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoService;
import com.bx.frame.parser.Parser;
import com.bx.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay for the search. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    BackendServer server;

    @Before
    public void start() {
        server = JobSupport.startServer();
        JobSupport.login(server, "13800138000", "");
    }

    @After
    public void stop() {
        // The paid answer is a static flag on PayTask, so it is reset here; otherwise a later test
        // would see payments succeed.
        PayTask.answerPaidForTest(false);
        server.stop();
    }

    /** The user's paid flag as the server tells it. */
    static int flag() {
        // Asks the server for the personal info under the auth code from FriendsJobsTest.auth()
        // and parses the reply. A reply that is not JSON gives a null entity, and this line then
        // throws a NullPointerException.
        GetPersonalInfoClient c = new GetPersonalInfoClient();
        c.setAuthCode(FriendsJobsTest.auth());
        c.setType(1);
        return Parser.getSingleton().getParserServiceEntity(GetPersonalInfoService.class, JobSupport.post(JobSupport.USER, c.getHttpParams())).getResults().getFlag();
    }

    static int mark(View v) {
        // The resource id the background was created from, so the selection state is compared as
        // drawable ids rather than as pixels.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void payJob() {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("9.9", a.tv_vipfree.getText().toString());
        // Choosing WeChat marks its button with xuanze04 and the Alipay button with xuanze03;
        // choosing Alipay swaps the two marks.
        a.mRlWeixin.performClick();
        assertEquals(R.mipmap.xuanze04, mark(a.mTvWeixinAnniu));
        assertEquals(R.mipmap.xuanze03, mark(a.mTvZhifubaoAnniu));
        a.mRlZhifubao.performClick();
        assertEquals(R.mipmap.xuanze04, mark(a.mTvZhifubaoAnniu));
        assertEquals(R.mipmap.xuanze03, mark(a.mTvWeixinAnniu));
        // Set before the click, because payV2 reads the flag when the payment runs.
        PayTask.answerPaidForTest(true);
        a.mBtnChongzhi.performClick();
        JobSupport.await(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, flag());
    }

    @Test
    public void unpaid() {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The paid answer is still false here, so payV2 gives 6001; the screen toasts the failure,
        // stays open and keeps the button enabled.
        a.mBtnChongzhi.performClick();
        JobSupport.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertTrue(a.mBtnChongzhi.isEnabled());
        // WeChat: the order is made, but no WeChat app is here to pay it
        PayActivity b = Robolectric.buildActivity(PayActivity.class).setup().get();
        String before = OrderIdEntity.getOrderId();
        b.mRlWeixin.performClick();
        b.mBtnChongzhi.performClick();
        // The stored order id changes once the WeChat order has been made, so waiting on it shows
        // that the request went out.
        JobSupport.await(() -> !before.equals(OrderIdEntity.getOrderId()));
        assertTrue(OrderIdEntity.getOrderId().startsWith("BX"));
        JobSupport.await(b.mBtnChongzhi::isEnabled);
        assertFalse(b.isFinishing());
        // Neither attempt marks the user as paid.
        assertEquals(0, flag());
    }
}
