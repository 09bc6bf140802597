/*
 * Builds the request for action code 1002003 from an authCode and a phone string, and can read the
 * same fields back from JSON. getHttpParams calls getJsonString, which calls getJson, so what gets
 * sent is one JSON object with action, authCode and phone. That text is encoded by BxDes when
 * BxDes is enabled and is passed as the single parameter bxjson. Setters notify attribute-change
 * listeners, while parserJson assigns fields directly and notifies no one.
 */
package com.bx.bx_daowei.entity.findLocation;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSearchInfoClient extends ClientBaseEntity {
    //定义类的属性
	private String authCode;
	private String phone;
	
	public PhoneSearchInfoClient() {
		action = "1002003";
		authCode = "";
		phone = "";
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// Compares references, so passing any different String object fires the listener with the
		// old and new value.
		if (this.authCode != authCode) {
			String oldAuthCode = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (this.phone != phone) {
			String oldPhone = this.phone;
			this.phone = phone;
			this.triggerAttributeChangeListener("phone", oldPhone, this.phone);
		}
	}



	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParam = null;
		// getJsonString returns an empty string when getJson fails; in that case no parameters are
		// built and the method returns null.
		String body = getJsonString();
		if (!TextUtils.isEmpty(body)) {
			String str = null;
			try {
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
			json.put("phone", phone);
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
					if (!json.isNull(key)) {
						value = json.get(key);
						if (value != null) {
							// Keys are trimmed and lowercased first, so "AuthCode" or " authCode "
							// both set authCode; JSON nulls and unknown keys leave the fields
							// unchanged.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							} 
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
							} 
							if (TextUtils.equals(key, "phone")) {
								phone = value.toString();
							} 
						}
					}
				}
				// Reached once every key has been walked, so the result is true even if no key
				// matched.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
