/*
 * Callbacks the view model uses to page, report errors and open the sign dialog.
 */
package com.ixroro.mall.thirdshop.contract.contractdetail;

import java.util.List;

/**
 * 合同简介界面
 */
public class ContractDetailContract {
    interface ContractView {

        void showPages(List<String> pages);

        void showOrderError();

        void previousPage();

        void nextPage();

        void showSignDialog();
    }
}
