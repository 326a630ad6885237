package com.sina.lcs.quotation.model;

import java.util.List;

/**
 * The answer to adding stocks to a group: the user's groups after the add; symbol is set by the
 * app to the codes it added before handing the model on.
 */
public class StockAddModel {
    public List<MGroupModel> group_list;
    public String symbol;
}
