package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The body of the similar K-line query (CommonApi.querySimilayKLines): the stock's code.
 */
public class SimilarKLineRequestBean implements Serializable {
    private String securityCode;

    public SimilarKLineRequestBean(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }
}
