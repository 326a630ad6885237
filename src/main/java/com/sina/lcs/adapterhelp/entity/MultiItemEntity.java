package com.sina.lcs.adapterhelp.entity;

/**
 * A row of a multi-type list: its type picks the layout the adapter inflates for it
 * (BaseMultiItemQuickAdapter.addItemType).
 */
public interface MultiItemEntity {
    int getItemType();
}
