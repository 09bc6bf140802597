// Stands in for the bx frame's HTTP client: real requests with HttpURLConnection on a worker thread
// (JVM default proxy settings apply), answers delivered to the callback on the main thread.
package com.bx.frame.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BxHttp {
	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private final Handler main = new Handler(Looper.getMainLooper());

	public void get(String url, HttpCallBack cb) {
		get(url, null, cb);
	}

	public void get(String url, HttpParams params, HttpCallBack cb) {
		String query = params == null ? "" : form(params);
		if (!query.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		send(url, null, null, cb);
	}

	/** Form-urlencoded, or multipart/form-data when a byte[] part is among the params. */
	public void post(String url, HttpParams params, HttpCallBack cb) {
		if (params != null && !params.getFileParams().isEmpty()) {
			String boundary = UUID.randomUUID().toString();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
				body.writeBytes(utf8(part(boundary, e.getKey()) + "\r\n\r\n" + e.getValue() + "\r\n"));
			}
			for (Map.Entry<String, byte[]> e : params.getFileParams().entrySet()) {
				body.writeBytes(utf8(part(boundary, e.getKey())
						+ "; filename=\"image.png\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
				body.writeBytes(e.getValue());
				body.writeBytes(utf8("\r\n"));
			}
			body.writeBytes(utf8("--" + boundary + "--\r\n"));
			send(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), cb);
		} else {
			String form = params == null ? "" : form(params);
			send(url, "application/x-www-form-urlencoded; charset=UTF-8", utf8(form), cb);
		}
	}

	private void send(String url, String contentType, byte[] body, HttpCallBack cb) {
		POOL.execute(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(15000);
				c.setReadTimeout(30000);
				if (body != null) {
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", contentType);
					try (OutputStream out = c.getOutputStream()) {
						out.write(body);
					}
				}
				int code = c.getResponseCode();
				boolean ok = code / 100 == 2;
				InputStream in = ok ? c.getInputStream() : c.getErrorStream();
				String text = in == null ? c.getResponseMessage() : read(in);
				c.disconnect();
				main.post(() -> {
					if (ok) {
						cb.onSuccess(text);
					} else {
						cb.onFailure(code, text);
					}
				});
			} catch (Exception e) {
				main.post(() -> cb.onFailure(-1, String.valueOf(e)));
			}
		});
	}

	private static String form(HttpParams params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws java.io.IOException {
		try (in) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String part(String boundary, String name) {
		return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"";
	}

	private static byte[] utf8(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
