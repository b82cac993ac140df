package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class AutoParmeterGroup {
    public String groupLabel;// 分类标题 如基本参数
    /**
     * Parameters of this group; null until assigned, since no list is created here.
     */
    public ArrayList<AutoParameter> chileParameter;

    public static class AutoParameter {
        public String label;// 属性 如 最高车速
        public String value;//属性对应值
    }
}
