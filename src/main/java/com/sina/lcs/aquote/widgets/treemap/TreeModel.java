package com.sina.lcs.aquote.widgets.treemap;

import com.sina.lcs.aquote.widgets.TreeMapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree map's model: a root whose children each carry one tile, and the value bounds (highest,
 * lowest) the tiles' colours were scaled to.
 */
public class TreeModel {
    private TreeMapItem item;
    private final List<TreeModel> children = new ArrayList<>();
    private double[] boundary;

    public TreeModel() {
    }

    public TreeModel(TreeMapItem item) {
        this.item = item;
    }

    public void addChild(TreeModel child) {
        children.add(child);
    }

    public List<TreeModel> getChildren() {
        return children;
    }

    public TreeMapItem getItem() {
        return item;
    }

    public void setBoundary(double[] boundary) {
        this.boundary = boundary;
    }

    public double[] getBoundary() {
        return boundary;
    }
}
