package com.baidu.location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Not Baidu API: the Baidu stand-ins' table of Chinese cities (cities.txt: province,city,latitude,longitude). */
public final class Cities {
	private static final List<String[]> ROWS = new ArrayList<>();

	static {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(Cities.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
			for (String s; (s = r.readLine()) != null; ) {
				if (!s.isEmpty() && !s.startsWith("#")) ROWS.add(s.split(","));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The row nearest to a position. */
	static String[] nearest(double lat, double lng) {
		String[] best = null;
		double min = Double.MAX_VALUE;
		for (String[] c : ROWS) {
			double dy = lat - Double.parseDouble(c[2]);
			double dx = (lng - Double.parseDouble(c[3])) * Math.cos(Math.toRadians(lat));
			if (dx * dx + dy * dy < min) {
				min = dx * dx + dy * dy;
				best = c;
			}
		}
		return best;
	}

	/** The row of the named city (with or without 市), else the first row of the province the address starts with; null if neither. */
	public static String[] find(String city, String address) {
		String name = city == null ? "" : city.replaceAll("市$", "");
		for (String[] c : ROWS) {
			if (!name.isEmpty() && c[1].replaceAll("市$", "").equals(name)) return c;
		}
		for (String[] c : ROWS) {
			if (address != null && address.startsWith(c[0].substring(0, 2))) return c;
		}
		return null;
	}
}
