/*
 * Plain holder for one parameter: its label, its value and a def flag.
 */
package com.ixroro.carcompare.model.comparebasic;

/**
 * 一项参数
 */
public class ChildParm {
    public String label;
    public String value;
    public int def;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
