package com.bx.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend servers (user, friend and pay actions at /userAction, /friendAction,
 * /payAction service.do), the SMS gateway (an outbox) and the number-region service (/mobile/get),
 * for tests and the start example. In-memory state, bound to 127.0.0.1; it speaks HTTPS only, with a
 * certificate made at start for the hosts in HOSTS, and answers by path whatever host a request names.
 * The app reaches it through -Dhttps.proxyHost/-Dhttps.proxyPort (a CONNECT tunnel on port()), trusting
 * the certificate through trust().
 */
public class BackendServer {
	static final String BASE = "https://api.example";
	static final String HOSTS = "dns:api.example,dns:api.service-host.example,dns:track.service.example,dns:apis.juhe.cn";
	static final char[] PASS = "backend".toCharArray();
	static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	static final Map<String, String> PATHS = Map.of("1001", "/userAction/service.do",
			"1002", "/friendAction/service.do", "1003", "/payAction/service.do");

	static final Map<String, String> PAGES = Map.of("/pages/agreement.html", "用户协议",
			"/pages/statement.html", "隐私声明", "/pages/share.html", "邀请你一起使用定位");

	/** Price of the search (login's and personal info's "money"). */
	public volatile String money = "9.9";

	static class User {
		int id;
		String phone, name, head = "", code, auth, province = "", city = "", address = "", area = "", lon = "", dim = "";
		User inviter;
		boolean paid;
		Map<Integer, Boolean> friends = new LinkedHashMap<>(); // friend id -> main contact
	}

	static class Order {
		User user;
		String amount;
		boolean paid;
	}

	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final KeyStore keys;
	private final SecureRandom rnd = new SecureRandom();
	private final Map<Integer, User> users = new LinkedHashMap<>();
	private final Map<String, User> byAuth = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(), outbox = new HashMap<>();
	private final Map<String, String[]> positions = new HashMap<>(); // phone -> lon, dim, showflag
	private final Map<String, Order> orders = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, String[]> prefixes = new HashMap<>();
	private int seq;

	private BackendServer(int port) throws Exception {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				BackendServer.class.getResourceAsStream("prefixes.txt"), StandardCharsets.UTF_8))) {
			for (String l; (l = r.readLine()) != null; ) {
				String[] f = l.trim().split("\\s+");
				if (f.length == 3) prefixes.put(f[0], new String[]{f[1], f[2]});
			}
		}
		keys = selfSigned();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASS);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", ex -> {
			try {
				handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		https.start();
		tunnel = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::accept, "backend-tunnel");
		t.setDaemon(true);
		t.start();
	}

	/** A key pair and certificate for HOSTS, made by the JDK's keytool. */
	private static KeyStore selfSigned() throws Exception {
		File f = File.createTempFile("backend", ".p12");
		f.delete();
		try {
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
					"-keystore", f.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS), "-alias", "backend",
					"-keyalg", "EC", "-dname", "CN=api.example", "-ext", "SAN=" + HOSTS, "-validity", "2")
					.redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (p.waitFor() != 0) throw new IOException("keytool: " + out);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(f)) {
				ks.load(in, PASS);
			}
			return ks;
		} finally {
			f.delete();
		}
	}

	/** Answers each CONNECT with 200 and joins the client to the HTTPS server; the TLS runs end to end. */
	private void accept() {
		while (!tunnel.isClosed()) {
			try {
				Socket c = tunnel.accept();
				new Thread(() -> {
					try {
						InputStream in = c.getInputStream();
						// the CONNECT request's head ends with an empty line
						for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) {
							n = b == "\r\n\r\n".charAt(n) ? n + 1 : b == '\r' ? 1 : 0;
						}
						c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
						Socket s = new Socket("127.0.0.1", https.getAddress().getPort());
						pipe(s.getInputStream(), c.getOutputStream(), c);
						pipe(in, s.getOutputStream(), s);
					} catch (IOException e) {
						close(c);
					}
				}).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void pipe(InputStream in, OutputStream out, Socket to) {
		Thread t = new Thread(() -> {
			try {
				in.transferTo(out);
			} catch (IOException ignored) {
			}
			close(to);
		});
		t.setDaemon(true);
		t.start();
	}

	private static void close(Closeable s) {
		try {
			s.close();
		} catch (IOException ignored) {
		}
	}

	/** An SSL context that trusts this server's certificate, for the app's HTTPS (tests and start). */
	public SSLContext trust() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keys);
			SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
			c.init(null, tmf.getTrustManagers(), null);
			return c;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the server on 127.0.0.1:port (0 = a free port). */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The CONNECT tunnel's port, for https.proxyPort. */
	public int port() {
		return tunnel.getLocalPort();
	}

	public void stop() {
		close(tunnel);
		https.stop(0);
	}

	/** Latest SMS text sent to phone, or null. */
	public synchronized String smsOutbox(String phone) {
		return outbox.get(phone);
	}

	public static void main(String[] args) {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("BackendServer: HTTPS proxy (CONNECT) on 127.0.0.1:" + s.port());
	}

	private void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Map<String, Object> p = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equals(ex.getRequestMethod())) {
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
			else parseForm(new String(body, StandardCharsets.ISO_8859_1), p);
		}
		String title = PAGES.get(path);
		if (title != null) {
			send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
					+ "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		synchronized (this) {
			if (path.startsWith("/img/") && images.containsKey(path)) {
				send(ex, 200, "image/png", images.get(path));
				return;
			}
			if (path.equals("/sms/outbox")) {
				String t = outbox.get(str(p.get("phone")));
				send(ex, t == null ? 404 : 200, "text/plain;charset=utf-8", t == null ? new byte[0] : t.getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject ans;
			if (path.equals("/mobile/get")) ans = region(str(p.get("phone")));
			else if (PATHS.containsValue(path) && p.get("bxjson") != null) ans = action(path, str(p.get("bxjson")), p.get("image"));
			else {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			send(ex, 200, "application/json;charset=utf-8", ans.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	private static String str(Object o) {
		return o instanceof byte[] ? new String((byte[]) o, StandardCharsets.UTF_8) : o == null ? "" : o.toString();
	}

	private static void parseForm(String s, Map<String, Object> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: every part's bytes under its name. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, Object> p) {
		String s = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary.replace("\"", "");
		for (int i = s.indexOf(sep); i >= 0; ) {
			int next = s.indexOf("\r\n" + sep, i + sep.length());
			if (next < 0) break;
			int h = s.indexOf("\r\n\r\n", i);
			if (h > 0 && h < next) {
				String head = s.substring(i, h);
				int n = head.indexOf("name=\"");
				if (n >= 0) {
					String name = head.substring(n + 6, head.indexOf('"', n + 6));
					byte[] v = new byte[next - h - 4];
					System.arraycopy(body, h + 4, v, 0, v.length);
					p.put(name, v);
				}
			}
			i = next + 2;
		}
	}

	private JSONObject region(String phone) throws Exception {
		String[] r = phone.length() == 11 ? prefixes.get(phone.substring(0, 7)) : null;
		JSONObject o = new JSONObject();
		if (r == null) return o.put("resultcode", "201").put("reason", "未找到该号码的归属地");
		return o.put("resultcode", "200").put("reason", "Return Successd!")
				.put("result", new JSONObject().put("province", r[0]).put("city", r[1]));
	}

	private JSONObject action(String path, String bxjson, Object image) throws Exception {
		JSONObject raw = new JSONObject(bxjson), q = new JSONObject();
		for (Iterator<String> it = raw.keys(); it.hasNext(); ) {
			String k = it.next();
			q.put(k.trim().toLowerCase(), raw.get(k));
		}
		String a = q.optString("action");
		if (a.length() != 7 || !path.equals(PATHS.get(a.substring(0, 4)))) return ans("4000000", "未知的请求", null);
		String ok = "2" + a.substring(1), fail = "4" + a.substring(1);
		if (a.equals("1001003")) return sendCode(q.optString("phone"), ok, fail);
		if (a.equals("1001001")) return login(q, ok, fail);
		User u = byAuth.get(q.optString("authcode"));
		if (u == null) return ans("3100002", "登录已失效，请重新登录", null);
		switch (a) {
			case "1001002": {
				User t = q.optInt("type", 1) == 2 ? users.get(toId(q.optString("uid"))) : u;
				if (t == null || t != u && !u.friends.containsKey(t.id)) return ans(fail, "用户不存在", null);
				return ans(ok, "获取成功", info(t));
			}
			case "1001004":
				if (q.optInt("dataflag") == 1 && image instanceof byte[]) {
					String key = "/img/" + (++seq) + ".png";
					images.put(key, (byte[]) image);
					u.head = BASE + key;
					return ans(ok, "修改成功", u.head);
				}
				if (q.optInt("dataflag") == 2 && q.has("mifdata")) {
					u.name = q.optString("mifdata");
					return ans(ok, "修改成功", u.name);
				}
				return ans(fail, "修改失败", null);
			case "1001005":
				byAuth.remove(u.auth);
				u.auth = null;
				return ans(ok, "退出成功", null);
			case "1001006":
				u.address = q.optString("address");
				u.province = q.optString("province");
				u.city = q.optString("city");
				u.area = q.optString("area");
				u.lon = q.optString("longitude");
				u.dim = q.optString("dimension");
				if (!u.lon.isEmpty() && !u.dim.isEmpty()) positions.put(u.phone, new String[]{u.lon, u.dim, "1"});
				return ans(ok, "上报成功", null);
			case "1001008":
				if (q.optString("phone").isEmpty() || q.optString("longitude").isEmpty() || q.optString("dimension").isEmpty())
					return ans(fail, "上传失败", null);
				positions.put(q.optString("phone"), new String[]{q.optString("longitude"), q.optString("dimension"), "0",
						q.optString("province"), q.optString("city")});
				return ans(ok, "上传成功", null);
			case "1002001": {
				JSONArray arr = new JSONArray();
				boolean mainOnly = q.optInt("type") == 1;
				for (Map.Entry<Integer, Boolean> e : u.friends.entrySet()) {
					User f = users.get(e.getKey());
					if (mainOnly && !e.getValue()) continue;
					arr.put(new JSONObject().put("realname", f.name).put("fid", String.valueOf(f.id))
							.put("headimg", f.head).put("phone", f.phone).put("flag", e.getValue() ? 1 : 0));
				}
				return ans(ok, "获取成功", arr);
			}
			case "1002002": {
				User f = users.get(toId(q.optString("fid")));
				int flag = q.optInt("flag", -1);
				if (f == null || !u.friends.containsKey(f.id)) return ans(fail, "该用户不是您的好友", null);
				if (flag == 2) {
					u.friends.remove(f.id);
					f.friends.remove(u.id);
					return ans(ok, "已删除好友", null);
				}
				if (flag != 0 && flag != 1) return ans(fail, "操作失败", null);
				u.friends.put(f.id, flag == 1);
				return ans(ok, flag == 1 ? "已设为常用联系人" : "已取消常用联系人", null);
			}
			case "1002003": {
				String[] pos = positions.get(q.optString("phone"));
				if (pos == null) return ans(fail, "暂无该号码的位置", null);
				return ans(ok, "查询成功", new JSONObject().put("phone", q.optString("phone")).put("longitude", pos[0])
						.put("dimension", pos[1]).put("showflag", Integer.parseInt(pos[2])));
			}
			case "1002004": {
				String c = q.optString("invitecode").trim();
				User f = byCode(c);
				String why = c.isEmpty() ? "请输入邀请码" : f == null ? "邀请码不存在" : f == u ? "不能添加自己"
						: u.friends.containsKey(f.id) ? "已经是好友" : null;
				if (why != null) return ans(fail, why, null);
				befriend(u, f);
				return ans(ok, "添加成功", null);
			}
			case "1003001":
			case "1003002": {
				String id = newOrder(u, q.optString("paymoney"));
				long ts = System.currentTimeMillis() / 1000;
				Map<String, String> f = new TreeMap<>();
				if (a.equals("1003001")) {
					f.put("appid", "YOUR_WX_APP_ID");
					f.put("partnerid", "1230000109");
					f.put("prepayid", "wx" + ts + rnd.nextInt(1000000));
					f.put("noncestr", Long.toHexString(rnd.nextLong()));
					f.put("timestamp", String.valueOf(ts));
					f.put("sign", sign(f));
					JSONObject r = new JSONObject(f).put("orderid", id);
					return ans(ok, "下单成功", r);
				}
				f.put("app_id", "2021000000000001");
				f.put("method", "alipay.trade.app.pay");
				f.put("charset", "utf-8");
				f.put("out_trade_no", id);
				f.put("total_amount", orders.get(id).amount);
				f.put("subject", "号码定位查询");
				f.put("timestamp", String.valueOf(ts));
				f.put("sign", sign(f));
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> e : f.entrySet())
					sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
				return ans(ok, "下单成功", sb.toString()).put("orderid", id);
			}
			case "1003003": {
				Order o = orders.get(q.optString("orderid"));
				if (o == null || o.user != u || o.paid) return ans(fail, "订单不存在或已支付", null);
				o.paid = true;
				u.paid = true;
				return ans(ok, "支付成功", null);
			}
			default:
				return ans("4000000", "未知的请求", null);
		}
	}

	private JSONObject sendCode(String phone, String ok, String fail) throws Exception {
		if (!phone.matches("\\d{11}")) return ans(fail, "手机号码格式不正确", null);
		String code = String.format("%06d", rnd.nextInt(1000000)), text = "验证码 " + code;
		codes.put(phone, code);
		outbox.put(phone, text);
		System.out.println("[sms -> " + phone + "] " + text);
		return ans(ok, "验证码已发送", null);
	}

	private JSONObject login(JSONObject q, String ok, String fail) throws Exception {
		String phone = q.optString("phone"), code = codes.get(phone);
		if (code == null || !code.equals(q.optString("msgcode"))) return ans(fail, "验证码错误", null);
		codes.remove(phone);
		User u = null;
		for (User x : users.values()) if (x.phone.equals(phone)) u = x;
		if (u == null) {
			u = new User();
			u.id = users.size() + 1;
			u.phone = u.name = phone;
			do u.code = random(6); while (byCode(u.code) != null);
			User inv = byCode(q.optString("invitecode").trim());
			users.put(u.id, u);
			if (inv != null) {
				u.inviter = inv;
				befriend(u, inv);
			}
		}
		if (u.auth != null) byAuth.remove(u.auth);
		u.auth = random(32);
		byAuth.put(u.auth, u);
		return ans(ok, "登录成功", new JSONObject().put("authCode", u.auth).put("headimg", u.head).put("phone", u.phone)
				.put("owncode", u.code).put("agreement", BASE + "/pages/agreement.html")
				.put("statement", BASE + "/pages/statement.html").put("money", money));
	}

	private JSONObject info(User t) throws Exception {
		String link = BASE + "/pages/share.html?code=" + t.code;
		return new JSONObject().put("realname", t.name).put("phone", t.phone).put("headimg", t.head).put("owncode", t.code)
				.put("province", t.province).put("city", t.city).put("longitude", t.lon).put("dimension", t.dim)
				.put("flag", t.paid ? 1 : 0).put("shareurl", link)
				.put("shareurk", "我在用手机定位，注册时填写我的邀请码 " + t.code + " 就能互相找到位置：" + link)
				.put("money", money).put("replayname", t.inviter == null ? "" : t.inviter.name).put("showflag", 1);
	}

	private static void befriend(User a, User b) {
		a.friends.put(b.id, false);
		b.friends.put(a.id, false);
	}

	private User byCode(String c) {
		for (User x : users.values()) if (x.code.equalsIgnoreCase(c)) return x;
		return null;
	}

	private static int toId(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private String newOrder(User u, String amount) {
		Order o = new Order();
		o.user = u;
		o.amount = amount.isEmpty() ? money : amount;
		String id = "BX" + System.currentTimeMillis() + (++seq);
		orders.put(id, o);
		return id;
	}

	private String random(int n) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < n) sb.append(CHARS.charAt(rnd.nextInt(CHARS.length())));
		return sb.toString();
	}

	/** HMAC-SHA256 (hex) of the fields joined k=v&... in key order, with the replacement's key. */
	private static String sign(Map<String, String> f) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : f.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("bx-stub-pay-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
		return hex.toString();
	}

	private static JSONObject ans(String status, String message, Object results) throws Exception {
		JSONObject o = new JSONObject().put("status", status).put("message", message);
		return results == null ? o : o.put("results", results);
	}
}
