// Stands in for the bx frame's response-entity base (com.bx.frame is the maker's own
// library, not available): only the members the app's entities and screens use.
package com.bx.frame.parser;

import org.json.JSONObject;

public abstract class ServiceBaseEntity {
	protected String status;
	protected String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/** Hook the setters call; the app registers no listeners, so nothing is notified. */
	protected void triggerAttributeChangeListener(String name, Object oldValue, Object newValue) {
	}

	public abstract boolean parserJson(String json);

	public abstract boolean parserJson(JSONObject json);
}
