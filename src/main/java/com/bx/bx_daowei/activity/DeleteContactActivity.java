/*
 * Shows the signed-in user's friends in a list sorted by pinyin initial, with a search filter, a
 * letter side bar, a per-row delete action and a popup for adding friends. initData builds the
 * adapter and starts the fetch; a successful response is turned into GroupMemberBean rows, sorted,
 * and stored in SourceDateList, which the search filter always reads from. Deleting a row or
 * adding by invite code posts to the same endpoint and re-runs the fetch when the reply carries
 * the expected status. Clicks from the title bar, the popup items and the add dialog all come back
 * through widgetClick, keyed by view id.
 */
package com.bx.bx_daowei.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.activity.contact.CharacterParser;
import com.bx.bx_daowei.activity.contact.ClearEditText;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.PinyinComparator;
import com.bx.bx_daowei.activity.contact.SideBar;
import com.bx.bx_daowei.adapter.DeleteContactsAdapter;
import com.bx.bx_daowei.dialog.AddDialog;
import com.bx.bx_daowei.entity.addFriend.AddFriendByCodeInfoClient;
import com.bx.bx_daowei.entity.addFriend.AddFriendByCodeInfoService;
import com.bx.bx_daowei.entity.addMain.AddFriendInfoClient;
import com.bx.bx_daowei.entity.addMain.AddFriendInfoService;
import com.bx.bx_daowei.entity.myContact.Friend;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoClient;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoService;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.bx_daowei.util.ShareUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeleteContactActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
    @Bind(R.id.tv_tianjia)
    TextView mTvTianJia;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
    /**
     * Created in initData; the row delete callback, the side bar and the item click all read rows
     * from it.
     */
    DeleteContactsAdapter adapter;
    /**
     * Full sorted friend list from the last successful fetch; filterData builds its results from
     * this, and it is replaced wholesale on each reload.
     */
    private List<GroupMemberBean> SourceDateList = new ArrayList<GroupMemberBean>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private PopupWindow mPopupWindow;
    /**
     * Request object for the delete call, rebuilt on every delete.
     */
    AddFriendInfoClient mAddFriendInfoClient;//删除
    AddDialog mAddDialog;
    /**
     * Stays null until showAddDialog has run at least once; the tv_yaoqing click reads it.
     */
    EditText mEtPhone;
    TextView mTvYaoQing;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mycontacts);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new DeleteContactsAdapter(this);
        // Row-level click from the adapter passes the row position, which is resolved to the
        // friend's fid and sent to delete.
        adapter.setOnMyClickListener(new DeleteContactsAdapter.MyClickListener() {
            @Override
            public void myClick(int position) {
                GroupMemberBean data= (GroupMemberBean) adapter.getItem(position);
                delete(data.getFid());
            }
        });
        // One PopupWindow is created here and reused; showPopWindow replaces its content each time
        // it opens.
        mPopupWindow=new PopupWindow();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        getContactData();
    }

    /**
     * 获取好友
     */
    private void getContactData() {
        GetFriendInfoClient getFriendInfoClient = new GetFriendInfoClient();
        getFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        // The request always asks for type 0 and page 1, so only that single page is loaded.
        getFriendInfoClient.setType(0);
        getFriendInfoClient.setPages(1);
        MyBxHttp.getBXhttp().post("https://api.example/friendAction/service.do", getFriendInfoClient.getHttpParams(), new HttpCallBack() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetFriendInfoService getFriendInfoService = Parser.getSingleton().getParserServiceEntity(GetFriendInfoService.class, t);
                // The list is rebuilt only when the response parses and its status equals this
                // exact code; any other status or a failure leaves the current list unchanged.
                if (getFriendInfoService != null && getFriendInfoService.getStatus().equals("2002001")) {
                    SourceDateList = filledData(getFriendInfoService.getResults());
                    // 根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    // Any exception while setting data or the adapter is printed and swallowed,
                    // leaving the old list on screen.
                    try {
                        adapter.setData(SourceDateList);
                        mListContact.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<GroupMemberBean> filledData(List<Friend> result) {
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();

        // Copies each Friend into a new GroupMemberBean and derives its sort letter from the
        // pinyin of the real name.
        for (int i = 0; i < result.size(); i++) {
            GroupMemberBean sortModel = new GroupMemberBean();
            Friend friend = result.get(i);
            sortModel.setNickname(friend.getRealname());
            sortModel.setPhoneNumber(friend.getPhone());
            sortModel.setFlag(friend.getFlag());
            sortModel.setFid(friend.getFid());
            sortModel.setHeadimgurl(friend.getHeadimg());

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(friend.getRealname());
            // Example: pinyin "zhang" gives "Z"; an empty pinyin gives "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The return button, the add button and later the popup and dialog views all use this
        // activity as click listener, so their clicks reach widgetClick.
        mLlReturn.setOnClickListener(this);
        mListContact.setOnItemClickListener(this);
        mTvTianJia.setOnClickListener(this);
        // 设置右侧触摸监听
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListContact.setSelection(position);
                }
            }
        });
        // 根据输入框输入值的改变来过滤搜索
        mCetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入的字符串进行过滤，更新ListView
                try {
                    // Filtering runs on every keystroke; any exception it throws is printed and
                    // the list is left as it was.
                    filterData(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_tianjia:
                // Opens the popup anchored below the add button.
                showPopWindow(DeleteContactActivity.this,mPopupWindow,mTvTianJia);
                break;
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_yaoqing://添加
                // tv_yaoqing belongs to the add dialog, so mEtPhone was set by showAddDialog
                // before this click can happen.
                String phone = mEtPhone.getText().toString();
                // An empty invite code is not sent; the user is prompted instead.
                if (!"".equals(phone)) {
                    addFriend(phone);
                } else {
                    showMessage("请输入邀请码");
                }
                break;
            case R.id.tv_addFriend:
                // Each popup action closes the popup before starting its own step.
                dissmiss();
                showAddDialog();
                break;
            case R.id.tv_contact:
                dissmiss();
                startActivity(new Intent(DeleteContactActivity.this,AddContactsActivity.class));
                break;
            case R.id.tv_share:
                dissmiss();
                ShareUtil.share(DeleteContactActivity.this);
                break;
        }
    }
    private void dissmiss(){
        // The check keeps dismiss from running when the popup was never shown or is already
        // closed.
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fid and phone number are read from the adapter at the clicked position, so they follow
        // whatever rows the adapter currently shows, filtered or not.
        String fid = ((GroupMemberBean) adapter.getItem(position)).getFid();
        String number = ((GroupMemberBean) adapter.getItem(position)).getPhoneNumber();
        Intent intent = new Intent(DeleteContactActivity.this, MyContactLoactionActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<GroupMemberBean>();
        // An empty query shows the full list again and hides the no-match label; note
        // filterDateList then refers to SourceDateList itself, so the sort below reorders that
        // list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : SourceDateList) {
                String name = sortModel.getNickname();
                // A friend matches when the query occurs anywhere in the nickname or when the
                // nickname's pinyin starts with it; for example, a query "zh" matches names whose
                // pinyin begins with "zh".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
        // The no-match label is shown only when the filtered list is empty.
        if (filterDateList.size() == 0) {
            mTitleLayoutNoFriends.setVisibility(View.VISIBLE);
        } else {
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        }
    }

    /**
     * 删除好友
     */
    private void delete(String fid) {
        mAddFriendInfoClient = new AddFriendInfoClient();
        mAddFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mAddFriendInfoClient.setFid(fid);
        // Sends the friend's fid with flag 2 to the shared friend endpoint.
        mAddFriendInfoClient.setFlag(2);
        MyBxHttp.getBXhttp().post("https://api.example/friendAction/service.do", mAddFriendInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AddFriendInfoService addFriendInfoService = Parser.getSingleton().getParserServiceEntity(AddFriendInfoService.class, t);
                if (addFriendInfoService != null) {
                    // Only this status triggers a reload; any other status or a failure gives the
                    // user no feedback and the row stays in the list.
                    if (addFriendInfoService.getStatus().equals("2002002")) {
                        getContactData();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
    private void showPopWindow(final Context mContext, final PopupWindow popupWindow, View parent) {
        View view = View.inflate(mContext, R.layout.popup_add, null);
        popupWindow.setContentView(view);
        // The popup is as tall as the whole display and as wide as its parent, dropped below the
        // anchor view.
        popupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(parent);
        TextView mTvAddFriend  = (TextView) view.findViewById(R.id.tv_addFriend);
        TextView mTvContact  = (TextView) view.findViewById(R.id.tv_contact);
        TextView mTvShre  = (TextView) view.findViewById(R.id.tv_share);
        // Popup items use this activity as listener, so their clicks arrive in widgetClick under
        // tv_addFriend, tv_contact and tv_share.
        mTvAddFriend.setOnClickListener(this);
        mTvContact.setOnClickListener(this);
        mTvShre.setOnClickListener(this);
    }
    private void showAddDialog() {
        mAddDialog = new AddDialog(DeleteContactActivity.this);
        mAddDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the dialog's text
        // field.
        mAddDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Every call builds a new dialog and re-reads these views, so mEtPhone and mTvYaoQing
        // always point at the latest dialog.
        mEtPhone = (EditText) mAddDialog.findViewById(R.id.et_phone);
        mTvYaoQing = (TextView) mAddDialog.findViewById(R.id.tv_yaoqing);
        SpannableString s = new SpannableString("请输入邀请码");
        mEtPhone.setHint(s);
        // Plain text input, since the field takes an invite code rather than a phone number.
        mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        mTvYaoQing.setText("添加");
        mTvYaoQing.setOnClickListener(this);
    }
    /**
     * 添加好友
     */
    private void addFriend(String invitecode) {
        AddFriendByCodeInfoClient addFriendInfoClient = new AddFriendByCodeInfoClient();
        addFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        addFriendInfoClient.setInvitecode(invitecode);
        MyBxHttp.getBXhttp().post("https://api.example/friendAction/service.do", addFriendInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AddFriendByCodeInfoService addFriendInfoService = Parser.getSingleton().getParserServiceEntity(AddFriendByCodeInfoService.class, t);
                if (addFriendInfoService != null) {
                    // On success the list is reloaded; otherwise the server's message is shown.
                    // Either way the dialog is closed, but only once a response has parsed; an
                    // unparsable reply or a network failure leaves it open.
                    if (addFriendInfoService.getStatus().equals("2002004")) {
                        getContactData();
                    } else {
                        showMessage(addFriendInfoService.getMessage());
                    }
                    if (mAddDialog != null && mAddDialog.isShowing()) {
                        mAddDialog.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });

    }
}
