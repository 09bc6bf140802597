/*
 * Keeps one BxHttp for the whole app, created on the first call. The method is synchronized so
 * that two threads can't each create one.
 */
package com.bx.bx_daowei.util;

import com.bx.frame.http.BxHttp;

/**
 * 全局唯一的网络请求对象
 */
public class MyBxHttp {

    private static BxHttp bxHttp;

    public static synchronized BxHttp getBXhttp() {
        if (bxHttp == null) {
            bxHttp = new BxHttp();
        }
        return bxHttp;
    }
}
