/*
 * Item in a selectable list that reports a unique identity, its selected state and whether it is
 * enabled.
 */
package com.jalnotor.afterbooking.base.inter;

public interface SelectableItem {
    /**
     * @return 唯一标识，用于判断 多个{@link SelectableItem}间是否相同
     */
    String currentItemUniqueID();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isEnable();
}
