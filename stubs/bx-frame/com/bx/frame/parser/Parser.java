// Stands in for the bx frame's response parser: builds a response entity from the server's text.
package com.bx.frame.parser;

public class Parser {
	private static final Parser SINGLETON = new Parser();

	public static Parser getSingleton() {
		return SINGLETON;
	}

	/** A new cls that parsed text, or null when the text does not parse. */
	public <T extends ServiceBaseEntity> T getParserServiceEntity(Class<T> cls, String text) {
		try {
			T entity = cls.getDeclaredConstructor().newInstance();
			return entity.parserJson(text) ? entity : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
