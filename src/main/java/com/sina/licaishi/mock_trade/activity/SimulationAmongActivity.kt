/*
 * A pass-through activity that reads a stock symbol and trade type from its intent and forwards
 * them to SimulatedTradeActivity, finishing itself on every path. The decision runs in onResume,
 * after onCreate has read the extras. When no account is stored, openSimulationTrade queries it
 * asynchronously, and the activity stays open until the callback arrives. Each lifecycle override
 * also reports to the NBS instrumentation, in begin and end pairs around the super call.
 */
package com.sina.licaishi.mock_trade.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sina.licaishi.mock_trade.MockTradeInitHelper
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.model.MInitTradeAccount
import com.pelrezo.framework.network.volley.UIDataListener

/**
 * Opens the simulated trade page directly when a trade account exists, otherwise queries the account first.
 */
class SimulationAmongActivity : AppCompatActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Read from the "mock_type" extra, defaulting to 0 when absent.
     */
    private var mockType = 0
    private var stockId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(SimulationAmongActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simulation_among)
        // The extra keys must match those written by startSimulationActivity.
        stockId = intent.getStringExtra("symbol")
        mockType = intent.getIntExtra("mock_type", 0)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SimulationAmongActivity::class.java.name)
        super.onResume()
        // An empty or missing symbol closes the page without navigating. The end marker is still
        // recorded, so the resume begin and end stay paired.
        if (TextUtils.isEmpty(stockId)) {
            finish()
            NBSAppInstrumentation.activityResumeEndIns()
            return
        }
        // getIsTrade false means no stored account, so the account is fetched over the network
        // before navigating.
        if (!MockTradeInitHelper.getInstance().getMockTradeService().getIsTrade(this)) {
            openSimulationTrade()

        } else {
            SimulatedTradeActivity.startTradeActivity(this,mockType,stockId,MockTradeInitHelper.getInstance().getMockTradeService().getAccountId(),1,false)
            // Finishing right after the start keeps this activity off the back stack.
            finish()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * start simulation activity
     * @param context context
     * @param symbol stock symbol
     * @param type mock trade type
     */
    companion object {
        /**
         * The only shown way to open this activity; it packs the symbol and type under the keys
         * that onCreate reads.
         */
        fun startSimulationActivity(context: Context, symbol: String, type: Int) {
            val simulationIntent = Intent(context, SimulationAmongActivity::class.java)
            simulationIntent.putExtra("symbol", symbol)//股票
            simulationIntent.putExtra("mock_type", type)//模拟交易类型
            context.startActivity(simulationIntent)
        }
    }

    fun openSimulationTrade() {
        StockApi.queryGetTrade(this, object : UIDataListener<MInitTradeAccount>() {
            override fun onSuccess(t: MInitTradeAccount?) {
                if (t != null) {
                    // The account id is stored before navigating, so a later launch takes the
                    // direct path in onResume.
                    MockTradeInitHelper.getInstance().getMockTradeService().setMockTradeAccountId(t.id)
                    SimulatedTradeActivity.startTradeActivity(this@SimulationAmongActivity, mockType, stockId, t.id, 1, false)
                    finish()
                } else finish()
            }

            override fun onFailure(errorCode: Int, errMsg: String?) {
                finish()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key press is reported before the default handling, whose result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SimulationAmongActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SimulationAmongActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SimulationAmongActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SimulationAmongActivity::class.java.name)
        super.onStop()
    }
}
