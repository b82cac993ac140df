/*
 * Exposes the name and tax code through getters only; neither field has a setter.
 */
package com.ixroro.electronicinvoice.bean;

/**
 * 按名称联想到的单位：名称与纳税人识别号
 */
public class CompanyBean {
    private String name;
    private String taxCode;

    public String getName() {
        return name;
    }

    public String getTaxCode() {
        return taxCode;
    }
}
