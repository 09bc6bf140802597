/*
 * Declares an empty class with no fields or methods.
 */
package com.bx.bx_daowei.entity.pay;

public class A {
}
