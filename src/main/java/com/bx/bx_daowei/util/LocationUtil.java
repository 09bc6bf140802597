/*
 * Starts a Baidu location client that reports positions to the given listener.
 */
package com.bx.bx_daowei.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位工具
 */
public class LocationUtil {

    public static void initLocation(Context context, BDLocationListener listener) {
        // Each call makes a new client, which is neither kept nor returned.
        LocationClient client = new LocationClient(context);
        client.registerLocationListener(listener);
        client.start();
    }
}
