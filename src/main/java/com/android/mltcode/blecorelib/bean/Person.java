/*
 * Plain holder for the wearer's profile, with one getter and one setter per field and no checks on
 * the values given.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SexMode;

/**
 * Wearer profile kept on the watch.
 */
public class Person {
    /**
     * sex is null and every int field is 0 until its setter is called.
     */
    private SexMode sex;
    private int age;
    private int walkUnit;
    private int height;
    private int weight;

    public SexMode getSex() { return sex; }
    public void setSex(SexMode sex) { this.sex = sex; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getWalkUnit() { return walkUnit; }
    public void setWalkUnit(int walkUnit) { this.walkUnit = walkUnit; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
}
