package com.sina.lcs.aquote.event;

/**
 * Watchlist state posted on the EventBus: whether the list is in edit mode, whether it has stocks
 * to edit, and whether the guide shows.
 */
public class MyStockEvent {
    public boolean isEdit;
    public boolean canEdit;
    public boolean showGuide;

    public MyStockEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public static MyStockEvent eventEdit(boolean canEdit) {
        MyStockEvent event = new MyStockEvent(false);
        event.canEdit = canEdit;
        return event;
    }

    public static MyStockEvent changeGuideStatu(boolean showGuide) {
        MyStockEvent event = new MyStockEvent(false);
        event.showGuide = showGuide;
        return event;
    }
}
