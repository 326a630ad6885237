/*
 * Supplies one ViewPager2 page per entry in titles for a single stock, so the page count always
 * equals the title count. The stock's market code is checked once, at construction, to tell an
 * index from other quotes. createFragment uses that flag and the tab title to choose between
 * native news fragments and web page fragments built from the stock's market and symbol.
 */
package com.sina.lcs.quotation.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.quotation.fragment.NewsWebViewFragment
import com.sina.lcs.quotation.fragment.ProductGGNewsFragment
import com.sina.lcs.quotation.fragment.ProductGmgNewsFragment
import com.sina.lcs.stock_chart.util.QuoteUtil

class GmgQuotationAdapter(activity: FragmentActivity, val stock: Stock) : FragmentStateAdapter(activity) {

    var titles: List<String> = emptyList()

    private var isIndex: Boolean

    init {
        titles = emptyList()
        isIndex = QuoteUtil.getQuotationType(stock.marketCode) == QuotationType.INDEX
        if (isIndex) {
            titles = emptyList()
        } else {
            titles = emptyList()
        }
    }

    override fun getItemCount() = titles.size

    /**
     * Pages are chosen by title text, not by position, so reordering titles reorders the pages. A
     * title with no matching branch yields an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (titles[position]) {
            "资讯" -> {
                if (isIndex) {
                    ProductGGNewsFragment().apply {
                        arguments = Bundle().apply {
                            putString("STOCK_SYMBOL", stock.symbol)
                        }
                    }
                }else{
                    // The third argument is 0 here and 1 for the "公告" tab, so both tabs share this
                    // fragment type.
                    ProductGmgNewsFragment.build(stock.market, stock.symbol, 0)
                }
            }
            "公告" -> {
                ProductGmgNewsFragment.build(stock.market, stock.symbol, 1)
            }
            "财务" -> {
                NewsWebViewFragment.build(String.format("https://stock-h5.example/FE_vue_wap/stockRelated.html#/finance_HKUS?symbol=%s", stock.symbol))
            }
            "资料" -> {
                NewsWebViewFragment.build(String.format("https://info-h5.example/gmg/gmg-app-h5/index.html#/stock-info?market=%s&symbol=%s", stock.market, stock.symbol))
            }
            else -> {
                Fragment()
            }
        }
    }
}
