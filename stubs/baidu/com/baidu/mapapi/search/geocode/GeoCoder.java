package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Cities;
import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's geocoding service: looks the city up in the stand-ins' city table and answers later on the main thread. */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Drops the listener; an answer still on its way is not delivered. */
	public void destroy() {
		listener = null;
	}

	/** An unknown place gets no answer; the listener is the one set when the answer comes. */
	public boolean geocode(GeoCodeOption option) {
		String[] c = Cities.find(option.city, option.address);
		new Handler(Looper.getMainLooper()).post(() -> {
			// Baidu's GeoCoder answers an unknown place with a result whose error is set, but this
			// stub sends no answer at all.
			if (c != null && listener != null) {
				listener.onGetGeoCodeResult(new GeoCodeResult(new LatLng(Double.parseDouble(c[2]), Double.parseDouble(c[3]))));
			}
		});
		return true;
	}
}
