/*
 * Child row for an FHSLevel0 group that holds a title and a Stock and reports item type 2. Its
 * public last-in-group and expanded flags are plain fields that callers set directly; only the
 * three-argument constructor fills expand.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;
import com.sina.lcs.lcs_quote_service.fd.Stock;

import java.io.Serializable;

/**
 * @ClassName FHSLevel1
 * @Description 六宫格一级自定义
 */
public class FHSLevel1 implements MultiItemEntity, Serializable {

    public String title;
    public Stock result;
    public boolean isLastInGroup;
    public boolean expand;

    public FHSLevel1() {
    }

    public FHSLevel1(String title, Stock result, boolean expand) {
        this.title = title;
        this.result = result;
        this.expand = expand;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
