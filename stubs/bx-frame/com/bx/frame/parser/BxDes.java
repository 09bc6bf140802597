// Stands in for the bx frame's request cipher. Its key is not known here, so it stays disabled and
// the entities send plain JSON; no cipher is written.
package com.bx.frame.parser;

public class BxDes {
	private static final BxDes SINGLETON = new BxDes();

	public static BxDes getSingleton() {
		return SINGLETON;
	}

	public boolean isEnable() {
		return false;
	}

	public String encode(String text) throws Exception {
		throw new UnsupportedOperationException("BxDes is not enabled");
	}
}
