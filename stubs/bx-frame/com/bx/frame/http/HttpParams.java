// Stands in for the bx frame's request parameters: text fields and file parts (byte[]).
package com.bx.frame.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
	private final Map<String, String> urlParams = new LinkedHashMap<>();
	private final Map<String, byte[]> fileParams = new LinkedHashMap<>();

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void put(String key, byte[] value) {
		fileParams.put(key, value);
	}

	public Map<String, String> getUrlParams() {
		return urlParams;
	}

	public Map<String, byte[]> getFileParams() {
		return fileParams;
	}
}
