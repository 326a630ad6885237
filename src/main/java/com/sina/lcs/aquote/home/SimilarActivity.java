package com.sina.lcs.aquote.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sina.lcs.aquote.home.fragment.SimilarFragment;
import com.sina.lcs.quotation.R;

/**
 * The similar K-line page (走势预测) of one stock, given by SYMBOL_EXTRA: hosts SimilarFragment,
 * which brings its own toolbar, with the intent's extras as its arguments.
 */
public class SimilarActivity extends AppCompatActivity {
    public static final String SYMBOL_EXTRA = "symbol";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_empty);
        if (savedInstanceState == null) {
            SimilarFragment fragment = new SimilarFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
        }
    }
}
