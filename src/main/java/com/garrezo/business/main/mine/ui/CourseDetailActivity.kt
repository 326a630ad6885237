/*
 * Shows one course's detail screen: a header with teacher, title, intro and play count, and a
 * draggable bottom sheet that holds the lesson list. CourseVM drives the screen. fetchClassDetail
 * runs with the class_id intent extra on start, on pull-to-refresh and on each class_video_play
 * bus event. The activity reacts through three LiveData observers, one each for header data, the
 * lesson list and the load state. Header values are also kept in fields so the consult button's
 * analytics event can carry them, and the inner adapter decides lock, progress and button
 * behaviour per lesson.
 */
package com.garrezo.business.main.mine.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityCourseDetailBinding
import com.garrezo.business.main.databinding.ItemCourseDetailBinding
import com.garrezo.business.main.databinding.LayoutNoMoreBinding
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.business.main.mine.vm.CourseVM
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible

class CourseDetailActivity : AppCompatActivity() {
    /**
     * Throws if read before onCreate assigns _binding; every use is inside onCreate or callbacks
     * registered there.
     */
    private val binding: ActivityCourseDetailBinding get() = _binding!!
    private var _binding: ActivityCourseDetailBinding? = null
    private val courseVM: CourseVM by lazy { ViewModelProvider(this).get(CourseVM::class.java) }

    /**
     * Filled by the header observer and read only by the consult click report, so a tap before the
     * header arrives reports empty strings.
     */
    private var class_name: String = ""
    private var class_id: String = ""
    private var teacher_name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCourseDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        (visitEvent() content "我的_我的课程学习_详情页访问").report()
        binding.root.setActivityTranslucent(window)
        binding.icBack.clickSafety {
            finish()
        }


        binding.consultBtn.clickSafety {
            (clickEvent() content "课程详情页_咨询顾问_点击" title class_name id class_id v1_lcs_name teacher_name type "5").report()
            // When customerRoute is null, the tap only reports the event and navigates nowhere.
            UserSystem.customerRoute?.to()
        }


        // The collapsed height is 3.65/5 of the screen, i.e. 73%: on a 2000 px tall screen that is
        // 1460 px.
        BottomSheetBehavior.from(binding.container).peekHeight =
            (3.65 * ScreenUtils.getScreenHeight() / 5 + 0f).toInt()
        BottomSheetBehavior.from(binding.container)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                // slideOffset goes from 0 when collapsed to 1 when expanded, so the toolbar title
                // fades in as the lesson list is pulled up.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding.tvToolbarTitle.alpha = slideOffset
                }
            })
        courseVM.classMajorLV.observe(this) {
            // A null header emission is ignored, and whatever was shown before stays.
            it ?: return@observe
            class_name = it.class_name
            class_id = it.class_id
            teacher_name = it.teacher_name
            
            binding.avatar.loadImage(it.image)
            binding.name.text = it.teacher_name
            binding.title.text = it.class_name
            // GONE rather than empty text means a course without an introduction leaves no gap in
            // the header.
            if (it.introduction.isNullOrEmpty()) {
                binding.intro.visibility = View.GONE
            } else {
                binding.intro.visibility = View.VISIBLE
                binding.intro.text = it.introduction
            }
            binding.iv.loadImage(it.background_img)
            binding.playCountTv.text = "${it.count}次播放"
            binding.tvToolbarTitle.text = it.class_name
            class_name = it.class_name
        }

        courseVM.classDetailLv.observe(this) {
            // A null or empty list keeps the previous adapter. A non-empty one replaces both the
            // layout manager and the adapter, so each reload rebuilds the list.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            binding.rv.run {
                layoutManager = LinearLayoutManager(context)
                adapter = CourseDetailAdapter(it)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // The !! makes a missing class_id extra throw; the initial load and the event-bus
            // reload read the same extra the same way.
            courseVM.fetchClassDetail(intent.getStringExtra("class_id")!!)
        }
        courseVM.fetchClassDetail(intent.getStringExtra("class_id")!!)
        courseVM.specialState.observe(this) {
            // Every state the VM reports stops the pull-to-refresh indicator, whether the load
            // worked or not.
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            // OTHER is the only state that also opens the login route.
            if (it == SpecialStatus.OTHER) {
                Route(null, "login").to()
            }
        }
        // Reloads the same class the way pull-to-refresh does.
        LocalEventBus.observe("class_video_play", lifecycle) {
            courseVM.fetchClassDetail(intent.getStringExtra("class_id")!!)
        }
    }

    /**
     * Shows one row per ClassBean2 plus a trailing footer. The list is fixed at construction, so
     * new data arrives as a new adapter instance and not through notify calls.
     */
    inner class CourseDetailAdapter(private val items: List<ClassBean2>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Its binding property shadows the activity's binding, so inside bind every binding
         * reference means the row's views.
         */
        inner class ItemVH(val binding: ItemCourseDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ClassBean2) {
                binding.iv.loadImage(item.img_url)
                binding.title.text = item.name
                binding.timeTv.text = "时长: ${item.video_duration}"
                // Hidden and cleared first so that only the is_lock 0 branch below shows them.
                binding.lockBtn.gone()
                binding.tagIv.setImageDrawable(null)
                binding.atvProgress.gone()
                binding.progress.gone()
                binding.actionBtn.visible()
                // Any is_lock other than 0 shows the played-time text. The percent is total over
                // real duration times 100: 30 of 120 gives 25. The bar only appears above 1%, so 1
                // of 200 (0.5%) keeps it hidden even though its value is set.
                if (item.is_lock != 0) {
                    binding.atvProgress.visible()
                    binding.atvProgress.text = item.play_duration_str
                    binding.progress.progress =
                        (100 * (item.total_video_duration.toDouble() / item.real_video_duration.toDouble())).toInt()
                    if ((item.total_video_duration.toDouble() / item.real_video_duration.toDouble())>0.01){
                        binding.progress.visible()
                    }
                }
                // play_status sets the button label and targets first. The is_lock branch below
                // runs afterwards and sets the same views again. 0 hides the button and makes row
                // taps show a toast. 1 relabels the button and points both at route. 2 and 3 only
                // reset the row tap to route, so a status 2 row keeps its homework button.
                if (item.play_status == "1") {
                    binding.actionBtn.text = "继续学习"
                    binding.actionBtn.setTextColor(Color.parseColor("#ff4d89ff"))
                    binding.root.clickSafety {
                        (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                        item.route?.to()
                    }
                    binding.actionBtn.clickSafety {
                        (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                        item.route?.to()
                    }
                } else if (item.play_status == "2") {
                    binding.actionBtn.text = "课后作业"
                    binding.actionBtn.setTextColor(Color.parseColor("#ffff2929"))
                    binding.root.clickSafety {
                        (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                        item.route?.to()
                    }
                    binding.actionBtn.clickSafety {
                        (clickEvent() content "0.99/399课程详情页_课后作业" title item.class_name).report()
                        // When homework is null, the tap only reports the event.
                        item.homework?.to()
                    }
                }
                when (item.is_lock) {
                    0 -> {
                        binding.lockBtn.visibility = View.VISIBLE
                        binding.actionBtn.visibility = View.GONE
                        binding.tagIv.setImageResource(R.drawable.ic_lock2)
                        // Registered after the play_status handlers, so a locked row shows the
                        // consult hint instead of opening route.
                        binding.root.clickSafety {
                            Toast.makeText(
                                binding.root.context,
                                "课程还未解锁，详情请咨询顾问",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    1 -> {
                        binding.actionBtn.text = "立即学习"
                        binding.actionBtn.setTextColor(Color.parseColor("#ff4d89ff"))
                        binding.actionBtn.clickSafety {
                            (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                            item.route?.to()
                        }
                        binding.root.clickSafety {
                            (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                            item.route?.to()
                        }
                    }
                    2 -> {
                        binding.root.clickSafety {
                            (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                            item.route?.to()
                        }
                    }
                    3 -> {
                        binding.root.clickSafety {
                            (clickEvent() content "0.99/399课程详情页_查看详情" title item.class_name).report()
                            item.route?.to()
                        }
                    }
                }
            }
        }

        inner class NoMoreVH(val binding: LayoutNoMoreBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Runs once per holder, so the extra 50dp of bottom padding is added once and not on
             * every bind. The label is blanked, so the footer only adds space.
             */
            init {
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    binding.root.paddingBottom + 50.dp
                )
                binding.label.text = ""
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType 0 is the footer position from getItemViewType; every other type is a lesson
            // row.
            return if (viewType == 0) {
                NoMoreVH(
                    LayoutNoMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                ItemVH(
                    ItemCourseDetailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

        }

        // The extra last row is the "no more" footer
        override fun getItemViewType(position: Int): Int {
            return if (position == items.size) 0 else 1
        }

        override fun getItemCount(): Int {
            // One more than the data, to make room for the footer row.
            return items.size + 1
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            // The footer has nothing to bind. Only ItemVH rows index into items, since the footer
            // sits at items.size, one past the last item.
            if (vh is ItemVH) {
                vh.bind(items[position])
            }
        }

    }
}
