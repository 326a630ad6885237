/*
 * Top-level expandable row that wraps an Industry and holds FHSLevel1 children. It reports level 0
 * and item type 1, so a multi-type list can tell it apart from the other rows and nest it
 * correctly.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.AbstractExpandableItem;
import com.sina.lcs.adapterhelp.entity.MultiItemEntity;
import com.sina.lcs.lcs_quote_service.fd.Industry;

import java.io.Serializable;

/**
 * @ClassName FHSLevel0
 * @Description 六宫格一级自定义
 */
public class FHSLevel0 extends AbstractExpandableItem<FHSLevel1> implements MultiItemEntity, Serializable {

    public Industry industry;

    public FHSLevel0(Industry industry) {
        this.industry = industry;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
