/*
 * Builds the request for action "1001002", which carries authCode, an integer type and uid, and
 * can read such a request back from JSON. getHttpParams takes the text from getJsonString, which
 * serialises getJson. It encodes that text with the BxDes singleton when enabled and sends it as
 * "bxjson"; on an empty string it returns null. parserJson(String) parses the text and delegates
 * to parserJson(JSONObject), which assigns fields directly instead of through the setters.
 */
package com.bx.bx_daowei.entity.userInfo;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器网络请求实体
 *
 * 包名    com.bx.bx_daowei.entity.userInfo
 */
public class GetPersonalInfoClient extends ClientBaseEntity {

	/**
	 * 用户标识
	 */
	private String authCode = "";
	/**
	 * 类型
	 */
	private int type = 1;
	/**
	 * 用户id
	 */
	private String uid = "";

	public GetPersonalInfoClient() {
		super();
		action = "1001002";
	}
	/**
	 * 用户标识
	 * 返回值是 String 类型的 authCode。
	 *
	 * @return 返回用户标识。
	 * 		String 类型的 authCode
	 */
	public String getAuthCode() {
		return authCode;
	}
	/**
	 * 用户标识
	 *
	 * @param authCode
	 *     String 类型的 authCode
	 */
	public void setAuthCode(String authCode) {
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}

	/**
	 * 类型
	 * 返回值是 int 类型的 type。
	 *
	 * @return 返回类型。
	 * 		int 类型的 type
	 */
	public int getType() {
		return type;
	}
	/**
	 * 类型
	 *
	 * @param type
	 *     int 类型的 type
	 */
	public void setType(int type) {
		// type is an int, so unlike the String setters this compares values: setting 1 when it is
		// already 1 reports nothing.
		if (this.type != type) {
			int oldValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", oldValue, this.type);
		}
	}

	/**
	 * 用户id
	 * 返回值是 String 类型的 uid。
	 *
	 * @return 返回用户id。
	 * 		String 类型的 uid
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * 用户id
	 *
	 * @param uid
	 *     String 类型的 uid
	 */
	public void setUid(String uid) {
		if (this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}


	@Override
	public HttpParams getHttpParams() {
		HttpParams returnValue = null;
		String jsonString = getJsonString();
		if (!TextUtils.isEmpty(jsonString)) {
			// If encode throws, the exception is printed and null is put under "bxjson".
			String encodeString = null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					encodeString = BxDes.getSingleton().encode(jsonString);
				} else {
					encodeString = jsonString;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			returnValue = new HttpParams();
			returnValue.put("bxjson", encodeString);
		}
		return returnValue;
	}

	@Override
	public String getJsonString() {
		String returnValue = "";
		try {
			JSONObject jsonObject = getJson();
			if (jsonObject != null) {
				returnValue = jsonObject.toString();
			}
		} catch (Exception e) {
			// 出错时返回空字符串
		}
		return returnValue;
	}

	@Override
	public JSONObject getJson() {
		JSONObject returnValue = null;
		try {
			returnValue =  new JSONObject();
			returnValue.put("action", action);
			returnValue.put("authCode", authCode);
			// type is written as a JSON number, not as a string.
			returnValue.put("type", type);
			returnValue.put("uid", uid);
		} catch (JSONException e) {
			returnValue = null;
			e.printStackTrace();
		}
		return returnValue;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean returnValue = false;
		if(!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				returnValue = parserJson(jsonObject);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean returnValue = false;
		if (json != null) {
			try {
				// Keys are handled in the object's iteration order and each field is assigned when
				// its key is met, so an exception part-way through leaves the earlier fields
				// already updated.
				for (Iterator it = json.keys(); it.hasNext();) {
					String key = "", value = "";
					key = it.next().toString();
					if (!json.isNull(key)) {
						Object object =  json.get(key);
						if (object != null) {
							// Trimming and lowercasing let the "authCode" written by getJson match
							// the "authcode" test.
							key = key.trim().toLowerCase();
							value =  object.toString();
							if (TextUtils.equals(key, "action")) {
								action = value;
							}
							if (TextUtils.equals(key, "authcode")) {
								authCode = value;
							}
							if (TextUtils.equals(key, "type")) {
								// Integer.parseInt accepts only integer text. A number 2 becomes
								// "2" and parses, but 2.0 arrives as "2.0" and throws
								// NumberFormatException, which neither parserJson overload
								// catches, so it reaches the caller.
								type = Integer.parseInt(value);
							}
							if (TextUtils.equals(key, "uid")) {
								uid = value;
							}
						}
					}
				}
				returnValue = true;
			} catch (JSONException e) {
				// 解析出错时返回 false
			}
		}
		return returnValue;
	}

}
