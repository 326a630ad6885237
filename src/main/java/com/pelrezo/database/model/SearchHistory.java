/*
 * Entity for one search history row. id stays null until greenDAO inserts the row and sets the
 * generated key.
 */
package com.pelrezo.database.model;

/**
 * One stock search the user made: the search text and its topic.
 */
public class SearchHistory {
    private Long id;
    private String name;
    private String type;

    /**
     * Leaves every field null. SearchHistoryDao.readEntity uses the three-argument constructor
     * instead.
     */
    public SearchHistory() {
    }

    public SearchHistory(Long id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
