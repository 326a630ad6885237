/*
 * A fragment that inflates the annuity-info layout and binds nothing to it, because initData is
 * empty, so it shows only the layout as inflated.
 */
package com.garrezo.business.main.service.ui.annuity

import android.view.LayoutInflater
import android.view.ViewGroup

import com.garrezo.business.main.databinding.FragmentLearnAnnuityInfoBinding
import com.garrezo.common.android.BaseFragment

class ClassEmptyFragment : BaseFragment<FragmentLearnAnnuityInfoBinding>() {

    override fun initData() {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLearnAnnuityInfoBinding {
        return FragmentLearnAnnuityInfoBinding.inflate(inflater, container, false)
    }

}
