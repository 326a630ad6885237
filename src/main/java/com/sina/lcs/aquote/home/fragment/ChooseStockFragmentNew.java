package com.sina.lcs.aquote.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sina.lcs.aquote.home.EmptyActivity;
import com.sina.lcs.quotation.R;

/**
 * The stock-picking page (爱选股), opened from a banner of type es_selection. It is shown in
 * EmptyActivity, the quote screens' host of a fragment named in the intent; the page's own stock
 * lists are not in the tree.
 */
public class ChooseStockFragmentNew extends Fragment {

    /**
     * Opens the page over the given activity, under EmptyActivity's default title.
     */
    public static void JumpToChooseStockFragment(Activity activity) {
        EmptyActivity.handleLaunch(activity, ChooseStockFragmentNew.class.getName(), null, false, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quote_fragment_choose_stock, container, false);
    }
}
