/*
 * Lets any caller show a fragment full-screen. handleLaunch packs a title, a fragment class name,
 * a custom-title flag and optional extra arguments into an intent. onCreate unpacks them and
 * instantiates the fragment by name, passing all the intent extras as its arguments. The title and
 * flag are stored in fields before setContentView runs, and onInitToolBar uses them either to set
 * the title or to hide the whole toolbar.
 */
package com.sina.lcs.aquote.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.quotation.R;

/**
 * Hosts a fragment given by class name in the launch intent.
 */
public class EmptyActivity extends BaseActivity {
    public static final String FRAG_NAME = "frag_name";
    public static final String FRAG_TITLE = "frag_title";
    public static final String CUSTOM_TITLE = "custom_title";

    public NBSTraceUnit _nbs_trace;
    private String fragmentTitle;
    private boolean customTitle;

    public static void handleLaunch(Activity activity, String fragName, String title, boolean customTitle, Bundle args) {
        // Plain start: isForResult is false, so the -1 request code is never used.
        handleLaunch(activity, fragName, title, customTitle, args, false, -1);
    }

    public static void handleLaunch(Activity activity,
                                    String fragName,
                                    String title,
                                    boolean customTitle,
                                    Bundle args, boolean isForResult,
                                    int requestCode) {
        // A null caller makes the launch a silent no-op.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EmptyActivity.class);
        intent.putExtra(FRAG_TITLE, title);
        intent.putExtra(FRAG_NAME, fragName);
        intent.putExtra(CUSTOM_TITLE, customTitle);
        // Merged after the three fixed extras, so a key in args named frag_name, frag_title or
        // custom_title overwrites the value set just above.
        if (args != null) {
            intent.putExtras(args);
        }
        if (isForResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar commonToolbar) {
        super.onInitToolBar(commonToolbar);
        // When customTitle is true, the common toolbar view is hidden entirely instead of being
        // given a title.
        if (!customTitle) {
            setTitle(fragmentTitle);
        } else {
            findViewById(R.id.common_toolbar).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Every early return still calls activityCreateEndIns, so the trace started above is
        // always closed.
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        fragmentTitle = intent.getStringExtra(FRAG_TITLE);
        // A missing or empty title falls back to 爱选股.
        if (TextUtils.isEmpty(fragmentTitle)) {
            fragmentTitle = "爱选股";
        }
        customTitle = intent.getBooleanExtra(CUSTOM_TITLE, false);
        setContentView(R.layout.quote_activity_empty);
        String fragName = intent.getStringExtra(FRAG_NAME);
        // Without a class name there is nothing to show, so the activity closes after its layout
        // has already been set.
        if (TextUtils.isEmpty(fragName)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Runs only on first creation; after recreation the fragment manager restores the added
        // fragment itself, and adding again would put a second copy in fragment_content.
        if (savedInstanceState == null) {
            // The whole extras bundle becomes the fragment's arguments, so the fragment also sees
            // frag_name, frag_title, custom_title and anything merged from args. The name must
            // resolve to a Fragment class with a public no-argument constructor, or instantiate
            // throws.
            Fragment fragment = Fragment.instantiate(this, fragName, intent.getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_content, fragment);
            transaction.commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
