package com.sina.lcs.lcs_quote_service.event;

/**
 * EventBus event from the quote pages to the app; type 112: a stock was added to (or removed from)
 * the watchlist.
 */
public class ToLcsEvent {
    public static final int TYPE_ADD_OPTIONAL = 112;

    public int type;
    public boolean isSuccess;
    public String msg;

    public ToLcsEvent(int type, boolean isSuccess, String msg) {
        this.type = type;
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    /**
     * @param isSuccess true when the stock is now in the watchlist
     */
    public static ToLcsEvent sendIsAddOptional(boolean isSuccess, String msg) {
        return new ToLcsEvent(TYPE_ADD_OPTIONAL, isSuccess, msg);
    }
}
