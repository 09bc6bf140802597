/*
 * Reads the personal-info reply. Status and message are copied into inherited fields, and a nested
 * "results" object is handed to the PersonalInfo held in results, which fills its own fields the
 * same way. parserJson(String) parses the text and delegates to parserJson(JSONObject).
 */
package com.bx.bx_daowei.entity.userInfo;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器网络请求实体
 *
 * 包名    com.bx.bx_daowei.entity.userInfo
 */
public class GetPersonalInfoService extends ServiceBaseEntity {

	/**
	 * 个人信息的实体类
	 */
	private PersonalInfo results = null;

	public GetPersonalInfoService() {
		super();
		status = "4001002";
		message = "获取";
		// Created here so that parserJson can call results.parserJson without a null check; after
		// setResults(null), a reply containing a results object throws NullPointerException.
		results = new PersonalInfo();
	}
	/**
	 * 个人信息的实体类
	 * 返回值是 PersonalInfo 类型的 results。
	 *
	 * @return 返回个人信息的实体类。
	 * 		PersonalInfo 类型的 results
	 */
	public PersonalInfo getResults() {
		return results;
	}
	/**
	 * 个人信息的实体类
	 *
	 * @param results
	 *     PersonalInfo 类型的 results
	 */
	public void setResults(PersonalInfo results) {
		if (this.results != results) {
			PersonalInfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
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
				for (Iterator it = json.keys(); it.hasNext();) {
					String key = "", value = "";
					key = it.next().toString();
					if (!json.isNull(key)) {
						Object object =  json.get(key);
						if (object != null) {
							key = key.trim().toLowerCase();
							value =  object.toString();
							if (TextUtils.equals(key, "status")) {
								status = value;
							}
							if (TextUtils.equals(key, "message")) {
								message = value;
							}
							if (TextUtils.equals(key, "results")) {
								// A results value that is not an object, such as a string or an
								// array, is ignored. Parsing merges into the existing
								// PersonalInfo, so fields absent from this reply keep their
								// earlier values. The nested call's boolean result is discarded,
								// so the outer method can still return true.
								if (object instanceof JSONObject) {
									JSONObject tempValue = (JSONObject)object;
									results.parserJson(tempValue);
								}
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
