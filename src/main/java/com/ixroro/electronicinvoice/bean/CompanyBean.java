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

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }
}
