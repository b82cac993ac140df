/*
 * Holds one installment plan option: ID, name, remark, an int default flag, and lists of data
 * directory entries, installment kinds and special kinds.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class LoanInfo {
    public String installmentID;
    public String name;
    public String remark;
    public int isDefault;
    public ArrayList<DataDirectory> dataDirectory;
    public ArrayList<InstallmentKind> installmentKind;
    public ArrayList<InstallmentKind> special;

    @Override
    public String toString() {
        // Prints only the three list fields; installmentID, name, remark and isDefault are left
        // out.
        return "LoanInfo{" +
                "dataDirectory=" + dataDirectory +
                ", installmentKind=" + installmentKind +
                ", special=" + special +
                '}';
    }
}
