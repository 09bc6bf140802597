package com.bx.bx_daowei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bx.bx_daowei.entity.authCode.GetAuthCodeClient;
import com.bx.bx_daowei.entity.login.UserLoginClient;
import com.bx.bx_daowei.entity.login.UserLoginService;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.stub.server.BackendServer;

import java.util.function.BooleanSupplier;

/** The host's part in the jobs' tests: the backend replacement, the device's position, waiting. */
public final class JobSupport {
    public static final String USER = "http://api.example/userAction/service.do";

    private JobSupport() {
    }

    /** Starts the backend replacement on a free port and points the app's HTTP at it. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds; answers come from worker threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the device a last known GPS position. */
    public static void setPosition(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Logs the phone in through the app's own entities and the replacement's SMS code, and stores
     * the answer as the app's login does; returns the user's invite code.
     */
    public static String login(BackendServer server, String phone, String invitecode) {
        GetAuthCodeClient codeClient = new GetAuthCodeClient();
        codeClient.setPhone(phone);
        codeClient.setFlag(1);
        String[] answer = new String[1];
        MyBxHttp.getBXhttp().post(USER, codeClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                answer[0] = t;
            }
        });
        await(() -> answer[0] != null);
        UserLoginClient loginClient = new UserLoginClient();
        loginClient.setPhone(phone);
        loginClient.setMsgcode(server.smsOutbox(phone).replaceAll("\\D", ""));
        loginClient.setInvitecode(invitecode);
        answer[0] = null;
        MyBxHttp.getBXhttp().post(USER, loginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                answer[0] = t;
            }
        });
        await(() -> answer[0] != null);
        UserLoginService service = Parser.getSingleton().getParserServiceEntity(UserLoginService.class, answer[0]);
        MyApplication app = MyApplication.get(RuntimeEnvironment.getApplication());
        app.getLoginState().setAuthCode(service.getResults().getAuthCode());
        app.getLoginState().setMoney(service.getResults().getMoney());
        app.getLoginState().setAgreement(service.getResults().getAgreement());
        app.getLoginState().setStatement(service.getResults().getStatement());
        return service.getResults().getOwncode();
    }
}
