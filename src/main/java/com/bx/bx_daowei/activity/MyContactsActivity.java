/*
 * Lists the logged-in user's friends sorted by the pinyin of their names. A search box filters the
 * list, and a side letter bar jumps to a section. initData creates the adapter and the pinyin
 * helpers and then calls getContactData. A successful fetch converts each Friend with filledData,
 * sorts the result and hands it to the adapter. SourceDateList holds the full fetched list and is
 * what filterData searches as the user types. The adapter's per-row button toggles a friend's flag
 * through addMain, and a success reply to that triggers a fresh fetch, so the list reflects the
 * server.
 */
package com.bx.bx_daowei.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.activity.contact.CharacterParser;
import com.bx.bx_daowei.activity.contact.ClearEditText;
import com.bx.bx_daowei.activity.contact.GroupMemberBean;
import com.bx.bx_daowei.activity.contact.PinyinComparator;
import com.bx.bx_daowei.activity.contact.SideBar;
import com.bx.bx_daowei.adapter.MyContactsAdapter;
import com.bx.bx_daowei.entity.addMain.AddFriendInfoClient;
import com.bx.bx_daowei.entity.addMain.AddFriendInfoService;
import com.bx.bx_daowei.entity.myContact.Friend;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoClient;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoService;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.cet_search)
    ClearEditText mCetSearch;
    @Bind(R.id.list_contact)
    ListView mListContact;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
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

    MyContactsAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;


    /**
     * Starts empty and is replaced by each successful fetch; a filter run before any data arrives
     * finds nothing and shows the no-friends label.
     */
    private List<GroupMemberBean> SourceDateList = new ArrayList<GroupMemberBean>();

    /**
     * A nickname matches when it contains the typed text anywhere, or when
     * characterParser.getSelling of the name begins with it. The first test is a substring match
     * and the second only a prefix match, and both are case-sensitive.
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<GroupMemberBean>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty input reuses SourceDateList itself rather than a copy, so the sort below
            // reorders the full list in place.
            filterDateList = SourceDateList;
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : SourceDateList) {
                String name = sortModel.getNickname();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Both branches sort before updating the adapter, so filtered results keep the same order
        // as the full list.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
        // The no-friends label is shown only when the filtered list is empty.
        if (filterDateList.size() == 0) {
            mTitleLayoutNoFriends.setVisibility(View.VISIBLE);
        } else {
            mTitleLayoutNoFriends.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mycontacts);
    }

    @Override
    public void initData() {
        super.initData();
        // The add label is hidden on this screen.
        mTvTianJia.setVisibility(View.GONE);

        adapter = new MyContactsAdapter(this);
        // The adapter's row button calls back with a row position; the item there is read back
        // from the adapter.
        adapter.setOnMyClickListener(new MyContactsAdapter.MyClickListener() {
            @Override
            public void myClick(int position) {
                GroupMemberBean member = (GroupMemberBean) adapter.getItem(position);
                // Flag 0 becomes 1 and any other value becomes 0; for example a friend at 1 is
                // sent 0, and one at 2 is also sent 0.
                int flag = member.getFlag() == 0 ? 1 : 0;
                addMain(flag,member.getFid());
            }
        });
        characterParser = CharacterParser.getInstance();
        // Both helpers must exist before getContactData replies, because filledData and the sort
        // use them.
        pinyinComparator = new PinyinComparator();
        getContactData();
    }

    /**
     * Rebuilt on every addMain call.
     */
    AddFriendInfoClient mAddFriendInfoClient;
    private void getContactData() {
        GetFriendInfoClient getFriendInfoClient = new GetFriendInfoClient();
        getFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        getFriendInfoClient.setType(0);
        // Type 0 with page 1 asks for the first page only; later pages are never requested.
        getFriendInfoClient.setPages(1);

        MyBxHttp.getBXhttp().post("https://api.service-host.example/friendAction/service.do", getFriendInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetFriendInfoService getFriendInfoService = Parser.getSingleton().getParserServiceEntity(GetFriendInfoService.class, t);
                // Only this status string counts as success. An empty result list leaves
                // SourceDateList, the adapter and the ListView unchanged.
                if (getFriendInfoService != null && getFriendInfoService.getStatus().equals("2002001")) {
                    if (getFriendInfoService.getResults().size() != 0) {
                        SourceDateList = filledData(getFriendInfoService.getResults());
                        Collections.sort(SourceDateList, pinyinComparator);
                        try {
                            adapter.setData(SourceDateList);
                            // The adapter is attached to the list on each successful fetch, after
                            // its data has been set.
                            mListContact.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }



            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    // 填充数据源
    private List<GroupMemberBean> filledData(List<Friend> result) {
        // Copies each Friend's name, phone, flag, fid and head image into a GroupMemberBean and
        // derives a one-letter section key from the pinyin of the real name.
        List<GroupMemberBean> mSortList = new ArrayList<>();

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
            // The key is the first pinyin character in upper case, or "#" when the pinyin is
            // empty.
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
        mLlReturn.setOnClickListener(this);
        mListContact.setOnItemClickListener(this);
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // section starts with it, and the list is then left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListContact.setSelection(position);
                }

            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mCetSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each keystroke refilters from SourceDateList; any exception is printed and
                    // the list keeps its previous contents.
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

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_return:
                finish();
                break;
        }
    }

    /**
     * Row taps do nothing; the only row action is the adapter's button callback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Sends the auth code, the friend's fid and the new flag to the friend service.
     */
    private void addMain(int flag, String fid) {
        mAddFriendInfoClient = new AddFriendInfoClient();
        mAddFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mAddFriendInfoClient.setFid(fid);
        mAddFriendInfoClient.setFlag(flag);

        MyBxHttp.getBXhttp().post("https://api.service-host.example/friendAction/service.do", mAddFriendInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AddFriendInfoService addFriendInfoService = Parser.getSingleton().getParserServiceEntity(AddFriendInfoService.class, t);

                if (addFriendInfoService != null ) {
                    // Only this status triggers a refetch. The server's message is shown for any
                    // reply that parsed, whatever its status.
                    if (addFriendInfoService.getStatus().equals("2002002")) {
                        getContactData();
                    }
                    showMessage(addFriendInfoService.getMessage());
                }
                }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });

    }

}
