/*
 * Parses the server's answer to a logout into status and message. Both start as failure defaults,
 * so an empty or unparsable answer still reads as a failure. parserJson(String) turns the body
 * into a JSONObject and hands it to parserJson(JSONObject), which copies the matching keys.
 */
package com.bx.bx_daowei.entity.exit;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response to the log out; only status and message are read.
 */
public class ExitLoginService extends ServiceBaseEntity {
	public ExitLoginService() {
		status = "4001005";
		message = "退出失败";
	}

	@Override
	public boolean parserJson(String body) {
		boolean result = false;
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json =  new JSONObject(body);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
				result = false;
			}			
		}
		return result;
	}
	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator iterator = json.keys();
				String key;
				Object value;
				while (iterator.hasNext()) {
					key = iterator.next().toString();
					if (!json.isNull(key)) {
						value = json.get(key);
						if (value != null) {
							// Keys are trimmed and lowercased, so " Status " or "MESSAGE" also
							// match. Null values and other keys are skipped, and the result is
							// true even when neither key is present.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "status")) {
								status = value.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = value.toString();
							}
						}
					}
				}
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
