/*
 * Shows the videos held by the parent fragment's TeacherInnerVM in a two-column grid, ending in a
 * footer row that spans both columns. Each emission of videosLv builds a new ShiPanAdapter over
 * that list, and an empty list also switches the root view to the no-content state. The adapter
 * reports one extra position for the footer, and both the span lookup and the view-type mapping
 * rely on that.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.databinding.FragmentShipanBinding
import com.garrezo.business.main.databinding.ItemTeacherShipanBinding
import com.garrezo.business.main.databinding.LayoutNoMoreBinding
import com.garrezo.business.main.home.bean.VideoBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.GridItemDecoration
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.presentSpecialState

class ShiPanFragment : BaseFragment<FragmentShipanBinding>() {
    /**
     * Scoped to the parent fragment, so this fragment reads the same instance that the parent
     * populates.
     */
    private val teacherInnerVM by lazy {
        ViewModelProvider(requireParentFragment())[TeacherInnerVM::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShipanBinding {
        return FragmentShipanBinding.inflate(LayoutInflater.from(context))
    }

    override fun initData() {
        binding.rv.apply {
            layoutManager = GridLayoutManager(context,2).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The cast reads whichever adapter the observer set most recently.
                    override fun getSpanSize(position: Int): Int {
                        // The trailing footer spans both columns
                        return if (position == (binding.rv.adapter as ShiPanAdapter).itemCount - 1) {
                            2
                        } else {
                            1
                        }
                    }

                }
            }

            addItemDecoration(GridItemDecoration(13.dp,20.dp,2))
        }

        teacherInnerVM.videosLv.observe(this) {
            // The adapter is replaced rather than updated, so the grid always reflects exactly the
            // latest list.
            binding.rv.adapter = ShiPanAdapter(it)
            if (it.isEmpty()) {
                binding.root.presentSpecialState(SpecialStatus.NO_CONTENT)
            }
        }
    }

    inner class ShiPanAdapter(private val items:List<VideoBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            return if (viewType == 0) {
                NoMoreVH(LayoutNoMoreBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            } else {
                ItemVH(ItemTeacherShipanBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            // The footer holder has nothing to bind, so only item holders receive data.
            if (vh is ItemVH) {
                vh.bind(items[position])
            }
        }

        override fun getItemViewType(position: Int): Int {
            // With 4 items the count is 5, and position 4, equal to items.size, gets type 0 and
            // inflates the footer, while every other position is an item.
            return if (position == items.size) 0 else 1
        }

        override fun getItemCount(): Int {
            return 1 + items.size
        }

        inner class ItemVH(val binding : ItemTeacherShipanBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: VideoBean) {
                binding.run {
                    iv.loadImage(item.image)
                    title.text = item.title

                    // Items without a route do nothing when tapped.
                    root.clickSafety {
                        item.route?.let {
                            to(it)
                        }
                    }
                }
            }

        }

        inner class NoMoreVH(val binding: LayoutNoMoreBinding) : RecyclerView.ViewHolder(binding.root)
    }

}
