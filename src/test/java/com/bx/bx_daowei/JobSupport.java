/*
 * Test helpers that let the app's jobs run against a local backend replacement under Robolectric.
 * startServer routes HTTPS to it, and post sends an entity's params through the app's shared
 * BxHttp and blocks in await until the answer arrives. login chains two posts to sign a phone in,
 * and setPosition and smsIntent fake input to the device. Call startServer before any post, since
 * post relies on the proxy and trust that it installs.
 */
package com.bx.bx_daowei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Telephony;

import org.robolectric.RuntimeEnvironment;

import com.bx.bx_daowei.entity.authCode.GetAuthCodeClient;
import com.bx.bx_daowei.entity.login.UserLoginClient;
import com.bx.bx_daowei.entity.login.UserLoginService;
import com.bx.bx_daowei.util.MyApplication;
import com.bx.bx_daowei.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.stub.server.BackendServer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/** The host's part in the jobs' tests: the backend replacement, the device's position, waiting. */
public final class JobSupport {
    public static final String USER = "https://api.example/userAction/service.do";

    private JobSupport() {
    }

    /** Starts the backend replacement on a free port and points the app's HTTPS at it, trusting its certificate. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        // The proxy properties make every HTTPS connection, whatever its host, go to the
        // replacement on loopback. The process-wide default socket factory then accepts the
        // replacement's certificate. Nothing here resets either one.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(server.trust().getSocketFactory());
        return server;
    }

    /** Runs the main looper until the condition holds; answers come from worker threads. */
    public static void await(BooleanSupplier condition) {
        // Gives up 10 seconds after the call starts, checking about every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs whatever has been posted to the main looper before the condition is read, so
            // results delivered through it become visible.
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
        post(USER, codeClient.getHttpParams());
        UserLoginClient loginClient = new UserLoginClient();
        loginClient.setPhone(phone);
        // The code is taken from the replacement's stored SMS text by dropping every non-digit, so
        // "Code: 4821." becomes "4821". This is why it has to follow the code request above.
        loginClient.setMsgcode(server.smsOutbox(phone).replaceAll("\\D", ""));
        loginClient.setInvitecode(invitecode);
        UserLoginService service = Parser.getSingleton().getParserServiceEntity(UserLoginService.class,
                post(USER, loginClient.getHttpParams()));
        MyApplication app = MyApplication.get(RuntimeEnvironment.getApplication());
        // These four values are copied into the shared login state, so later code that reads the
        // login state finds them.
        app.getLoginState().setAuthCode(service.getResults().getAuthCode());
        app.getLoginState().setMoney(service.getResults().getMoney());
        app.getLoginState().setAgreement(service.getResults().getAgreement());
        app.getLoginState().setStatement(service.getResults().getStatement());
        return service.getResults().getOwncode();
    }

    /** Sends an app entity's params as the app does and waits for the answer. */
    public static String post(String url, HttpParams params) {
        // A one-element array lets the callback, which can't assign a local variable, hand the
        // answer back.
        String[] answer = new String[1];
        MyBxHttp.getBXhttp().post(url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                answer[0] = t;
            }
        });
        // Only onSuccess is overridden, so an answer that never reaches it ends in await's timeout
        // error.
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** An incoming SMS as the phone broadcasts it: a GSM SMS-DELIVER PDU (no SMSC, sender "1234", UCS2 text). */
    public static Intent smsIntent(String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_16BE);
        // The last byte of the 16-byte header holds the text's byte count, and the UTF-16BE text
        // follows from offset 16. So "5821" gives 8 text bytes and a PDU of 24 bytes.
        byte[] pdu = Arrays.copyOf(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08,
                0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) t.length}, 16 + t.length);
        System.arraycopy(t, 0, pdu, 16, t.length);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
    }
}
