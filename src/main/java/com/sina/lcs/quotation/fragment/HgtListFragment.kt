/*
 * Hosts a two-page pager of fragments from buildHSTFragment for HGT and SGT, with a tab indicator
 * bound to it, above header views filled from HgtListDataVm. getDataBindingConfig needs
 * initViewModel to have set listDataVm, because it uses listDataVm!!. initView wires the pager and
 * requests market balance, and initData observes a progress string and the header item, driving
 * the ProgressLayout and four header views.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sina.lcs.aquote.viewmodel.HgtListDataVm
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.HgtListHeaderItem
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.widget.HGTHeaderView
import com.sina.licaishi.commonuilib.view.ProgressLayout
import com.sina.licaishi.commonuilib.adapter.CommonPagerAdapter
import com.sina.licaishi.commonuilib.indicator.TabIndicator

class HgtListFragment : MvvmBaseFragment() {

    /**
     * Pages are built when the fragment is constructed, and their order must match page_titles:
     * index 0 is HGT and index 1 is SGT.
     */
    private var fragments: List<Fragment> = mutableListOf<Fragment>(buildHSTFragment(HGT), buildHSTFragment(SGT))

    private var listDataVm: HgtListDataVm? = null
    private val page_titles = mutableListOf("沪股通","深股通")

    private var hgtMainPagerAdapter: CommonPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initViewModel() {
        listDataVm = getFragmentScopeViewModel(HgtListDataVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
       return  DataBindingConfig(R.layout.lcs_quotation_layout_quote_hgt, BR.vm, listDataVm!!)
    }

    override fun initView() {
        // The child fragment manager makes the pages children of this fragment.
        hgtMainPagerAdapter = CommonPagerAdapter(childFragmentManager, fragments, page_titles)
        view?.findViewById<ViewPager>(R.id.mViewPager)?.let {
            it.adapter = hgtMainPagerAdapter
        }
        view?.findViewById<TabIndicator>(R.id.mIndicator)?.let {
            it.setupWithViewPager(view?.findViewById<ViewPager>(R.id.mViewPager))
        }
        listDataVm?.requsetMarketBalance()
    }

    override fun initData() {
        // Maps the progress string to ProgressLayout states; any value other than loading, success
        // or error leaves the layout unchanged.
        listDataVm?.getProgressModel()?.observe(viewLifecycleOwner, Observer<String> {
            if (it.equals("loading")) {
                view!!.findViewById<ProgressLayout>(R.id.progress_widget).showProgress()
            } else if (it.equals("success")) {
                view!!.findViewById<ProgressLayout>(R.id.progress_widget).showContent() }
            else if(it.equals("error")){
                view!!.findViewById<ProgressLayout>(R.id.progress_widget).showError()
            }
        })

        // Each emission refills all four headers and sets a new click listener on hgtView,
        // replacing the previous one; sgtView is filled from it.gst and ggtsView from it.sgt.
        listDataVm?.getHgtListModel()?.observe(viewLifecycleOwner, Observer<HgtListHeaderItem> {
            view!!.findViewById<HGTHeaderView>(R.id.hgtView).setData("", "沪股通", it.hgt)
            view!!.findViewById<HGTHeaderView>(R.id.hgtView).setOnClickListener {
                StockDetailNavHelper.startStockDetailActivity(activity,"sh000159","沪股通")
            }
            view!!.findViewById<HGTHeaderView>(R.id.sgtView).setData("", "深股通", it.gst)
            view!!.findViewById<HGTHeaderView>(R.id.ggthView).setData("", "港股通(沪)", it.ggt)
            view!!.findViewById<HGTHeaderView>(R.id.ggtsView).setData("", "港股通(深)", it.sgt)
            // Shows the content as soon as header data arrives, whatever the progress string last
            // said.
            view!!.findViewById<ProgressLayout>(R.id.progress_widget).showContent()
        })
    }
}
