/*
 * Holds an integer maximum and a list of integer amounts as plain public fields.
 */
package com.ixroro.mall.recharge.model;

import java.util.ArrayList;

public class AmountConfig {
    public int max;
    public ArrayList<Integer> list;
}
