/*
 * Parses the server reply for the friend list into a status, a message and a list of Friend
 * objects. parserJson(String) delegates to parserJson(JSONObject), which reads keys without regard
 * to case and builds one Friend for each element of the "results" array. The list is created once
 * in the constructor and only grows during parsing.
 */
package com.bx.bx_daowei.entity.myContact;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友信息服务器返回的【包含一系列的朋友】
 */
public class GetFriendInfoService extends ServiceBaseEntity {

	private List<Friend> results ;    // 朋友列表
	
	public GetFriendInfoService(){
		super();
		// These defaults stay in place when the reply has no status or message key, or when
		// parsing stops before reaching them.
		status = "4002001";
		message = "获取失败";
		results = new ArrayList<Friend>();
	}
	
	public List<Friend> getResults() {
		return results;
	}
	public void setResults(List<Friend> results) {
		if(this.results != results){
			List<Friend> oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}
	
	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				ret = this.parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * 根据实体json解析 service返回的数据
	 */
	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> it = json.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					if (json.isNull(key)) {
						continue;
					}
					Object obj = json.get(key);
					if (obj == null) {
						continue;
					}
					key = key.trim().toLowerCase();
					
					if(TextUtils.equals(key,"status")){
						status = obj.toString();
					}
					if(TextUtils.equals(key,"message")){
						message = obj.toString();
					}
					// A "results" value that is not a JSON array is ignored, and the list is left
					// unchanged.
					if(TextUtils.equals(key,"results") && obj instanceof JSONArray){
						JSONArray jas = (JSONArray) obj ;
						int count = jas.length();
						for(int i=0;i<count;i++){
							// Each element must be a JSON object; otherwise getJSONObject throws,
							// parsing returns false, and friends added before it stay in the list.
							JSONObject joi = jas.getJSONObject(i);
							Friend citem = new Friend();
							citem.parserJson(joi);
							// Friends are appended to the existing list, so parsing a second reply
							// into the same instance keeps the earlier friends as well.
							results.add(citem);
						}
					}
				}
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
}
