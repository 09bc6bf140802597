/*
 * Holds one order id in a static field shared across the process, empty until setOrderId is
 * called.
 */
package com.bx.bx_daowei.entity;

/***
 *
 *     保存订单Id
 *
 */
public class OrderIdEntity {

    public static String orderId = "";
    public static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(String orderId) {
        OrderIdEntity.orderId = orderId;
    }
}
