/*
 * Callbacks for indicator switches, indicator setting changes and VIP indicator jumps. DEFAULT
 * only logs each call at debug level under the tag IIndexChangedListener, and from onJumpVipIndex
 * it returns true, which under that method's documented meaning intercepts the follow-up handling.
 */
package com.nortevio.chart.listener;

import android.util.Log;

public interface IIndexChangedListener {
    void onIndexSwitched(String previousIndex, String currentIndex);

    void onIndexSettingChanged(String indexName);

    /**
     * 跳转VIP专用指标提示
     *
     * @param indexId  指标ID
     * @param market   market
     * @param contract contract
     * @return 是否拦截后续处理
     */
    boolean onJumpVipIndex(int indexId, String market, String contract);

    IIndexChangedListener DEFAULT = new IIndexChangedListener() {
        @Override
        public void onIndexSwitched(String previousIndex, String currentIndex) {
            Log.d("IIndexChangedListener", "===previousIndex: " + previousIndex + ", currentIndex: " + currentIndex);
        }

        @Override
        public void onIndexSettingChanged(String indexName) {
            Log.d("IIndexChangedListener", "===indexName: " + indexName);
        }

        @Override
        public boolean onJumpVipIndex(int indexId, String market, String contract) {
            Log.d("IIndexChangedListener", "===indexId: " + indexId);
            return true;
        }
    };
}
