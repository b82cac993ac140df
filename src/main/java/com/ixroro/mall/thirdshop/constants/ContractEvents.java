package com.ixroro.mall.thirdshop.constants;

/**
 * Description: 合同相关的事件
 */
public class ContractEvents {
    /**
     * 合同签名完成
     */
    public static final String signSuccessEvent = "bus_contract_sign_success";
    /**
     * 刷新合同列表
     */
    public static final String refreshListEvent = "bus_contract_refresh_list";
}
