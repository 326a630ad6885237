/*
 * Holds a single instrument-status message for one subscription; each setData replaces it whole,
 * and getData returns it as stored.
 */
package com.nortevio.chart.dataProvider;

import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;

public class InstStatusDataProvider extends ExtraDataProvider<InstStatusProto.TypeInstStatus> {

    private InstStatusProto.TypeInstStatus typeInstStatus;

    @Override
    public InstStatusProto.TypeInstStatus getData() {
        return typeInstStatus;
    }

    @Override
    public void setData(InstStatusProto.TypeInstStatus data) {
        typeInstStatus = data;
    }
}
