/*
 * Plain data holder with one public string, an address, read and written directly.
 */
package com.ixroro.mall.launch.model;

public class RegisterAgreement {
    public String url;//地址
}
