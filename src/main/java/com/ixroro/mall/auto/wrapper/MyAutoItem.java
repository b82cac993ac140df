/*
 * Holds one MyAuto in a public field set by the constructor.
 */
package com.ixroro.mall.auto.wrapper;

import com.ixroro.mall.auto.model.MyAuto;

public class MyAutoItem {

    public MyAuto auto;

    public MyAutoItem(MyAuto auto) {
        this.auto = auto;
    }
}
