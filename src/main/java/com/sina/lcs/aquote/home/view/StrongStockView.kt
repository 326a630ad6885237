/*
 * A home-screen block that lists strong stocks through a RecyclerView and links to a full ranking
 * screen. The constructor inflates the layout into this view and then wires the list and the "view
 * all" link. The caller supplies rows later through onBind. The adapter is created in its hs_page
 * mode, with options turned off.
 */
package com.sina.lcs.aquote.home.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.quote.StrongStockRankActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.StrongStockAdapter
import com.sina.lcs.quotation.model.NStockModel

class StrongStockView : LinearLayout {


    var recyclerView: RecyclerView? = null
    var strongStockAdapter: StrongStockAdapter? = null
    var tvLookMore: TextView? = null

    /**
     * The lifecycle owner is used only by the adapter. Inflating with attach set to true makes the
     * child views reachable through findViewById in initView.
     */
    constructor(lifecycleOwner: LifecycleOwner, context: Context) : super(context) {
        val inflater =
            LayoutInflater.from(getContext())
        inflater.inflate(R.layout.lcs_quotation_layout_strong_stock, this, true)
        initView(lifecycleOwner)
    }

    private fun initView(lifecycleOwner: LifecycleOwner) {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        tvLookMore = findViewById<TextView>(R.id.tvLookMore)
        strongStockAdapter = StrongStockAdapter(lifecycleOwner, StrongStockAdapter.hs_page)
        strongStockAdapter?.setOptionEnable(false)
        val manager = LinearLayoutManager(context)
        recyclerView?.setLayoutManager(manager)
        recyclerView?.setAdapter(strongStockAdapter)
        // A tap on "view all" reports a click event, then starts StrongStockRankActivity from this
        // view's context.
        tvLookMore?.setOnClickListener(OnClickListener {
            LcsReporter.report(LcsEventClick().eventName("行情_沪深_近五日强势股_查看全部"))
            val intent = Intent(context, StrongStockRankActivity::class.java)
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    /**
     * Passes the list, which may be null, unchanged to the adapter; this view does no filtering of
     * its own.
     */
    fun onBind(data:List<NStockModel>?){
        strongStockAdapter?.setDataList(data)
    }


}
