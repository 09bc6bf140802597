/*
 * Builds the request for action code 1001001 from phone, msgcode, invitecode, an integer type,
 * phonenum, province and city, and can read those fields back from JSON. getHttpParams turns
 * getJson's object into text via getJsonString. It encodes that text with BxDes when BxDes is
 * enabled and sends it as the single parameter bxjson. type is the only field that is not a
 * string: it is written as a JSON number and read back by parsing its text. Setters fire
 * attribute-change listeners, but parserJson does not.
 */
package com.bx.bx_daowei.entity.login;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginClient extends ClientBaseEntity {
    //定义类的属性
	private String phone;
	private String msgcode;
	private String invitecode;
	/**
	 * Defaults to 1, while every other field defaults to an empty string, so each key is present
	 * in the JSON.
	 */
	private int type;
	private String phonenum;
	private String province;
	private String city;
	
	public UserLoginClient() {
		action = "1001001";
		phone = "";
		msgcode = "";
		invitecode = "";
		type = 1;
		phonenum = "";
		province= "";
		city= "";
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		// The String setters compare references, so any different String object fires the
		// listener.
		if (this.phone != phone) {
			String oldPhone = this.phone;
			this.phone = phone;
			this.triggerAttributeChangeListener("phone", oldPhone, this.phone);
		}
	}

	public String getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(String msgcode) {
		if (this.msgcode != msgcode) {
			String oldMsgcode = this.msgcode;
			this.msgcode = msgcode;
			this.triggerAttributeChangeListener("msgcode", oldMsgcode, this.msgcode);
		}
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		if (this.invitecode != invitecode) {
			String oldInvitecode = this.invitecode;
			this.invitecode = invitecode;
			this.triggerAttributeChangeListener("invitecode", oldInvitecode, this.invitecode);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		// Unlike the String setters, this compares values, so setting the same number twice fires
		// nothing; the ints are boxed when passed to the listener.
		if (this.type != type) {
			int oldType = this.type;
			this.type = type;
			this.triggerAttributeChangeListener("type", oldType, this.type);
		}
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		if (this.phonenum != phonenum) {
			String oldPhonenum = this.phonenum;
			this.phonenum = phonenum;
			this.triggerAttributeChangeListener("phonenum", oldPhonenum, this.phonenum);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		if (this.province != province) {
			String oldProvince = this.province;
			this.province = province;
			this.triggerAttributeChangeListener("province", oldProvince, this.province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		if (this.city != city) {
			String oldCity = this.city;
			this.city = city;
			this.triggerAttributeChangeListener("city", oldCity, this.city);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParam = null;
		// Returns null rather than empty parameters when getJson failed and getJsonString fell
		// back to an empty string.
		String body = getJsonString();
		if (!TextUtils.isEmpty(body)) {
			String str = null;
			try {
				// The BxDes singleton decides globally whether the JSON text is encoded; when it
				// is disabled, the plain JSON is sent.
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
			json.put("phone", phone);
			json.put("msgcode", msgcode);
			json.put("invitecode", invitecode);
			// Written as an int, so the JSON carries "type":1 rather than "type":"1".
			json.put("type", type);
			json.put("phonenum", phonenum);
			json.put("province", province);
			json.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
	@Override
	public boolean parserJson(String body) {
		boolean result = false;
		// An empty body returns false without parsing; malformed JSON is printed and also returns
		// false.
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
							// Keys are trimmed and lowercased, so "MsgCode" sets msgcode; JSON
							// nulls and unknown keys are skipped, leaving those fields as they
							// were.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							} 
							if (TextUtils.equals(key, "phone")) {
								phone = value.toString();
							} 
							if (TextUtils.equals(key, "msgcode")) {
								msgcode = value.toString();
							} 
							if (TextUtils.equals(key, "invitecode")) {
								invitecode = value.toString();
							} 
							if (TextUtils.equals(key, "type")) {
								// Goes through toString, so both 2 and "2" in the JSON give type
								// 2.
								type = Integer.parseInt(value.toString());
							} 
							if (TextUtils.equals(key, "phonenum")) {
								phonenum = value.toString();
							} 
							if (TextUtils.equals(key, "province")) {
								province = value.toString();
							}
							if (TextUtils.equals(key, "city")) {
								city = value.toString();
							}
						}
					}
				}
				// Reached only when the loop completes; a JSONException skips this line, so the
				// method returns false with any earlier fields already set.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
