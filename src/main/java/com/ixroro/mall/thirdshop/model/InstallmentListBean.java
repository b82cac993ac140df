/*
 * Bundles an InstallmentModel, its list of FilterInstallmentBean entries and a ShareContent.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.socialshare.pojo.ShareContent;

import java.util.ArrayList;

public class InstallmentListBean {
    public InstallmentModel modelInfo;
    public ArrayList<FilterInstallmentBean> introduces;
    public ShareContent share;
}
