/*
 * Common contract for sending one tracking event together with its string properties.
 */
package com.pelredex;

import java.util.Map;

/**
 * 埋点上报方式：事件类型与其属性
 */
public interface ReporterStrategy {

    void report(String eventType, Map<String, String> properties);
}
