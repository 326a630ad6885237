/*
 * Names each backend base URL the Retrofit layer can target. RetrofitUtil passes getValue through
 * AppHostHelper.interceptUrl to form a service's base URL and also puts the raw value in its
 * service cache key, so constants with equal values would share cached services.
 */
package com.pelrezo.framework.network.httpserver;

public enum Domain {
    SIMPLEHOST("http://api.appserver.example/"),
    APIC1("http://web.appserver.example/apic1/"),
    APP("http://api.appserver.example/app/"),
    stockhq_aliyun_caixun99("http://stockhq.quotes.example/"),
    quoteall_hz5800("http://quoteall.quotes.example"),
    siasys_caixun99("http://siasys.quotes.example"),
    cms_fdzq("https://cms.broker.example/"),
    apifdfw_fdzq("https://apifdfw.broker.example/"),
    apitrade_fdzq("https://apitrade.broker.example/"),
    hq_url("http://hq.sinajs.cn"),
    base_video_url("http://video.stockvideo.example/"),
    suggest("http://suggest3.sinajs.cn/"),
    apistock_fdzq("https://apistock.broker.example/"),
    PROMOTION_APP("http://api.appserver.example/speed/"),// 极速版专属接口
    INFOCENTER("https://infocenter.broker.example/"),// infocenter
    DATACENTER("https://dc.broker.example/"),// 舆情数据中心
    CSAPI("http://api.appserver.example/caishang/"),
    VALADD("https://valadd.appserver.example/"),
    CSMAIN("https://api.partner.example/");

    /**
     * Set once per constant at declaration; there is no setter.
     */
    private String value;


    Domain(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
