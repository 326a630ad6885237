/*
 * Builds one home-screen teacher section from a JSON string in the fragment arguments, parsed with
 * Gson into a TeacherGroupBean. initData fills two containers from that bean: a horizontal row of
 * video cards and a vertical list of article cards. Each card reports a tracking event on click
 * and then navigates to the card's route, if it has one. The refresh layout's pull-up load-more
 * gesture opens the teacher page with the selected index instead of loading data.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.garrezo.business.main.databinding.FragmentHomeTeacherBinding
import com.garrezo.business.main.databinding.ItemHomeShipanBinding
import com.garrezo.business.main.databinding.ItemTeacherExplainBinding
import com.garrezo.business.main.home.bean.TeacherGroupBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.common.router.to
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeTeacherFragment : BaseFragment<FragmentHomeTeacherBinding>() {


    override fun initData() {
        val jsonStr = arguments?.getString("teacher")
        // Bundle.getInt already returns 0 for a missing key; the elvis covers a null arguments
        // bundle.
        val teacherSelectedIndex = arguments?.getInt("teacherSelectedIndex") ?: 0
        // The parsed bean supplies the video and article lists and also the teacher name and type
        // used in every click event.
        val teacherBean = Gson().fromJson(jsonStr, TeacherGroupBean::class.java)
        val video = teacherBean.video

        // Pulling past the end of the horizontal list opens the teacher page
        binding.dynamicRefresh.setOnLoadMoreListener {
            // A coroutine is used so delay can run after navigating; 400 ms later finishLoadMore
            // resets the footer so it stops showing the loading state.
            lifecycleScope.launch {
                val bundle = Bundle()
                bundle.putInt("index", teacherSelectedIndex)
                goWithParams("/main/teacher", bundle)
                delay(400)
                binding.dynamicRefresh.finishLoadMore()
            }
        }
        binding.dynamicRefresh.setEnableLoadMoreWhenContentNotFull(true) //是否在列表不满一页时候开启上拉加载功能
        binding.dynamicRefresh.setFooterMaxDragRate(1.5f)
        // Width -1 and height -2 equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        binding.dynamicRefresh.setRefreshFooter(RefreshFooterWrapper(DetailHorizontalFooter(requireContext())),-1,-2)

        // With no videos the whole video block is hidden, and the loop below adds nothing.
        if (video.size < 1) {
            binding.fl.visibility = View.GONE
        }

        video.forEachIndexed { index, bean ->
            val itemBinding = ItemHomeShipanBinding.inflate(LayoutInflater.from(context))
            itemBinding.iv.loadImage(bean.image)
            itemBinding.title.text = bean.title
            itemBinding.root.clickSafety {
                // The source label is "首席老师" only when type is "1"; any other type, including
                // null, reports "服务老师".
                clickEvent().content("首页_教学集锦_点击").title(bean.title)
                    .source(if (teacherBean.type == "1") "首席老师" else "服务老师").v1_lcs_name(teacherBean.teacher_name ?: "")
                    .title(bean.title).id(bean.video_id).type("11").report()
                bean.route?.let { to(it) }
            }
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Every card starts with an 8dp gap; the checks below widen the outer edges to 16dp.
            // With one video, index 0 is also lastIndex, so it gets 16dp on both sides.
            layoutParams.marginStart = 8.dp
            if (index == video.lastIndex) {
                layoutParams.marginEnd = 16.dp
            }
            if (index == 0) {
                layoutParams.marginStart = 16.dp
            }
            binding.shipanContainer.addView(itemBinding.root, layoutParams)
        }

        teacherBean?.article?.forEach { bean ->
            val itemBinding = ItemTeacherExplainBinding.inflate(LayoutInflater.from(context))
            itemBinding.titleTv.text = bean.title
            itemBinding.iv.loadImage(bean.image)
            if (!bean.tag.isNullOrEmpty()) {
                itemBinding.tagTv.visibility = View.VISIBLE
                itemBinding.tagTv.text = bean.tag
            } else {
                itemBinding.tagTv.visibility = View.GONE
            }
            itemBinding.timeTv.text = bean.c_time
            itemBinding.root.clickSafety {

                // Joins each article group as title followed by id, comma-separated with no
                // trailing comma; groups (A, 1) and (B, 2) give "A1,B2". A null or empty group
                // list leaves it "".
                var sources = ""

                bean.route?.params?.article_group?.forEachIndexed { index, articleGroupBean ->
                    sources += if (index == bean.route?.params?.article_group?.size!! - 1) {
                        "" + articleGroupBean.title + articleGroupBean.id
                    } else {
                        "" + articleGroupBean.title + articleGroupBean.id + ","
                    }
                }
                clickEvent().content("首页_名师解读_点击").title(bean.title).source(sources)
                    .title(bean.title).id(bean.article_id).type("10").v1_lcs_name(teacherBean.teacher_name ?: "")
                    .report()
                // Navigation happens only when the article has a route; the event is reported
                // either way.
                bean.route?.let { to(it) }
            }
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Article cards span the full width, inset 18dp on each side.
            layoutParams.marginStart = 18.dp
            layoutParams.marginEnd = 18.dp
            binding.teacherContainer.addView(itemBinding.root, layoutParams)
        }


    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHomeTeacherBinding {
        // Passing false inflates against the container for layout params without attaching it.
        return FragmentHomeTeacherBinding.inflate(inflater, container, false)
    }
}
