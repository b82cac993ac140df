package com.ixroro.mall.core.views.adapter.item;

/**
 * BaseListAdapter使用的列表项
 */
public interface ListItem extends AdapterItem {
}
