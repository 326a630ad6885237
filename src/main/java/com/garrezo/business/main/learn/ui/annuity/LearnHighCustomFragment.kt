/*
 * Shows two sections taken from LearnAnnuityVM: customized services, each inflated by hand into
 * the llHighCustom container, and defense services, handed to a horizontal LearnCustomTabAdapter.
 * initData wires up the adapter, sets the view model type, triggers a refresh, then observes
 * learnCustomBrief. Each emission clears the container, fills in the titles and optional
 * introductions, and rebuilds both sections. The "name" argument stored by newInstance becomes the
 * click-event source in both sections. After inflating each customized item, a delayed Glide
 * bitmap load resizes its image height to follow the bitmap's aspect ratio.
 */
package com.garrezo.business.main.learn.ui.annuity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrezo.business.main.databinding.FragmentLearnHighCustomBinding
import com.garrezo.business.main.databinding.ItemLearnHighCustomBriefBinding
import com.garrezo.business.main.learn.beans.CustomizedServiceBean
import com.garrezo.business.main.learn.vm.LearnAnnuityVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

/**
 * 高端定制服务
 */
class LearnHighCustomFragment : BaseFragment<FragmentLearnHighCustomBinding>() {
    /**
     * The view model is scoped to this fragment through ViewModelProvider(this) and is created on
     * first access in initData.
     */
    private val learnVM: LearnAnnuityVM by lazy {
        ViewModelProvider(this).get(LearnAnnuityVM::class.java)
    }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLearnHighCustomBinding {
        return FragmentLearnHighCustomBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Missing arguments or a missing key give an empty source string instead of null.
        var name= arguments?.getString("name")?:""
        val learnCustomTabAdapter = LearnCustomTabAdapter(name)
        binding.rvDefenseService.layoutManager= LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        binding.rvDefenseService.adapter=learnCustomTabAdapter
        // The type is set before refresh is triggered; results come back through the
        // learnCustomBrief observer below.
        learnVM.setType(6)
        learnVM.annuityTabLoader.refresh()
        // The container is cleared at the start of every emission, so repeated emissions do not
        // duplicate the customized rows.
        learnVM.learnCustomBrief.observe(this) { learnCustomBriefBean ->
            binding.llHighCustom.removeAllViews()
            binding.apply {
                atvPickTitle.text = learnCustomBriefBean.customizedServerTitle
                // Null or empty text hides the view. Otherwise it is shown again, which undoes a
                // gone() left by an earlier emission.
                if (TextUtils.isEmpty(learnCustomBriefBean.customizedServerIntroduction)) {
                    atvCustom.gone()
                } else {
                    atvCustom.visible()
                    atvCustom.text = learnCustomBriefBean.customizedServerIntroduction
                }
                atvPickTitle1.text = learnCustomBriefBean.defenseServerTitle
                if (TextUtils.isEmpty(learnCustomBriefBean.defenseServerIntroduction)) {
                    atvDefenseTitle.gone()
                } else {
                    atvDefenseTitle.visible()
                    atvDefenseTitle.text = learnCustomBriefBean.defenseServerIntroduction
                }
                val customizedService = learnCustomBriefBean.customizedService
                // A null or empty list leaves cl1's visibility unchanged and the container empty.
                if (!customizedService.isNullOrEmpty()) {
                    cl1.visible()
                    // showLine is true for every item except the last. For example, with three
                    // items, indices 0 and 1 get true and index 2 gets false.
                    customizedService.forEachIndexed { index, customizedServiceBean ->
                        binding.llHighCustom.addView(
                            handleHighCustom(
                                index,
                                name,
                                (index != customizedService.lastIndex),
                                customizedServiceBean
                            ).root
                        )
                    }
                }
                val defenseService = learnCustomBriefBean.defenseService
                // With a null or empty list, setList is skipped and the adapter keeps its previous
                // data.
                if (!defenseService.isNullOrEmpty()) {
                    cl2.visible()
                    learnCustomTabAdapter.setList(defenseService)
                }
            }

        }
    }

    private fun handleHighCustom(
        index: Int,
        name: String,
        showLine: Boolean,
        customizedServiceBean: CustomizedServiceBean
    ): ItemLearnHighCustomBriefBinding {
        // Inside this initializer, binding still refers to the fragment's binding, so the item is
        // inflated with llHighCustom as its layout parent but not attached to it. From here on,
        // binding means the item binding, and the caller adds its root.
        val binding =
            ItemLearnHighCustomBriefBinding.inflate(
                LayoutInflater.from(context),
                binding.llHighCustom,
                false
            )
        binding.atvBrief.text=customizedServiceBean.subTitle
        binding.atvTitle.text=customizedServiceBean.title
        binding.root.setOnClickListener{
            // order is the item's index in the customizedService list, captured when the view is
            // built rather than read at click time.
            report (clickEvent().title(customizedServiceBean.title?:"")
                .content("学习_定制服务_高端定制服务_点击")
                .id(customizedServiceBean.id?:"")
                .order(index.toString())
                .source(name)
            )
            customizedServiceBean.route?.to()
        }
        binding.aivPic.loadRound(customizedServiceBean.image, 6)
        //获取图片宽高
        binding.atvTitleContent.postDelayed({
            // The 300 ms delay gives aivPic time to be laid out so that its width is set. The
            // return skips the load when the activity is null or destroyed, because Glide.with
            // rejects a destroyed activity's context.
            if (activity?.isDestroyed != false) return@postDelayed
            Glide.with(binding.aivPic.context).asBitmap().load(customizedServiceBean.image)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmapHeight: Int = resource.height
                        val bitmapWidth: Int = resource.width
                        val i = bitmapWidth / bitmapHeight
                        val layoutParams: ViewGroup.LayoutParams = binding.aivPic.layoutParams
                        // The new height scales the view's width by the bitmap's height over its
                        // width, using integer math that truncates. For example, a 600x300 bitmap
                        // in a view 340 pixels wide gives 340*300/600 = 170.
                        val newHeight: Int = binding.aivPic.width * bitmapHeight / bitmapWidth
                        layoutParams.height = newHeight
                        binding.aivPic.layoutParams=layoutParams
                    }

                })
        },300)

        return binding
    }
    companion object{
        /**
         * The name is stored under the "name" key, which is the key initData reads back.
         */
        fun newInstance(name: String): Fragment {
            val bundle=Bundle()
            val fragment=LearnHighCustomFragment()
            bundle.putString("name",name)
            fragment.arguments=bundle
            return fragment
        }
    }
}
