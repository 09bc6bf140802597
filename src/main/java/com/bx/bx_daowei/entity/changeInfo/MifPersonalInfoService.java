/*
 * Parses the reply to a data change into status, message and results. All three start from failure
 * or empty defaults, which remain for any key the reply lacks.
 */
package com.bx.bx_daowei.entity.changeInfo;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response to the change of the user's data; results holds the new head image's URL as text.
 */
public class MifPersonalInfoService extends ServiceBaseEntity {
	/**
	 * Empty until a reply supplies "results"; a JSON object or array there is stored as its JSON
	 * text.
	 */
	private String results;

	public MifPersonalInfoService() {
		status = "4001004";
		message = "修改失败";
		results = "";
	}

	public String getResults() {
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
							if (TextUtils.equals(key, "results")) {
								results = value.toString();
							}
						}
					}
				}
				// True means the object was read without a JSONException, even if no known key
				// occurred.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
