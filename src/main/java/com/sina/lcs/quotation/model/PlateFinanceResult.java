/*
 * Groups plate quote records into industry, concept and region lists, each element being a
 * Finance.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlateFinanceResult implements Serializable {

    /**
     * Each list starts empty, so the getters return a non-null list until a setter, or input that
     * holds an explicit null, replaces it.
     */
    private List<Finance> industryPlate = new ArrayList<>();
    private List<Finance> conceptPlate = new ArrayList<>();
    private List<Finance> regionPlate = new ArrayList<>();

    public List<Finance> getIndustryPlate() {
        return industryPlate;
    }

    public void setIndustryPlate(List<Finance> industryPlate) {
        this.industryPlate = industryPlate;
    }

    public List<Finance> getConceptPlate() {
        return conceptPlate;
    }

    public void setConceptPlate(List<Finance> conceptPlate) {
        this.conceptPlate = conceptPlate;
    }

    public List<Finance> getRegionPlate() {
        return regionPlate;
    }

    public void setRegionPlate(List<Finance> regionPlate) {
        this.regionPlate = regionPlate;
    }
}
