package com.sina.lcs.quotation.webview.listener;

/**
 * The site whose cookies a web view syncs.
 */
public enum DomainType {
}
