/*
 * Parses a server reply into a status, a message and a nested UserInfo. The constructor presets
 * status 4001001 and a login-failed message, and these stay when the reply omits those keys. It
 * also creates the UserInfo that parsing fills in place, so getResults returns the same object
 * before and after parsing unless setResults replaces it.
 */
package com.bx.bx_daowei.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginService extends ServiceBaseEntity {
	//自己定义的服务器返回所有数据类的变量
	private UserInfo results;
	
	public UserLoginService() {
		status = "4001001";
		message = "登录失败";
		results = new UserInfo();
	}

	public UserInfo getResults() {
		return results;
	}

	public void setResults(UserInfo results) {
		if (this.results != results) {
			UserInfo oldResults = this.results;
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
								// Only a JSON object is passed to UserInfo, and any other results
								// value is ignored; each key is handled on its own, so the order
								// of status, message and results in the reply does not matter.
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
