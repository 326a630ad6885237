package com.nortevio.chart.widget.lineType;

/**
 * A period in a tab's pop-up list, by the text shown for it.
 */
public class PopupLineTypeTab {

    private final String lineTypeShow;

    public PopupLineTypeTab(String lineTypeShow) {
        this.lineTypeShow = lineTypeShow;
    }

    public String getLineTypeShow() {
        return lineTypeShow;
    }
}
