/*
 * Row of item type 4 that carries an Industry, an optional MarketIndexItem and an isUs flag. The
 * no-argument constructor leaves all three unset, and the other constructor fills only the
 * industry.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;
import com.sina.lcs.lcs_quote_service.fd.Industry;
import com.sina.lcs.quotation.model.MarketIndexItem;

import java.io.Serializable;

/**
 * @ClassName FHSLevel2
 * @Description 六宫格二级级自定义
 */
public class FHSLevel2 implements MultiItemEntity, Serializable {

    public Industry industry;
    public MarketIndexItem marketIndexItem;
    public boolean isUs;

    public FHSLevel2() {
    }

    public FHSLevel2(Industry industry) {
        this.industry = industry;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
