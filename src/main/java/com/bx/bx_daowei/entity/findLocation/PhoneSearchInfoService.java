/*
 * Parses a server reply into a status, a message and a nested PersonalInfo. The constructor
 * presets status 4002003 and a fetch-failed message, and these stay whenever the reply omits those
 * keys. parserJson overwrites them from the reply and hands a "results" object to the existing
 * PersonalInfo, which parses it in place.
 */
package com.bx.bx_daowei.entity.findLocation;

import android.text.TextUtils;

import com.bx.bx_daowei.entity.userInfo.PersonalInfo;
import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSearchInfoService extends ServiceBaseEntity {
	//自己定义的服务器返回所有数据类的变量
	private PersonalInfo results;
		
	public PhoneSearchInfoService() {
		status = "4002003";
		message = "获取失败";
		results = new PersonalInfo();
	}

	public PersonalInfo getResults() {
		return results;
	}

	public void setResults(PersonalInfo results) {
		if (this.results != results) {
			PersonalInfo oldResults = this.results;
			this.results = results;
			this.triggerAttributeChangeListener("results", oldResults, this.results);
		}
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
								// Only a JSON object is handed on; a results value of any other
								// type, such as an array or a string, is ignored and the
								// PersonalInfo is left untouched.
								if (value instanceof JSONObject) {
									results.parserJson((JSONObject)value);
								}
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
