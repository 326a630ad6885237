/*
 * Holds a web page's report event: its type, content text and event parameters.
 */
package com.sina.lcs.quotation.webview.bean;

import com.pelredex.EvtModel;

public class BaseWebReportParam {
    public String eventType;

    public String element_content;

    public EvtModel element_parameter;
}
