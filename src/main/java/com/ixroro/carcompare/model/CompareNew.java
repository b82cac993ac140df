/*
 * Holds one cell of the comparison table. The three constructors build parameter, news and review
 * cells, and the last two chain into the first with def set to 0.
 */
package com.ixroro.carcompare.model;

/**
 * 对比表格的一格：参数行带分组与标签，资讯行带 infoID，口碑行带昵称与时间
 */
public class CompareNew {
    public String groupTag;
    public String label;
    public String value;
    /**
     * 1 为默认显示的参数
     */
    public int def;
    public String infoID;
    public String nickName;
    public String time;

    public CompareNew(String groupTag, String label, String value, int def) {
        this.groupTag = groupTag;
        this.label = label;
        this.value = value;
        this.def = def;
    }

    public CompareNew(String groupTag, String label, String value, String infoID) {
        this(groupTag, label, value, 0);
        this.infoID = infoID;
    }

    public CompareNew(String groupTag, String label, String value, String nickName, String time) {
        this(groupTag, label, value, 0);
        this.nickName = nickName;
        this.time = time;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Joins label and value with a colon, so label "A" and value "B" give "A:B".
        return label + ":" + value;
    }
}
