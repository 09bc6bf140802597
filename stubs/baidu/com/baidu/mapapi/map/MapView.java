package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu's MapView: draws no tiles; shows my position, the markers' icons and the info window as child views around the centre (linear projection by zoom). */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final List<double[]> places = new ArrayList<>(); // per child: latitude, longitude, y offset of its bottom

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E6DC);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** This map draws no zoom controls. */
	public void showZoomControls(boolean show) {
	}

	/** This map renders nothing in the background: pausing and resuming have nothing to stop or start. */
	public void onResume() {
	}

	public void onPause() {
	}

	/** Drops the map's views. */
	public void onDestroy() {
		removeAllViews();
		places.clear();
	}

	/** Pixels per degree at the current zoom. */
	private double scale() {
		return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
	}

	/** Rebuilds the child views from the map's state. */
	void refresh() {
		removeAllViews();
		places.clear();
		MyLocationData me = map.getMyLocation();
		if (me != null) {
			int d = Math.max(24, (int) (2 * me.accuracy * scale() / 111320));
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(0x553388FF);
			dot.setStroke(3, 0xFF3388FF);
			View v = new View(getContext());
			v.setBackground(dot);
			add(v, new LatLng(me.latitude, me.longitude), d / 2, d);
		}
		for (MarkerOptions m : map.getMarkers()) {
			ImageView v = new ImageView(getContext());
			v.setImageResource(m.icon.resId);
			add(v, m.position, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		InfoWindow w = map.getInfoWindow();
		if (w != null) {
			add(w.view, w.position, w.yOffset, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private void add(View v, LatLng at, int dy, int size) {
		places.add(new double[]{at.latitude, at.longitude, dy});
		addView(v, new LayoutParams(size, size));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		MapStatus s = map.getMapStatus();
		double k = scale();
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			double[] p = places.get(i);
			int x = (int) ((r - l) / 2 + (p[1] - s.target.longitude) * k) - v.getMeasuredWidth() / 2;
			int y = (int) ((b - t) / 2 - (p[0] - s.target.latitude) * k + p[2]) - v.getMeasuredHeight();
			v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
		}
	}
}
