/*
 * Callback contract through which the quote screen reports user actions to its host: tab and
 * indicator switches, panel and indicator visibility, line type, screen orientation, optional
 * toggling, contract and trade-tab changes, permission requests, and a set of jump requests to
 * other pages. The screen only calls these methods; what each action does is left to the
 * implementer. DEFAULT implements every method as a no-op, so it can be installed where no host
 * listener exists and calls are dropped.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

public interface IStatisticalAnalysisListener {
    void onSwitchQuoteTabPager(String indexName);

    /**
     * 主指标设置变更
     * @param indexName
     */
    void onSwitchMainIndex(String indexName);

    /**
     * 副指标设置变更
     */
    void onSwitchSubIndex();

    void onSwitchPanelVisibility(boolean isChecked);

    void onSwitchScreenOrientation();

    /**
     * Banner and view visibility are separate callbacks keyed by the same indexId, so a receiver
     * can toggle one without the other.
     */
    void onSwitchIndexBannerVisibility(int indexId, boolean visible);

    void onSwitchIndexViewVisibility(int indexId, boolean visible);

    void onSwitchLineType(LineType lineType);

    void onSwitchOptional(boolean isChecked);

    /**
     * Unlike IIndexListener.onApplyPermission, this form identifies the indicator by name and also
     * passes whether the privilege is already held.
     */
    void onApplyPermission(String indexName, boolean hasPrivilege);

    void onSwitchContract();

    void onResumeContractDetail();

    void onSwitchMoreDetail();

    void onJumpWlkx();

    void onJumpTradeDetail();

    void onJumpWarningSetting();

    void onJumpAizg();

    void onJumpTradeStatistics();

    void onJumpIndexSetting();

    void onJumpMore();

    /**
     * position is passed through unchanged as the selected trade tab's position.
     */
    void onSwitchTradeTab(int position);

    void onJumpContractShare();

    void onJumpContractSearch();

    /**
     * Empty bodies throughout, so calling any method on DEFAULT has no effect.
     */
    IStatisticalAnalysisListener DEFAULT = new IStatisticalAnalysisListener() {
        @Override
        public void onSwitchQuoteTabPager(String indexName) {

        }

        @Override
        public void onSwitchMainIndex(String indexName) {

        }

        @Override
        public void onSwitchSubIndex() {

        }

        @Override
        public void onSwitchPanelVisibility(boolean isChecked) {

        }

        @Override
        public void onSwitchScreenOrientation() {

        }

        @Override
        public void onSwitchIndexBannerVisibility(int indexId, boolean visible) {

        }

        @Override
        public void onSwitchIndexViewVisibility(int indexId, boolean visible) {

        }

        @Override
        public void onSwitchLineType(LineType lineType) {

        }

        @Override
        public void onSwitchOptional(boolean isChecked) {

        }

        @Override
        public void onApplyPermission(String indexName, boolean hasPrivilege) {

        }

        @Override
        public void onSwitchContract() {

        }

        @Override
        public void onResumeContractDetail() {

        }

        @Override
        public void onSwitchMoreDetail() {

        }

        @Override
        public void onJumpWlkx() {

        }

        @Override
        public void onJumpTradeDetail() {

        }

        @Override
        public void onJumpWarningSetting() {

        }

        @Override
        public void onJumpAizg() {

        }

        @Override
        public void onJumpTradeStatistics() {

        }

        @Override
        public void onJumpIndexSetting() {

        }

        @Override
        public void onJumpMore() {

        }

        @Override
        public void onSwitchTradeTab(int position) {

        }

        @Override
        public void onJumpContractShare() {
        }

        @Override
        public void onJumpContractSearch() {
        }
    };
}
