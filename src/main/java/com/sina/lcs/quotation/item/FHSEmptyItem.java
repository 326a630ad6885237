/*
 * Placeholder list entry that carries no data and only reports item type 5.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @ClassName FHSEmptyItem
 */
public class FHSEmptyItem implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        return 5;
    }
}
