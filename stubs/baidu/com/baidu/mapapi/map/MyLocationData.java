package com.baidu.mapapi.map;

/** Stand-in for Baidu's MyLocationData: my position and its accuracy (metres). */
public class MyLocationData {
	double latitude;
	double longitude;
	float accuracy;

	public static class Builder {
		private final MyLocationData data = new MyLocationData();

		public Builder accuracy(float accuracy) {
			data.accuracy = accuracy;
			return this;
		}

		public Builder latitude(double latitude) {
			data.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			data.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return data;
		}
	}
}
