/*
 * Reads the server's answer to the payment report into status and message. Both start from failure
 * defaults that stay when the body is empty, malformed or lacks those keys. The String overload
 * parses the body and passes the object to the JSONObject overload.
 */
package com.bx.bx_daowei.entity.pay.paySuccess;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response to the pay success report; only status and message are read.
 */
public class PaySuccessServiceEntity extends ServiceBaseEntity {
	public PaySuccessServiceEntity() {
		status = "4003003";
		message = "提交失败";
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
							// Trimming and lowercasing lets keys match regardless of case or
							// surrounding spaces. JSON nulls are skipped, so a null message keeps
							// the default.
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
