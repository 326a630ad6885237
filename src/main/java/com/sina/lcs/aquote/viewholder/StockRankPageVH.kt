/*
 * Shows a paged stock ranking panel inside a list row. The holder inflates its layout, builds one
 * StockRankFragment per tab and pages them in a NoScrollViewPager with swiping turned off, so the
 * RecyclerRadioGroup is the only way to switch tabs. Three parallel arrays, keyed by tab position,
 * hold the titles and the type and subtype codes handed to each fragment. Selecting a tab stores
 * the position, jumps the pager and sends one click event by calling getTypeNames while the
 * reportTabClick flag is briefly set. The companion also maps a type and subtype code pair to one
 * list field of a RankingBean, either to read it or to copy it.
 */
package com.sina.lcs.aquote.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelredex.LcsEventClick
import com.sina.lcs.aquote.adapter.BaseViewHolder
import com.sina.lcs.aquote.widgets.NoScrollViewPager
import com.sina.lcs.aquote.widgets.RecyclerRadioGroup
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.fragment.StockRankFragment
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NPageStockModel

/**
 * Built only through getViewHolder; the FragmentManager given here is the one the pager adapter
 * adds the tab fragments to.
 */
class StockRankPageVH private constructor(itemView: View, val childFragmentManager: FragmentManager) :
    BaseViewHolder<NHSStockModel?>(itemView) {
    private val vp2RankStock: NoScrollViewPager
    private val sustainRadioGroup: RecyclerRadioGroup
    /**
     * Assigned once in init before the adapter is set; the adapter dereferences it with !!, so
     * building it later would throw on the first getItem.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Index of the chosen tab into titles, types and subtypes; it starts at 0 and only the radio
     * group listener changes it.
     */
    private var selectedPosition = 0
    /**
     * True only during onTabClicked, so getTypeNames reports a real click but stays silent when
     * initFragments calls it.
     */
    private var reportTabClick = false
    /**
     * Titles, types and subtypes are parallel arrays of ten entries each, indexed by tab position;
     * initFragments reads all three at the same index, so they must keep equal length.
     */
    private val titles: Array<String>
    private val types: Array<Int>
    private val subtypes: Array<Int>
    /**
     * Neither bind method does anything, and the bound model is ignored.
     */
    fun onBind() {}
    override fun onBind(model: NHSStockModel?) {}
    /**
     * Rank type code of the selected tab, for example 4 at position 0, or 1 at positions 2 and 3.
     */
    val stockType: Int
        get() = types[selectedPosition]

    /**
     * Hides the radio group when there is nothing to show; init passes the ten titles, so there
     * the group ends up visible with one item per tab.
     */
    private fun setupSubTitles(subTitles: Array<String>?) {
        if (subTitles == null || subTitles.size == 0) {
            sustainRadioGroup.setVisibility(View.GONE)
            return
        }
        sustainRadioGroup.setVisibility(View.VISIBLE)
        sustainRadioGroup.setup(subTitles)
    }

    /**
     * Builds one fresh fragment per title, so the pager holds as many pages as there are radio
     * items and page i matches radio item i.
     */
    private fun initFragments(): ArrayList<Fragment> {
        val fragments =
            ArrayList<Fragment>()
        for (i in titles.indices) {
            val fragment = StockRankFragment()
            val args = Bundle()
            args.putInt("rank_type", types[i])
            args.putInt("rank_subtype", subtypes[i])
            // Column headers for this tab. The tab's event report is sent only when the tab is
            // clicked, not while the holder is constructed.
            args.putStringArray("rank_types", getTypeNames(i))
            fragment.arguments = args
            fragments.add(fragment)
        }
        return fragments
    }

    private fun onTabClicked() {
        // Switches the pager without the smooth scroll animation, then calls getTypeNames only for
        // its reporting side effect and discards the returned headers.
        vp2RankStock.setCurrentItem(selectedPosition, false)
        // Setting and clearing the flag around the call limits reporting to this one call.
        reportTabClick = true
        getTypeNames(selectedPosition)
        reportTabClick = false
    }

    /**
     * Returns the three column headers for a tab and, when reportTabClick is set, reports that
     * tab's click event first. Tabs 0 and 1 carry null in the middle slot. Positions 2 and 3 send
     * the same event name, as do 4 and 5, whose headers are also identical.
     */
    private fun getTypeNames(pos: Int): Array<String?> {
        when (pos) {
            0 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_涨幅榜").report()
                return arrayOf("最新价", null, "今日涨幅")
            }
            1 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_跌幅榜").report()
                return arrayOf("最新价", null, "今日跌幅")
            }
            2 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_连涨连跌").report()
                return arrayOf("最新价", "连续涨幅", "连涨天数")
            }
            3 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_连涨连跌").report()
                return arrayOf("最新价", "连续跌幅", "连跌天数")
            }
            4 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_涨停表现").report()
                return arrayOf("最新价", "今日涨幅", "涨停历史")
            }
            5 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_涨停表现").report()
                return arrayOf("最新价", "今日涨幅", "涨停历史")
            }
            6 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_换手率").report()
                return arrayOf("最新价", "今日涨幅", "换手率")
            }
            7 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_量比榜").report()
                return arrayOf("最新价", "今日涨幅", "量比")
            }
            8 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_振幅榜").report()
                return arrayOf("最新价", "今日涨幅", "今日振幅")
            }
            9 -> {
                if (reportTabClick) LcsEventClick().eventName("行情首页_股票排行_创新高_年新高").report()
                return arrayOf("最新价", "今日涨幅", "最大涨幅")
            }
            else -> {}
        }
        // Any position outside 0 to 9 yields an empty array and reports nothing.
        return arrayOf()
    }

    companion object {
        fun getViewHolder(
            parent: ViewGroup,
            childFragmentManager: FragmentManager
        ): StockRankPageVH {
            // Inflates with attachToRoot false, because RecyclerView adds the item view to its
            // parent itself.
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.lcs_quotation_layout_stock_rank_page, parent, false)
            return StockRankPageVH(view, childFragmentManager)
        }

        /**
         * Picks one ranked list out of a RankingBean by type code and, for grouped types, by
         * subtype code. A null bean, a null intermediate group or an unlisted type such as 1024
         * gives null. Each nested subtype check falls through to a default, so a null or unmatched
         * subtype takes the last branch.
         */
        fun getSelectedList(
            hsStockModel: NHSStockModel.RankingBean?,
            type: Int?,
            subType: Int?
        ): NPageStockModel? {
            var list: NPageStockModel? = null
            // Type 1: subtype 1 selects up_three and any other subtype selects down_three, so tab
            // 2 (type 1, subtype 1) gets up_three and tab 3 (subtype 2) gets down_three.
            if (type != null && type == 1) {
                if (subType == null || subType != 1) {
                    if (hsStockModel != null) {
                        list = hsStockModel.up_down?.down_three
                    }
                } else {
                    list = if (hsStockModel == null) null else hsStockModel?.up_down?.up_three
                }
            } else if (type != null && type == 2) {
                list = if (hsStockModel == null) null else hsStockModel?.limit_up
            } else if (type != null && type == 4) {
                if (subType == null || subType != 1) {
                    if (hsStockModel != null) {
                        list = hsStockModel.rise?.rise_five
                    }
                } else {
                    list = if (hsStockModel == null) null else hsStockModel?.rise?.rise_today
                }
            } else if (type != null && type == 256) {
                if (subType == null || subType != 1) {
                    if (hsStockModel != null) {
                        list = hsStockModel.fall?.fall_five
                    }
                } else {
                    list = if (hsStockModel == null) null else hsStockModel?.fall?.fall_today
                }
            } else if (type != null && type == 64) {
                list = if (subType == null || subType != 1) {
                    if (subType == null || subType != 2) {
                        if (subType == null || subType != 4) {
                            if (hsStockModel == null) null else hsStockModel?.new_high?.year
                        } else {
                            if (hsStockModel == null) null else hsStockModel?.new_high?.season
                        }
                    } else {
                        if (hsStockModel == null) null else hsStockModel?.new_high?.month
                    }
                } else {
                    if (hsStockModel == null) null else hsStockModel?.new_high?.week
                }
            } else if (type != null && type == 128) {
                list = if (subType == null || subType != 1) {
                    if (subType == null || subType != 2) {
                        if (subType == null || subType != 4) {
                            if (hsStockModel == null) null else hsStockModel?.new_low?.year
                        } else {
                            if (hsStockModel == null) null else hsStockModel?.new_low?.season
                        }
                    } else {
                        if (hsStockModel == null) null else hsStockModel?.new_low?.month
                    }
                } else {
                    if (hsStockModel == null) null else hsStockModel?.new_low?.week
                }
            } else if (type != null && type == 8) {
                list = if (subType == null || subType != 1) {
                    if (hsStockModel == null) null else hsStockModel?.swing?.swing_five
                } else {
                    if (hsStockModel == null) null else hsStockModel?.swing?.swing_today
                }
            } else if (type != null && type == 16) {
                list = if (hsStockModel == null) null else hsStockModel?.turnover_rate
            } else if (type != null && type == 32) {
                list = if (hsStockModel == null) null else hsStockModel?.quantity
            } else if (type != null && type == 512) {
                list = if (subType == null || subType != 1) {
                    if (subType == null || subType != 2) {
                        if (subType == null || subType != 4) {
                            if (subType == null || subType != 8) {
                                if (hsStockModel == null) null else hsStockModel?.star_market?.rise
                            } else {
                                if (hsStockModel == null) null else hsStockModel?.star_market?.swing
                            }
                        } else {
                            if (hsStockModel == null) null else hsStockModel?.star_market?.turnover_rate
                        }
                    } else {
                        if (hsStockModel == null) null else hsStockModel?.star_market?.fall
                    }
                } else {
                    if (hsStockModel == null) null else hsStockModel?.star_market?.rise
                }
            }
            return list
        }

        /**
         * Writes the list chosen by type and subtype from targetModel into the matching field of
         * sourceModel, using the same subtype rules as getSelectedList. A null targetModel writes
         * null into that field. A null sourceModel, or a null group on it such as up_down, turns
         * the assignment into a no-op because of the safe calls. Types 256, 512 and 1024 fall
         * through every branch and change nothing.
         */
        fun setSelectedList(
            sourceModel: NHSStockModel.RankingBean?,
            targetModel: NHSStockModel.RankingBean?,
            type: Int?,
            subType: Int?
        ) {
            if (type != null && type == 1) {
                if (subType == null || subType != 1) {
                    sourceModel?.up_down?.down_three =
                        if (targetModel == null) null else targetModel?.up_down?.down_three
                } else {
                    sourceModel?.up_down?.up_three =
                        if (targetModel == null) null else targetModel?.up_down?.up_three
                }
            } else if (type != null && type == 2) {
                sourceModel?.limit_up = if (targetModel == null) null else targetModel?.limit_up
            } else if (type != null && type == 4) {
                if (subType == null || subType != 1) {
                    sourceModel?.rise?.rise_five =
                        if (targetModel == null) null else targetModel?.rise?.rise_five
                } else {
                    sourceModel?.rise?.rise_today =
                        if (targetModel == null) null else targetModel?.rise?.rise_today
                }
            } else if (type != null && type == 64) {
                // Subtype 1 writes week, 2 writes month, 4 writes season and anything else writes
                // year.
                if (subType == null || subType != 1) {
                    if (subType == null || subType != 2) {
                        if (subType == null || subType != 4) {
                            sourceModel?.new_high?.year =
                                if (targetModel == null) null else targetModel?.new_high?.year
                        } else {
                            sourceModel?.new_high?.season =
                                if (targetModel == null) null else targetModel?.new_high?.season
                        }
                    } else {
                        sourceModel?.new_high?.month =
                            if (targetModel == null) null else targetModel?.new_high?.month
                    }
                } else {
                    sourceModel?.new_high?.week =
                        if (targetModel == null) null else targetModel?.new_high?.week
                }
            } else if (type != null && type == 128) {
                if (subType == null || subType != 1) {
                    if (subType == null || subType != 2) {
                        if (subType == null || subType != 4) {
                            sourceModel?.new_low?.year =
                                if (targetModel == null) null else targetModel?.new_low?.year
                        } else {
                            sourceModel?.new_low?.season =
                                if (targetModel == null) null else targetModel?.new_low?.season
                        }
                    } else {
                        sourceModel?.new_low?.month =
                            if (targetModel == null) null else targetModel?.new_low?.month
                    }
                } else {
                    sourceModel?.new_low?.week =
                        if (targetModel == null) null else targetModel?.new_low?.week
                }
            } else if (type != null && type == 8) {
                if (subType == null || subType != 1) {
                    sourceModel?.swing?.swing_five =
                        if (targetModel == null) null else targetModel?.swing?.swing_five
                } else {
                    sourceModel?.swing?.swing_today =
                        if (targetModel == null) null else targetModel?.swing?.swing_today
                }
            } else if (type != null && type == 16) {
                sourceModel?.turnover_rate =
                    if (targetModel == null) null else targetModel?.turnover_rate
            } else if (type != null && type == 32) {
                sourceModel?.quantity = if (targetModel == null) null else targetModel?.quantity
            }
        }
    }

    /**
     * Order matters here: the arrays must exist before initFragments reads them, the views must be
     * found before setupSubTitles and the listener use them, and the fragments must be built
     * before the adapter asks for pages.
     */
    init {
        titles = arrayOf(
            "涨幅榜",
            "跌幅榜",
            "连涨",
            "连跌",
            "涨停表现",
            "涨速",
            "换手",
            "量比",
            "振幅",
            "年创新高"
        )
        // Rank type and subtype codes for each tab, passed to the rank fragments
        types = arrayOf(
            4,
            256,
            1,
            1,
            2,
            1024,
            16,
            32,
            8,
            64
        )
        // Tabs 2 and 3 share type 1 and differ only here, with 1 for the rising list and 2 for the
        // falling one.
        subtypes = arrayOf(
            1,
            1,
            1,
            2,
            1,
            1,
            1,
            1,
            1,
            8
        )
        vp2RankStock = itemView.findViewById(R.id.vp_rank_stock)
        sustainRadioGroup = itemView.findViewById(R.id.radio_group_sustain)
        setupSubTitles(titles)
        // The listener updates selectedPosition from the radio group before onTabClicked moves the
        // pager and reports.
        sustainRadioGroup.setOnSelectedItemChangedListener(
            RecyclerRadioGroup.OnSelectedItemChangedListener { position ->
                selectedPosition = position
                onTabClicked()
            })
        fragments = initFragments()
        // Swiping is disabled, so the current page changes only through the radio group.
        vp2RankStock.setCanSroll(false)
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when switching.
        vp2RankStock.setOffscreenPageLimit(2)
        // FragmentPagerAdapter may reuse a fragment already held in the manager for a position,
        // and then getItem is not called for it.
        vp2RankStock.setAdapter(object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments!![position]
            }

            override fun getCount(): Int {
                return fragments!!.size
            }
        })
    }
}
