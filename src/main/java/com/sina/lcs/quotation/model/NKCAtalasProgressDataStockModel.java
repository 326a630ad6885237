package com.sina.lcs.quotation.model;

import java.util.List;
import java.io.Serializable;

/**
 * A company in the STAR listing progress: its id, name, stage (dclr_text, dclr_state), when that
 * changed, its stock symbol once listed, and (in the filings answer) the documents it filed.
 */
public class NKCAtalasProgressDataStockModel implements Serializable {
    private String id;
    private String name;
    private String dclr_text;
    private String dclr_state;
    private String update_time;
    private String symbol;
    private List<DeclareFile> declare_file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public List<DeclareFile> getDeclare_file() {
        return declare_file;
    }

    public void setDeclare_file(List<DeclareFile> declare_file) {
        this.declare_file = declare_file;
    }

    /**
     * A document a company filed: its title, date and address.
     */
    public static class DeclareFile implements Serializable {
        private String title;
        private String date;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
