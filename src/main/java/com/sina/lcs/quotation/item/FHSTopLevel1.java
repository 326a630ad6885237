/*
 * Row of item type 3 that holds a list of FhsIndexData. The constructor starts it with an empty
 * list, so entries can be added without a null check.
 */
package com.sina.lcs.quotation.item;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;
import com.sina.lcs.quotation.model.FhsIndexData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName FHSTopLevel1
 */
public class FHSTopLevel1 implements MultiItemEntity, Serializable {

    public List<FhsIndexData> indexList;

    public FHSTopLevel1() {
        indexList = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
