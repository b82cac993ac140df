/*
 * Serializable banner record of four public strings: type, slide, url and routerUrl.
 */
package com.ixroro.home.model;

import java.io.Serializable;

public class BannerBean implements Serializable{
    public String type;
    public String slide;
    public String url;
    public String routerUrl;
}
