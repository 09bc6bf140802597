/*
 * Reads the server's reply to the upload request and keeps only its status and message.
 * parserJson(String) parses the text and hands the object to parserJson(JSONObject), which copies
 * the matching keys after trimming and lowercasing them.
 */
package com.bx.bx_daowei.entity.upload;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器网络请求实体
 *
 * 包名    com.bx.bx_daowei.entity.upload
 */
public class UploadDataService extends ServiceBaseEntity {

	public UploadDataService() {
		super();
		// These preset values stay in place when the reply lacks a status or message key or holds
		// null for it.
		status = "4001008";
		message = "上传成功";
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
						}
					}
				}
				// True means the object was walked, not that status or message was present.
				returnValue = true;
			} catch (JSONException e) {
				// 解析出错时返回 false
			}
		}
		return returnValue;
	}

}
