/*
 * Runs the friend-list, my-contacts and friend-location screens against a fresh stub backend per
 * test. friends() builds the social graph by logging users in through JobSupport, and each login
 * switches the app's current auth code. The static helpers read rows straight from the adapter,
 * tap the side bar at a letter's height and take started intents in turn. AddressBookJobTest
 * reuses them.
 */
package com.bx.bx_daowei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.contact.SideBar;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoClient;
import com.bx.bx_daowei.entity.loaction.UpdataLocationClient;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Friends, my contacts and a friend's location. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * A new backend for every test, created in start and stopped in stop, so user ids start afresh
     * each time.
     */
    BackendServer server;

    @Before
    public void start() {
        server = JobSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    static String auth() {
        // Reads whatever auth code the latest JobSupport.login left in the app. Requests built
        // with it therefore act as that user.
        return MyApplication.get(RuntimeEnvironment.getApplication()).getLoginState().getAuthCode();
    }

    /** A (13800138000) and friends 1380013800N made with A's code, renamed unless null; A logged in last. */
    String friends(String... names) {
        // A logs in with no invite code. The value returned is the code the friends join with.
        String code = JobSupport.login(server, "13800138000", "");
        for (int i = 0; i < names.length; i++) {
            // Friend i gets number 1380013800(i+1): 13800138001 for the first. This works for up
            // to nine names; a tenth would give a 12-digit number.
            JobSupport.login(server, "1380013800" + (i + 1), code);
            // The rename runs while the new friend is still logged in, so it changes that friend's
            // name. null skips it, and the list then shows the number. "" sets an empty name.
            if (names[i] != null) {
                MifPersonalInfoClient c = new MifPersonalInfoClient();
                c.setAuthCode(auth());
                c.setDataflag(2);
                c.setMifData(names[i]);
                JobSupport.post(JobSupport.USER, c.getHttpParams());
            }
        }
        // A logs in again last so the screen under test runs as A.
        JobSupport.login(server, "13800138000", "");
        return code;
    }

    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row. rows() therefore reads the
        // adapter's data, not the on-screen children.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The names the list shows, top to bottom. */
    static List<String> rows(ListView list) {
        List<String> r = new ArrayList<>();
        // A list with no adapter yet yields an empty list. Callers can poll before the first load.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            r.add(text(row(list, i), R.id.tv_name));
        }
        return r;
    }

    /** A finger on the side bar at the letter's height; returns the list's selected row. */
    static int jump(SideBar bar, ListView list, String letter) {
        // Aims at the middle of the letter's band: height × (index + 0.5) / count. For example,
        // with a 270 px bar and 27 letters, index 2 gives 270 × 2.5 / 27 = 25. A letter not in
        // LETTERS has index -1 and lands above the bar.
        float y = bar.getHeight() * (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. The bar's listener then moves
        // the list's selection.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        return list.getSelectedItemPosition();
    }

    static Intent started(Activity a) {
        // Each call takes the next started intent off the shadow's queue, so consecutive calls see
        // successive starts. It is null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps an item of the "add" popup, which closes it. */
    static void popup(DeleteContactActivity a, int id) {
        a.mTvTianJia.performClick();
        // The popup is looked up as the application's most recent one, opened by the tap just
        // above.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(id).performClick();
        assertFalse(p.isShowing());
    }

    @Test
    public void friendsJob() {
        // The other user logs in first and so gets id 1. Its returned value is typed later as an
        // invite code to add it.
        String other = JobSupport.login(server, "13900139000", "");
        friends("张三", "李四", "王五", null); // ids: other 1, A 2, friends 3..6
        DeleteContactActivity a = Robolectric.buildActivity(DeleteContactActivity.class).setup().get();
        ListView list = a.mListContact;
        JobSupport.await(() -> rows(list).size() == 4);
        // The unnamed fourth friend shows its number and sorts last under "#".
        assertEquals(Arrays.asList("李四", "王五", "张三", "13800138004"), rows(list));
        a.mCetSearch.setText("wang");
        assertEquals(Arrays.asList("王五"), rows(list));
        a.mCetSearch.setText("赵");
        assertEquals(View.VISIBLE, a.mTitleLayoutNoFriends.getVisibility());
        // Clearing the search restores the full list and hides the no-friends layout.
        a.mCetSearch.setText("");
        assertEquals(View.GONE, a.mTitleLayoutNoFriends.getVisibility());
        // "#" jumps to index 3, the number-only row.
        assertEquals(3, jump(a.mSidrbar, list, "#"));
        // delete 李四
        list.getChildAt(0).findViewById(R.id.tv_button).performClick();
        // The delete goes to the backend, so wait for the reloaded list.
        JobSupport.await(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("王五", "张三", "13800138004"), rows(list));
        // 王五 was the third friend created, so id 5 and number 13800138003. Both travel to the
        // location screen as extras.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent where = started(a);
        assertEquals(MyContactLoactionActivity.class.getName(), where.getComponent().getClassName());
        assertEquals("5", where.getStringExtra("fid"));
        assertEquals("13800138003", where.getStringExtra("number"));
        // the popup: address book, share, add by invite code
        popup(a, R.id.tv_contact);
        assertEquals(AddContactsActivity.class.getName(), started(a).getComponent().getClassName());
        popup(a, R.id.tv_share);
        assertEquals(Intent.ACTION_CHOOSER, started(a).getAction());
        popup(a, R.id.tv_addFriend);
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty invite code is refused with a toast, and the dialog stays.
        add.findViewById(R.id.tv_yaoqing).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_phone)).setText(other);
        add.findViewById(R.id.tv_yaoqing).performClick();
        JobSupport.await(() -> rows(list).size() == 4);
        assertEquals(Arrays.asList("王五", "张三", "13800138004", "13900139000"), rows(list));
        assertFalse(add.isShowing());
    }

    @Test
    public void deletingTheLastFriendEmptiesTheList() {
        friends("张三");
        DeleteContactActivity a = Robolectric.buildActivity(DeleteContactActivity.class).setup().get();
        ListView list = a.mListContact;
        JobSupport.await(() -> rows(list).size() == 1);
        list.getChildAt(0).findViewById(R.id.tv_button).performClick();
        // Deleting the last friend must leave the list empty rather than keep the old row.
        JobSupport.await(() -> rows(list).isEmpty());
    }

    @Test
    public void myContactsJob() {
        // The third friend is renamed to an empty string, not null. Its row therefore shows ""
        // instead of its number.
        friends("张三", "李四", "");
        MyContactsActivity a = Robolectric.buildActivity(MyContactsActivity.class).setup().get();
        ListView list = a.mListContact;
        JobSupport.await(() -> rows(list).size() == 3);
        // The empty name sorts last.
        assertEquals(Arrays.asList("李四", "张三", ""), rows(list));
        // After 李四 comes 张三 at index 1.
        assertEquals(1, jump(a.mSidrbar, list, "Z"));
        // Each tap flips the favourite state through the backend. Only the tapped row's button
        // text changes, and row 0 keeps "设为常用".
        list.getChildAt(1).findViewById(R.id.tv_button).performClick();
        JobSupport.await(() -> "取消常用".equals(text(row(list, 1), R.id.tv_button)));
        assertEquals("已设为常用联系人", ShadowToast.getTextOfLatestToast());
        assertEquals("设为常用", text(row(list, 0), R.id.tv_button));
        list.getChildAt(1).findViewById(R.id.tv_button).performClick();
        JobSupport.await(() -> "设为常用".equals(text(row(list, 1), R.id.tv_button)));
        assertEquals("已取消常用联系人", ShadowToast.getTextOfLatestToast());
        a.mCetSearch.setText("li");
        assertEquals(Arrays.asList("李四"), rows(list));
    }

    @Test
    public void friendLocationJob() {
        // With no other user here, A is id 1 and 张三 (13800138001) is id 2, which is the fid used
        // below.
        String code = friends("张三", "李四");
        JobSupport.login(server, "13800138001", code); // the friend reports its position
        UpdataLocationClient u = new UpdataLocationClient();
        u.setAuthCode(auth());
        u.setLongitude("113.26");
        // "Dimension" carries the latitude: the marker's latitude is later checked to be 23.13.
        u.setDimension("23.13");
        JobSupport.post(JobSupport.USER, u.getHttpParams());
        JobSupport.login(server, "13800138000", "");
        JobSupport.setPosition(31.23, 121.47);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyContactLoactionActivity.class)
                .putExtra("fid", "2").putExtra("number", "13800138001");
        // Only created, not started, so the first queued task can be run and checked on its own.
        ActivityController<MyContactLoactionActivity> c = Robolectric.buildActivity(MyContactLoactionActivity.class, in).create();
        BaiduMap map = c.get().mBmapView.getMap();
        // Before the friend's position arrives, the map is centred on the device's own position.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the device's position comes first
        assertEquals(31.23, map.getMapStatus().target.latitude, 1e-9);
        // Resuming triggers the friend's position query. The marker and the map centre then move
        // to the friend.
        c.start().resume().visible();
        JobSupport.await(() -> map.getMarkers().size() == 1);
        assertEquals(23.13, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(113.26, map.getMapStatus().target.longitude, 1e-9);
        assertEquals("13800138001", ((TextView) map.getInfoWindow().getView()).getText().toString());
        // Child 1 of the map view is an ImageView. Its drawable is checked to come from dingwei01.
        ImageView pin = (ImageView) c.get().mBmapView.getChildAt(1);
        assertEquals(R.drawable.dingwei01, shadowOf(pin.getDrawable()).getCreatedFromResId());
        // a friend who has reported no position: no marker, and the screen stays
        in.putExtra("fid", "3").putExtra("number", "13800138002");
        MyContactLoactionActivity none = Robolectric.buildActivity(MyContactLoactionActivity.class, in).setup().get();
        // Waits a fixed two seconds for any late reply. Afterwards there must still be no marker,
        // and the activity must not have finished.
        long end = System.currentTimeMillis() + 2000;
        JobSupport.await(() -> System.currentTimeMillis() > end);
        assertEquals(0, none.mBmapView.getMap().getMarkers().size());
        assertFalse(none.isFinishing());
    }
}
