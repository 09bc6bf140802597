package com.baidu.mapapi.map;

/** Stand-in for Baidu's MyLocationConfiguration: the app only names LocationMode as a field type. */
public class MyLocationConfiguration {
	/**
	 * This enum is empty here, while Baidu's LocationMode has the constants NORMAL, FOLLOWING and
	 * COMPASS.
	 */
	public enum LocationMode {
	}
}
