package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * One stage of the STAR listing atlas: its name (dclr_text, e.g. "发行上市"), its state code for the
 * stage's list (dclr_state) and the number of companies in it.
 */
public class NHSAtalasProgressStockModel implements Serializable {
    private String dclr_text;
    private String dclr_state;
    private String num;

    public String getDclr_text() {
        return dclr_text;
    }

    public void setDclr_text(String dclr_text) {
        this.dclr_text = dclr_text;
    }

    public String getDclr_state() {
        return dclr_state;
    }

    public void setDclr_state(String dclr_state) {
        this.dclr_state = dclr_state;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
