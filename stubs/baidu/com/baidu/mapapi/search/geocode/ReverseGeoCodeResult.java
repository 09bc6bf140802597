package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's ReverseGeoCodeResult: never produced, as the app asks no reverse geocoding. */
public class ReverseGeoCodeResult {
	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
