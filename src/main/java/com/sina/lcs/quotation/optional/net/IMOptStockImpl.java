/*
 * Builds one controller of each kind on the first request and hands that same instance to every
 * later caller. Both getters are static synchronized and lock on the class, so two threads can't
 * build two instances.
 */
package com.sina.lcs.quotation.optional.net;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.sina.lcs.quotation.optional.controller.OptionStockController;
import com.sina.lcs.quotation.optional.controller.StrategyStockController;
import com.sina.lcs.quotation.optional.controller.impl.OptionStockControllerImpl;
import com.sina.lcs.quotation.optional.controller.impl.StrategyStockControllerImpl;

/**
 * The watchlist's controllers, made once: the app API for system lists and status, the caishang
 * API for the user's groups, stocks and signals.
 */
public class IMOptStockImpl {
    /**
     * Null until the first getOptionStockController call, then kept for the life of the process.
     */
    private static OptionStockController optionStockController;
    private static StrategyStockController strategyStockController;

    public static synchronized OptionStockController getOptionStockController() {
        if (optionStockController == null) {
            // Takes the application context rather than an activity's, so the cached controller
            // keeps no screen alive. The APP service comes before the CSAPI one, and swapping them
            // would give each role the other domain.
            optionStockController = new OptionStockControllerImpl(FrameworkApp.getInstance().getApplicationContext(),
                    RetrofitUtil.getApiServer(APIClient.class, Domain.APP),
                    RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI));
        }
        return optionStockController;
    }

    public static synchronized StrategyStockController getStrategyStockController() {
        if (strategyStockController == null) {
            strategyStockController = new StrategyStockControllerImpl(FrameworkApp.getInstance().getApplicationContext(),
                    RetrofitUtil.getApiServer(APIClient.class, Domain.APP),
                    RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI));
        }
        return strategyStockController;
    }
}
