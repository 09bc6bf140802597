package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu's LocationClient: reports the device's last known position (GPS, else network), once per start, on the main thread. */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Answers later on the main thread, only if the device knows its position. */
	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			Location l = lastKnown();
			if (!started || l == null) return;
			BDLocation b = new BDLocation(l.getLatitude(), l.getLongitude());
			for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(b);
		});
	}

	public void stop() {
		started = false;
	}

	private Location lastKnown() {
		LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location l = m.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return l != null ? l : m.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
