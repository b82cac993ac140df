/*
 * Base type that BalanceBill extends; it declares no members.
 */
package com.ixroro.bill.model;

public class Bill {
}
