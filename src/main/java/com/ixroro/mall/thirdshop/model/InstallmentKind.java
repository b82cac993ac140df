/*
 * Holds one installment plan's terms as strings (price, down payment scale and amount, month,
 * type, interest rate, final and monthly payment, project name, detailID), plus a list of
 * Directory entries. Nothing is computed here.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class InstallmentKind {
    public String price;
    public String downPaymentScale;
    public String month;
    public String installmentType;
    public String rateOfInterest;
    public String dataDirectoryType;
    public String projectName;
    public String finalPrice;
    public String downPayment;
    public String monthlyPayment;
    public ArrayList<Directory> directory;
    public String detailID;

    @Override
    public String toString() {
        // The directory field prints via List.toString. Since Directory defines no toString, each
        // entry shows as its class name and hash.
        return "InstallmentKind{" +
                "price='" + price + '\'' +
                ", downPaymentScale='" + downPaymentScale + '\'' +
                ", month='" + month + '\'' +
                ", installmnetType='" + installmentType + '\'' +
                ", rateOfInterest='" + rateOfInterest + '\'' +
                ", dataDirectoryType='" + dataDirectoryType + '\'' +
                ", projectName='" + projectName + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", monthlyPayment='" + monthlyPayment + '\'' +
                ", downPayment='" + downPayment + '\'' +
                ", directory=" + directory +
                '}';
    }
}
