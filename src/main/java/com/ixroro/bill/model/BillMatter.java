/*
 * Base type that BalanceBillMatter extends; it declares no members.
 */
package com.ixroro.bill.model;

public class BillMatter {

}
