/*
 * The starter packs a serializable atlas and a stage code into the intent. onCreate reads both
 * back and builds a pager with one page per entry of the atlas's progress list, each page a
 * QuotationKeChuangDynamicFragment in "list" mode for that stage. It then links the tabs to the
 * pager, which takes their titles from getPageTitle, and jumps to the page whose stage equals the
 * given code. With no atlas or no progress list, the pager has no pages.
 */
package com.sina.lcs.aquote.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.QuotationKeChuangDynamicFragment;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSAtalasProgressStockModel;
import com.sina.lcs.quotation.model.NHSAtalasStockModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The STAR listing atlas (科创图谱): a tab for each stage of listing with its number of companies,
 * each the stage's company list; it opens on the stage it was started for.
 */
public class QuotaKeChuangAtlas extends BaseActivity {
    /**
     * Extra keys shared by the starter and onCreate; a change to one must be made in both.
     */
    private static final String KEY_ATLAS = "atlas";
    private static final String KEY_DCLR_STATE = "dclr_state";

    public static void startQuotaKeChuangAtlasActivity(Context context, NHSAtalasStockModel atlas, String dclrState) {
        Intent intent = new Intent(context, QuotaKeChuangAtlas.class);
        intent.putExtra(KEY_ATLAS, atlas);
        intent.putExtra(KEY_DCLR_STATE, dclrState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quota_kechuang_atlas);
        // its own title bar stands in for the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The atlas comes back through getSerializableExtra, so the whole model, progress list
        // included, travels in the intent.
        NHSAtalasStockModel atlas = (NHSAtalasStockModel) getIntent().getSerializableExtra(KEY_ATLAS);
        String dclrState = getIntent().getStringExtra(KEY_DCLR_STATE);
        // A null atlas or null progress gives an empty list, so getCount is 0 and neither getItem
        // nor getPageTitle is called.
        List<NHSAtalasProgressStockModel> stages = atlas == null || atlas.getProgress() == null
                ? new ArrayList<>() : atlas.getProgress();

        ViewPager pager = findViewById(R.id.view_pager);
        // With this behaviour only the visible page reaches RESUMED; neighbouring pages the pager
        // keeps stay STARTED.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets the mode string "list" and its own stage code; the adapter reads
                // the captured stages list, so that list must keep the same entries while the
                // pager shows it.
                return QuotationKeChuangDynamicFragment.newInstance("list", stages.get(position).getDclr_state());
            }

            @Override
            public int getCount() {
                return stages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab text is the stage text, a space, then the count; for example, a count of 12
                // gives the stage text followed by " 12".
                return stages.get(position).getDclr_text() + " " + stages.get(position).getNum();
            }
        });
        TabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);
        // Scans all stages without stopping, so if two share the code the last one wins, and no
        // match leaves page 0; TextUtils.equals also matches a null code against a null stage
        // code, and false skips the scroll animation.
        for (int i = 0; i < stages.size(); i++) {
            if (TextUtils.equals(stages.get(i).getDclr_state(), dclrState)) {
                pager.setCurrentItem(i, false);
            }
        }
    }
}
