/*
 * Builds the tab pages of a stock detail screen as a ViewPager2 adapter. The tab titles are fixed
 * at construction: four titles when the stock's marketCode classifies as INDIVIDUAL, and an empty
 * list otherwise, which gives zero pages. createFragment chooses each page by its title string and
 * passes the stock symbol in the page arguments. Web tabs load a page URL built from the symbol,
 * and routed tabs are fetched through ARouter with an empty Fragment as fallback.
 */
package com.sina.lcs.quotation.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.quotation.fragment.BaseWebViewFragmentCreator
import com.sina.lcs.quotation.fragment.ProductAnnouncementFragment
import com.sina.lcs.quotation.fragment.ProductAnnouncementV2Fragment
import com.sina.lcs.quotation.fragment.ProductF10Fragment
import com.sina.lcs.quotation.fragment.ProductFundsFragment
import com.sina.lcs.quotation.fragment.ProductNewsFragment
import com.sina.lcs.quotation.util.BundleHelper
import com.sina.lcs.stock_chart.util.QuoteUtil

class HsQuotationAdapter(
    activity: FragmentActivity,
    val stock: Stock
) : FragmentStateAdapter(activity) {

    /**
     * isAStock and titles are set once from the stock passed in. Both are var, so assigning titles
     * later changes the page count and which cases below are reached.
     */
    var isAStock: Boolean = QuoteUtil.getQuotationType(stock.marketCode) == QuotationType.INDIVIDUAL
    var titles: List<String> = if (isAStock) {
        listOf("亮点", "资金", "研报", "公告")
    } else {
        listOf()
    }

    /**
     * The count follows titles, which is 4 for an INDIVIDUAL stock and 0 otherwise.
     */
    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {
        // Pages are chosen by title text, so each case string must match its entry in titles
        // exactly. A title with no case falls through to the blank Fragment at the end.
        when (titles[position]) {
            "简况" -> {
                val fragment = ProductF10Fragment()
                fragment.arguments = BundleHelper.obtainArg("", "STOCK_NAME", stock.name, "STOCK_SYMBOL", stock.symbol)
                return fragment
            }
            "资讯" -> {
                val fragment = ProductNewsFragment()
                fragment.arguments = BundleHelper.obtainArg("", "STOCK_SYMBOL", stock.symbol)
                return fragment
            }

            "动态" -> {
                // If the route yields nothing that is a Fragment, a plain empty Fragment takes the
                // arguments and shows nothing.
                val fragment = ARouter.getInstance().build("/news/stock/dynamic")
                    .navigation() as? Fragment ?: Fragment()
                fragment.arguments = BundleHelper.obtainArg("", "STOCK_SYMBOL", stock.symbol)
                return fragment
            }

            "公告" -> {
                val fragment: Fragment
                // With the titles above, this tab exists only when isAStock is true, and isAStock
                // is what picks the V2 fragment.
                if (isAStock) {
                    //A股
                    val fm: ProductAnnouncementV2Fragment = ProductAnnouncementV2Fragment()
                    fm.arguments = BundleHelper.obtainArg("", "STOCK_SYMBOL", stock.symbol)
                    fragment = fm
                } else {
                    //美股+港股
                    val fm: ProductAnnouncementFragment = ProductAnnouncementFragment()
                    fm.arguments = BundleHelper.obtainArg("", "STOCK_SYMBOL", stock.symbol)
                    fragment = fm
                }
                return fragment
            }

            "亮点" -> {
                val fragment = BaseWebViewFragmentCreator.create()
                val bundle = Bundle()
                // The symbol is appended to the query unencoded. The URL and the immediate-load
                // flag go in under the "url" and "immediatelyLoadUrl" keys, whereas the report tab
                // passes them to create directly.
                bundle.putString("url", "http://stock-site.example/FE_vue_wap/stockRelated.html#/index?symbol=" + stock.symbol)
                bundle.putBoolean("immediatelyLoadUrl", true)
                fragment.arguments = bundle
                return fragment
            }

            "研报" -> {
                val fragment =
                    BaseWebViewFragmentCreator.create("http://stock-site.example/FE_vue_wap/stockRelated.html#/report?symbol=" + stock.symbol, true)
                return fragment
            }

            "资金" -> {
                // This tab passes marketCode under the STOCK_SYMBOL key, while the other tabs pass
                // symbol.
                val fragment = ProductFundsFragment()
                // the funds page splits its symbol into the market letters and the code ("sh600519")
                fragment.arguments = BundleHelper.obtainArg("", "STOCK_SYMBOL", stock.marketCode)
                return fragment
            }

            "论点" -> {
                // This page receives the symbol under the plain key "symbol" instead of a bundle
                // built by BundleHelper.
                val fragmentArguments = Bundle()
                fragmentArguments.putString("symbol", stock.symbol)

                // The null fallback runs before an unchecked cast, so a non-null route result that
                // is not a Fragment throws ClassCastException here.
                val fragment = (ARouter.getInstance().build("/library/discover/fragment/arguments")
                    .navigation() ?: Fragment()) as Fragment

                fragment.arguments = fragmentArguments
                return fragment
            }
        }
        // Reached for any title that has no case above.
        return Fragment()
    }
}
