/*
 * Inflates a layout with two containers and, on first creation only, adds one
 * DomesticIndexFragment to each: type 0 goes into fl_domestic_index and type 1 into
 * fl_other_index. The type reaches each child through its arguments bundle.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sina.lcs.quotation.R;

/**
 * All indices (IndexAllActivity): the domestic indices, then the Hong Kong and US ones, each a
 * DomesticIndexFragment of that type under its heading.
 */
public class IndexFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quote_fragment_index, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is skipped on restore because the child fragment manager recreates the children it
        // had, and adding them again would stack a second pair.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_domestic_index, indexList(0))
                    .add(R.id.fl_other_index, indexList(1))
                    .commit();
        }
    }

    private static Fragment indexList(int type) {
        DomesticIndexFragment fragment = new DomesticIndexFragment();
        Bundle bundle = new Bundle();
        // The child gets its kind of list under the "type" key, and arguments are kept across
        // recreation, unlike fields set after construction.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
