package com.sina.lcs.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortevio.chart.model.LineType
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.fragment.QuotationDetailFragment
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.model.CategoryInfo

/**
 * The stock detail page (route "/quotation/stock_detail"): hosts QuotationDetailFragment for the
 * stock StockDetailNavHelper puts in its extras (its group, chart period and pops as well).
 */
class QuotationDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * @param symbol the code with its market in front, e.g. "sh600519"
         */
        @JvmStatic
        fun buildIntent(context: Context, symbol: String?): Intent {
            return Intent(context, QuotationDetailActivity::class.java)
                .putExtra(StockDetailNavHelper.KEY_STOCK, Stock.buildStock(symbol ?: "", null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lcs_quotation_list_detail_activity)
        val stock: Stock? = intent.getParcelableExtra(StockDetailNavHelper.KEY_STOCK)
        if (stock == null || stock.symbol.isNullOrEmpty()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            val category = CategoryInfo.buildCategoryByStock(stock)
            val fragment = QuotationDetailFragment.buildFragment(
                category.marketOfInstrument, category.instrument, stock,
                intent.getStringExtra(StockDetailNavHelper.KEY_GROUP_ID),
                lineType(intent.getStringExtra(StockDetailNavHelper.KEY_LINE_TYPE)),
                intent.getBooleanExtra(StockDetailNavHelper.KEY_SHOW_DK_TREND_POP, false),
                intent.getBooleanExtra(StockDetailNavHelper.KEY_SHOW_SIGNAL_POP, false)
            )
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

    /**
     * The period by its shown name ("日K"); null for the default.
     */
    private fun lineType(name: String?): LineType? {
        if (name.isNullOrEmpty()) return null
        // LineType's Java field "name" (the shown text) is hidden in Kotlin by Enum.name
        val shownName = LineType::class.java.getField("name")
        return LineType.values().firstOrNull { shownName.get(it) == name }
    }
}
