/*
 * Drives the invite-from-address-book screen end to end. A stub backend supplies the logged-in
 * user and the invitation text, and the nested provider serves a fixed set of phone contacts under
 * the contacts authority. MainActivity must run first, because the invitation text reaches the
 * login state only when the home screen loads the user's info. The row, side-bar and
 * started-intent helpers come from FriendsJobsTest.
 */
package com.bx.bx_daowei.activity;

import static com.bx.bx_daowei.activity.FriendsJobsTest.jump;
import static com.bx.bx_daowei.activity.FriendsJobsTest.rows;
import static com.bx.bx_daowei.activity.FriendsJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.bx_daowei.JobSupport;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.entity.LoginStateEntity;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Invite from the address book. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    /** The device's contacts: phone rows with name and number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are all ignored: every query returns the same
            // seven rows. They include a null name, an empty name and a short service number.
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            for (String[] r : new String[][]{{"10086客服", "10086"}, {"王五", "13800138003"}, {"钉钉助手", "13800138009"},
                    {"张三", "13800138001"}, {"李四", "13800138002"}, {null, "13800138005"}, {"", "13800138006"}}) {
                c.addRow(r);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addressBookJob() {
        BackendServer server = JobSupport.startServer();
        try {
            // the invitation text is stored when the home screen loads the user's info
            JobSupport.login(server, "13800138000", "");
            LoginStateEntity state = MyApplication.get(RuntimeEnvironment.getApplication()).getLoginState();
            Robolectric.buildActivity(MainActivity.class).setup();
            // The user's info loads asynchronously. Polling until smsinfo is non-empty keeps the
            // later check on the SMS body from racing it.
            JobSupport.await(() -> !state.getSmsinfo().isEmpty());
            Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
            AddContactsActivity a = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
            ListView list = a.mListContact;
            // Six of the seven rows are listed, and the 钉钉助手 row is absent. Names that do not
            // start with a Latin letter in pinyin ("10086客服" and the two nameless rows) come last
            // under "#". Both nameless rows show as empty text.
            assertEquals(Arrays.asList("李四", "王五", "张三", "10086客服", "", ""), rows(list));
            // 张三 is index 2, after 李四 (L) and 王五 (W).
            assertEquals(2, jump(a.mSidrbar, list, "Z"));
            // "赵" matches no row, so the no-friends layout shows. The pinyin "li" matches only 李四
            // and hides it again.
            a.mCetSearch.setText("赵");
            assertEquals(View.VISIBLE, a.mTitleLayoutNoFriends.getVisibility());
            a.mCetSearch.setText("li");
            assertEquals(View.GONE, a.mTitleLayoutNoFriends.getVisibility());
            // Wait until the ListView has laid out the single filtered row before tapping it.
            JobSupport.await(() -> list.getChildCount() == 1);
            // The row's button sends an SMSTO intent to that number, carrying the invitation text
            // loaded earlier as sms_body.
            list.getChildAt(0).findViewById(R.id.tv_button).performClick();
            Intent sms = started(a);
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:13800138002", sms.getDataString());
            assertEquals(state.getSmsinfo(), sms.getStringExtra("sms_body"));
            // a typed number
            a.mTvTianJia.performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            TextView phone = (TextView) add.findViewById(R.id.et_phone);
            // Ten digits are rejected with a toast, and the dialog stays open.
            phone.setText("1390013900");
            add.findViewById(R.id.tv_yaoqing).performClick();
            assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
            // An 11-digit number closes the dialog and starts the same kind of SMS intent for it.
            phone.setText("13900139000");
            add.findViewById(R.id.tv_yaoqing).performClick();
            assertFalse(add.isShowing());
            assertEquals("smsto:13900139000", started(a).getDataString());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for the
            // next test.
            server.stop();
        }
    }
}
