package com.bx.bx_daowei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.adapter.MainContactsAdapter;
import com.bx.bx_daowei.dialog.LoginDialog;
import com.bx.bx_daowei.dialog.MenuDialog;
import com.bx.bx_daowei.dialog.NickName;
import com.bx.bx_daowei.entity.authCode.GetAuthCodeClient;
import com.bx.bx_daowei.entity.authCode.GetAuthCodeService;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoClient;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoService;
import com.bx.bx_daowei.entity.findLocation.PhoneSearchInfoClient;
import com.bx.bx_daowei.entity.findLocation.PhoneSearchInfoService;
import com.bx.bx_daowei.entity.loaction.UpdataLocationClient;
import com.bx.bx_daowei.entity.loaction.UpdataLocationService;
import com.bx.bx_daowei.entity.login.UserInfo;
import com.bx.bx_daowei.entity.login.UserLoginClient;
import com.bx.bx_daowei.entity.login.UserLoginService;
import com.bx.bx_daowei.entity.myContact.Friend;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoClient;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoService;
import com.bx.bx_daowei.entity.upload.UploadDataClient;
import com.bx.bx_daowei.entity.upload.UploadDataService;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoClient;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoService;
import com.bx.bx_daowei.entity.userInfo.PersonalInfo;
import com.bx.bx_daowei.receiver.SMSReceiver;
import com.bx.bx_daowei.util.BxUtil;
import com.bx.bx_daowei.util.LocationUtil;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.bx_daowei.util.PermissionUtils;
import com.bx.bx_daowei.util.ShareUtil;
import com.bx.bx_daowei.widget.XinDeImageSelectActivity;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.frame.widget.HorizontaiListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final int PERMISSION_REQUEST_CODE = 0;
    private double MyLongitude;
    private double MyDimension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main);
    }

    @Bind(R.id.bmapView)
    MapView mBmapView;
    @Bind(R.id.tv_draw)
    TextView mTvDraw;
    @Bind(R.id.et__find_phone)
    EditText mEtFindPhone;
    @Bind(R.id.tv_dignwei)
    TextView mTvDignwei;

    @Bind(R.id.id_framelayout)
    FrameLayout mIdFramelayout;
    @Bind(R.id.id_drawer)
    RelativeLayout mIdDrawer;
    @Bind(R.id.id_drawerlayout)
    DrawerLayout mIdDrawerlayout;
    @Bind(R.id.hsv)
    HorizontaiListView mHsv;
    @Bind(R.id.tv_location)
    ImageView mTvLocation;
    @Bind(R.id.sdv_head)
    SimpleDraweeView mSdvHead;
    @Bind(R.id.tv_nickName)
    TextView mTvNickName;
    @Bind(R.id.tv_phoneNumber)
    TextView mTvPhoneNumber;
    @Bind(R.id.ll_haoyou)
    LinearLayout mLlHaoyou;
    @Bind(R.id.ll_setting)
    LinearLayout mLlSetting;


    private BaiduMap mBaiduMap;
    private LatLng latLng;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private String findPhoneNumber = "";
    private int payTag = -1;
    private int LocaTag = -1;
    private String phone = "";
    private String authCode = "";
    private String invitecode = "";//邀请码
    private String address = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String longitude = "";
    private String dimension = "";
    GetPersonalInfoClient mGetPersonalInfoClient;
    GetPersonalInfoService mGetPersonalInfoService;
    TextView mTvLogin;
    TextView mTvYanZhengMa;
    LoginDialog loginDialog;
    private UserLoginService userLoginService;
    private UserInfo results;
    private GetAuthCodeService mGetAuthCodeService;
    private GetAuthCodeClient mGetAuthCodeClient;
    private UserLoginClient userLoginClient;
    EditText mEtPhone;
    EditText mEtYanZhengMa;
    EditText mEtYaoQingMa;
    private TimeCount time;
    private SMSReceiver smsReceiver;
    private IntentFilter filter;
    PersonalInfo mPersonalInfo;
    MainContactsAdapter mAdapter;
    List<Friend> mFriendList;
    MenuDialog  menuDialog;
    TextView myFriend;
    TextView addressBook;
    TextView wx;
    TextView qq;
    private ArrayList<String> mSelectPath;
    private String oneselect;
    private final int IMGNUMS = 1;
    ByteArrayOutputStream bos;
    String headUrl;
    private static final int REQUEST_IMAGE = 2;
    WindowManager wm;
    @Override
    public void initWidget() {
        super.initWidget();
         wm= (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            PermissionUtils.requestMultiPermissions(this,mPermissionGrant);
        }
        mIdDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTvDraw.setOnClickListener(this);
        mTvDignwei.setOnClickListener(this);
        mLlHaoyou.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mHsv.setOnItemClickListener(this);
        mSdvHead.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvNickName.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        initMap();
        setLocation();
        getUserInfo();
        getMainContacts();
    }

    private void initMap() {
        if (mBmapView != null) {
            mBmapView.showZoomControls(true);
        }
        mBaiduMap = mBmapView.getMap();
        //取消百度地图自带缩放
        mBmapView.showZoomControls(false);
    }

    private void setLocation() {
        MyLocationListener listener = new MyLocationListener();
        LocationUtil.initLocation(this, listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mFriendList.get(position).getFid().equals("-1")){
            showMenuDialog();
        }else{
            String phone = mFriendList.get(position).getPhone();
            findLocation(phone);
        }
    }

    private void setMap(double latitude, double longitude) {
        Log.i("TAG", "定位了");
        latLng = new LatLng(latitude, longitude);
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(50)
                .latitude(latitude)
                .longitude(longitude).build();
        mBaiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_draw://左侧菜单
                click(0);
                break;
            case R.id.tv_dignwei://定位
                click(1);
                hintKb();
                break;
            case R.id.tv_location:
                setCenter(MyDimension, MyLongitude);
                break;
            case R.id.sdv_head://头像
                intenthead();
                break;
            case R.id.tv_nickName://昵称
                NickName nickName = new NickName(this, mTvNickName.getText().toString(),mTvNickName);
                nickName.show();
                nickName.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 为获取焦点，必须
                break;
            case R.id.ll_haoyou:
                mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(this, DeleteContactActivity.class));
                break;
            case R.id.ll_setting:
                mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tv_yanzhengma://验证码
                phone = mEtPhone.getText().toString();
                if (phone.length() != 11) {
                    showMessage("请输入正确格式的手机号");
                } else {
                    mTvYanZhengMa.setEnabled(false);
                    mEtYanZhengMa.requestFocus();
                    getAuthCode();
                }
                break;
            case R.id.tv_login:
                phone = mEtPhone.getText().toString();
                authCode = mEtYanZhengMa.getText().toString();
                invitecode = mEtYaoQingMa.getText().toString();
                if (phone.length() != 11) {
                    showMessage("请输入11位手机号");
                } else if ("".equals(phone) || "".equals(authCode)) {
                    showMessage("请填写登录信息");
                } else if ("".equals(province) && "".equals(city)) {
                    showMessage("定位中,请稍后");
                } else {
                    mTvLogin.setEnabled(false);
                    login();
                }
                break;
            case R.id.tv_my_contact:
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                startActivity(new Intent(this, MyContactsActivity.class));
                break;
          case R.id.tv_addressbook:
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(this, AddContactsActivity.class));
                break;
          case R.id.tv_wx:
              ShareUtil.share(this);
              break;
            default:
                break;
        }
    }

    private void setCenter(Double MyDimension, Double MyLongitude) {
              mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(MyDimension, MyLongitude)).build()));
    }

    private void intenthead() {
        Intent intent = new Intent(this, XinDeImageSelectActivity.class);
        intent.putExtra("key",  IMGNUMS);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private boolean ifLogin() {
        return !"".equals(app.getLoginState().getAuthCode());
    }

    private int getPayInfo() {
        if (payTag != -1) {
            if (payTag == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    private void click(int tag) {
        if (ifLogin()) {
            int info = getPayInfo();
            switch (info) {
                case -1:
                    showMessage("请耐心等待数据加载");
                    break;
                case 0:
                    if (tag == 0) {
                        mIdDrawerlayout.openDrawer(Gravity.LEFT);
                    } else {
                        mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                        startActivity(new Intent(this, PayActivity.class));
                    }
                    break;
                case 1:
                    if (tag == 0) {
                        mIdDrawerlayout.openDrawer(Gravity.LEFT);
                    } else {
                        String s = mEtFindPhone.getText().toString();
                        if (s.length() != 11) {
                            showMessage("请输入11位手机号");
                            return;
                        }
                        findLocation(s);
                    }

                    break;
            }
        } else {
            //未登录
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        loginDialog = new LoginDialog(this);
        loginDialog.show();
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtPhone = (EditText) loginDialog.findViewById(R.id.et_phone);
        mEtYanZhengMa = (EditText) loginDialog.findViewById(R.id.et_yanzhengma);
        mTvYanZhengMa = (TextView) loginDialog.findViewById(R.id.tv_yanzhengma);
        mTvLogin = (TextView) loginDialog.findViewById(R.id.tv_login);
        mEtYaoQingMa = (EditText) loginDialog.findViewById(R.id.et_yaoqignma);
        mTvYanZhengMa.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        registerReceiver();
    }

    private void registerReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSReceiver(mEtYanZhengMa);
        filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (time != null) {
            time.cancel();
        }
        mBmapView.onDestroy();
    }

    private void showMenuDialog() {
        menuDialog = new MenuDialog(this);
        menuDialog.show();
        Window window = menuDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim2);
       android.view.WindowManager.LayoutParams  params = window.getAttributes();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();
        params.y = wm.getDefaultDisplay().getHeight() / 2;
        window.setAttributes(params);
        myFriend = (TextView)menuDialog.findViewById(R.id.tv_my_contact);
        addressBook = (TextView) menuDialog.findViewById(R.id.tv_addressbook);
        wx = (TextView) menuDialog.findViewById(R.id.tv_wx);
        qq = (TextView) menuDialog.findViewById(R.id.tv_qq);
        addressBook.setOnClickListener(this);
        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        myFriend.setOnClickListener(this);
    }

    private void getAuthCode() {
        mGetAuthCodeClient = new GetAuthCodeClient();
        mGetAuthCodeClient.setPhone(phone);
        mGetAuthCodeClient.setFlag(1);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mGetAuthCodeClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mGetAuthCodeService = Parser.getSingleton().getParserServiceEntity(GetAuthCodeService.class, response);
                if (mGetAuthCodeService != null) {
                    if (mGetAuthCodeService.getStatus().equals("2001003")) {
                        time = new TimeCount(60000, 1000);
                        time.start();
                    } else {
                        mTvYanZhengMa.setEnabled(true);
                        showMessage(mGetAuthCodeService.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mTvYanZhengMa.setEnabled(true);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
        getMainContacts();
    }

    private void login() {
        userLoginClient = new UserLoginClient();
        userLoginClient.setPhone(phone);
        userLoginClient.setMsgcode(authCode);
        userLoginClient.setInvitecode(invitecode);
        userLoginClient.setType(1);
        userLoginClient.setPhonenum(Build.MODEL);
        userLoginClient.setProvince(province);
        userLoginClient.setCity(city);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", userLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                userLoginService = Parser.getSingleton().getParserServiceEntity(UserLoginService.class, response);
                if (userLoginService != null) {
                    if (userLoginService.getStatus().equals("2001001")) {
                        //登陆成功
                        results = userLoginService.getResults();
                        app.getLoginState().setAuthCode(results.getAuthCode());
                        app.getLoginState().setMoney(results.getMoney());
                        app.getLoginState().setAgreement(results.getAgreement());
                        app.getLoginState().setStatement(results.getStatement());
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                        getUserInfo();
                        getMainContacts();
                    } else {
                        mTvLogin.setEnabled(true);
                        showMessage(userLoginService.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mTvLogin.setEnabled(true);
            }
        });
    }

    private void getUserInfo() {
        String code = app.getLoginState().getAuthCode();
        if (!"".equals(code)) {
            mGetPersonalInfoClient = new GetPersonalInfoClient();
            mGetPersonalInfoClient.setType(1);
            mGetPersonalInfoClient.setAuthCode(code);
            MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mGetPersonalInfoClient.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    GetPersonalInfoService getPersonalInfoService = Parser.getSingleton().getParserServiceEntity(GetPersonalInfoService.class, response);
                    if (getPersonalInfoService != null) {
                        if (getPersonalInfoService.getStatus().equals("2001002")) {
                            mPersonalInfo = getPersonalInfoService.getResults();
                            app.getLoginState().setShareurl(mPersonalInfo.getShareurl());
                            app.getLoginState().setSmsinfo(mPersonalInfo.getShareurk());
                            app.getLoginState().setFeedback(mPersonalInfo.getReplayname());
                            app.getLoginState().setOwncode(mPersonalInfo.getOwncode());
                            payTag = mPersonalInfo.getFlag();//0跳转支付，1可查询
                            mSdvHead.setImageURI(Uri.parse(mPersonalInfo.getHeadimg()));
                            mTvNickName.setText(mPersonalInfo.getRealname());
                            mTvPhoneNumber.setText(mPersonalInfo.getPhone());
                            uploadLocation();
                        } else if (getPersonalInfoService.getStatus().equals("3100002")) {
                            MyApplication.loginState(MainActivity.this, getPersonalInfoService);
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

    /**
     * 上传定位
     */
    private void uploadLocation() {
        UpdataLocationClient updataLocationClient = new UpdataLocationClient();
        updataLocationClient.setAuthCode(app.getLoginState().getAuthCode());
        updataLocationClient.setProvince(province);
        updataLocationClient.setCity(city);
        updataLocationClient.setAddress(address);
        updataLocationClient.setArea(area);
        updataLocationClient.setLongitude(longitude);
        updataLocationClient.setDimension(dimension);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", updataLocationClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                UpdataLocationService updataLocationService = Parser.getSingleton().getParserServiceEntity(UpdataLocationService.class, response);
                if (updataLocationService != null) {
                    if (updataLocationService.getStatus().equals("2001006")) {
                        //上传定位成功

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
     * 根据手机号归属地定位
     *
     * @param phone
     */
    private void funLocation(final String phone) {
        String url = "https://apis.juhe.cn/mobile/get?phone=" + phone + "&key=YOUR_JUHE_APP_KEY";
        MyBxHttp.getBXhttp().get(url, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String province = result.getString("province");
                    String city = result.getString("city");
                    getGeoCoder(province, city, phone);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });

    }

    private void getMainContacts() {
        mAdapter = new MainContactsAdapter(this);
        mHsv.setAdapter(mAdapter);
        mFriendList = new ArrayList<>();
        GetFriendInfoClient getFriendInfoClient = new GetFriendInfoClient();
        getFriendInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        getFriendInfoClient.setType(1);
        getFriendInfoClient.setPages(1);
        MyBxHttp.getBXhttp().get("https://api.example/friendAction/service.do", getFriendInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetFriendInfoService getFriendInfoService = Parser.getSingleton().getParserServiceEntity(GetFriendInfoService.class, response);
                if (getFriendInfoService != null) {
                    //查询成功
                    if (getFriendInfoService.getStatus().equals("2002001")) {
                        mFriendList = getFriendInfoService.getResults();
                        mFriendList.add(new Friend("-1"));
                        mAdapter.setData(mFriendList);
                    } else if (getFriendInfoService.getStatus().equals("3100002")) {

                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                oneselect = mSelectPath.get(0);
                headUrl = oneselect;
               try {
                   compressWithLs(new File(oneselect));
               }catch (Exception e){
                   e.printStackTrace();
                   Bitmap bitmap = BitmapFactory.decodeFile(oneselect);
                   bitmap = BxUtil.reviewPicRotate(bitmap, oneselect );
                   bos = new ByteArrayOutputStream();
                   bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
                   setHead();
               }
            }
        }
    }

    private void compressWithLs(File file) {
        Luban.get(this)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        bitmap = BxUtil.reviewPicRotate(bitmap, file.getPath() );
                        bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
                        setHead();

                    }
                }).launch();
    }
     private void setHead(){
         MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
         mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
         mifPersonalInfoClient.setDataflag(1);
         HttpParams httpParams = mifPersonalInfoClient.getHttpParams();
         httpParams.put("image", bos.toByteArray());
         MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", httpParams, new HttpCallBack() {
             @Override
             public void onSuccess(String response) {
                 super.onSuccess(response);
                 MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, response);
                 if (mifPersonalInfoService != null && mifPersonalInfoService.getStatus().equals("2001004")) {
                     mSdvHead.setImageURI(Uri.parse(mifPersonalInfoService.getResults()));
                 }
             }

             @Override
             public void onFailure(int errorNo, String strMsg) {
                 super.onFailure(errorNo, strMsg);
             }
         });
     }
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            province = location.getProvince();
            city = location.getCity();
            area = location.getDistrict();
            address = location.getAddrStr();
            longitude = location.getLongitude() + "";//经度
            dimension = location.getLatitude() + "";//维度
            MyLongitude = location.getLongitude();
            MyDimension = location.getLatitude();
            setMap(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit(){
        if ((System.currentTimeMillis()-exitTime) > 2000){
            showMessage("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void findLocation(String phone) {
        PhoneSearchInfoClient phoneSearchInfoClient = new PhoneSearchInfoClient();
        phoneSearchInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        phoneSearchInfoClient.setPhone(phone);
        MyBxHttp.getBXhttp().post("https://api.example/friendAction/service.do", phoneSearchInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                PhoneSearchInfoService phoneSearchInfoService = Parser.getSingleton().getParserServiceEntity(PhoneSearchInfoService.class, response);
                if (phoneSearchInfoService != null) {
                    if (phoneSearchInfoService.getStatus().equals("2002003")) {
                        String dimension = phoneSearchInfoService.getResults().getDimension();
                        String longitude = phoneSearchInfoService.getResults().getLongitude();
                        String phone = phoneSearchInfoService.getResults().getPhone();
                        int showflag = phoneSearchInfoService.getResults().getShowflag();
                        setCenter(Double.parseDouble(dimension), Double.parseDouble(longitude));
                        addMark(Double.parseDouble(dimension), Double.parseDouble(longitude), phone, showflag);
                    } else {
                        funLocation(phone);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                funLocation(phone);
            }
        });
    }

    private void addMark(double dimension, double longitude, String phone, int showflag) {
        //清空地图
        mBaiduMap.clear();
        //定义Maker坐标点
        LatLng point = new LatLng(dimension, longitude);
        //构建Marker图标
        int datouzhen;
        if (showflag == 1) {
            datouzhen = R.drawable.dingwei02;
        } else {
            datouzhen = R.drawable.dingwei01;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(datouzhen);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(phone);
        button.setTextColor(getResources().getColor(R.color.text_blank));
        InfoWindow mInfoWindow = new InfoWindow(button, point, -70);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void getGeoCoder(final String province, final String city, final String phone) {
        final GeoCoder geocode = GeoCoder.newInstance();
        GeoCodeOption GeoOption = new GeoCodeOption().city(city).address(province + city);
        geocode.geocode(GeoOption);// 定位设置地点
        geocode.setOnGetGeoCodeResultListener(
                new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        geocode.destroy();
                        //获取地理编码结果
                        LatLng location = result.getLocation();
                        if (location == null) {
                            return;
                        }
                        double latitude = location.latitude;
                        double longitude = location.longitude;
                        setCenter(latitude, longitude);
                        addMark(latitude, longitude, phone, 0);
                        upLoad(province, city, phone, latitude + "", longitude + "");
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        //获取反向地理编码结果
                        LatLng location = result.getLocation();
                        double latitude = location.latitude;
                        double longitude = location.longitude;
                        setCenter(latitude, longitude);
                        addMark(latitude, longitude, phone, 2);
                        upLoad(province, city, phone, latitude + "", longitude + "");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PermissionUtils.CODE_MULTI_PERMISSION:
                setLocation();
                break;
            default:
                break;
        }
    }

    private  PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {

            }
        }
    };

    private void upLoad(String province, String city, String phone, String dimension, String longitude) {
        UploadDataClient uploadDataClient = new UploadDataClient();
        uploadDataClient.setAuthCode(app.getLoginState().getAuthCode());
        uploadDataClient.setProvince(province);
        uploadDataClient.setCity(city);
        uploadDataClient.setPhone(phone);
        uploadDataClient.setDimension(dimension);
        uploadDataClient.setLongitude(longitude);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", uploadDataClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                UploadDataService uploadDataService = Parser.getSingleton().getParserServiceEntity(UploadDataService.class, response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /*定时器 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvYanZhengMa.setEnabled(true);
            mTvYanZhengMa.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvYanZhengMa.setEnabled(false);
            mTvYanZhengMa.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
