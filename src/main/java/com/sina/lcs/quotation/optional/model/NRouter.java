package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;

/**
 * Where the watchlist's floating banner leads: handed as JSON to the app's banner click handler;
 * its image is the banner's picture.
 */
public class NRouter implements Serializable {
    public String relation_id;
    public String title;
    public String image;

    public String getRelation_id() {
        return relation_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
