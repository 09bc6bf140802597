/*
 * Exercises position searches from the home screen against a per-test server, reusing
 * MainScreenJobsTest's users A and B and its helpers for starting, logging in, listing contacts
 * and reading the map centre. Each search test first logs in B to report a known position, then
 * logs in A and sets the device position. It then goes through paidMain, because an unpaid user's
 * locate click opens the pay screen instead of searching. shows waits until the info window names
 * the searched phone, then checks the single marker's icon, the marker position and the map
 * centre. The last test walks the three entries of the add item's menu.
 */
package com.bx.bx_daowei.activity;

import static com.bx.bx_daowei.JobSupport.await;
import static com.bx.bx_daowei.JobSupport.login;
import static com.bx.bx_daowei.JobSupport.setPosition;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.A;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.B;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.app;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.assertAt;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.centre;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.contacts;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.loggedIn;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.search;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.start;
import static com.bx.bx_daowei.activity.MainScreenJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.loaction.UpdataLocationClient;
import com.bx.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding positions from the home screen (a number, a main contact, back to my position) and the "add" item's menu with sharing. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    BackendServer server;

    @Before
    public void up() {
        server = JobSupport.startServer();
    }

    @After
    public void down() {
        PayTask.answerPaidForTest(false);
        server.stop();
    }

    /** The logged-in user reports its own position as the home screen does. */
    static void report(String lat, String lng) {
        UpdataLocationClient c = new UpdataLocationClient();
        c.setAuthCode(app().getLoginState().getAuthCode());
        c.setDimension(lat);
        c.setLongitude(lng);
        // The reply must contain 2001006, or the test's setup fails here.
        assertTrue(JobSupport.post(JobSupport.USER, c.getHttpParams()).contains("2001006"));
    }

    /** The logged-in user, unpaid, is sent to pay, pays by Alipay and comes back to a new home screen. */
    private MainActivity paidMain(String phone) {
        MainActivity m = loggedIn(start(), phone);
        // The user is still unpaid, so the click starts the pay screen. The intent it started is
        // then built into a PayActivity, so that screen receives the same extras.
        m.mTvDignwei.performClick();
        Intent pay = shadowOf(m).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        p.mRlZhifubao.performClick();
        // Set after choosing Alipay and before paying, so that payV2 answers 9000; down() resets
        // it.
        PayTask.answerPaidForTest(true);
        p.mBtnChongzhi.performClick();
        await(p::isFinishing);
        // A new home screen is started and logged in after paying, and the test goes on with that
        // one.
        return loggedIn(start(), phone);
    }

    /** The icon of the one marker shown. */
    static int markerIcon(MainActivity m) {
        // Asserts exactly one marker first, so a search that adds none or several fails here
        // rather than at the icon check.
        assertEquals(1, m.mBmapView.getMap().getMarkers().size());
        // The first ImageView child of the map view gives the marker's drawable id; the method
        // returns 0 if there is none.
        for (int i = 0; i < m.mBmapView.getChildCount(); i++) {
            View v = m.mBmapView.getChildAt(i);
            if (v instanceof ImageView) {
                return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    static String infoWindow(MainActivity m) {
        // Gives an empty string while no info window is shown, so await can keep polling until the
        // search answer arrives; otherwise gives the text of the window's Button.
        return m.mBmapView.getMap().getInfoWindow() == null ? ""
                : text((Button) m.mBmapView.getMap().getInfoWindow().getView());
    }

    static void shows(MainActivity m, String phone, int icon, double lat, double lng) {
        await(() -> phone.equals(infoWindow(m)));
        assertEquals(icon, markerIcon(m));
        assertAt(m.mBmapView.getMap().getMarkers().get(0).getPosition(), lat, lng);
        assertAt(centre(m), lat, lng);
    }

    @Test
    public void findANumberAtTheServerOrByItsRegion() {
        login(server, B, "");
        report("22.5431", "114.0579");
        login(server, A, "");
        setPosition(39.9042, 116.4074);
        MainActivity m = paidMain(A);
        // Ten digits: the search is refused at once with a toast.
        m.mEtFindPhone.setText("1370755000");
        m.mTvDignwei.performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        m.mEtFindPhone.setText(B);
        m.mTvDignwei.performClick();
        // B's number is known to the server, so B's reported position is shown with dingwei02.
        shows(m, B, R.drawable.dingwei02, 22.5431, 114.0579);
        // not at the server: the number's region (Hangzhou), then uploaded
        String other = "13605719999";
        m.mEtFindPhone.setText(other);
        m.mTvDignwei.performClick();
        // The unknown number is placed at its region's city and marked with dingwei01.
        shows(m, other, R.drawable.dingwei01, 30.2741, 120.1551);
        // Waits until the server's search for that number answers with showflag 0, which shows
        // that the position was uploaded.
        await(() -> search(other).contains("\"showflag\":0"));
    }

    @Test
    public void mainContactFoundThenBackToMyPosition() {
        String code = login(server, A, "");
        // B logs in with the code returned by A's login; A then logs in again so that A is the
        // user on the device.
        login(server, B, code);
        report("22.5431", "114.0579");
        login(server, A, "");
        MainScreenJobsTest.setMain("2");
        setPosition(39.9042, 116.4074);
        MainActivity m = paidMain(A);
        // Waits for the contact row to be filled before clicking its first item, which must show
        // B's position.
        await(() -> contacts(m).size() == 2);
        ((ViewGroup) m.mHsv.getChildAt(0)).getChildAt(0).performClick();
        shows(m, B, R.drawable.dingwei02, 22.5431, 114.0579);
        // The my-position button recentres the map on the device position set earlier.
        m.mTvLocation.performClick();
        assertAt(centre(m), 39.9042, 116.4074);
    }

    @Test
    public void addItemMenuOpensContactScreensAndShares() {
        String code = login(server, A, "");
        // A is not paid in this test; the add menu is reached without paying.
        MainActivity m = loggedIn(start(), A);
        await(() -> contacts(m).size() == 1);
        // With one entry in the contact row, its first child is the add item.
        View add = ((ViewGroup) m.mHsv.getChildAt(0)).getChildAt(0);
        int[] entries = {R.id.tv_my_contact, R.id.tv_addressbook, R.id.tv_wx};
        Class<?>[] screens = {MyContactsActivity.class, AddContactsActivity.class, null};
        Intent started = null;
        for (int i = 0; i < 3; i++) {
            // The menu is reopened on each pass, because picking a contact-screen entry dismisses
            // it, as asserted below.
            add.performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            menu.findViewById(entries[i]).performClick();
            started = shadowOf(m).getNextStartedActivity();
            // The share entry has no screen class, so it is not checked inside the loop; started
            // keeps its intent for the asserts after the loop.
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                assertFalse(menu.isShowing());
            }
        }
        // The share entry starts a chooser that wraps an ACTION_SEND intent; its text is the share
        // page carrying the code from A's login.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://api.example/pages/share.html?code=" + code, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
