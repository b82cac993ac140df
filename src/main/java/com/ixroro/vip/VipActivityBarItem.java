/*
 * One activity tag: its display text, a count, and whether it is the selected tab.
 */
package com.ixroro.vip;

import java.io.Serializable;

public class VipActivityBarItem implements Serializable {
    public String text;

    public String count;

    public boolean isChecked;

    public VipActivityBarItem(String text) {
        this.text = text;
    }

    public VipActivityBarItem(String text, boolean isChecked) {
        this.text = text;
        this.isChecked = isChecked;
    }
}
