/*
 * Parses the server reply to an Alipay payment request into a status, a message, a results text
 * and an order id. parserJson(String) parses the text and delegates to parserJson(JSONObject),
 * which assigns fields directly without notifying listeners. The constructor defaults stay in
 * place until a reply overrides them.
 */
package com.bx.bx_daowei.entity.pay.alipay;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里生成支付的
 *
 */
public class AlipayServiceEntity extends ServiceBaseEntity {

	private String orderid;
	private String results;
	
	public AlipayServiceEntity(){
		super();
		// These defaults remain when the reply has no status or message key, or when parsing fails
		// before reaching them.
		status = "4003002";
		message = "获取失败";
		results = "";
		orderid = "";
		
	}
	
	
	public String getResults() {
		return results;
	}


	public void setResults(String results) {
		if(this.results != results){
			String oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	public String getOrderid() {
		return orderid;
	}


	public void setOrderid(String orderid) {
		if(this.orderid != orderid){
			String oldValue = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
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
					// Keys are compared after trimming and lowercasing, so "OrderId" fills
					// orderid.
					key = key.trim().toLowerCase();
					
					if(TextUtils.equals(key,"status")){
						status = obj.toString();
					}
					if(TextUtils.equals(key,"message")){
						message = obj.toString();
					}
					if(TextUtils.equals(key,"results")){
						// results is stored as text: a nested object or array becomes its JSON
						// string through toString, so {"a":1} is stored as the text {"a":1}.
						results = obj.toString();
					}
					if(TextUtils.equals(key,"orderid")){
						orderid = obj.toString();
					}
				}
				// Returns true only after every key was visited; null values were skipped and left
				// their fields unchanged.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
	
	
}
