package com.sina.lcs.quotation.util;

import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Request pieces of the quote pages: the app's request headers and the long-short compass page.
 */
public class LpHttpUtil {

    /**
     * The long-short compass ("多空罗盘") web page.
     */
    private static final String PUPIL_ADDRESS = "http://stock-site.example/FE_vue_wap/stockRelated.html#/pupil";

    /**
     * The app's identity and token headers, as the quote service of the app gives them; empty
     * before the service is set.
     */
    public static Map<String, String> getLcsRequestHeader() {
        Map<String, String> map = new HashMap<>();
        LcsQuotationHttpServiceHelper helper = LcsQuotationHttpServiceHelper.getInstance();
        if (helper.getLcsQuotationService() != null && helper.getLcsQuotationService().getHeaderParams() != null) {
            map.putAll(helper.getLcsQuotationService().getHeaderParams());
        }
        return map;
    }

    public static String getPupilAddress() {
        return PUPIL_ADDRESS;
    }
}
