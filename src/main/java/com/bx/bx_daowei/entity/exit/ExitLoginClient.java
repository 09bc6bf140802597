/*
 * Builds the logout request, which carries only the action and authCode. getJson collects them,
 * getJsonString turns them into text, and getHttpParams sends that text as the "bxjson" parameter,
 * BxDes-encoded when enabled. parserJson reads both fields back, lowercasing keys so that
 * "authCode" matches "authcode".
 */
package com.bx.bx_daowei.entity.exit;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request entity for action "1001005": logs the user out.
 */
public class ExitLoginClient extends ClientBaseEntity {
	private String authCode;

	public ExitLoginClient() {
		action = "1001005";
		authCode = "";
	}

	public void setAuthCode(String authCode) {
		// Old and new codes go to attribute-change listeners; passing the same reference again
		// triggers nothing.
		if (this.authCode != authCode) {
			String oldAuthCode = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParam = null;
		String body = getJsonString();
		if (!TextUtils.isEmpty(body)) {
			String str = null;
			try {
				// Encoding is chosen at each call, so switching BxDes on or off affects the next
				// request.
				if (BxDes.getSingleton().isEnable()) {
					str = BxDes.getSingleton().encode(body);
				} else {
					str = body;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpParam = new HttpParams();
			httpParam.put("bxjson", str);
		}
		return httpParam;
	}
	@Override
	public String getJsonString() {
		String result = "";
		try {
			JSONObject json = getJson();
			if (json != null) {
				result = json.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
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
					// Keys with JSON null values are skipped, so the current field value is kept.
					if (!json.isNull(key)) {
						value = json.get(key);
						if (value != null) {
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							}
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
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
