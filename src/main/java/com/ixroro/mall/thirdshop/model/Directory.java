/*
 * Simple pair of strings: a headline and its main body text.
 */
package com.ixroro.mall.thirdshop.model;

public class Directory {
    public  String headline;
    public  String mainBody;

}
