/*
 * Two static helpers. One turns a decoded bitmap upright using the EXIF orientation tag of its
 * file; the other finds an IPv4 address of the device.
 */
package com.bx.bx_daowei.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 工具类
 */
public class BxUtil {

    /**
     * 按图片文件的EXIF方向旋转bitmap
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            // Only the three plain rotations are handled. Any other tag value, mirrored ones
            // included, and an unreadable file all leave degree at 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            // With no rotation the very same bitmap is returned. Otherwise a new, filtered,
            // rotated copy is made, and the original is left as it is.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 本机IPv4地址，没有时为127.0.0.1
     */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface order wins, so a device
                    // with several interfaces gets whichever is listed first. IPv6 addresses are
                    // skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
