/*
 * Parses a server reply that carries only a status and a message. The constructor presets status
 * 4001006 and a report-failed message, and these remain whenever the reply omits those keys or
 * parsing fails.
 */
package com.bx.bx_daowei.entity.loaction;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataLocationService extends ServiceBaseEntity {
	
	public UpdataLocationService() {
		status = "4001006";
		message = "上报失败";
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
							// Keys are trimmed and lowercased, so "Status" matches; any other key,
							// including a results payload, is ignored, and nulls leave the presets
							// in place.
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
