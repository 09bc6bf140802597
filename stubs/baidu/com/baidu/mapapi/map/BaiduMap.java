package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu's map controller: keeps the map's state (centre, zoom, my position, markers, info window); its MapView shows it. */
public class BaiduMap {
	private final MapView view;
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private boolean myLocationEnabled;
	private MyLocationData myLocation;
	private final List<MarkerOptions> markers = new ArrayList<>();
	private InfoWindow infoWindow;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.refresh();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
		view.refresh();
	}

	/** Applies the update at once; an update without target or zoom keeps the current one. */
	public void animateMapStatus(MapStatusUpdate update) {
		MapStatus s = update.status;
		status = new MapStatus(s.target != null ? s.target : status.target, Float.isNaN(s.zoom) ? status.zoom : s.zoom);
		view.refresh();
	}

	/** Removes the markers and the info window. */
	public void clear() {
		markers.clear();
		infoWindow = null;
		view.refresh();
	}

	/**
	 * Unlike Baidu's map, which also draws other overlay types, this only takes MarkerOptions; any
	 * other overlay throws ClassCastException.
	 */
	public void addOverlay(OverlayOptions options) {
		markers.add((MarkerOptions) options);
		view.refresh();
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.refresh();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** The markers added since the last clear (for tests). */
	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	/** The info window shown, or null (for tests). */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	MyLocationData getMyLocation() {
		return myLocationEnabled ? myLocation : null;
	}
}
