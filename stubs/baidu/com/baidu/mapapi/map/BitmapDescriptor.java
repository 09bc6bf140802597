package com.baidu.mapapi.map;

/** Stand-in for Baidu's BitmapDescriptor: a marker icon, as a drawable resource. */
public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
