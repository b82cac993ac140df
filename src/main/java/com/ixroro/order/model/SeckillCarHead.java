/*
 * Read-only view of a vehicle item header: name, thumbnail, count, price, colour and interior
 * options.
 */
package com.ixroro.order.model;

public interface SeckillCarHead {

    String getItemName();

    /**
     * 车辆缩略图
     */
    String getItemThumb();

    String getItemCount();

    String[] getItemColor();

    String[] getItemInterior();

    String getItemPrice();
}
