/*
 * Groups AutoModel entries under one year label; the list stays null unless something assigns it.
 */
package com.ixroro.mall.auto.model;

import java.util.ArrayList;

/**
 * 按年款分组的车型
 */
public class AutoModelGroup {
    public String year;
    public ArrayList<AutoModel> autoModel;
}
