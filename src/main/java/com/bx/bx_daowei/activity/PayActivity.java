/*
 * Lets the user pick one of two payment channels and pay the amount stored in the login state,
 * then reports the payment to the server. A tap on the button disables it and goes through pay()
 * to either pay_zhifubao or pay_wx. Each of those first posts the order to the server and, only on
 * one specific status code, hands the returned data to the Alipay or WeChat SDK. The Alipay path
 * runs PayTask on a worker thread and returns its result to the UI through mHandler, which calls
 * pay_success to report the order. The fields orderInfo, orderid and results carry server data
 * from the HTTP callbacks to the SDK calls, so each must be set before the step that reads it.
 */
package com.bx.bx_daowei.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;
import com.bx.bx_daowei.entity.OrderIdEntity;
import com.bx.bx_daowei.entity.pay.alipay.AlipayClientEntity;
import com.bx.bx_daowei.entity.pay.alipay.AlipayServiceEntity;
import com.bx.bx_daowei.entity.pay.paySuccess.PaySuccessClientEntity;
import com.bx.bx_daowei.entity.pay.paySuccess.PaySuccessServiceEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayClientEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayServiceEntity;
import com.bx.bx_daowei.util.BxUtil;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.bx_daowei.wxapi.PayResult;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayActivity extends BaseActivity {
    @Bind(R.id.tv_yajin)
    TextView mTvYajin;
    @Bind(R.id.tv_Yajin_mark1)
    TextView mTvYajinMark1;
    @Bind(R.id.tv_Yajin_mark2)
    TextView mTvYajinMark2;
    @Bind(R.id.zhifubao_tubiao)
    TextView mZhifubaoTubiao;
    @Bind(R.id.tv_zhifubao_anniu)
    TextView mTvZhifubaoAnniu;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout mRlZhifubao;
    @Bind(R.id.view_xian)
    View mViewXian;
    @Bind(R.id.weixin_tubiao)
    TextView mWeixinTubiao;
    @Bind(R.id.tv_weixin_anniu)
    TextView mTvWeixinAnniu;
    @Bind(R.id.rl_weixin)
    RelativeLayout mRlWeixin;
    @Bind(R.id.btn_chongzhi)
    Button mBtnChongzhi;

    //支付方式，0为支付宝支付，1为微信支付
    private int payTag = 0;
    @Bind(R.id.tv_vipfree)
    TextView tv_vipfree;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;

    //微信参数
    private IWXAPI api;
    /**
     * Server-side WeChat prepay data, set in pay_wx's success callback and read only by wx_office,
     * which runs right after it is assigned.
     */
    private WxpayEntity results;

    //支付参数
    private String orderInfo = "";
    /**
     * Order id from whichever server reply came last. pay_success sends it, and on the Alipay path
     * it is set before the pay thread starts, so it is ready when the result arrives.
     */
    private String orderid = "";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlZhifubao.setOnClickListener(this);
        mRlWeixin.setOnClickListener(this);
        mBtnChongzhi.setOnClickListener(this);
        mLlReturn.setOnClickListener(this);

        // The amount shown here is read from the login state, the same value every request below
        // sends as paymoney.
        tv_vipfree.setText(app.getLoginState().getMoney());

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rl_zhifubao:
                payTag = 0;
                clear(payTag);
                break;
            case R.id.rl_weixin:
                payTag = 1;
                clear(payTag);
                break;
            case R.id.btn_chongzhi:
                // Disabled before any request so a second tap cannot start a parallel payment; the
                // failure branches below turn it back on.
                mBtnChongzhi.setEnabled(false);
                pay();
        }
    }

    /**
     * Resets both markers to xuanze03 and then gives the chosen row xuanze04, so exactly one row
     * shows as selected. Any payTag other than 0 highlights the weixin row.
     */
    private void clear(int payTag) {
        this.mTvZhifubaoAnniu.setBackgroundResource(R.mipmap.xuanze03);
        this.mTvWeixinAnniu.setBackgroundResource(R.mipmap.xuanze03);
        if (payTag == 0) {
            this.mTvZhifubaoAnniu.setBackgroundResource(R.mipmap.xuanze04);
        } else {
            this.mTvWeixinAnniu.setBackgroundResource(R.mipmap.xuanze04);

        }
    }

    /**
     * 开始支付
     */
    private void pay() {
        // payTag starts at 0, so paying without touching either row uses pay_zhifubao.
        if (payTag == 0) {
            pay_zhifubao();
        } else if (payTag == 1) {
            pay_wx();
        }
    }


    /**
     * Posts the auth code, the amount and the device IP from BxUtil.getHostIP. Only a reply whose
     * status equals the expected code goes on to the WeChat SDK; any other status, or a network
     * failure, re-enables the button.
     */
    private void pay_wx() {
        WxpayClientEntity wxpayClientEntity = new WxpayClientEntity();
        wxpayClientEntity.setAuthCode(app.getLoginState().getAuthCode());
        wxpayClientEntity.setPaymoney(app.getLoginState().getMoney());
        wxpayClientEntity.setIpaddress(BxUtil.getHostIP());
        MyBxHttp.getBXhttp().post("https://api.example/payAction/service.do", wxpayClientEntity.getHttpParams(), new HttpCallBack(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                WxpayServiceEntity wxpayServiceEntity = Parser.getSingleton().getParserServiceEntity(WxpayServiceEntity.class, t);
                if (wxpayServiceEntity != null){
                    if (wxpayServiceEntity.getStatus().equals("2003001")){
                        results = wxpayServiceEntity.getResults();
                        orderid = results.getOrderid();
                        // The order id is also stored through OrderIdEntity's static setter, so it
                        // is reachable beyond this activity's own field.
                        OrderIdEntity.setOrderId(orderid);
                        //调用微信支付即可
                        wx_office();
                    } else {
                        mBtnChongzhi.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mBtnChongzhi.setEnabled(true);
            }
        });
    }


    /**
     * Registers the app id with the WeChat API, then copies the server's prepay fields into a
     * PayReq; only packageValue is a fixed literal rather than server data. sendReq returning
     * false means the request was not handed to WeChat, so the button is re-enabled. When it
     * returns true, the payment outcome is not delivered to this method.
     */
    private void wx_office() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = results.getAppid();
        request.partnerId = results.getPartnerid();
        request.prepayId = results.getPrepayid();
        request.nonceStr = results.getNoncestr();
        request.timeStamp = results.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = results.getSign();
        if (!api.sendReq(request)) {
            mBtnChongzhi.setEnabled(true);
        }
    }


    /**
     * Follows the same request pattern as pay_wx but sends no IP. On the expected status, the
     * reply's results string becomes orderInfo, the order string passed to PayTask.
     */
    private void pay_zhifubao() {
        AlipayClientEntity alipayClientEntity = new AlipayClientEntity();
        alipayClientEntity.setPaymoney(app.getLoginState().getMoney());
        alipayClientEntity.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/payAction/service.do", alipayClientEntity.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AlipayServiceEntity alipayServiceEntity = Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t);
                if (alipayServiceEntity != null){
                    if (alipayServiceEntity.getStatus().equals("2003002")){
                        //立即去付款
                        orderInfo = alipayServiceEntity.getResults();
                        orderid = alipayServiceEntity.getOrderid();

                        // PayTask.payV2 blocks until the user finishes, so it runs on a new
                        // thread. orderInfo is assigned first because payRunnable reads the field
                        // when it runs.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        mBtnChongzhi.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mBtnChongzhi.setEnabled(true);
            }
        });


    }

    /**
     * Message tag that lets mHandler recognize the Alipay result; any other what value falls to
     * the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result map is posted to mHandler so the UI work leaves this worker thread.
            // handleMessage runs on the thread that created the handler: the main thread, since
            // the handler is a field initialized when the activity is built.
            mHandler.sendMessage(msg);
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status is checked. On success pay_success reports the order and may
                    // close the screen; on failure a message is shown and the user can tap pay
                    // again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showMessage("支付成功");
                        pay_success();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showMessage("支付失败");
                        mBtnChongzhi.setEnabled(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 支付成功
     */
    private void pay_success() {
        // Reports the finished payment with the auth code, the amount and the orderid saved
        // earlier. The activity finishes only when the reply carries the expected status;
        // otherwise it stays open and nothing else happens.
        PaySuccessClientEntity paySuccessClientEntity = new PaySuccessClientEntity();
        paySuccessClientEntity.setAuthCode(app.getLoginState().getAuthCode());
        paySuccessClientEntity.setPayway(1);
        paySuccessClientEntity.setPaymoney(app.getLoginState().getMoney());
        paySuccessClientEntity.setOrderid(orderid);
        paySuccessClientEntity.setOtheroid("");
        MyBxHttp.getBXhttp().post("https://api.example/payAction/service.do", paySuccessClientEntity.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                PaySuccessServiceEntity paySuccessServiceEntity = Parser.getSingleton().getParserServiceEntity(PaySuccessServiceEntity.class, t);
                if (paySuccessServiceEntity != null){
                    if (paySuccessServiceEntity.getStatus().equals("2003003")){
                        finish();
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
