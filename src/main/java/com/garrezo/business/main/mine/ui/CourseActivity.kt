/*
 * Shows a course list in one of two modes chosen by the "type" intent extra: 1 for the user's own
 * courses with study progress, any other value for a selected-course list with prices. onCreate
 * sets up the toolbar and search entry, observes CourseVM's classListLv and specialState, then
 * requests the list, and requests it again on each pull-to-refresh. Each non-empty list is shown
 * through a new CourseAdapter, which renders one row per ClassBean followed by a footer row.
 * Tapping a row reports a click event and follows the bean's route when it has one.
 */
package com.garrezo.business.main.mine.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityCourseBinding
import com.garrezo.business.main.databinding.ItemCourseBinding
import com.garrezo.business.main.databinding.LayoutNoMoreBinding
import com.garrezo.business.main.mine.bean.ClassBean
import com.garrezo.business.main.mine.vm.CourseVM
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.getSp
import com.garrezo.lib.ext.presentSpecialState

class CourseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any use; reading binding before that throws because of the !!
     * assertion.
     */
    private var _binding: ActivityCourseBinding? = null
    private val binding: ActivityCourseBinding
        get() = _binding!!

    private val courseVM by lazy {
        ViewModelProvider(this)[CourseVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCourseBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing extra defaults to 1, so callers get the "my courses" mode unless they pass
        // another value.
        val type = intent.getIntExtra("type", 1)
        report(content(visitEvent(),"我的课程_页面访问"))
        binding.apply {
            tvToolbarTitle.text=if (type==1) "我的课程" else "精选课程"
            // Search is offered only in mode 1.
            if (type!=1){
                searchBar.visibility=View.GONE
            }
            icBack.clickSafety {
                finish()
            }
            searchBar.clickSafety {
                    // The fragment is added over R.id.container and put on the back stack, so Back
                    // removes it and returns to the list instead of finishing the activity.
                    SearchResultFragment().apply {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.container, this)
                            .addToBackStack("search_result")
                            .commit()
                    }

            }
        }
        courseVM.classListLv.observe(this) {
            // A null or empty result leaves whatever adapter was already set.
            if (it.isNullOrEmpty()) return@observe
            binding.rv.apply {
                // A new layout manager and adapter are created on every emission, so each refresh
                // rebuilds the whole list.
                layoutManager = LinearLayoutManager(context)
                adapter = CourseAdapter(it, type)
            }
        }

        courseVM.specialState.observe(this) {
            // Stops the pull-to-refresh animation for each special state, including OTHER, which
            // also opens the login route.
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            // OTHER state requires the user to log in again
            if (SpecialStatus.OTHER==it){
                Route(null, "login").to()
            }
        }
        // Initial load; the refresh listener below repeats the same request with the same type.
        courseVM.fetchClassList(type)
        binding.refreshLayout.setOnRefreshListener {
            courseVM.fetchClassList(type)
        }
    }

    /**
     * Holds a fixed list; type picks the progress layout (1) or the price layout (any other value)
     * for every row.
     */
    class CourseAdapter(
        private val items: List<ClassBean>,
        val type: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val TYPE_ITEM = 1
        val TYPE_NO_MORE = 0


        inner class NoMoreVH(val binding: LayoutNoMoreBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class ItemVH(val binding: ItemCourseBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ClassBean) {

                binding.apply {
                    iv.loadImage(item.background_img)
                    title.text = item.class_name
                    // Optional views are hidden first because holders are recycled; each branch
                    // then shows only what it needs, so a row does not keep a view shown for an
                    // earlier item.
                    payTv.isGone = true
                    realPriceTv.isGone = true
                    originalPriceTv.isGone=true
                    if (type==1) {
                        introTv.text = "共${item.total}课时"
                        progressTv.isGone = false
                        payTv.isGone = true
                        // have_watch is text, and null or non-numeric values count as 0. For
                        // example, "3" with total 10 shows "学习进度3/10" and 立即学习, while "0" hides
                        // progress and shows 开始学习.
                        if ((item.have_watch?.toIntOrNull()
                                ?: 0) > 0
                        ) {
                            progressTv.isGone = false
                            actionBtn.text = "立即学习"
                            progressTv.text = "学习进度${item.have_watch}/${item.total}"

                        } else {
                            progressTv.isGone = true
                            actionBtn.text = "开始学习"
                        }
                    }else{
                        progressTv.isGone = true
                        introTv.text= item.introduction
                        // When is_pay is 1 the pay label is shown with no prices; otherwise both
                        // price views are shown.
                        if (item.is_pay==1) {
                            payTv.isGone = false
                            actionBtn.text = "立即学习"
                        }else{
                            originalPriceTv.isGone=false
                            realPriceTv.isGone=false
                            originalPriceTv.text="¥${item.original_price}"
                            // Adds the strike-through flag to the existing paint flags, keeping
                            // the others.
                            originalPriceTv.paint.flags = originalPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            // Prices are compared as strings: "9.90" against "9.90" hides the
                            // original price, but "9.90" against "9.9" keeps both.
                            if (item.original_price==item.real_price){
                                originalPriceTv.isGone=true
                            }
                            // Only the exact string "0.00" is treated as free.
                            if (item.real_price=="0.00"){
                                realPriceTv.text = "限时免费"
                                actionBtn.text="立即领取"
                            }else {
                                actionBtn.text="立即购买"
                                realPriceTv.run {
                                    text = SpannableStringBuilder("¥${item.real_price}").apply {
                                        // The span covers index 0 up to 1, so only the "¥" sign is
                                        // drawn at 10sp and the digits keep the view's own text
                                        // size.
                                        this.setSpan(
                                            AbsoluteSizeSpan(10.getSp()),
                                            0,
                                            1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Set on every bind, replacing the listener left from the item this holder
                    // showed before.
                    root.clickSafety {
                        if (type==1) {
                            report(title(content(clickEvent(),"我的课程_查看详情"),item.class_name))
                        }else{
                            // The event name uses the button label set above, e.g. "精选课程_立即购买" for
                            // a priced course.
                            report(title(content(clickEvent(),"精选课程_${binding.actionBtn.text}"),item.class_name))
                        }
                        // With a null route the click is still reported, but nothing opens.
                        item.route?.to()
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType comes from getItemViewType, and only the footer position yields
            // TYPE_NO_MORE.
            return if (viewType == TYPE_NO_MORE) {
                NoMoreVH(
                    LayoutNoMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                ItemVH(
                    ItemCourseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer holder binds nothing, and this check also keeps items[position] from
            // being read at the footer index, which is out of range.
            if (holder is ItemVH) {
                holder.bind(items[position])
            }
        }

        // the last position is the "no more" footer
        override fun getItemViewType(position: Int): Int {
            // With 3 items, positions 0 to 2 are courses and position 3 is the footer.
            return if (position == items.size) TYPE_NO_MORE
            else TYPE_ITEM
        }

        override fun getItemCount(): Int {
            // One extra slot for the footer, so an empty list still reports a count of 1.
            return items.size + 1
        }

    }
}
