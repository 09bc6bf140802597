/*
 * Shows the device's own position and one contact's stored position on a Baidu map. initData runs
 * three steps in order. initMap takes the BaiduMap handle from the bound MapView. setLocation
 * registers a listener through LocationUtil; each fix it delivers centres the map on the device at
 * zoom 18. getContactData reads the contact's number and fid from the launching Intent and posts a
 * profile request; a successful reply makes addMark drop a marker and a phone-number popup at the
 * contact's coordinates. Both callbacks animate the camera, so whichever arrives last decides
 * where the map ends up centred.
 */
package com.bx.bx_daowei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoClient;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoService;
import com.bx.bx_daowei.entity.userInfo.PersonalInfo;
import com.bx.bx_daowei.util.LocationUtil;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

/**
 * 查看联系人位置
 */

public class MyContactLoactionActivity extends BaseActivity {
    @Bind(R.id.bmapView)
    MapView mBmapView;

    /**
     * Set once in initMap and used by setMap and addMark, so it must exist before either the
     * location or the network callback fires.
     */
    private BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;


    private LatLng latLng;
    /**
     * Filled from the Intent extra "number" and shown as the popup text in addMark.
     */
    private String phoneNumber = "";
    private String fid = "";
    private PersonalInfo results;
    /**
     * Parsed from the profile reply's longitude and dimension strings; addMark passes hisDimension
     * as the latitude argument and hisLongitude as the longitude argument.
     */
    private Double hisLongitude,hisDimension;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_loaction);
    }


    @Override
    public void initData() {
        super.initData();


        initMap();
        // initMap comes first because the callbacks started by these two calls draw on mBaiduMap.
        setLocation();
        getContactData();

    }

    private void initMap() {
        if (mBmapView != null) {
            mBmapView.showZoomControls(true);
        }
        // Every overlay, location-layer and camera call below goes through this handle.
        mBaiduMap = mBmapView.getMap();
        //关闭缩放控件
        mBmapView.showZoomControls(false);
    }

    /**
     * LocationUtil receives this activity as context together with the listener; every fix it
     * reports reaches setMap.
     */
    private void setLocation() {
        MyLocationListener listener = new MyLocationListener();
        LocationUtil.initLocation(this, listener);
    }

    /**
     * Draws the own-position layer with a fixed accuracy radius of 50, then animates the camera to
     * the fix at zoom 18.
     */
    private void setMap(double latitude, double longitude) {

        Log.i("TAG", "定位了");
        latLng = new LatLng(latitude, longitude);
        // The location layer is switched on so that the data set below is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(50)
                .latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // A status holding only the target and zoom changes those two values; tilt and rotation
        // keep their current values.
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only latitude and longitude are passed on; other fields of the fix are ignored.
            setMap(location.getLatitude(), location.getLongitude());

        }

        /**
         * Hotspot messages are not handled.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }



    @Override
    public void initWidget() {
        super.initWidget();
        // Clicks on the return area arrive in widgetClick, which BaseActivity routes this listener
        // to.
        mLlReturn.setOnClickListener(this);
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

    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; the map, title and return
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map SDK expects MapView to follow the activity lifecycle, so resume, pause and
        // destroy are each forwarded after the superclass call.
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
        mBmapView.onDestroy();
    }




    private void getContactData() {
        Intent intent = getIntent();
        // Both extras come from whoever started this screen; getStringExtra returns null when an
        // extra is absent.
        phoneNumber = intent.getStringExtra("number");
        fid = intent.getStringExtra("fid");

        // The request is skipped only when fid is exactly the empty string.
        if (!"".equals(fid)) {
            GetPersonalInfoClient getPersonalInfoClient = new GetPersonalInfoClient();
            getPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
            // The request carries the logged-in auth code, type 2 and the contact's fid as uid.
            getPersonalInfoClient.setType(2);
            getPersonalInfoClient.setUid(fid);

            MyBxHttp.getBXhttp().post("https://api.service-host.example/userAction/service.do", getPersonalInfoClient.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    GetPersonalInfoService getPersonalInfoService = Parser.getSingleton().getParserServiceEntity(GetPersonalInfoService.class, t);
                    // Only a parsed reply carrying this status string counts as success; anything
                    // else leaves the map without a contact marker.
                    if (getPersonalInfoService != null && getPersonalInfoService.getStatus().equals("2001002")) {
                        results = getPersonalInfoService.getResults();
                        // Both coordinate strings must be non-empty before parsing; for example
                        // "116.40" becomes 116.40.
                        if (!TextUtils.isEmpty(results.getLongitude()) && !TextUtils.isEmpty(results.getDimension())) {
                            hisLongitude = Double.parseDouble(results.getLongitude());
                            hisDimension = Double.parseDouble(results.getDimension());
                            addMark(); // 打点
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // On failure only the base handling runs and no marker is drawn.
                    super.onFailure(errorNo, strMsg);
                }
            });
        }
    }

    /**
     * Adds a marker with the dingwei01 drawable at the contact's point, pans there without
     * changing the zoom, then opens an info window anchored to the same point.
     */
    private void addMark() {
        LatLng point = new LatLng(hisDimension, hisLongitude);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei01);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // Each call adds a new overlay and removes none, so a second successful reply would leave
        // two markers.
        mBaiduMap.addOverlay(option);
        //设置地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(hisDimension, hisLongitude)).build()));

        //创建InfoWindow展示的view
        Button button = new Button(getApplicationContext());
        // A plain Button on the application context serves as the popup view, showing the number
        // taken from the Intent on the popup drawable.
        button.setBackgroundResource(R.drawable.popup);
        button.setText(phoneNumber);
        button.setTextColor(getResources().getColor(R.color.text_blank));
        //定义用于显示该InfoWindow的坐标点
        LatLng pt = new LatLng(hisDimension, hisLongitude);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(button, pt, -70);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

    }


}
