/*
 * Lists articles from a ViewModel shared with the parent fragment, followed by one "no more"
 * footer row. initData observes articlesLv, and each emission installs a new ExplainAdapter over
 * the emitted list; an empty list also shows the no-content state. The adapter maps the position
 * after the last article to a footer holder and every other position to an article row. An article
 * row shows the title, image, time and an optional tag, and opens the article's route on click.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.databinding.FragmentExplainBinding
import com.garrezo.business.main.databinding.ItemTeacherExplainBinding
import com.garrezo.business.main.databinding.LayoutNoMoreBinding
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.router.to
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.presentSpecialState

class ExplainFragment : BaseFragment<FragmentExplainBinding>() {

    /**
     * The ViewModel is scoped to the parent fragment so both read the same TeacherInnerVM;
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val teacherInnerVM by lazy {
        ViewModelProvider(requireParentFragment())[TeacherInnerVM::class.java]
    }

    override fun initData() {
        binding.rv.run {
            // Each emission replaces the whole adapter instead of updating the old one.
            teacherInnerVM.articlesLv.observe(this@ExplainFragment) { result ->
                adapter = ExplainAdapter(result)
                if (result.isEmpty()) {
                    binding.root.presentSpecialState(SpecialStatus.NO_CONTENT)
                }
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExplainBinding.inflate(LayoutInflater.from(context))

    inner class ExplainAdapter(private val items: List<ArticleBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    NoMoreVH(LayoutNoMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }

                else -> {
                    ItemVH(
                        ItemTeacherExplainBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }

        }

        // The footer has nothing to bind, and article rows never reach position items.size, so
        // items[position] stays in range.
        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            when (vh) {
                is ItemVH -> {
                    vh.bind(items[position])
                }

                else -> {

                }
            }
        }

        // With 3 articles, positions 0–2 get type 1 (rows) and position 3 gets type 0 (the
        // footer).
        override fun getItemViewType(position: Int): Int {
            if (position == items.size) {
                return 0
            }
            return 1
        }

        // The count is one more than the data size to leave room for the footer, so an empty list
        // still shows one row.
        override fun getItemCount(): Int {
            return items.size + 1
        }

        inner class NoMoreVH(val binding: LayoutNoMoreBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class ItemVH(val binding: ItemTeacherExplainBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: ArticleBean) {
                binding.run {
                    titleTv.text = item.title
                    iv.loadImage(item.image)
                    timeTv.text = item.c_time
                    // Both branches set visibility, so a recycled holder does not keep a previous
                    // article's tag.
                    if (!item.tag.isNullOrEmpty()) {
                        tagTv.visibility = View.VISIBLE
                        tagTv.text = item.tag
                    } else {
                        tagTv.visibility = View.GONE
                    }
                    root.clickSafety {
                        // Articles without a route do nothing when tapped.
                        item.route?.let { route ->
                            route.to()
                        }
                    }
                }
            }

        }

    }

}
