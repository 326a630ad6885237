package com.belromex.library.provider.serverConfig;

/**
 * The chart servers: base quotes (history), VIP quotes and valued-info quotes.
 */
public enum ServerDomainType {
    CHART_BASE_QUOTE,
    CHART_VIP_QUOTE,
    CHART_VALUED_QUOTE
}
