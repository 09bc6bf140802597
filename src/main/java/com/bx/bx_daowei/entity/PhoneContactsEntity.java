/*
 * An immutable pair of name and phone number, both set once in the constructor and only read
 * afterwards.
 */
package com.bx.bx_daowei.entity;

/**
 * 手机通讯录联系人
 */
public class PhoneContactsEntity {
    private String name;
    private String phoneNumber;

    public PhoneContactsEntity(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
