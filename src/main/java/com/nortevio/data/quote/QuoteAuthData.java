/*
 * Gson maps the server's capitalised keys onto these fields through SerializedName. A key missing
 * from the reply leaves its field null.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login answer of the quote server: {"AuthDatas":[{"Token":"..."}]}.
 */
public class QuoteAuthData {
    @SerializedName("AuthDatas")
    public List<AuthData> authDatas;

    public static class AuthData {
        @SerializedName("Token")
        public String token;
    }
}
