package com.sina.lcs.aquote.home.entity;

import com.sina.lcs.lcs_quote_service.astock.model.AQuote;

/**
 * Events of the quotes home sent over the event bus.
 */
public class HomeEvent {

    /**
     * A pushed quote for one index or stock.
     */
    public static class NewQuoteEvent {
        private final AQuote quote;

        public NewQuoteEvent(AQuote quote) {
            this.quote = quote;
        }

        public AQuote getQuote() {
            return quote;
        }
    }
}
