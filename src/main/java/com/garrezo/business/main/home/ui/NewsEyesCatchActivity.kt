/*
 * Shows a pull-to-refresh, load-more list of articles whose data and paging live in
 * NewsEyesCatchVM. onCreate reports visit events, inflates the layout, and wires the refresh and
 * load-more gestures to the ViewModel's refresh and loadMore. It then observes two LiveData
 * values. specialState finishes the refresh indicators and drives the status overlay. newsListLv
 * is submitted to NewsAdapter, whose rows follow each article's route when tapped.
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

class NewsEyesCatchActivity : AppCompatActivity() {

    private var _binding: ActivityNewsBinding? = null

    /**
     * The getter throws until _binding is assigned by the inflate call, so every view access in
     * onCreate has to come after that line.
     */
    private val binding get() = _binding!!

    /**
     * Lazy creation defers the ViewModelProvider lookup to its first use inside onCreate; the
     * provider returns the same instance across configuration changes.
     */
    private val newsEyesCatchVM by lazy { ViewModelProvider(this).get(NewsEyesCatchVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        visitEvent().content("首页_访问").report()
        // The coroutine is bound to the activity lifecycle, so this request is cancelled on
        // destroy and does not hold up the layout setup below.
        lifecycleScope.launch {
            HomeRepo.visitPoint("首页_要闻点精")
        }
        _binding = ActivityNewsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.tvToolbarTitle.text = "要闻点精"
        binding.icBack.clickSafety { finish() }
        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NewsAdapter()
        }
        // Besides updating the overlay, the OTHER status opens the login route; the second
        // observer on the same LiveData also runs on every change.
        newsEyesCatchVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            when (it) {
                SpecialStatus.OTHER -> {
                    // 跳转登录
                    Route(null, "login").to()
                }
                else -> Unit
            }
        }
        // specialState starts as LOADING, so the overlay shows loading until this first request
        // reports a result.
        newsEyesCatchVM.refresh()
        binding.refreshLayout.setOnRefreshListener {
            newsEyesCatchVM.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener{
            newsEyesCatchVM.loadMore()
        }
        // Either a refresh or a load-more ends with a specialState update, so both indicators are
        // stopped here regardless of which gesture started the request.
        newsEyesCatchVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.rootView.presentSpecialState(it)
        }
        // The cast depends on the adapter assigned in the apply block above.
        newsEyesCatchVM.newsListLv.observe(this) {
            (binding.rv.adapter as NewsAdapter).submitList(it)
        }

    }

    /**
     * Both checks return false, so each submitList treats every item as changed and rebinds all
     * visible rows.
     */
    class ArticleItemCallback : DiffUtil.ItemCallback<ArticleBean>() {
        override fun areItemsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
            return false
        }
    }

    inner class NewsAdapter : ListAdapter<ArticleBean, RecyclerView.ViewHolder>(ArticleItemCallback()) {

        override fun getItemViewType(position: Int): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemNewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemVH(binding)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            // Only ItemVH is ever created, so the check just narrows the type for bind.
            if (vh is NewsAdapter.ItemVH) {
                vh.bind(getItem(position))
            }
        }

        inner class ItemVH(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ArticleBean) {
                binding.title.setText(item.title)
                binding.dspTv.setText(item.desc)
                binding.timeTv.setText(item.c_time)
                binding.iv.loadImage(item.image)
                // The listener is replaced on each bind, so a recycled row opens its current
                // item's route; a null route does nothing.
                binding.root.clickSafety {
                    item.route?.to()
                }
            }
        }
    }
}
