/*
 * Shows one course's detail screen. It fetches the course named by the "class_id" extra through
 * CourseVM, and each classDetailBeanLv emission fills the header, prices and buy bar, builds a
 * flat list of ClassComposeItem rows and a strip of section tabs, then submits the list to
 * ClassDetailAdapter. The adapter picks a view holder from whichever field of an item is non-null.
 * The tab strip and the scroll listener keep the highlighted tab in step with the section at the
 * top of the list, and they share the selected index through tabContainer.tag. Buying goes through
 * buyClass, and a payment result, a playback event or a return to the screen triggers a refetch.
 */
package com.garrezo.business.main.home.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityClassDetail2Binding
import com.garrezo.business.main.databinding.DialogCourseTipBinding
import com.garrezo.business.main.databinding.DialogPayChooseBinding
import com.garrezo.business.main.databinding.ItemAssociatedCoursesBinding
import com.garrezo.business.main.databinding.ItemClassDetailBinding
import com.garrezo.business.main.databinding.ItemClassDetailTabBinding
import com.garrezo.business.main.databinding.ItemClassImgBinding
import com.garrezo.business.main.databinding.ItemCourseLearnStateBinding
import com.garrezo.business.main.databinding.ItemCourseLockBinding
import com.garrezo.business.main.databinding.ItemCourseUnlockBinding
import com.garrezo.business.main.databinding.ItemLabelBinding
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.business.main.mine.bean.ClassGroup
import com.garrezo.business.main.mine.vm.CourseVM
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.environment
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.append
import com.garrezo.lib.utils.image
import com.garrezo.lib.utils.SpannableStringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**课程详情页
 * */
class ClassDetailActivity : AppCompatActivity() {

    /**
     * Built on first access and scoped to this activity. The adapter, buyClass and the
     * learning-state row all read classMajorLV from this same instance, so they see the same
     * course state.
     */
    val courseVM by lazy {
        ViewModelProvider(this).get(CourseVM::class.java)
    }

    private var _binding: ActivityClassDetail2Binding? = null
    /**
     * Throws until onCreate has inflated the layout, so the listeners and observers below may only
     * run after that point.
     */
    internal val binding get() = _binding!!

    /**
     * Set to true for about 40 ms after a tab tap scrolls the list. During that time the scroll
     * listener does not reselect a tab from the rows it passes on the way to the target.
     */
    private var forbiddenScrollListener = false

    /**
     * Set in onStop and cleared in onResume. The detail is therefore refetched only when the
     * screen comes back after being hidden, not on the first resume after onCreate.
     */
    private var isBack = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        _binding = ActivityClassDetail2Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.root.setActivityTranslucent(window)

        binding.icBack.clickSafety {
            finish()
        }
        // Refetches the detail whenever a "class_video_play" event arrives, so lesson progress and
        // play states reflect playback. The !! requires that the activity was started with a
        // "class_id" extra.
        LocalEventBus.observe("class_video_play", lifecycle) {
            val classId = intent.getStringExtra("class_id")!!
            courseVM.fetchClassDetail(classId)
        }

        binding.rv.run {
            layoutManager =
                LinearLayoutManager(this.context).apply {
                    isItemPrefetchEnabled = true
                    // Lets the layout manager prepare up to 30 rows ahead when it prefetches.
                    initialPrefetchItemCount = 30
                }
            adapter = ClassDetailAdapter(courseVM)
            // Tells RecyclerView that changes to the adapter contents do not change the
            // RecyclerView's own size.
            setHasFixedSize(true)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A tab tap has just scrolled the list, so the tab it selected is kept.
                    if (forbiddenScrollListener) {
                        return
                    }
                    val layoutManager = binding.rv.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition < 0) return
                    // The tag holds the index of the selected tab. It is null until a tab strip
                    // has been built, and the listener then does nothing.
                    val prevSelectedTab = (binding.tabContainer.tag) as? Int ?: return
                    // Tabs are found from the view type of the first visible row and matched to
                    // the built tabs by title. A section with no tab view changes nothing.
                    val detailAdapter = binding.rv.adapter as ClassDetailAdapter
                    // Example: if the first visible row is a lesson (item_class_detail) and tab 2
                    // ("课程简介") is selected, tabIndexOf("课程目录") returns 0. Tab 0 is then selected
                    // and tab 2 is cleared.
                    val type = detailAdapter.getItemViewType(firstVisiblePosition)
                    // All label rows share the item_label type, so the intro label is told apart
                    // by its text. Every other label falls through to the catalog branch.
                    val isIntroLabel = type == R.layout.item_label &&
                            detailAdapter.currentList[firstVisiblePosition].label == "课程简介"
                    if (type == R.layout.item_class_img || isIntroLabel) {// 课程简介
                        val tabIndex = tabIndexOf("课程简介")
                        // The new tab is selected first, because that rewrites the tag. The
                        // previous tab is then cleared by the index read before the change.
                        if (tabIndex >= 0 && prevSelectedTab != tabIndex) {
                            selectTab(tabIndex, select = true)
                            selectTab(prevSelectedTab)
                        }
                    } else if (type == R.layout.item_associated_courses) {// 关联课程
                        val tabIndex = tabIndexOf("关联课程")
                        if (tabIndex >= 0 && prevSelectedTab != tabIndex) {
                            selectTab(tabIndex, select = true)
                            selectTab(prevSelectedTab)
                        }
                    } else if (type == R.layout.item_label || type == R.layout.item_class_detail) {// 课程目录
                        val tabIndex = tabIndexOf("课程目录")
                        if (tabIndex >= 0 && prevSelectedTab != tabIndex) {
                            selectTab(tabIndex, select = true)
                            selectTab(prevSelectedTab)
                        }
                    }
                }
            })
        }


        // Forwards each special state from the view model to presentSpecialState on the root view.
        courseVM.specialState.observe(this) {
            binding.root.run {
                presentSpecialState(it)
            }
        }

        // Rebuilds the whole screen on every emission. A null value is ignored and leaves the
        // current screen as it is.
        courseVM.classDetailBeanLv.observe(this) { classDetail ->
            if (classDetail == null) {
                return@observe
            }

            val classId = intent.getStringExtra("class_id")

            // Finds the group just before the current class in class_group. Example: groups [A, B,
            // C] with classId equal to C's id give B. It stays null when the current class is
            // first or not found, and CourseTipDialog receives it.
            var preClassGroup:ClassGroup? = null
            classDetail.class_group?.forEachIndexed { index, classGroup ->
                if (classGroup.classId == classId) {
                    if (index > 0) {
                        preClassGroup = classDetail.class_group?.get(index - 1)
                    }
                }
            }
            (binding.rv.adapter as ClassDetailAdapter).preClassGroup = preClassGroup

            // 上报页面访问事件
            report(
                environment(
                    type(
                        id(
                            title(
                                content(
                                    visitEvent(),
                                    "课程详情_页面访问"
                                ), classDetail.class_major.class_name
                            ), classDetail.class_major.class_id
                        ), "5"
                    ), "6"
                )
            )

            // Header texts come from class_major: the teacher name and the course name.
            binding.name.text = classDetail.class_major.teacher_name
            binding.dspTv.text = classDetail.class_major.class_name
            // An empty promotion image hides its view instead of loading nothing.
            if (classDetail.class_major.populariz_img.isEmpty()) {
                binding.popularizIv.gone()
            } else {
                binding.popularizIv.visible()
                binding.popularizIv.loadImage(classDetail.class_major.populariz_img)
            }
            binding.avatarIv.loadImage(classDetail.class_major.image, R.drawable.avatar_default)

            binding.priceCL.visible()
            // A course counts as free only when real_price is exactly the string "0.00".
            if (classDetail.class_major.real_price == "0.00") {
                binding.priceTv.text = "限时免费"
                binding.buyTv.text = "立即领取"
                // Both branches pass showDialog = false, so a tap goes straight to freePay or the
                // payment sheet. buyClass makes that choice from classMajorLV's price, not from
                // classDetail.
                binding.buyTv.clickSafety {
                    buyClass(courseVM, false)
                }
            } else {
                binding.priceTv.text = "¥${classDetail.class_major.real_price}"
                binding.buyTv.text = "立即购买"
                binding.buyTv.clickSafety {
                    buyClass(courseVM, false)
                }
            }

            binding.originalPriceTv.text = "原价：¥${classDetail.class_major.original_price}"
            // Adds the strike-through flag and keeps the flags the paint already had.
            binding.originalPriceTv.paint.flags = binding.originalPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            // When the two prices are equal, the price row is hidden and the price moves into the
            // button. Example: "99.00" gives "¥99.00 立即购买", with the first 6 characters bold
            // italic. Equal "0.00" prices also reach this branch and replace "立即领取" with "¥0.00
            // 立即购买".
            if (classDetail.class_major.real_price == classDetail.class_major.original_price) {
                binding.priceCL.gone()
                // 现价与原价相同时, 立即购买按钮显示价格
                binding.buyTv.text = SpannableStringBuilder().apply {
                    append(SpannableString("¥${classDetail.class_major.real_price}").apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD_ITALIC),
                            0,
                            "¥${classDetail.class_major.real_price}".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    append(" 立即购买")
                }
            }

            // The buy bar is hidden once the course is paid for, or while it is locked.
            if (classDetail.class_major.is_pay == 1 || classDetail.class_major.class_is_lock == 1) {
                binding.bottomBar.gone()
            } else {
                binding.bottomBar.visible()
            }

            // Row order is: catalog label and lessons, then the learning-state row, then
            // associated courses, then the intro label and image. selectableTabList collects tab
            // titles in the same order, but only for the sections that are present.
            val composeList = ArrayList<ClassComposeItem>()

            val selectableTabList = ArrayList<String>()
            if (classDetail.class_list.isNotEmpty()) {
                composeList.add(ClassComposeItem(label = "课程目录"))
                classDetail.class_list.forEach { classBean ->
                    composeList.add(ClassComposeItem(classBean = classBean))
                }
                selectableTabList.add("课程目录")
            }
            // Reads classMajorLV, not classDetail. The state row therefore depends on that
            // LiveData already holding a status other than "2".
            if (courseVM.classMajorLV.value?.class_play_status == null ||
                courseVM.classMajorLV.value?.class_play_status == "2"
            ) { // 无学习状态或状态为 2 时不显示学习状态提示
            } else {
                // Only the fact that the string is non-null matters here. getItemViewType picks
                // the learning-state layout from it, and LearnStateItemVH builds its text from
                // classMajorLV.
                composeList.add(ClassComposeItem(state = "333"))
            }
            // At least two groups are required, because AssociatedCoursesItemVH skips the group
            // whose id matches the current class.
            if (classDetail.class_group?.isNotEmpty() == true && classDetail.class_group.size > 1) {
                selectableTabList.add("关联课程")
                composeList.add(ClassComposeItem(associatedCourse = classDetail.class_group))
            }

            // One non-empty introduction_img string becomes a label row followed by a single image
            // row.
            if ((classDetail?.class_major?.introduction_img?.isEmpty() == false)) {
                composeList.add(ClassComposeItem(label = "课程简介"))
                composeList.add(ClassComposeItem(introducation = classDetail.class_major.introduction_img))
                selectableTabList.add("课程简介")
            }

            // Old tabs are removed on every emission. With zero or one section the strip is hidden
            // and no tabs are built.
            binding.tabContainer.removeAllViews()
            if (selectableTabList.size <= 1) {
                binding.tabContainer.gone()
            } else {
                binding.tabContainer.visible()
                // Tab index i matches the i-th title in selectableTabList, and the first tab
                // starts selected.
                selectableTabList.forEachIndexed { index, string ->
                    val itemBinding = ItemClassDetailTabBinding.inflate(
                        LayoutInflater.from(this@ClassDetailActivity),
                        binding.tabContainer,
                        false
                    )
                    itemBinding.title.text = string
                    binding.tabContainer.addView(itemBinding.root)
                    // Tapping a tab clears the previously selected tab and jumps the list to the
                    // start of that tab's section.
                    itemBinding.root.clickSafety {
                        val adapter = binding.rv.adapter as ClassDetailAdapter
                        // 每个 tab 对应列表中一个分区的起点（标题项或关联课程项）
                        val sectionStarts = adapter.currentList.indices.filter { position ->
                            adapter.currentList[position].label != null ||
                                    adapter.currentList[position].associatedCourse != null
                        }
                        (binding.tabContainer.tag as? Int)?.let { prev ->
                            if (prev != index) selectTab(prev)
                        }
                        // Example: with rows [catalog label, 5 lessons, state, associated, intro
                        // label, image], sectionStarts is [0, 7, 8], so the third tab scrolls to
                        // row 8. An index missing from sectionStarts falls back to row 0.
                        selectTab(index, sectionStarts.getOrElse(index) { 0 }, select = true, scroll = true)
                    }
                    // Only index 0 is selected, and that writes 0 into the tag. Every other tab
                    // gets the unselected style.
                    selectTab(tabIndex = index, select = index == 0)
                }
            }
            (binding.rv.adapter as ClassDetailAdapter).submitList(composeList)
        }

        // Initial load. As in every fetch here, the "class_id" extra must be present or !! throws.
        courseVM.fetchClassDetail(intent.getStringExtra("class_id")!!)

        // A WeChat payment result refetches the detail only when "result" is true. A failed or
        // missing result changes nothing.
        LocalEventBus.observe("wx_pay_result", lifecycle) {
            val result = it.getBooleanExtra("result", false)
            if (result) {
                val classId = intent.getStringExtra("class_id")!!
                courseVM.fetchClassDetail(classId)
            }
        }
    }

    /**
     * Refetches after a return from another screen, because that screen may have changed progress
     * or payment state.
     */
    override fun onResume() {
        super.onResume()
        if (isBack) {
            courseVM.fetchClassDetail(intent.getStringExtra("class_id")!!)
            isBack = false
        }
    }

    /**
     * Marks that the screen was hidden, for onResume.
     */
    override fun onStop() {
        super.onStop()
        isBack = true
    }

    // 课程详情列表项
    data class ClassComposeItem(
        val classBean: ClassBean2? = null,//课程目录详情
        val associatedCourse: List<ClassGroup>? = null,//关联课程
        val label: String? = null,
        val state: String? = null,//课程学习状态提示
        var introducation: String? = null,//课程简介
    )

    /**
     * An inner class, so it can reach supportFragmentManager and buyClass. View types are layout
     * resource ids. mCurrentPos and preClassGroup live here and are shared by every holder the
     * adapter creates.
     */
    inner class ClassDetailAdapter(val vm: CourseVM) :
        ListAdapter<ClassComposeItem, RecyclerView.ViewHolder>(ClassComposeItemCallback()) {

        /**
         * Holds the single intro image row.
         */
        inner class ImageItemVH(private val binding: ItemClassImgBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(img: String) {
                // Loads the image with a default placeholder drawable.
                binding.iv.loadImage(img, R.drawable.lcs_imageloader_drawable_glide_default)
            }
        }

        inner class ClassItemVH(private val binding: ItemClassDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Every view's visibility is reset first, because holders are recycled and a previous
             * bind may have hidden or shown any of them. The row then takes one of three forms:
             * locked, paid, or unpaid.
             */
            fun bind(item: ClassBean2) {
                binding.iv.loadImage(item.img_url)
                binding.title.text = item.name
                binding.atvProgress.visible()
                binding.actionBtn.visible()
                binding.lockBtn.gone()
                binding.timeTv.text = "时长：${item.video_duration}"
                // The class id comes from classMajorLV, not from the lesson. If it is null or
                // empty, a toast is shown and binding stops after the basic texts.
                val classId = vm.classMajorLV.value?.class_id
                if (classId.isNullOrEmpty()) {
                    Toast.makeText(binding.root.context, "class id无效", Toast.LENGTH_SHORT).show()
                    return
                }
                if (vm.classMajorLV.value?.class_is_lock == 1) {
                    // 课程已锁定，显示lock
                    binding.lockBtn.visible()
                    binding.actionBtn.gone()

                    binding.root.clickSafety {
                        // On a locked course, tapping the row opens the tip dialog with the course
                        // that has to be finished first.
                        CourseTipDialog.show(supportFragmentManager, preClassGroup)
                    }
                } else {
                    if (vm.classMajorLV.value?.is_pay == 1) {
                        //课程是否购买 0 否 1 是
                        binding.atvProgress.visible()
                        binding.atvProgress.text = item.play_duration_str

                        // Percent watched, truncated to an integer. Example: 30 out of 120 gives
                        // 25. If real_video_duration is zero, the quotient is Infinity or NaN,
                        // which toInt turns into Int.MAX_VALUE or 0.
                        binding.progress.progress = (item.total_video_duration.toDouble() / item.real_video_duration.toDouble() * 100).toInt()
                        // The bar is only made visible above 1% watched; otherwise it is hidden.
                        if (item.total_video_duration.toDouble() / item.real_video_duration.toDouble() > 0.01) {
                            binding.progress.visible()
                        } else {
                            binding.progress.gone()
                        }

//                     0 未学 1 在学 2 已学
                        when (item.play_status) {
                            "0" -> {
                                // Status "0" and status "1" differ only in the button text. In
                                // both, the button and the whole row open the lesson.
                                binding.actionBtn.text = "立即学习"
                                binding.actionBtn.setTextColor(Color.parseColor("#FF2929"))
                                binding.actionBtn.setBackgroundResource(R.drawable.ic_light_pink_bg)
                                binding.actionBtn.clickSafety(ClassItemDetailClick(item))
                                binding.root.clickSafety(ClassItemDetailClick(item))
                            }

                            "1" -> {
                                binding.actionBtn.text = "继续学习"
                                binding.actionBtn.setTextColor(Color.parseColor("#FF2929"))
                                binding.actionBtn.setBackgroundResource(R.drawable.ic_light_pink_bg)
                                binding.root.clickSafety(ClassItemDetailClick(item))
                                binding.actionBtn.clickSafety(ClassItemDetailClick(item))
                            }

                            "2" -> {
                                // A finished lesson shows a homework button only when
                                // homework_is_show is "1". Otherwise the button is hidden, but
                                // tapping the row still opens the lesson.
                                val isShow = item.homework_is_show
                                if (isShow == "1") {
                                    binding.actionBtn.text = "课后作业"
                                    binding.actionBtn.setTextColor(Color.parseColor("#4D4D4D"))
                                    binding.actionBtn.setBackgroundResource(R.drawable.ic_grey_stroke_bg)
                                    binding.actionBtn.clickSafety(ClassItemHomeworkClick(item))
                                } else {
                                    binding.actionBtn.gone()
                                }
                                binding.root.clickSafety(ClassItemDetailClick(item))
                            }
                        }
                    } else {
                        // The course is not bought, so the row shows a lock. A tap calls buyClass
                        // with its default confirmation dialog.
                        binding.lockBtn.visible()
                        binding.actionBtn.gone()
                        binding.root.clickSafety {
                            this@ClassDetailActivity.buyClass(vm)
                        }
                    }
                }
            }
        }

        /**
         * Rebuilds the row from scratch on every bind. It clears the tabs, the tab listeners and
         * both course lists, so a recycled holder keeps nothing from its last course.
         */
        inner class AssociatedCoursesItemVH(private val binding: ItemAssociatedCoursesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(associatedCourse: List<ClassGroup>) {
                binding.tlContainer.removeAllTabs()
                binding.tlContainer.clearOnTabSelectedListeners()
                binding.llUnLockCourse.removeAllViews()
                binding.llLockCourse.removeAllViews()
                val tabTitles = mutableListOf<String>()
                // This is the current course's id. The group with this id is skipped, so the row
                // lists only the other groups.
                val nextClassGroupId = vm.classMajorLV.value?.class_id
                // When the play status is "2", the title's top margin is set to 45dp.
                if (vm.classMajorLV.value?.class_play_status == "2") {
                    val params = (binding.title.layoutParams as ViewGroup.MarginLayoutParams)
                    params.topMargin = 45f.dp2px()
                    binding.title.layoutParams = params
                }
                associatedCourse.forEach { group ->
                    if (group.classId == nextClassGroupId) {
                        return@forEach
                    }
                    // Groups with classIsLock 0 go into the unlocked list. Every other value goes
                    // into the locked list.
                    if (group.classIsLock == 0) {// 0:非锁课（已解锁） 1:已锁课（未解锁）
                        val itemBinding = ItemCourseUnlockBinding.inflate(
                            LayoutInflater.from(binding.root.context),
                            binding.llUnLockCourse,
                            false
                        )
                        itemBinding.iv.loadImage(group.image)
                        itemBinding.title.text = group.className
                        // Button text is set only for an unpaid free course or a bought course. An
                        // unpaid course that is not free keeps the layout's default text.
                        if (group.isPay != 1)//课程是否购买 0 否 1 是
                        {
                            if (group.isFree == "0"//是否是免费课 1:付费 0:免费
                                || group.realPrice == "0.00"
                            ) {
                                itemBinding.actionBtn.text = "立即领取"
                            }
                        } else {
                            itemBinding.actionBtn.text = "立即学习"
                        }
                        binding.llUnLockCourse.addView(itemBinding.root)
                        // Opens another detail screen for the tapped group, which is passed as the
                        // "class_id" extra.
                        itemBinding.root.clickSafety {
                            it.context.startActivity(
                                Intent(it.context, ClassDetailActivity::class.java)
                                    .putExtra("class_id", group.classId)
                            )
                        }
                    } else {
                        val itemBinding = ItemCourseLockBinding.inflate(
                            LayoutInflater.from(binding.root.context),
                            binding.llLockCourse,
                            false
                        )
                        itemBinding.iv.loadImage(group.image)
                        itemBinding.title.text = group.className
                        // Width left for the unlock hint, which is the screen width minus 177dp.
                        // adjustTvTextSize uses it as the limit.
                        val screenWidth = getScreenWidth()
                        val iconText = "完成${group.prevClassName}解锁"
                        val iconWidth = 177f.dp2px()
                        val availableWidth = screenWidth - iconWidth

                        // Shrinks the hint to 12sp when the measured text is wider than maxWidth
                        // minus the horizontal padding. It never enlarges the text. It does
                        // nothing when the padding leaves no room, and it measures only the plain
                        // text, without the icon.
                        fun adjustTvTextSize(tv: TextView, maxWidth: Int, text: String) {
                            // 获取TextView的padding
                            val padding: Int = tv.paddingLeft + tv.paddingRight
                            // 计算文本可用宽度
                            val availableWidth = maxWidth - padding
                            if (availableWidth <= 0) {
                                return
                            }
                            // 获取Paint对象
                            val paint = TextPaint(tv.paint)
                            // 测量文本宽度
                            val textWidth: Float = paint.measureText(text)
                            // 判断文本宽度是否大于可用宽度
                            if (textWidth > availableWidth) {
                                tv.textSize = 12F
                            }
                        }

                        adjustTvTextSize(itemBinding.atvUnlockTip, availableWidth, iconText)
                        val spannableString = SpannableStringBuilder().apply {
                            // The lock hint drawable is placed before the "完成…解锁" text.
                            image(
                                ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.ic_lock_course_hint
                                )!!, 14, 14
                            )
                            append(iconText)
                        }
                        // Wraps the builder in an immutable SpannedString before setting the text.
                        itemBinding.atvUnlockTip.text = SpannedString(spannableString)

                        binding.llLockCourse.addView(itemBinding.root)

                        itemBinding.root.clickSafety {
                            it.context.startActivity(
                                Intent(it.context, ClassDetailActivity::class.java)
                                    .putExtra("class_id", group.classId)
                            )
                        }
                    }
                }

                // Tabs exist only for non-empty lists and are added as "待解锁" then "已解锁", so a row
                // with only unlocked courses has a single tab at position 0.
                if (binding.llLockCourse.childCount > 0) {
                    tabTitles.add("待解锁")
                }
                if (binding.llUnLockCourse.childCount > 0) {
                    tabTitles.add("已解锁")
                }
                // Registered before the tabs are added. The tabs are added unselected, so this
                // listener first runs from the explicit select() below.
                binding.tlContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The position is stored on the adapter, so a later bind reselects the
                        // same tab.
                        mCurrentPos = tab.position
                        val title = tab.customView?.findViewById<TextView?>(R.id.tab)?.text?.toString()
                        // Visibility is chosen by tab title, not position, so the same code works
                        // whether there are one or two tabs.
                        binding.llLockCourse.visibility = if (title == "待解锁") View.VISIBLE else View.GONE
                        binding.llUnLockCourse.visibility = if (title == "已解锁") View.VISIBLE else View.GONE
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                })

                tabTitles.forEach { tabTitle ->
                    val tab = binding.tlContainer.newTab()
                    // Tabs use a custom layout. Their text, color and 15sp size are set on its
                    // R.id.tab view.
                    tab.setCustomView(R.layout.item_tab_noob_learn)
                    tab.customView?.findViewById<TextView?>(R.id.tab)?.let {
                        it.text = tabTitle
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.common_text_color))
                        it.textSize = 15f
                    }
                    // 不要自动选中
                    binding.tlContainer.addTab(tab, false)
                }
                // Restores the last chosen tab. If mCurrentPos is past the last tab, getTabAt
                // returns null, nothing is selected, and neither list's visibility is changed by
                // this bind.
                binding.tlContainer.getTabAt(mCurrentPos)?.select()
            }
        }

        /**
         * Shows the section title of a label row.
         */
        inner class LabelItemVH(private val binding: ItemLabelBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(name: String) {
                binding.title.text = name
            }
        }

        /**
         * Shared by all associated-course holders and kept across rebinds, so the chosen tab
         * survives list refreshes.
         */
        var mCurrentPos = 0 // 当前选中的下标

        /**
         * Set by the activity before each submitList. It is read when a locked lesson row is
         * tapped.
         */
        var preClassGroup:ClassGroup? = null
        inner class LearnStateItemVH(private val binding: ItemCourseLearnStateBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The state argument is not read. Both texts are built from classMajorLV at bind time.
             */
            fun bind(state: String) {
                // 章节完成标准：章节观看完成且课后作业分数>=60分
                val classMajorVM = vm.classMajorLV.value
                with(binding.tvTip) {
                    text = SpannedString(SpannableStringBuilder().apply {
                        append("章节完成标准：章节观看完成且课后作业分数")
                        val color = Color.parseColor("#FFF24B4B")
                        val colorSpan: ForegroundColorSpan = ForegroundColorSpan(color)
                        // The red span starts at the current length and ends after "≥60分". That
                        // covers exactly those 4 characters, and the text before them stays
                        // uncolored.
                        val start: Int = this.length
                        this.append("≥60分")
                        val end: Int = this.length
                        this.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    })
                }
                with(binding.atvMarqueeTitle) {
                    text = SpannedString(SpannableStringBuilder().apply {
                        // Status "0" and status "1" each produce a message that names the next
                        // course in red. Any other status leaves the marquee text empty.
                        if ("0" == classMajorVM?.class_play_status) {
                            append("全部章节观看结束即可解锁")
                            val color = Color.parseColor("#FFF24B4B")
                            val colorSpan: ForegroundColorSpan = ForegroundColorSpan(color)
                            val start: Int = this.length
                            this.append("《${classMajorVM?.next_group_class_name}》")
                            val end: Int = this.length
                            this.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            append("，望继续努力！")
                        } else if ("1" == classMajorVM?.class_play_status) {
                            append("距解锁")
                            val color = Color.parseColor("#FFF24B4B")
                            val colorSpan: ForegroundColorSpan = ForegroundColorSpan(color)
                            val start: Int = this.length
                            this.append("《${classMajorVM?.next_group_class_name}》")
                            val end: Int = this.length
                            this.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            val badgeColor = Color.parseColor("#ff665233")
                            // A rounded badge span that is later applied only to the count of
                            // unfinished videos.
                            val badgeSpan = SpannableStringUtils.RadiusBackgroundSpan(
                                14.dp2px(),
                                3.5f.dp2px(),
                                2.dp,
                                2.dp,
                                Color.parseColor("#FFFFFF"),
                                badgeColor
                            )
                            val startY: Int = this.length
                            this.append("${classMajorVM?.not_complete_video_count}")
                            // The span covers only the appended count, from startY to the current
                            // length.
                            this.setSpan(badgeSpan, startY, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            this.append("节课，请继续加油")
                        }
                    })
                }
            }
        }

        /**
         * Maps each layout id returned by getItemViewType to its holder. Any other id gets a label
         * holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            if (type == R.layout.item_class_img) {
                return ImageItemVH(
                    ItemClassImgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            if (type == R.layout.item_class_detail) {
                return ClassItemVH(
                    ItemClassDetailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            if (type == R.layout.item_associated_courses) {
                return AssociatedCoursesItemVH(
                    ItemAssociatedCoursesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            if (type == R.layout.item_course_learn_state) {
                return LearnStateItemVH(
                    ItemCourseLearnStateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            return LabelItemVH(
                ItemLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Each !! relies on getItemViewType having chosen the type from that same field being
         * non-null. An item with every field null maps to the image type and throws at
         * introducation!!.
         */
        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (vh is ImageItemVH) {
                vh.bind(item.introducation!!)
            }
            if (vh is LabelItemVH) {
                vh.bind(item.label!!)
            }
            if (vh is ClassItemVH) {
                vh.bind(item.classBean!!)
            }
            if (vh is AssociatedCoursesItemVH) {
                vh.bind(item.associatedCourse!!)
            }
            if (vh is LearnStateItemVH) {
                vh.bind(item.state!!)
            }
        }

        /**
         * Fields are checked in priority order: label, state, classBean, associatedCourse, then
         * the intro image. Example: an item with only introducation set maps to item_class_img.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            if (item.label != null) {
                return R.layout.item_label
            } else if (item.state != null) {
                return R.layout.item_course_learn_state
            } else if (item.classBean != null) {
                return R.layout.item_class_detail
            } else if (item.associatedCourse != null) {
                return R.layout.item_associated_courses
            }
            return R.layout.item_class_img
        }

    }

    /**
     * Both methods always return false. DiffUtil therefore treats every row as removed and
     * reinserted on each submitList, and all rows are rebound.
     */
    class ClassComposeItemCallback : DiffUtil.ItemCallback<ClassComposeItem>() {
        override fun areItemsTheSame(
            oldItem: ClassComposeItem,
            newItem: ClassComposeItem
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: ClassComposeItem,
            newItem: ClassComposeItem
        ): Boolean {
            return false
        }
    }

    /**
     * Finds a tab by the text of its R.id.title view and returns -1 when no tab has that text.
     * Callers skip -1.
     */
    private fun tabIndexOf(title: String): Int {
        for (i in 0 until binding.tabContainer.childCount) {
            val tabTitle = binding.tabContainer.getChildAt(i).findViewById<TextView>(R.id.title)
            if (tabTitle?.text?.toString() == title) return i
        }
        return -1
    }

    /**
     * A selected tab writes its index into tabContainer.tag, becomes bold at 15sp and shows its
     * indicator. A cleared tab hides its indicator and returns to normal weight at 14sp.
     * adapterIndex is used only when scroll is true.
     */
    internal fun selectTab(
        tabIndex: Int,
        adapterIndex: Int = -1,
        select: Boolean = false,
        scroll: Boolean = false
    ) {
        if (tabIndex < 0) {
            return
        }
        // getChildAt returns null for an index outside the strip, so an out-of-range index does
        // nothing.
        val tabView = binding.tabContainer.getChildAt(tabIndex) ?: return
        val tabTitle = tabView.findViewById<TextView>(R.id.title)
        val indicatorView = tabView.findViewById<View>(R.id.indicator)
        if (select) {
            binding.tabContainer.tag = tabIndex
            tabTitle.paint.isFakeBoldText = true
            tabTitle.textSize = 15f
            if (scroll) {
                forbiddenScrollListener = true
                // Runs in lifecycleScope, so the reset is cancelled if the activity is destroyed
                // within the 40 ms.
                lifecycleScope.launch {
                    delay(40)
                    forbiddenScrollListener = false
                }
                val layoutManager = binding.rv.layoutManager as LinearLayoutManager
                // Places the section's first row at the top edge with no offset.
                layoutManager.scrollToPositionWithOffset(adapterIndex, 0)
            }
            indicatorView.visible()
        } else {
            indicatorView.visibility = View.INVISIBLE
            tabTitle.paint.isFakeBoldText = false
            tabTitle.textSize = 14f
        }
    }

    /**
     * Shows the payment result on the main thread. The caller's msg takes precedence over the
     * default success or failure text, and confirming refetches only when success is true and
     * classId is given.
     */
    private suspend fun showResultDialog(
        success: Boolean,
        classId: String? = null,
        msg: String? = null
    ): AlertDialog = withContext(Dispatchers.Main) {
        AlertDialog.Builder(this@ClassDetailActivity)
            .setTitle("提示")
            .setMessage(msg ?: if (success) "支付成功" else "支付失败")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                if (success && classId != null) {
                    courseVM.fetchClassDetail(classId)
                }
            }
            .show()
    }

    /**
     * Reads the id and price from classMajorLV and does nothing without an id. With showDialog
     * false it acts at once. Otherwise it first asks for confirmation and reports a click event.
     */
    internal fun buyClass(vm: CourseVM, showDialog: Boolean = true) {
        val classId = vm.classMajorLV.value?.class_id
        if (classId.isNullOrEmpty()) return
        if (!showDialog) {// 不弹窗 -> 直接购买
            if (vm.classMajorLV.value?.real_price == "0.00") {// 免费
                vm.freePay(classId)
            } else {// 付费
                buyClassInner(vm, classId)
            }
            return
        }
        if (vm.classMajorLV.value?.real_price == "0.00") {// 免费
            AlertDialog.Builder(this)
                .setNegativeButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("立即领取") { dialog, _ ->
                    report(title(
                        content(
                            clickEvent(),
                            "精选课程详情页_立即购买/立即领取"
                        ), vm.classMajorLV.value?.class_name ?: ""
                    ))

                    // Claims the free course, then closes the dialog.
                    vm.freePay(classId)
                    dialog.dismiss()
                }.setTitle("提示")
                .setMessage("请领取后观看课程")
                .show()
        } else {// 付费
            AlertDialog.Builder(this)
                .setNegativeButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton("立即购买") { dialog, _ ->
                    report(title(
                        content(
                            clickEvent(),
                            "精选课程详情页_立即购买/立即领取"
                        ), vm.classMajorLV.value?.class_name ?: ""
                    ))
                    // Opens the payment sheet. The AlertDialog closes itself when its button is
                    // pressed.
                    buyClassInner(vm, classId)
                }.setTitle("提示")
                .setMessage("请购买后观看课程")
                .show()
        }
    }

    /**
     * The sheet is dismissed before payment starts. The Alipay result comes back through AliPayClickListener,
     * while the WeChat result arrives on the "wx_pay_result" event.
     */
    private fun buyClassInner(vm: CourseVM, classId: String) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetBinding = DialogPayChooseBinding.inflate(LayoutInflater.from(bottomSheetDialog.context))
        // Alipay receives the sheet, the class id, the view model and this activity.
        bottomSheetBinding.alipay.clickSafety(AliPayClickListener(bottomSheetDialog, classId, vm, this))

        // WeChat receives only the sheet, the class id and this activity, because its result comes
        // back through the event bus.
        bottomSheetBinding.wxpay.clickSafety(WxPayClickListener(bottomSheetDialog, classId, this))

        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Reuses a fragment already registered under the "CourseTipDialog" tag, or creates a new one.
     * It then replaces the arguments with the given course and shows it.
     */
    class CourseTipDialog : BaseDialogFragment<DialogCourseTipBinding>() {
        companion object {
            fun show(fragmentManager: FragmentManager, preClassGroup: ClassGroup?): CourseTipDialog {
                return (
                        (fragmentManager.findFragmentByTag("CourseTipDialog")
                                as? CourseTipDialog) ?: CourseTipDialog()
                        ).apply {
                    arguments = Bundle().apply {
                        putParcelable("course", preClassGroup)
                    }
                    show(
                        fragmentManager,
                        "CourseTipDialog"
                    )
                }
            }
        }

        override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
                DialogCourseTipBinding {
            return DialogCourseTipBinding.inflate(inflater, container, false)
        }

        override fun onStart() {
            super.onStart()
            // Sets the background dim to zero, so the screen behind stays undarkened.
            dialog?.window?.setDimAmount(0f)
        }

        /**
         * Builds the title with the finger drawable between its words. For the passed course it
         * then shows either the unlocked card or the locked card. With no course, neither card is
         * made visible.
         */
        override fun initData() {
            binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
            binding.title.text = SpannedString(SpannableStringBuilder().apply {
                append("解锁条件：完成")
                append(
                    R.drawable.ic_course_tip_finger,
                    requireContext()
                )
                append("课程")
            })
            arguments?.getParcelable<ClassGroup?>("course")?.let { course ->
                if (course.classIsLock != 1) {
                    binding.inUnLock.root.visible()
                    binding.inUnLock.iv.loadImage(course.image)
                    binding.inUnLock.title.text = course.className
                    binding.inUnLock.title.textSize = 12f
                    binding.inUnLock.actionBtn.textSize = 12f
                    if (course.isPay != 1)//课程是否购买 0 否 1 是
                    {
                        if (course.isFree == "0"//是否是免费课 1:付费 0:免费
                            || course.realPrice == "0.00"
                        ) {
                            binding.inUnLock.actionBtn.text = "立即领取"
                        }
                    } else {
                        binding.inUnLock.actionBtn.text = "立即学习"
                    }
                    binding.inUnLock.root.clickSafety {
                        it.context.startActivity(
                            Intent(it.context, ClassDetailActivity::class.java)
                                .putExtra("class_id", course.classId)
                        )
                    }
                } else {
                    // The locked card shows the course and an unlock hint. Like the unlocked card,
                    // tapping it opens that course's detail screen.
                    binding.inLock.root.visible()
                    binding.inLock.iv.loadImage(course.image)
                    binding.inLock.title.textSize = 12f
                    binding.inLock.atvUnlockTip.textSize = 12f
                    binding.inLock.title.text = course.className
                    binding.inLock.atvUnlockTip.text = SpannedString(SpannableStringBuilder().apply {
                        image(
                            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_lock_course_hint)!!,
                            14, 14
                        )
                        append("完成${course.prevClassName}解锁")
                    })
                    binding.inLock.root.clickSafety {
                        it.context.startActivity(
                            Intent(it.context, ClassDetailActivity::class.java)
                                .putExtra("class_id", course.classId)
                        )
                    }
                }
            }
        }
    }
}
