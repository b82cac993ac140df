/*
 * Static keys and codes for the invoice package: an extra key, two action names, distinct request
 * codes 101 to 104, a date tag and the buyer type codes "10" and "20".
 */
package com.ixroro.electronicinvoice;

public class InvoiceConstants {
    public static String keyName = "key";
    public static String newInfoAction = "NewInfo";
    public static String editInfoAction = "EditInfo";
    public static int requestCodeNew = 101;
    public static int requestCodeEdit = 102;
    public static int requestCodeSelect = 103;
    public static int requestCodeMoreInfo = 104;
    public static String dateType = "date";

    public static String typeCodePersonal = "10";
    public static String typeCodeCompany = "20";
}
