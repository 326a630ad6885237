package com.sina.lcs.aquote.event;

/**
 * Posted on the EventBus to close the watchlist edit screen.
 */
public class CloseActivityEvent {
}
