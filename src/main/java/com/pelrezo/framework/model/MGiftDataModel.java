/*
 * Serializable container for gift data: a list of tab-grouped gift sets plus a flat backpack list
 * of MGiftModel entries; both stay null until set.
 */
package com.pelrezo.framework.model;

import java.io.Serializable;
import java.util.List;

public class MGiftDataModel implements Serializable{
    private List<MGiftDataGiftModel> gifts;
    private List<MGiftModel> backpack;

    public List<MGiftDataGiftModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<MGiftDataGiftModel> gifts) {
        this.gifts = gifts;
    }

    public List<MGiftModel> getBackpack() {
        return backpack;
    }

    public void setBackpack(List<MGiftModel> backpack) {
        this.backpack = backpack;
    }
}
