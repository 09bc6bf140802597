/*
 * Lists the device's phone contacts grouped by initial letter, and lets the user text an
 * invitation to any of them or to a typed number. initData reads every phone row from the contacts
 * provider, turns the rows into letter-tagged entries, sorts them into SourceDateList and builds
 * the adapter over it. initWidget then hooks the side letter bar, the search box and row clicks
 * onto that adapter, so initData must have run first. Each invitation path ends in sendSMS, which
 * opens a messaging app with the stored share text.
 */
package com.bx.bx_daowei.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.activity.contact.CharacterParser;
import com.bx.bx_daowei.activity.contact.ClearEditText;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.PinyinComparator;
import com.bx.bx_daowei.activity.contact.SideBar;
import com.bx.bx_daowei.activity.contact.SortGroupMemberAdapter;
import com.bx.bx_daowei.dialog.AddDialog;
import com.bx.bx_daowei.entity.PhoneContactsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddContactsActivity extends BaseActivity {

    @Bind(R.id.cet_search)
    ClearEditText mCetSearch;
    @Bind(R.id.list_contact)
    ListView mListContact;
    @Bind(R.id.title_layout_no_friends)
    TextView mTitleLayoutNoFriends;
    @Bind(R.id.title_layout_catalog)
    TextView mTitleLayoutCatalog;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.sidrbar)
    SideBar mSidrbar;
    @Bind(R.id.tv_wancheng)
    TextView mTvWanCheng;
    @Bind(R.id.tv_tianjia)
    TextView mTvTianJia;
    /**
     * Raw name and number pairs read from the provider, one per phone row, before they are
     * converted.
     */
    private List<PhoneContactsEntity> phoneList;


    private CharacterParser characterParser;
    /**
     * The full sorted list; it is assigned only in initData, and every search filters from it.
     */
    private List<GroupMemberBean> SourceDateList;
    private PinyinComparator pinyinComparator;
    SortGroupMemberAdapter adapter;
    AddDialog mAddDialog;
    EditText mEtPhone;
    TextView mTvYaoQing;
    /**
     * The last number typed into the invite dialog; it starts empty.
     */
    private String yaoqingPhone="";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_add_contacts);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTvWanCheng.setOnClickListener(this);
        mTvTianJia.setOnClickListener(this);
        // Tapping a row's action sends the invitation to that row's number; position indexes the
        // adapter's current list, which may be filtered.
        adapter.setOnMyClickListener(new SortGroupMemberAdapter.MyClickListener() {
            @Override
            public void myClick(int position) {
                String number=((GroupMemberBean) adapter.getItem(position)).getPhoneNumber();
                sendSMS(number);
            }
        });
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // Only the first character of the touched letter is used; a result of -1 means no
                // row is found for it, and the list then stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListContact.setSelection(position);
                }

            }
        });
        mCetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                try {
                    // Every text change refilters from the full list; exceptions are only printed,
                    // so a filter that throws leaves the previous rows showing.
                    filterData(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void sendSMS(String number) {
        String shareurl=app.getLoginState().getSmsinfo();
        // An empty stored text is replaced with a fixed placeholder message, so no empty body is
        // sent.
        if("".equals(shareurl)){shareurl="当前发送无数据";}
        // An smsto: URI with ACTION_SENDTO opens a messaging app addressed to the number, and
        // sms_body pre-fills the text; the user still sends it.
        Uri smsToUri = Uri.parse("smsto:"+number);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", shareurl);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        characterParser=CharacterParser.getInstance();
        pinyinComparator=new PinyinComparator();
        phoneList=new ArrayList<>();
        Cursor cursor = null;
        try {

            // With no projection or selection, the query returns every phone-number row, so a
            // contact with two numbers gives two entries.
            cursor =getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,  null);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));  //获取姓名
                // A missing name becomes empty so the indexOf checks below do not fail.
                if (displayName == null) {
                    displayName = "";
                }
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); //获取号码

                // Names that contain either of these two substrings are left out of the list.
                if (displayName.indexOf("钉钉")>-1||displayName.indexOf("微会")>-1){
                    continue;
                }
                phoneList.add(new PhoneContactsEntity(displayName,number));

            }
            // The converted list is sorted before the adapter is built, and it stays the source
            // for every later search.
            SourceDateList=filledData(phoneList);
            Collections.sort(SourceDateList,pinyinComparator);
            try{
                adapter=new SortGroupMemberAdapter(this,SourceDateList);
                mListContact.setAdapter(adapter);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG-->","异常");
        } finally {
            // Closing in finally releases the cursor even when reading the rows or setting up the
            // adapter throws.
            if (cursor != null) {
                cursor.close();
            }
        }



    }

    /**
     * Maps each contact to a row whose sort letter is the first character of its converted
     * spelling, uppercased. For example, "z..." gives "Z", and a digit, a symbol or an empty name gives "#".
     */
    private List<GroupMemberBean> filledData(List<PhoneContactsEntity> result) {
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();


        for(int i = 0; i < result.size(); i++){
            GroupMemberBean sortModel = new GroupMemberBean();
            PhoneContactsEntity entity=result.get(i);
            sortModel.setNickname(entity.getName());
            sortModel.setPhoneNumber(entity.getPhoneNumber());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(entity.getName());
            // An empty spelling goes straight to "#", because substring(0,1) on an empty string
            // would throw.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0,1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.tv_wancheng:
                // Done closes the screen.
                finish();
                break;
            case R.id.tv_tianjia:
                showAddDialog();
                break;
            // This case can only be reached after showAddDialog has registered the listener, and
            // that is also where mEtPhone is assigned.
            case R.id.tv_yaoqing:
                yaoqingPhone=mEtPhone.getText().toString();
                // Only the length is checked: "13800000000" (11 characters) passes, while
                // "1380000000" (10) shows the format warning and leaves the dialog open.
                if (yaoqingPhone.length()!=11){
                    showMessage("请输入正确格式手机号");
                }else{
                    // The dialog is dismissed before the messaging app opens.
                    if (mAddDialog!=null){
                        mAddDialog.dismiss();
                    }
                    sendSMS(yaoqingPhone);
                }
            default:
                break;
        }
    }

    private void showAddDialog() {
        // Each Add click creates a new dialog, and its reference replaces the previous one.
        mAddDialog=new AddDialog(this);
        mAddDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's phone field bring up the soft keyboard.
        mAddDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtPhone=(EditText) mAddDialog.findViewById(R.id.et_phone);
        mTvYaoQing=(TextView) mAddDialog.findViewById(R.id.tv_yaoqing);
        // Clicks on the invite button come back to this activity and are handled by the tv_yaoqing
        // case of widgetClick.
        mTvYaoQing.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the generated binder once the parent's onCreate
        // has run.
        ButterKnife.bind(this);
    }
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();
        // An empty query shows the full list again; it passes the same list object, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : SourceDateList) {
                String name = sortModel.getNickname();
                // A contact matches when its name contains the text anywhere or its converted
                // spelling starts with it; for example, "nn" matches "Anna" by the first test.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
        // The no-results label appears only when the shown list is empty, and that includes an
        // empty query over an empty source list.
        if (filterDateList.size() == 0) {
            mTitleLayoutNoFriends.setVisibility(View.VISIBLE);
        } else {
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        }
    }

}
