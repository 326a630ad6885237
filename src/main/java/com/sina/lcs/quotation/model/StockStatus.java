package com.sina.lcs.quotation.model;

import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;

/**
 * An instrument's trading state as the quote socket reports it.
 */
public enum StockStatus {
    TypeInst_Trade_Normal,
    TypeInst_Trade_Halted_OneHour,
    TypeInst_Trade_Halted_OneDay,
    TypeInst_Trade_Halted_Continuity,
    TypeInst_Trade_Halted_Middle,
    TypeInst_Trade_Halted_HalfDay,
    TypeInst_Trade_Pause;

    /**
     * A suspended instrument is halted for the day; delisted and not yet listed ones do not trade.
     */
    public static StockStatus convert(InstStatusProto.InstStatus instStatus) {
        switch (instStatus.getStatusType()) {
            case InstStatusSuspend:
                return TypeInst_Trade_Halted_OneDay;
            case InstStatusDelist:
            case InstStatusNotListed:
                return TypeInst_Trade_Pause;
            default:
                return TypeInst_Trade_Normal;
        }
    }
}
