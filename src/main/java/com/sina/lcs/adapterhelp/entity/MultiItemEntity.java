package com.sina.lcs.adapterhelp.entity;

/**
 * A row of a multi-type list under the 2.x name the quote lists import: the served one, its type picking the
 * layout the adapter inflates for it (BaseMultiItemQuickAdapter.addItemType).
 */
public interface MultiItemEntity extends com.chad.library.adapter.base.entity.MultiItemEntity {
}
