/*
 * Direction values handed to the up-or-cancel callback: stopped, up or down.
 */
package com.sina.lcs.quotation.webview.listener;

public enum ScrollState {
    STOP, UP, DOWN
}
