/*
 * Base class for HTTP request bodies. Each body turns itself into JSON through the shared Gson
 * from GsonUtil. The nested gold body maps its fields to the server's InstrumentID, ExchangeID,
 * BeginTime and EndTime keys.
 */
package com.nortevio.data.javabean;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * HTTP 请求体父类
 */
public class Parameter implements Jsonable {

    @Override
    public String toJson() {
        Gson gson = GsonUtil.getGson();
        // When gson is a Gson instance, the JSON is produced by NBSGsonInstrumentation.toJson,
        // which is given the same gson and this object.
        return !(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this);
    }

    public static class GoldBsRequestBody extends Parameter {

        @SerializedName("InstrumentID")
        public String contractCode;

        @SerializedName("ExchangeID")
        public String market;

        @SerializedName("BeginTime")
        public long beginTime;

        @SerializedName("EndTime")
        public long endTime;
    }
}
