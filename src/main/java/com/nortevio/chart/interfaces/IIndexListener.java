/*
 * Callbacks the chart raises toward its host for indicator UI: banner visibility, VIP indicator
 * jumps and description or detail pages, permission requests, the main kline indicator list and a
 * down-arrow action. DEFAULT stands in when no host listener is supplied.
 */
package com.nortevio.chart.interfaces;

import com.belromex.library.provider.pageConfig.PageDomainType;

public interface IIndexListener {
    void onSwitchIndexBannerVisibility(int indexId, boolean visibility);

    boolean onJumpVipIndex(int indexId, String market, String contract);

    void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType);

    void onJumpVipIndexDetail(int indexId, String market, String contract);

    void onApplyPermission(int indexId, String market, String contract);

    void onShowMainKlineIndexList();

    void onShowArrowDown();

    /**
     * No-op fallback: every void callback does nothing, and onJumpVipIndex returns true.
     */
    IIndexListener DEFAULT = new IIndexListener() {
        @Override
        public void onSwitchIndexBannerVisibility(int indexId, boolean visibility) {

        }

        @Override
        public boolean onJumpVipIndex(int indexId, String market, String contract) {
            return true;
        }

        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
        }

        @Override
        public void onJumpVipIndexDetail(int indexId, String market, String contract) {
        }

        @Override
        public void onApplyPermission(int indexId, String market, String contract) {

        }

        @Override
        public void onShowMainKlineIndexList() {

        }

        @Override
        public void onShowArrowDown() {

        }
    };
}
