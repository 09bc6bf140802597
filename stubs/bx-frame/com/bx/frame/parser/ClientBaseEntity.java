// Stands in for the bx frame's request-entity base (com.bx.frame is the maker's own
// library, not available): only the members the app's entities use.
package com.bx.frame.parser;

import com.bx.frame.http.HttpParams;

import org.json.JSONObject;

public abstract class ClientBaseEntity {
	protected String action;

	/** Hook the setters call; the app registers no listeners, so nothing is notified. */
	protected void triggerAttributeChangeListener(String name, Object oldValue, Object newValue) {
	}

	public abstract HttpParams getHttpParams();

	public abstract String getJsonString();

	public abstract JSONObject getJson();

	public abstract boolean parserJson(String json);

	public abstract boolean parserJson(JSONObject json);
}
