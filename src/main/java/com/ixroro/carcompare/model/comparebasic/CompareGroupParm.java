/*
 * Plain holder for a labelled group of parameters, kept in the list chileParameter.
 */
package com.ixroro.carcompare.model.comparebasic;

import java.util.List;

/**
 * 一组参数（如基本信息、车身）
 */
public class CompareGroupParm {
    public String groupLabel;
    public List<ChildParm> chileParameter;

    public String getGroupLabel() {
        return groupLabel;
    }

    public List<ChildParm> getChileParameter() {
        return chileParameter;
    }
}
