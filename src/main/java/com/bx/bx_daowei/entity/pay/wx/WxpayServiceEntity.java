/*
 * Reads the server's answer to a WeChat order request. It takes status and message from the top
 * level and hands the nested "results" object to the WxpayEntity it owns. The String overload
 * parses the body, then the JSONObject overload walks the keys. Status and message keep their
 * failure defaults when absent.
 */
package com.bx.bx_daowei.entity.pay.wx;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response to the WeChat order; the nested "results" object fills the WxpayEntity.
 */
public class WxpayServiceEntity extends ServiceBaseEntity {
	private WxpayEntity results;

	public WxpayServiceEntity() {
		status = "4003001";
		message = "获取失败";
		// Created up front so getResults never returns null, even if the answer had no results.
		results = new WxpayEntity();
	}

	public WxpayEntity getResults() {
		return results;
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
							if (TextUtils.equals(key, "status")) {
								status = value.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = value.toString();
							}
							// A "results" value that is not an object is ignored.
							if (TextUtils.equals(key, "results") && value instanceof JSONObject) {
								// The nested parse's boolean is dropped, so this method still
								// returns true when parsing results failed partway.
								results.parserJson((JSONObject) value);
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
