/*
 * Row that pairs a title with a RankResult and reports item type 2, the same as FHSLevel1.
 * isLastInGroup stays false until it is set directly.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;
import com.sina.lcs.lcs_quote_service.model.RankResult;

import java.io.Serializable;

/**
 * @ClassName Level1
 */
public class Level1 implements MultiItemEntity, Serializable {

    public String title;
    public RankResult result;
    public boolean isLastInGroup;

    public Level1(String title, RankResult result) {
        this.title = title;
        this.result = result;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
