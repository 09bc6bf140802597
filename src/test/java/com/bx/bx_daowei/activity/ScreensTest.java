/*
 * Smoke-tests that each screen inflates and binds its views, against one backend server shared by
 * the whole class. open builds an activity through its full lifecycle and then drains the main
 * looper, so work the screen posted, such as map setup, runs before the asserts. The contacts test
 * feeds the content resolver a one-row phone cursor so that the address book has a contact to
 * list. stopServer also clears the https proxy system properties; these are JVM-wide and would
 * otherwise persist into later tests.
 */
package com.bx.bx_daowei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.widget.XinDeImageSelectActivity;
import com.bx.stub.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

/** Every screen opens, binds its views and starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = JobSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; idling the main looper
        // afterwards runs the tasks these steps posted.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // screen has no view with this id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreen() {
        MainActivity a = open(MainActivity.class, null);
        assertNotNull(a.mBmapView.getMap());
        assertNotNull(a.mHsv);
        assertEquals("定位", a.mTvDignwei.getText().toString());
    }

    @Test
    public void contactScreens() {
        DeleteContactActivity friends = open(DeleteContactActivity.class, null);
        assertEquals(View.VISIBLE, friends.mTvTianJia.getVisibility());
        assertNotNull(friends.mSidrbar);
        // My contacts shares the layout and hides its "add" button.
        MyContactsActivity mine = open(MyContactsActivity.class, null);
        assertEquals(View.GONE, mine.mTvTianJia.getVisibility());
        // The address book lists the device's contacts.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            int row = -1;

            @Override
            public boolean moveToNext() {
                // row starts at -1, so the first call moves to 0 and returns true and the second
                // moves to 1 and returns false: exactly one row.
                return ++row < 1;
            }

            @Override
            public int getColumnIndex(String column) {
                // Any column other than NUMBER maps to 0, so the display name reads 张三.
                return Phone.NUMBER.equals(column) ? 1 : 0;
            }

            @Override
            public String getString(int column) {
                return column == 1 ? "13800000001" : "张三";
            }

            @Override
            public void close() {
            }
        });
        AddContactsActivity book = open(AddContactsActivity.class, null);
        // The one cursor row gives one list item.
        assertEquals(1, book.mListContact.getAdapter().getCount());
        // The extras give the location screen the contact id and the number from the cursor row.
        Intent where = intent(MyContactLoactionActivity.class).putExtra("fid", "1").putExtra("number", "13800000001");
        MyContactLoactionActivity location = open(MyContactLoactionActivity.class, where);
        assertNotNull(location.mBmapView.getMap());
        assertNotNull(location.mRlTitle);
    }

    @Test
    public void otherScreens() {
        assertEquals("设置", open(SettingActivity.class, null).mTvTitleActivity.getText().toString());
        assertNotNull(open(FeedBackActivity.class, null).mEtFeedBack);
        PayActivity pay = open(PayActivity.class, null);
        assertEquals("支付宝", pay.mZhifubaoTubiao.getText().toString());
        assertNotNull(pay.mBtnChongzhi);
        Intent page = intent(MyWebViewActivity.class).putExtra("url", "https://api.example/pages/agreement.html")
                .putExtra("title", "用户协议");
        assertEquals("用户协议", text(open(MyWebViewActivity.class, page), R.id.tv_title_activity));
        // The image picker is opened with an int key extra of 1; the assert only proves that setup
        // finished without throwing.
        assertNotNull(open(XinDeImageSelectActivity.class, intent(XinDeImageSelectActivity.class).putExtra("key", 1)));
    }
}
