/*
 * Holds one version string per platform, Android and iOS.
 */
package com.ixroro.mall.reactnative.model;

public class RNVersionModel {
    public String android;
    public String ios;
}
