/*
 * Plain holder pairing a contact's phone number with its name.
 */
package com.android.mltcode.blecorelib.bean;

public class ContactBean {
    public String number;
    public String name;
}
