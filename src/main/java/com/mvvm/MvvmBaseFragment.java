/*
 * Gives data-binding fragments a fixed setup order. View models are created in onCreate, before
 * any view, so getDataBindingConfig can return one that already exists. The binding is rebuilt on
 * every onCreateView. Its lifecycle owner is the view's, so bound LiveData stops updating once the
 * view is destroyed, even while the fragment itself lives on.
 */
package com.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment whose view is a data-binding layout: onCreate runs initViewModel; onCreateView
 * inflates the layout from getDataBindingConfig with its view model bound, then runs initView
 * and initData before the view is handed back.
 */
public abstract class MvvmBaseFragment extends Fragment {
    private ViewDataBinding mBinding;

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBindingConfig config = getDataBindingConfig();
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, config.getLayout(), container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        // initView and initData run after the view model variable is set, so they can read bound
        // values.
        initView();
        initData();
        return mBinding.getRoot();
    }

    protected ViewDataBinding getBinding() {
        return mBinding;
    }

    /**
     * One instance per fragment, kept across configuration changes.
     */
    protected <T extends ViewModel> T getFragmentScopeViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * One instance for the whole activity, so every fragment of that activity that asks for the
     * same class gets the same object and can share state.
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }
}
