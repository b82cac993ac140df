/*
 * String keys under which the contract signing screens pass the contract photo, item and type to
 * each other.
 */
package com.ixroro.mall.thirdshop.constants;

/**
 * 合同签名相关页面
 */

public class ContractKeys {
    public static final String contractPhotoKey = "key_data_contract_photo";
    public static final String contractItemKey = "key_data_contract_item";
    public static final String contractTypeKey = "key_data_contract_type";
}
