/*
 * Exercises the home screen as a user meets it: launch, SMS login, permissions, head image,
 * nickname, double back to exit and an expired login. Each test gets a fresh stub backend. State
 * is prepared by logging in through JobSupport, which leaves the auth code in the app's login
 * state for start() to pick up. Helpers post friend requests as the current user, read the main
 * contacts' row and the map centre, and wait on asynchronous updates.
 */
package com.bx.bx_daowei.activity;

import static com.bx.bx_daowei.JobSupport.await;
import static com.bx.bx_daowei.JobSupport.login;
import static com.bx.bx_daowei.JobSupport.post;
import static com.bx.bx_daowei.JobSupport.setPosition;
import static com.bx.bx_daowei.JobSupport.smsIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.addMain.AddFriendInfoClient;
import com.bx.bx_daowei.entity.findLocation.PhoneSearchInfoClient;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.bx_daowei.widget.XinDeImageSelectActivity;
import com.bx.stub.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home screen jobs (start, login, head image, nickname, leaving, permissions, expired login), as the user meets them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    static final String A = "13800138000", B = "13707550002", C = "13605710003";
    /**
     * The friend service endpoint on the stub backend, used by search and setMain.
     */
    static final String FRIEND = "https://api.example/friendAction/service.do";
    BackendServer server;

    @Before
    public void up() {
        server = JobSupport.startServer();
    }

    @After
    public void down() {
        server.stop();
    }

    /** The launcher's tap. */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent makes MainActivity start exactly as from the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Started logged in as phone; waits for the profile. */
    static MainActivity loggedIn(MainActivity m, String phone) {
        // Needs a login done beforehand. The profile arrives asynchronously, so it polls until the
        // phone number is shown.
        await(() -> phone.equals(text(m.mTvPhoneNumber)));
        return m;
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static MyApplication app() {
        return MyApplication.get(RuntimeEnvironment.getApplication());
    }

    static String search(String phone) {
        PhoneSearchInfoClient c = new PhoneSearchInfoClient();
        c.setAuthCode(app().getLoginState().getAuthCode());
        c.setPhone(phone);
        // Returns the raw response text. Callers only look for substrings in it.
        return post(FRIEND, c.getHttpParams());
    }

    static void setMain(String fid) {
        AddFriendInfoClient c = new AddFriendInfoClient();
        c.setAuthCode(app().getLoginState().getAuthCode());
        c.setFid(fid);
        c.setFlag(1);
        // Fails unless the reply contains that result code. A rejected request stops the test here
        // rather than later.
        assertTrue(post(FRIEND, c.getHttpParams()).contains("2002002"));
    }

    /** Names in the main contacts' row. */
    static List<String> contacts(MainActivity m) {
        List<String> names = new ArrayList<>();
        // The scroll view's first child holds one child per entry, each with a tv_name.
        ViewGroup row = (ViewGroup) m.mHsv.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(text((TextView) row.getChildAt(i).findViewById(R.id.tv_name)));
        }
        return names;
    }

    static LatLng centre(MainActivity m) {
        return m.mBmapView.getMap().getMapStatus().target;
    }

    static void assertAt(LatLng p, double lat, double lng) {
        // A 1e-6 tolerance allows for rounding in the map's coordinates.
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startShowsMyPositionProfileAndMainContacts() {
        String code = login(server, A, "");
        login(server, B, code);
        login(server, C, code);
        login(server, A, "");
        // Users are numbered in login order, so B and C are ids 2 and 3 and become A's main
        // contacts.
        setMain("2");
        setMain("3");
        setPosition(31.2304, 121.4737);
        MainActivity m = loggedIn(start(), A);
        await(() -> contacts(m).size() == 3);
        // The row ends with an "添加" entry after the contacts.
        assertEquals(Arrays.asList(B, C, "添加"), contacts(m));
        assertAt(centre(m), 31.2304, 121.4737);
        // Without a nickname set, the phone number is shown in its place.
        assertEquals(A, text(m.mTvNickName));
        // own location sent: others find me there
        await(() -> search(A).contains("121.4737"));
    }

    @Test
    public void logInBySmsCode() {
        MainActivity m = start(); // the device does not know its position yet
        // Tapping the location label while logged out opens the login dialog.
        m.mTvDignwei.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView phone = d.findViewById(R.id.et_phone), code = d.findViewById(R.id.et_yanzhengma),
                getCode = d.findViewById(R.id.tv_yanzhengma), login = d.findViewById(R.id.tv_login);
        // Ten digits are refused before any code is requested.
        phone.setText("1380013800");
        getCode.performClick();
        assertEquals("请输入正确格式的手机号", toast());
        phone.setText(A);
        getCode.performClick();
        // A valid number starts a countdown from 60s and disables the button until it ends.
        await(() -> "60s".equals(text(getCode)));
        assertFalse(getCode.isEnabled());
        // the SMS arrives; its code is filled in
        String sms = server.smsOutbox(A);
        // The text the server "sent" is broadcast as an incoming SMS. The receiver fills the code
        // field with its digits.
        RuntimeEnvironment.getApplication().sendBroadcast(smsIntent(sms));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sms.replaceAll("\\D", ""), text(code));
        login.performClick();
        // Login is refused while no position is known yet.
        assertEquals("定位中,请稍后", toast());
        // located once permitted
        setPosition(39.9042, 116.4074);
        String[] asked = shadowOf(m).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every requested permission
        // reads as granted.
        m.onRequestPermissionsResult(100, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idle();
        login.performClick();
        loggedIn(m, A);
        assertFalse(d.isShowing());
        assertFalse(app().getLoginState().getAuthCode().isEmpty());
        // These values come from the stub's login reply, stored in the login state.
        assertEquals("9.9", app().getLoginState().getMoney());
        assertTrue(app().getLoginState().getAgreement().endsWith("/pages/agreement.html"));
        // A has no main contacts, so the row holds only the "添加" entry.
        await(() -> contacts(m).size() == 1);
    }

    @Test
    public void changeHeadImage() throws Exception {
        login(server, A, "");
        MainActivity m = loggedIn(start(), A);
        m.mSdvHead.performClick();
        Intent pick = shadowOf(m).getNextStartedActivity();
        assertEquals(XinDeImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Key 1 is what the head tap passes to the selector.
        assertEquals(1, pick.getIntExtra("key", 0));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A real JPEG is written so the app can read and upload the picked file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(file.getPath()));
        // The selector's result is delivered as a string list under select_result.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Waits until the drawee's controller refers to the uploaded image's address.
        await(() -> String.valueOf(m.mSdvHead.getController()).contains("uri=https://api.example/img/1.png"));
    }

    @Test
    public void changeNickname() {
        login(server, A, "");
        MainActivity m = loggedIn(start(), A);
        m.mTvNickName.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView name = d.findViewById(R.id.et_name);
        // Confirming with an empty name keeps the dialog open and leaves the nickname unchanged.
        d.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        assertEquals(A, text(m.mTvNickName));
        name.setText("老王");
        d.findViewById(R.id.tv_ok).performClick();
        await(() -> !d.isShowing());
        assertEquals("老王", text(m.mTvNickName));
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceLeaves() {
        MainActivity m = start();
        // The same key event is sent twice. The first press only warns.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        // exit() then calls System.exit(0): refused here to keep the test JVM (pom: java.security.manager=allow)
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second back press did not try to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests run without it, whatever happened.
            System.setSecurityManager(null);
        }
        // The activity is finished before the exit call is made.
        assertTrue(m.isFinishing());
    }

    @Test
    public void asksPermissionsAndLocatesWhenGranted() {
        MainActivity m = start();
        ShadowActivity.PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
        // 100 is the request code that onRequestPermissionsResult is called with in these tests.
        assertEquals(100, r.requestCode);
        assertTrue(Arrays.asList(r.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_EXTERNAL_STORAGE)));
        // The shadow grants the permissions too, so later checks of the granted state agree with
        // the result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        setPosition(30.2741, 120.1551);
        int[] granted = new int[r.requestedPermissions.length];
        m.onRequestPermissionsResult(100, r.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertAt(centre(m), 30.2741, 120.1551);
    }

    @Test
    public void expiredLoginIsClearedAndTold() {
        // An auth code the backend does not accept. On start it is cleared, and the user is told
        // to log in again.
        app().getLoginState().setAuthCode("EXPIRED");
        start();
        await(() -> app().getLoginState().getAuthCode().isEmpty());
        assertEquals("登录已失效，请重新登录", toast());
    }
}
