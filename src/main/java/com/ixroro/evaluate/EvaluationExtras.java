/*
 * Intent extra keys shared by the evaluation screens.
 */
package com.ixroro.evaluate;

public class EvaluationExtras {
    public final static String ORDER_ID = "orderID";
    public final static String EDITABLE = "editable";
}
