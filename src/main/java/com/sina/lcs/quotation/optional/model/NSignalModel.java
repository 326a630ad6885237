package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;

/**
 * One signal on a watched stock: its kind ("1" market mood, "2" retail winners, other technical),
 * tag, guidance text and the stock's name.
 */
public class NSignalModel implements Serializable {
    public String type;
    public String tag;
    public String optional_guidance;
    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
