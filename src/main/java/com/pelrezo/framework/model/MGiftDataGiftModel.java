/*
 * Serializable holder pairing one tab description with the gift entries shown under it;
 * MGiftDataModel keeps a list of these.
 */
package com.pelrezo.framework.model;

import java.io.Serializable;
import java.util.List;

public class MGiftDataGiftModel implements Serializable{
    private MGiftDataGiftTabModel tab;
    private List<MGiftModel> list;

    public MGiftDataGiftTabModel getTab() {
        return tab;
    }

    public void setTab(MGiftDataGiftTabModel tab) {
        this.tab = tab;
    }

    public List<MGiftModel> getList() {
        return list;
    }

    public void setList(List<MGiftModel> list) {
        this.list = list;
    }
}
