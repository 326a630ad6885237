package com.sina.lcs.aquote.quote.enums;

/**
 * Plate kinds of the plate rankings; type is the number the plate APIs and the "plate_type" extra
 * carry.
 */
public enum PlateRankType {
    INDUSTRY(1, "行业板块"),
    CONCEPT(2, "概念板块"),
    AREA(3, "地域板块");

    private final int type;
    private final String name;

    PlateRankType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
