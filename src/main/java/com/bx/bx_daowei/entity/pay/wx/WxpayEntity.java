/*
 * Holds the order id and the WeChat pay request fields taken from the nested "results" object of
 * the order answer. WxpayServiceEntity passes that object to parserJson(JSONObject), which copies
 * any matching key. The getters then expose the values, all as strings.
 */
package com.bx.bx_daowei.entity.pay.wx;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nested "results" object of the WeChat order, filled by WxpayServiceEntity: the order id and the
 * fields of the WeChat pay request. Only its own keys are read, not status or message.
 */
public class WxpayEntity extends ServiceBaseEntity {
	/**
	 * Every field starts as an empty string and is only ever replaced by a value's toString, so
	 * the getters never return null.
	 */
	private String orderid = "";
	private String appid = "";
	private String partnerid = "";
	private String prepayid = "";
	private String noncestr = "";
	private String timestamp = "";
	private String sign = "";

	public String getOrderid() {
		return orderid;
	}

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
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
							// Matching is case-insensitive after trimming, so "appId" fills appid.
							// A number such as a timestamp of 123 is stored as the text "123", and
							// JSON nulls leave the empty default.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "orderid")) {
								orderid = value.toString();
							}
							if (TextUtils.equals(key, "appid")) {
								appid = value.toString();
							}
							if (TextUtils.equals(key, "partnerid")) {
								partnerid = value.toString();
							}
							if (TextUtils.equals(key, "prepayid")) {
								prepayid = value.toString();
							}
							if (TextUtils.equals(key, "noncestr")) {
								noncestr = value.toString();
							}
							if (TextUtils.equals(key, "timestamp")) {
								timestamp = value.toString();
							}
							if (TextUtils.equals(key, "sign")) {
								sign = value.toString();
							}
						}
					}
				}
				// This is true once the loop ends, whether or not any known key appeared.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
