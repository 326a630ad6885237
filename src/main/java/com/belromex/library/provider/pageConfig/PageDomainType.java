/*
 * Lists the pages whose URLs DXDomainConfig configures, each carrying a lowercase string key in
 * its type field.
 */
package com.belromex.library.provider.pageConfig;

public enum PageDomainType {

    HLCD_INFO("hlcd_info"),
    BDW_INFO("bdw_info"),
    HJBS_INFO("hjbs_info"),
    CMFB_INFO("cmfb_info"),
    DKQS_INFO("dkqs_info"),
    HJTD_INFO("hjtd_info"),
    SQJZ_INFO("sqjz_info");

    public String type;

    private PageDomainType(String type) {
        this.type = type;
    }

}
