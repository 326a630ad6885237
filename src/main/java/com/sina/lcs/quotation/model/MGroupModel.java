/*
 * Describes one watchlist group: its id, name, hide flag, stock count and whether it is
 * preselected, plus optional header field and symbol data used by one query path.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

public class MGroupModel implements Serializable {


    private List<HeaderFields> header_fields; //		股票的基本字段信息（当使用的是问财接口的时候传此字段）

    public String symbol; //		股票的symbol（当使用的是问财接口的时候传此字段）

    public String stock_num; //		分组中的股票数量

    public String group_id; //	分组id

    public String group_name; //	分组名字

    public String is_hide; //	是否隐藏分组

    public boolean isselect;//是否是默认选中的值，默认false

    /**
     * Leaves every field null and isselect false.
     */
    public MGroupModel() {
    }

    public MGroupModel(String group_id, String group_name) {
        this.group_id = group_id;
        this.group_name = group_name;
    }

    /**
     * Sets only id, name and hide flag; stock_num, symbol and header_fields stay null.
     */
    public MGroupModel(String group_id, String group_name, String is_hide) {
        this.group_id = group_id;
        this.group_name = group_name;
        this.is_hide = is_hide;
    }

    public List<HeaderFields> getHeader_fields() {
        return header_fields;
    }

    public void setHeader_fields(List<HeaderFields> header_fields) {
        this.header_fields = header_fields;
    }

}
