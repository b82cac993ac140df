/*
 * An empty class marked deprecated, with no fields or methods.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

@Deprecated
public class MaintainCoupon {

}
