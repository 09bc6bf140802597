/*
 * Checks three rules directly against the app's classes, with no backend or screen: pinyin
 * conversion and letter grouping for the contact lists, reading the code out of an incoming SMS,
 * and turning a head image by its EXIF orientation. Each test builds its own input.
 */
package com.bx.bx_daowei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.widget.EditText;

import com.bx.bx_daowei.activity.contact.CharacterParser;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.PinyinComparator;
import com.bx.bx_daowei.activity.contact.SortGroupMemberAdapter;
import com.bx.bx_daowei.receiver.SMSReceiver;
import com.bx.bx_daowei.util.BxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Rules the contact lists, the SMS login and the head image rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void namesGetPinyinLettersSortedWithHashLast() {
        // getSelling keeps characters that are not Chinese, spaces included. The asserts also show
        // ü written as v ("吕" becomes "lv").
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("lvbu a1", parser.getSelling("吕布 a1"));
        List<GroupMemberBean> list = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        for (String name : new String[]{"张三", "123", "李四", "Bob", "刘备", "阿明"}) {
            // as the screens' filledData does
            GroupMemberBean bean = new GroupMemberBean();
            // Only the first letter of the pinyin counts. It is upper-cased, and anything outside
            // A–Z goes to "#". For example "123" gives "1", so "#", while "Bob" gives "B".
            String first = parser.getSelling(name).substring(0, 1).toUpperCase();
            bean.setSortLetters(first.matches("[A-Z]") ? first : "#");
            list.add(bean);
        }
        // The expected order "ABLLZ#" puts "#" after every letter. The two L names keep the order
        // they were added in, so the comparator treats equal letters as ties.
        Collections.sort(list, new PinyinComparator());
        for (GroupMemberBean bean : list) {
            letters.append(bean.getSortLetters());
        }
        assertEquals("ABLLZ#", letters.toString());
        SortGroupMemberAdapter adapter = new SortGroupMemberAdapter(RuntimeEnvironment.getApplication(), list);
        // getPositionForSection returns the first index whose letter matches. "L" first appears at
        // index 2 (李四), "#" at index 5, and a letter with no entries gives -1.
        assertEquals(2, adapter.getPositionForSection('L'));
        assertEquals(5, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('C'));
    }

    @Test
    public void smsReceiverFillsInTheCode() throws Exception {
        // The body also holds an 11-digit phone number. The receiver must still fill in only the
        // six-digit code.
        Intent intent = JobSupport.smsIntent("13800138000的验证码 123456");
        EditText code = new EditText(RuntimeEnvironment.getApplication());
        new SMSReceiver(code).onReceive(RuntimeEnvironment.getApplication(), intent);
        assertEquals("123456", code.getText().toString());
    }

    @Test
    public void headImageTurnsByExifOrientation() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        Bitmap plain = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            plain.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With no orientation tag, the very same Bitmap object comes back, not a copy.
        assertSame(plain, BxUtil.reviewPicRotate(plain, file.getPath()));
        ExifInterface exif = new ExifInterface(file.getPath());
        // Writing ORIENTATION_ROTATE_90 into the file makes the next call rotate. A 90° turn swaps
        // the sides, so 40×20 becomes 20×40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = BxUtil.reviewPicRotate(plain, file.getPath());
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }
}
