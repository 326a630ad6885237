/*
 * Runs a class search screen. Typing non-blank text clears the list, passes the keyword to
 * ClassSearchVM and refreshes its loader. Every list that searchResults emits is appended to a
 * single ClassSortAdapter, and specialState drives the status view and load-more. A "buy_class"
 * event marks a listed class as paid in place.
 */
package com.garrezo.business.main.service.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.ActivityClassSearchBinding
import com.garrezo.business.main.service.ui.annuity.ClassSortAdapter
import com.garrezo.business.main.service.vm.ClassSearchVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 搜索界面
 */
class ClassSearchActivity: BaseActivity<ActivityClassSearchBinding>() {
    /**
     * ViewModelProvider scopes the view model to this activity, and lazy defers that lookup to its
     * first use inside initData.
     */
    private val searchVM: ClassSearchVM by lazy {
        ViewModelProvider(this)[ClassSearchVM::class.java]
    }

    override fun createViewBinding(): ActivityClassSearchBinding {
        return ActivityClassSearchBinding.inflate(layoutInflater)
    }

    private var mInputMethodManager: InputMethodManager? = null

    override fun initData() {
        // This local adapter is shared by every listener below, and the RecyclerView and those
        // closures are what keep it alive.
        val adapter = ClassSortAdapter("", "")
        mInputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.aetClassSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mInputMethodManager?.hideSoftInputFromWindow(
                    binding.aetClassSearch.windowToken, 0
                )
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the keyboard is hidden.
            false
        }
        binding.aetClassSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank covers null, empty and whitespace-only text; then no search is made and
                // the existing list is left as it is.
                if (s?.toString().isNullOrBlank()) { // 没有搜索内容不显示删除按钮
                    binding.ivRightDelete.invisible()
                } else { // 有搜索内容显示删除按钮
                    binding.ivRightDelete.visible()
                    // 清空展示的列表 结果调用接口
                    adapter.setList(emptyList())
                    adapter.removeAllFooterView()
                    // The keyword must be set before refresh so the loader queries the new text;
                    // every non-blank edit starts a fresh search.
                    searchVM.setKeyWord(s.toString())
                    searchVM.classSearchLoader.refresh()
                }
            }
        })
        binding.ivRightDelete.setOnClickListener {
            binding.ivRightDelete.invisible()
            // Setting empty text fires afterTextChanged with blank input, which only hides the
            // button again, so the list is cleared explicitly here.
            binding.aetClassSearch.setText("")
            adapter.setList(emptyList())
            adapter.removeAllFooterView()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        //延时弹出键盘
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits 200 ms before focusing and showing the keyboard; lifecycleScope cancels this
            // if the activity is destroyed first.
            delay(200)
            binding.aetClassSearch.requestFocus()
            mInputMethodManager!!.showSoftInput(binding.aetClassSearch, 0)
        }

        binding.rvSearchResult.run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        LocalEventBus.observe("buy_class", lifecycle) {
            if (it.getBooleanExtra("success", false)) {
                val courseId = it.getStringExtra("classId")
                if (courseId != null && courseId.isNotBlank()) {
                    // Matches by classId; if the class is not in the current results, the event
                    // changes nothing.
                    val model = adapter.data.find { it1 -> it1.classId == courseId }
                    model?.let {
                        val idx = adapter.data.indexOf(it)
                        it.isPay = 1
                        LogUtils.i("initData BUY_CLASS $idx")
                        // Rebinds only that row after isPay is set to 1, instead of reloading the
                        // whole list.
                        adapter.notifyItemChanged(idx)
                    }
                }
                LogUtils.i("onTabSelected refresh")
            }
        }

        binding.run {
            refreshLayout.setEnableLoadMore(false) // 初始设置不可加载更多
            refreshLayout.setEnableRefresh(false) // 不可刷新
            refreshLayout.setOnRefreshListener {
                adapter.setList(ArrayList())
                adapter.removeAllFooterView()
                refreshLayout.setEnableLoadMore(true)
                searchVM.classSearchLoader.refresh()
            }
            refreshLayout.setOnLoadMoreListener {
                searchVM.classSearchLoader.loadMore()
            }
        }
        searchVM.specialState.observe(this) {
            // NO_CONTENT turns load-more off so an empty search cannot be paged, then every state
            // is handed to presentSpecialState on rootView.
            if (SpecialStatus.NO_CONTENT == it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
            binding.rootView.presentSpecialState(it, 1)
        }
        searchVM.searchResults.observe(this) { list ->
            binding.refreshLayout.finishRefresh()
            // Both finish calls run on every emission, stopping whichever indicator started the
            // load; data is appended, which is why new searches clear the adapter first.
            binding.refreshLayout.finishLoadMore()
            list?.let {
                adapter.addData(it)
            }
        }
    }
}
