/*
 * Parses a LiveGroup from the fragment's JSON "data" argument and fills a two-column GridLayout
 * with at most four room cards, each of which reports a click and then follows its route. A "more"
 * view opens LiveTabGroupActivity when the group's total exceeds four. All work runs once in
 * initData on freshly inflated card views.
 */
package com.garrezo.business.main.live.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.gridlayout.widget.GridLayout
import com.google.gson.Gson
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLiveZoneTabBinding
import com.garrezo.business.main.databinding.ItemLiveZoneStyle1Binding
import com.garrezo.business.main.live.bean.LiveGroup
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.getDp
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.subListString
import com.garrezo.lib.ext.visible

/**
 * One live group as a tab: up to four of its rooms in a two-column grid, with "more" opening
 * LiveTabGroupActivity when the group holds over four.
 */
class LiveGroupFragment: BaseFragment<FragmentLiveZoneTabBinding>() {
    /**
     * Half of the screen width after 24 dp of margin, computed when the fragment is constructed: a
     * 1080 px screen where 24.getDp() gives 72 yields 504 px per column.
     */
    private val gridWidth = (getScreenWidth() - 24.getDp()) / 2

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentLiveZoneTabBinding {
        return FragmentLiveZoneTabBinding.inflate(inflater, container, false)
    }

    /**
     * A missing "data" string makes fromJson return null and the method return early, and a null
     * list does the same, so either case leaves the grid empty.
     */
    override fun initData() {
        binding.apply {
            val gson = Gson()
            val liveGroup: LiveGroup = gson.fromJson(arguments?.getString("data"), LiveGroup::class.java) ?: return
            val list = liveGroup.list ?: return
            // Elvis binds tighter than >, so a null or non-numeric total counts as 0 and keeps
            // "more" hidden; "7" shows it, "4" does not.
            if (liveGroup.total?.toIntOrNull()?: 0 > 4) {
                atvMore.visible()
                atvMore.setOnClickListener {
                    val intent = Intent(context, LiveTabGroupActivity::class.java)
                    // These extras come from this fragment's own arguments, not from the parsed
                    // group.
                    intent.putExtra("groupId", arguments?.getString("groupId"))
                    intent.putExtra("title", arguments?.getString("title"))
                    startActivity(intent)
                }
            }
            gridlayout.columnCount = 2
            // Rounds up so that an odd count gets a half-filled last row: 3 items give 2 rows.
            gridlayout.rowCount = (list.size + 1) / 2
            for (index in list.indices) {
                // the grid shows at most four items
                if (index >= 4) break
                val item = list[index]
                // With exactly one room, the card gets weighted specs in both directions so it
                // spreads across the grid instead of using the half-width cell.
                if (list.size == 1) {
                    val param = GridLayout.LayoutParams(
                        GridLayout.spec(0, 1, 1f),
                        GridLayout.spec(0, 1, 1f)
                    )

                    val itemBinding = ItemLiveZoneStyle1Binding.inflate(LayoutInflater.from(gridlayout.context), gridlayout, false)
                    // The params are set on the root here because the later addView call passes
                    // none.
                    itemBinding.root.layoutParams = param
                    itemBinding.apply {
                        atvTitle.text = "".subListString()
                        atvTitle.text = item.title
                        atvTeacherName.text = item.teacher?.teacherName
                        // Only an explicit false hides the tag; a null flag keeps it.
                        if (item.liveStatusTagShow == false) {
                            flState.gone()
                        }
                        // The views are fresh, so each case changes only what differs from the
                        // layout, and statuses other than 0, 1 and 2 keep the layout's defaults.
                        when (item.liveStatus) {
                            0 -> aivLiveState.setImageResource(R.drawable.ic_live_back_label)

                            1 -> {
                                aivLiveState.gone()
                                llLiveState.visible()
                            }

                            2 -> aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
                        }
                        // This branch passes the raw 6 to loadRound, while the other branch
                        // converts 6 through getDp first.
                        loadRound(
                            aivPic,
                            item.image,
                            6
                        )
                        loadImage(
                            aivTeacherPic, item.teacher?.image, null, isCircle = true
                        )
                        // Sends empty strings for a null title or roomNo, and navigates only if
                        // the room has a route.
                        root.setOnClickListener{
                            report(
                                clickEvent().content("直播专区_直播合集_直播间").title(item.title ?: "").id(item.roomNo ?: "").type("7")
                            )
                            item.route?.to()
                        }
                        gridlayout.addView(root)
                    }
                } else {
                    // Fixed half-width cell placed by index: index 3 goes to row 1, column 1, and
                    // zero weight keeps the cells from stretching.
                    val param = GridLayout.LayoutParams().apply {
                        width = gridWidth
                        rowSpec = GridLayout.spec(index / 2, 1, 0f)
                        columnSpec = GridLayout.spec(index % 2, 1, 0f)
                    }
                    val itemBinding = ItemLiveZoneStyle1Binding.inflate(LayoutInflater.from(gridlayout.context), gridlayout, false)
                    itemBinding.apply {
                        atvTitle.text = item.title
                        atvTeacherName.text = item.teacher?.teacherName
                        if (item.liveStatusTagShow == false) {
                            flState.gone()
                        }
                        when (item.liveStatus) {
                            0 -> aivLiveState.setImageResource(R.drawable.ic_live_back_label)

                            1 -> {
                                aivLiveState.gone()
                                llLiveState.visible()
                            }

                            2 -> aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
                        }
                        ImageLoadFactory.imageLoader.loadRoundImage(
                            aivPic,
                            item.image,
                            6.getDp()
                        )
                        loadImage(
                            aivTeacherPic, item.teacher?.image, null, isCircle = true
                        )
                        root.setOnClickListener{
                            report(
                                clickEvent().content("直播专区_直播合集_直播间").title(item.title ?: "").id(item.roomNo ?: "").type("7")
                            )
                            item.route?.to()
                        }
                        gridlayout.addView(root, param)
                    }
                }
            }

        }
    }

}
