/*
 * Renders one stock-ranking card: a title, a row of tabs, an optional row of sub tabs, a two-line
 * description, column labels and a list of ranked stocks. The tab strip is bound to a hidden
 * ViewPager whose pages are blank placeholder views, so it only picks a tab index. Picking a tab,
 * a sub tab or the more button is reported to the host's OnSelectedListener. The host calls
 * setData first to build the tabs, then setViewData for each loaded ranking, which fills the
 * adapter or shows the empty placeholder.
 */
package com.sina.lcs.aquote.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sina.lcs.aquote.quote.enums.HSRankType
import com.sina.lcs.aquote.utils.DimensionUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.model.NPageStockModel

/**
 * Ranking list view with title tabs, sub tabs, a description and the ranked stock rows.
 */
class HSRankChildView : FrameLayout {
    private var tvTypeName: TextView? = null
    private var btnMore: Button? = null
    private var tvDescription: TextView? = null
    private var tv_update_time: TextView? = null
    /**
     * Built in initView; setViewData hands it the stock rows together with the ranking type.
     */
    lateinit var rankAdapter: HSRankItemAdapter
    private var rankRecyclerView: RecyclerView? = null
    private var holdertTitle: TextView? = null
    private var clRowLayout: View? = null
    private var viewStub: ViewStub? = null
    private var emptyView: View? = null
    private var selectedListener: OnSelectedListener? = null
    private var stockModel: NPageStockModel? = null
    private lateinit var tabTitles: SlidingTabLayout
    private lateinit var tabSubTitles: RecyclerRadioGroup
    private var fakeVp: ViewPager? = null
    /**
     * Holds one blank View per tab title; these are the pager's pages and exist only so the tab
     * strip can be bound to the pager.
     */
    private val mViews: MutableList<View> = mutableListOf()
    private var fakeAdp: PagerAdapter? = null
    private var llDesc: RelativeLayout? = null
    private var divider: View? = null
    private var titleList: Array<String> = arrayOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    /**
     * Reads the same field that setSelectedListener and setOnSelectedListener both write.
     */
    fun getSelectedListener(): OnSelectedListener? = selectedListener

    fun setSelectedListener(selectedListener: OnSelectedListener?) {
        this.selectedListener = selectedListener
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.lcs_quotation_layout_hs_stock, this)
        holdertTitle = findViewById(R.id.tv_title)
        tvTypeName = findViewById(R.id.tv_type_name)
        tvDescription = findViewById(R.id.tv_description)
        llDesc = findViewById(R.id.ll_description)
        rankRecyclerView = findViewById(R.id.rv_stock_rank)
        clRowLayout = findViewById(R.id.cl_row_layout)
        viewStub = findViewById(R.id.view_stub)
        btnMore = findViewById(R.id.btn_more)
        divider = findViewById(R.id.divider)
        tv_update_time = findViewById(R.id.tv_update_time)
        tabTitles = findViewById(R.id.tab_titles)
        fakeVp = findViewById(R.id.vp_tabs)
        tabSubTitles = findViewById(R.id.rg_subtitles)
        // The view's context must be a FragmentActivity, or this cast throws while the view is
        // being built.
        rankAdapter = HSRankItemAdapter(context as FragmentActivity)
        rankRecyclerView?.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        rankRecyclerView?.adapter = rankAdapter
        addListener()
    }

    private fun addListener() {
        btnMore?.setOnClickListener {
            selectedListener?.onShowMore()
        }
        tabSubTitles.apply {
            // Passes the index of the chosen sub tab straight to the listener.
            setOnSelectedItemChangedListener {
                selectedListener?.onSubChecked(it)
            }
        }
        tvDescription?.setOnClickListener {
            val title = stockModel?.title ?: ""
            // With no model, or a model whose item is null, the click does nothing; a missing
            // title becomes an empty string.
            val desc = stockModel?.item ?: return@setOnClickListener
            val fragment = HsRankDescDialog.newInstance(title, desc)

            // The dialog is shown only when the context is an AppCompatActivity, because its
            // fragment manager is needed to show it.
            if (this@HSRankChildView.context is AppCompatActivity) {
                val activity = this@HSRankChildView.context as AppCompatActivity
                fragment.show(activity.supportFragmentManager, "HsRankDescDialog")
            }
        }
    }

    /**
     * Switches between the empty placeholder and the ranking list.
     */
    private fun setEmpty(empty: Boolean){
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just change its visibility.
        if (emptyView == null)  // the stub is inflated only once
            emptyView = viewStub?.inflate()

        if (empty) {
            emptyView?.visibility = View.VISIBLE
            rankRecyclerView?.visibility = View.GONE
            btnMore?.visibility = View.GONE
            clRowLayout?.visibility = View.GONE
            divider?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            divider?.visibility = View.VISIBLE
            rankRecyclerView?.visibility = View.VISIBLE
            btnMore?.visibility = View.VISIBLE
            clRowLayout?.visibility = View.VISIBLE
        }
    }

    fun setOnSelectedListener(listener: OnSelectedListener?) {
        selectedListener = listener
    }

    /**
     * Sets the ranking description.
     */
    fun setDesc(desc: String) {
        // Newlines are removed so the text is measured and truncated as a single run.
        val format = desc.replace("\n", "")
        tvDescription?.let {
            it.text = getConstraintDesc(format)
        }
    }

    /**
     * Truncates the description so that it fits into about two lines.
     */
    private fun getConstraintDesc(desc: String): String {
        // With no description view there is nothing to measure against, so the text is returned
        // unchanged.
        val descLength = tvDescription?.paint?.measureText(desc) ?: return desc

        // Screen width minus the margins
        val tvDescWidth: Int = DimensionUtil.getScreenWidth(context) - DimensionUtil.dp2px(context, 20F + 30F)
        if (tvDescWidth <= 0) return desc

        // Available length of two lines
        val tvDescLength = tvDescWidth * 2 - DimensionUtil.dp2px(context, 30f)
        // Text that already fits in two lines is returned whole.
        if (descLength < tvDescLength) return desc

        // Assumes an even width per character: with two lines worth 1710 px, text measuring 3420
        // px and 100 characters, endIndex is 1710 / 3420 × 100 = 50, so 50 characters plus "..."
        // are kept.
        val endIndex = tvDescLength * 1F / descLength * desc.length

        return "${desc.substring(0, endIndex.toInt())}..."
    }

    /**
     * Sets the ranking type label.
     */
    fun setTypeName(typeName: String) {
        tvTypeName?.let {
            it.text = typeName
        }
    }

    fun setTypeNames(vararg typeNames: String){
        // The labels are matched to the arguments by position; a missing or empty argument hides
        // its label.
        findViewById<TextView>(R.id.tv_latest_price).setTypeName(typeNames.getOrNull(0))
        findViewById<TextView>(R.id.tv_department_move).setTypeName(typeNames.getOrNull(1))
        findViewById<TextView>(R.id.tv_type_name).setTypeName(typeNames.getOrNull(2))
    }

    private fun TextView.setTypeName(text: String?) {
        // TextUtils.isEmpty treats null and "" the same way, so both hide the view.
        if (TextUtils.isEmpty(text)) visibility = View.GONE else {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * Shows or hides the ranking description.
     */
    fun showDesc(isShow: Boolean) {
        if (isShow)
            llDesc?.visibility = View.VISIBLE
        else
            llDesc?.visibility = View.GONE
    }

    /**
     * Loads the title, the tab titles and the sub tab titles.
     */
    fun setData(title: String, titleList: Array<String>, subTitles: Array<Array<String>>) {
        this.titleList = titleList
        holdertTitle?.text = title

        // Adds one placeholder page per tab title, so the pager's page count matches the number of
        // tabs.
        titleList.forEach { _ ->
            mViews.add(View(this@HSRankChildView.context))
        }
        fakeVp?.adapter = VpAdapter()

        // Binding the strip to the pager with explicit titles makes a tap select the matching page
        // and raise onTabSelect.
        tabTitles.setViewPager(fakeVp, titleList)
        tabTitles.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectedListener?.onChecked(position = position)
                // getOrNull lets a tab with no entry in subTitles hide the sub-tab row instead of
                // throwing.
                val subs = subTitles.getOrNull(position)
                setSubTitles(subs)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Shows the first tab's sub tabs at once without calling onChecked, since no tab has been
        // tapped yet.
        setSubTitles(subTitles.getOrNull(0))
    }

    /**
     * Rebinds the strip to the existing pager with new titles, moves it back to the first tab and
     * reports position 0 to the listener.
     */
    fun setTabTitles(titleList: Array<String>) {
        tabTitles.setViewPager(fakeVp, titleList)
        tabTitles.currentTab = 0
        selectedListener?.onChecked(0)
    }

    private fun setSubTitles(subs: Array<String>?) {
        // Null or empty sub titles hide the whole sub-tab row.
        if (subs.isNullOrEmpty()) {
            tabSubTitles.isVisible = false
            return
        }

        tabSubTitles.isVisible = true
        tabSubTitles.setup(subs)
    }

    fun setRateVisible(visible: Boolean) {
        tvTypeName?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Renders the ranking data and its update time.
     */
    fun setViewData(model: NPageStockModel?, mRankType: HSRankType, isTradeDay: Boolean) {
        stockModel = model
        // The empty state is used when the model is null or its data is null or empty.
        if (model?.data.isNullOrEmpty()) {
            setEmpty(true)
        } else {
            setEmpty(false)
            rankAdapter.setDataList(model?.data, mRankType)
        }
        // The update time gets a fixed text prefix; if it is missing or empty, the label is
        // cleared.
        tv_update_time?.text = model?.update_time.takeIf { !it.isNullOrEmpty() }?.let { "\u66f4\u65b0\u4e8e$it" } ?: ""
    }

    /**
     * Each page is its placeholder View, so isViewFromObject checks by identity, and pages are
     * added to or removed from the container as the pager asks.
     */
    private inner class VpAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getCount(): Int = mViews.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(mViews[position])
            return mViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(mViews[position])
        }
    }

    interface OnSelectedListener {
        fun onChecked(position: Int)
        fun onShowMore()
        /**
         * Has an empty default body, so listeners that ignore sub tabs only need onChecked and
         * onShowMore.
         */
        fun onSubChecked(pos:Int){

        }
    }
}
