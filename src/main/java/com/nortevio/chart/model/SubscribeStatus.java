package com.nortevio.chart.model;

/**
 * Whether a chart holds its quote subscriptions.
 */
public enum SubscribeStatus {
    SUBSCRIBE, UNSUBSCRIBE
}
