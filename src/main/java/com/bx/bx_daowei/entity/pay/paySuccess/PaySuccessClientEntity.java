/*
 * Builds the request that reports a completed payment and turns it into HTTP form data. Each
 * setter records a field and notifies listeners when it changes. getHttpParams calls
 * getJsonString, which calls getJson; it then encodes the JSON text with BxDes when that is
 * enabled and sends it as the single parameter "bxjson". parserJson is the reverse of getJson and
 * reads the same keys back into the fields.
 */
package com.bx.bx_daowei.entity.pay.paySuccess;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request entity for action "1003003": tells the server an order was paid.
 */
public class PaySuccessClientEntity extends ClientBaseEntity {
	private String authCode;
	private int payway;
	private String paymoney;
	private String orderid;
	private String otheroid;

	public PaySuccessClientEntity() {
		action = "1003003";
		authCode = "";
		payway = 0;
		paymoney = "";
		orderid = "";
		otheroid = "";
	}

	public void setAuthCode(String authCode) {
		// The check compares references, not contents. Passing the same String instance fires
		// nothing, while an equal but separate String still fires the listener with the old and
		// new values.
		if (this.authCode != authCode) {
			String oldAuthCode = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
		}
	}

	public void setPayway(int payway) {
		// payway is an int, so here the comparison is by value; setting 2 twice notifies only
		// once.
		if (this.payway != payway) {
			int oldPayway = this.payway;
			this.payway = payway;
			this.triggerAttributeChangeListener("payway", oldPayway, this.payway);
		}
	}

	public void setPaymoney(String paymoney) {
		if (this.paymoney != paymoney) {
			String oldPaymoney = this.paymoney;
			this.paymoney = paymoney;
			this.triggerAttributeChangeListener("paymoney", oldPaymoney, this.paymoney);
		}
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String oldOrderid = this.orderid;
			this.orderid = orderid;
			this.triggerAttributeChangeListener("orderid", oldOrderid, this.orderid);
		}
	}

	public void setOtheroid(String otheroid) {
		if (this.otheroid != otheroid) {
			String oldOtheroid = this.otheroid;
			this.otheroid = otheroid;
			this.triggerAttributeChangeListener("otheroid", oldOtheroid, this.otheroid);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParam = null;
		String body = getJsonString();
		if (!TextUtils.isEmpty(body)) {
			String str = null;
			try {
				// If encoding throws, str stays null and is still put under "bxjson". Null is
				// returned only when getJsonString gave an empty string.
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
			// The key is written as "authCode", but parserJson lowercases keys before matching, so
			// it reads back under "authcode".
			json.put("authCode", authCode);
			json.put("payway", payway);
			json.put("paymoney", paymoney);
			json.put("orderid", orderid);
			json.put("otheroid", otheroid);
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
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							}
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
							}
							if (TextUtils.equals(key, "payway")) {
								// Integer.parseInt throws NumberFormatException, which the
								// JSONException catch does not take. So "2" becomes 2, while "2.5"
								// or "" ends the parse with an exception.
								payway = Integer.parseInt(value.toString());
							}
							if (TextUtils.equals(key, "paymoney")) {
								paymoney = value.toString();
							}
							if (TextUtils.equals(key, "orderid")) {
								orderid = value.toString();
							}
							if (TextUtils.equals(key, "otheroid")) {
								otheroid = value.toString();
							}
						}
					}
				}
				// This is true whenever the loop finishes, even with no known key. Fields set
				// before a JSONException keep their new values, though false is returned.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
