/*
 * Shows a refreshable, paged list of articles. On creation it reports a page visit, inflates the
 * layout, attaches an inner ListAdapter to the RecyclerView and asks the view model for the first
 * page. The view model pushes states through specialState, which stop the refresh and load-more
 * spinners and drive the placeholder view, and pushes article lists through newsListLv, which go
 * to the adapter. Pull-to-refresh and load-more gestures call back into the view model, and
 * tapping a row follows that article's route.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.databinding.ActivityNewsBinding
import com.garrezo.business.main.databinding.ItemNewsBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.presentSpecialState
import kotlinx.coroutines.launch

class NewsActivity :AppCompatActivity(){
    /**
     * Null until onCreate inflates the layout, so reading binding before that throws.
     */
    private var _binding: ActivityNewsBinding? = null
    private val binding: ActivityNewsBinding
        get() = _binding!!

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        visitEvent().content("昨夜今晨_页面访问").report()
        // The visit point is sent in a coroutine tied to the activity lifecycle, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            HomeRepo.visitPoint("首页_昨夜今晨")
        }
        _binding = ActivityNewsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.icBack.clickSafety { finish() }
        binding.rv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = NewsAdapter()
        }
        // This observer and the one registered below both receive every state. Only this one opens
        // the login route, and only when the state is OTHER.
        newsVM.specialState.observe(this@NewsActivity
        ) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            when (it) {
                SpecialStatus.OTHER -> {
                    Route(null, "login").to()
                }
                else -> {

                }
            }
        }
        // The first load starts before the list observer is attached. LiveData still hands the
        // latest value to an observer that registers while the activity is active.
        newsVM.refresh()
        binding.refreshLayout.setOnRefreshListener {
            newsVM.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            newsVM.loadMore()
        }
        newsVM.specialState.observe(this@NewsActivity
        ) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.rootView.presentSpecialState(it)
        }
        newsVM.newsListLv.observe(this@NewsActivity
        ) {
            // The adapter set above is the one cast here. Because the item callback never matches
            // items, each submitted list rebinds every row.
            binding.rv.adapter.run {
                (this as NewsAdapter).submitList(it)
            }
        }
    }

    // Items are never considered equal, so every submitted list rebinds all rows.
    class ArticleItemCallback : DiffUtil.ItemCallback<ArticleBean>() {
        override fun areContentsTheSame(
            oldItem: ArticleBean,
            newItem: ArticleBean
        ): Boolean {
            return false
        }

        override fun areItemsTheSame(
            oldItem: ArticleBean,
            newItem: ArticleBean
        ): Boolean {
            return false
        }
    }
    inner class NewsAdapter() :
        ListAdapter<ArticleBean, RecyclerView.ViewHolder>(
            ArticleItemCallback()
        ) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ItemVH(
                binding = ItemNewsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            // There is only one view type, so every holder created here is an ItemVH. The check
            // only guards the cast.
            if (vh !is ItemVH) {
                return
            }
            val item = getItem(position)
            vh.bind(item)
        }

        override fun getItemViewType(position: Int): Int {
            return 1
        }

        inner class ItemVH(val binding: ItemNewsBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ArticleBean) {
                binding.run {
                    title.text = item.title
                    dspTv.text = item.desc
                    timeTv.text = item.c_time
                    iv.loadImage(item.image)
                    // Rows with no route do nothing when tapped.
                    root.clickSafety {
                        item.route?.to()
                    }
                }
            }
        }
    }
    /**
     * Lazy, so the provider is built on first use inside onCreate. It returns the same NewsVM
     * instance across configuration changes.
     */
    private val newsVM by lazy {
        ViewModelProvider(
            this@NewsActivity
        ).get(NewsVM::class.java)
    }
}
