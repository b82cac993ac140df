/*
 * Holds one MyAuto in a public field set by the constructor.
 */
package com.ixroro.mall.auto.wrapper;

import com.ixroro.mall.auto.model.MyAuto;

/**
 * 我的车 holder
 */
public class MyAutoHolder {

    public MyAuto auto;

    public MyAutoHolder(MyAuto auto) {
        this.auto = auto;
    }
}
