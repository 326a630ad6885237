/*
 * Searches courses through a fragment-scoped CourseVM and lists the results. The first load and a
 * clear of the search box both request page 1 with the literal "@@@". The keyboard search action
 * requests page 1 with the typed text and hides the keyboard. Results arrive through classListLv,
 * and special states are drawn over the root view, with OTHER sending the user to the login route.
 */
package com.garrezo.business.main.mine.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.FragmentSearchResultBinding
import com.garrezo.business.main.mine.vm.CourseVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.presentSpecialState

class SearchResultFragment : BaseFragment<FragmentSearchResultBinding>() {

    private val courseVM by lazy {
        ViewModelProvider(this)[CourseVM::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchResultBinding {
        return FragmentSearchResultBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Returns true for every action id, so the event is consumed even though only the search
        // action triggers a fetch.
        binding.edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                courseVM.fetchClassList(1, binding.edit.editableText.toString())
                val imm =
                    (v.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.edit.windowToken, 0)
            }
            true
        }
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The delete icon shows only while the box holds at least one character, and a null
            // Editable counts as empty.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    binding.deleteIv.visibility = View.VISIBLE
                } else {
                    binding.deleteIv.visibility = View.GONE
                }
            }
        })
        binding.deleteIv.clickSafety {
            // Setting empty text fires afterTextChanged, which hides the delete icon.
            binding.edit.setText("")
            courseVM.fetchClassList(1, "@@@")
        }
        courseVM.fetchClassList(1, "@@@")
        courseVM.classListLv.observe(this) {
            // A null or empty result returns early, so the previous list stays on screen instead
            // of being cleared.
            if (it.isNullOrEmpty()) return@observe
            binding.rv.apply {
                // Each non-empty result builds a fresh layout manager and adapter rather than
                // updating the old ones.
                layoutManager = LinearLayoutManager(context)
                adapter = CourseActivity.CourseAdapter(it!!, 1)
            }
        }
        courseVM.specialState.observe(this) { status ->
            binding.rootView.presentSpecialState(status)
            when (status) {
                SpecialStatus.OTHER -> {
                    to(Route(null, "login"))
                }
                else ->{

                }
            }
        }
    }
}
