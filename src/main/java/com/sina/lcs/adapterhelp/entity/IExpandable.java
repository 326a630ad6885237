package com.sina.lcs.adapterhelp.entity;

import java.util.List;

/**
 * A row that opens onto rows of its own (its sub-items), shown under it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The depth of the row in the tree, 0 at the top. */
    int getLevel();
}
