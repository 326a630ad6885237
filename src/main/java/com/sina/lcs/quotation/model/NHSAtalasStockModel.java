package com.sina.lcs.quotation.model;

import java.util.List;
import java.io.Serializable;

/**
 * The STAR listing atlas: how many companies stand at each stage of listing, and when it was updated
 * ("15:30:00").
 */
public class NHSAtalasStockModel implements Serializable {
    private String update_time;
    private List<NHSAtalasProgressStockModel> progress;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<NHSAtalasProgressStockModel> getProgress() {
        return progress;
    }

    public void setProgress(List<NHSAtalasProgressStockModel> progress) {
        this.progress = progress;
    }
}
