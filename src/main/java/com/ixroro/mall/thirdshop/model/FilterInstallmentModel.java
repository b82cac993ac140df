/*
 * Groups InstallmentModel entries under one modelGroupTag string.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class FilterInstallmentModel {
    public String modelGroupTag;
    public ArrayList<InstallmentModel> model;
}
