package com.sina.lcs.aquote.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Quote screens' base: the content sits under the shared toolbar (common_toolbar), which is the
 * support action bar; subclasses dress it in onInitToolBar, and showSearchView puts the search icon
 * in place of the right-hand actions.
 */
public class BaseActivity extends AppCompatActivity {
    protected Toolbar commonToolbar;
    /** The subscriptions a screen makes; disposed with it. */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.quote_common_toolbar, root, true);
        View content = inflater.inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        commonToolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(commonToolbar);
        onInitToolBar(commonToolbar);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    protected void onInitToolBar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void showSearchView() {
        if (commonToolbar != null) {
            LinearLayout container = commonToolbar.findViewById(R.id.common_toolbar_right_action_container);
            ImageView searchView = commonToolbar.findViewById(R.id.iv_circle_toolbar_search);
            container.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            searchView.setOnClickListener(v -> StockDetailNavHelper.startStockSearchActivity(this));
        }
    }
}
