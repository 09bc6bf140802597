package com.baidu.location;

/** Stand-in for Baidu's BDLocation: a position, named after the nearest city of the stand-ins' table (no districts known). */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		String[] c = Cities.nearest(latitude, longitude);
		province = c[0];
		city = c[1];
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return "";
	}

	public String getAddrStr() {
		return province + city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
