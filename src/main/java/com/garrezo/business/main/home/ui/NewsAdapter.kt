/*
 * Binds article rows into ItemInvestTipsBinding views, showing each article's title, optional tag,
 * time and image. Submitted lists are diffed with InvestTipsActivity's item callback, and tapping
 * a row follows its route.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.databinding.ItemInvestTipsBinding
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety

class NewsAdapter() :
    ListAdapter<ArticleBean, RecyclerView.ViewHolder>(
        InvestTipsActivity.ArticleItemCallback()
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemVH(
            binding = ItemInvestTipsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh !is ItemVH) {
            return
        }
        val item = getItem(position)
        vh.bind(item)
    }

    /**
     * Every row uses the same view type, so every holder is an ItemVH.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    inner class ItemVH(val binding: ItemInvestTipsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ArticleBean) {
            binding.run {
                title.text = item.title
                tagTv.text = item.tag
                // A null or empty tag hides the tag view, and any other text shows it. Visibility
                // is set on every bind because recycled holders keep the previous row's state.
                item.tag?.let {
                    if (it.isEmpty()) {
                        binding.tagTv.isVisible = false
                    } else {
                        binding.tagTv.isVisible = true
                    }
                } ?: let {
                    binding.tagTv.isVisible = false
                }
                timeTv.text = item.c_time
                iv.loadImage(item.image)
                // Tapping does nothing when the article has no route.
                root.clickSafety {
                    item.route?.to()
                }
            }
        }
    }
}
