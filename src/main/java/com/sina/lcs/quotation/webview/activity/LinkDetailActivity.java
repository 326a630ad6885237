/*
 * Shows a web page inside an activity. Before each load it asks a remote API for cookies, writes
 * them into the web view's cookie store and then loads the page. A JavaScript bridge listener lets
 * the page change titles, register abilities, enable pull-to-refresh, open a reply bar and hand
 * over login data. onCreate prepares the views and toolbar first. On the first global layout of
 * the root it sets up the web view, reads the intent, starts loading, wires listeners and the
 * input bar, in that order, and then detaches itself. The base_url field is built from intent
 * extras, rewritten before loading, and read again by the cookie callbacks and by back handling.
 * EventBus events trigger reloads, and size changes of the root layout show or hide the reply bar.
 */
package com.sina.lcs.quotation.webview.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsEventLeave;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.webview.api.CommenApi;
import com.sina.lcs.quotation.webview.bean.CookieModel;
import com.sina.lcs.quotation.webview.protocol.LcsWebViewProtocol;
import com.sina.lcs.quotation.webview.util.AndroidBug5497Workaround;
import com.sina.lcs.quotation.webview.util.CookieUtil;
import com.sina.lcs.quotation.webview.util.PermissionPageUtils;
import com.sina.lcs.quotation.webview.util.SinaUtils;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.lcs.quotation.webview.util.WebUtils;
import com.sina.lcs.quotation.webview.view.InputLinearLayout;
import com.sina.lcs.quotation.webview.view.ResizeConstraintLayout;
import com.sina.lcs.quotation.webview.view.ResizeLayout;
import com.sina.lcs.quotation.webview.view.SinaWebView;
import com.sina.lcs.utils.LcsTimeUtils;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.httpserver.AppHostHelper;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.SharedPreferencesUtil;
import com.pelrezo.framework.util.ToastUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnResizeListener so OnResize receives root size changes once initListener registers
 * it. Implements InputSubmitListener so the input bar, registered in initInputView, can call
 * submit.
 */
public class LinkDetailActivity extends BaseWebActivity implements ResizeLayout.OnResizeListener, InputLinearLayout.InputSubmitListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set to null in onDestroy, which is why the asynchronous cookie callbacks check it before
     * use.
     */
    protected SinaWebView webView;
    private boolean isShowShare;
    /**
     * Limit for the weighted length from calculateLength. ASCII counts as half, so 240 ASCII
     * characters (120) are still allowed and 241 (120.5 rounds to 121) go over.
     */
    protected static final int MAX_TEXT_COUNT = 120;

    private Toolbar linkToolbar;
    private TextView textViewTitle;
    private TextView textTitleRight;
    private View divider;
    private ImageView imageViewCancel;
    private AlertDialog shareDialog;
    private String mShareType;
    /**
     * 新的status bar的高度
     */
    private LinearLayout status_layout;
    private LinearLayout ll_right_icons;

    /**
     * Refresh is disabled in initView until the page calls showPullRefresh. initStatusBar and
     * initData both adjust its top margin.
     */
    private SmartRefreshLayout web_view_parent;
    private String type;
    /**
     * Read from the "isClose" extra. When true, getArgumentData shows the cancel icon and makes it
     * finish the activity with RESULT_OK.
     */
    private boolean isClose = true;
    /**
     * Intent data URI, stored by initData before it calls getArgumentData, which uses it as a
     * fallback source for base_url.
     */
    private Uri urlData;
    private String title;
    private String titleEtf;
    private boolean titleForce;
    private int pageType;
    private ImageView img_back;
    private boolean isInit = true;
    private EditText etMsg;
    private LinearLayout ll_exp_root;
    private ImageView imgExp;
    private InputLinearLayout mInputView;
    /**
     * Forced to true whenever isTransparent is set. Otherwise it comes from the
     * "useGradientAnimStatusBar" extra.
     */
    private boolean useGradientAnimStatusBar = false;
    private int comment_type;
    private String commentId;
    private String relation_id;
    private LcsTimeUtils timeUtils = new LcsTimeUtils();
    private boolean is_service;
    private String service_id;
    private TextView no_title_title;
    private ImageView img_back_no_title;
    /**
     * Color for the no-title back button and title. When the page is transparent, the
     * "back_btn_color" extra replaces it.
     */
    private int specialBackBtnColor = Color.parseColor("#333333");
    private boolean isTransparent;
    /**
     * Maps an ability name to its globalNames string. registerAbility replaces the contents and
     * tapHeaderRight looks entries up.
     */
    private Map<String, String> registerMap = new HashMap<>();
    /**
     * Set through setAccessSettingPage. onResume clears it after sending the notification state to
     * the page.
     */
    private boolean isAccessSettingPage = false;

    /**
     * Updated by the text watcher whenever the weighted length crosses MAX_TEXT_COUNT, and reset
     * to false by replyItem.
     */
    private boolean isOverCounts = false;
    private LottieAnimationView lav_box;
    private LottieAnimationView lav_progress;
    private TextView tv_box_guide;
    private RelativeLayout link_detail_rl;
    private View toolbarBgView;
    private ResizeConstraintLayout mResizeLayout;
    private ImageView iv_page_loading;
    /**
     * Page address. getArgumentData builds it, initData may append a headerHeight parameter,
     * loadData rewrites it through AppHostHelper, and onMessageEvent handling can replace it.
     */
    private String base_url;

    @Override
    public void submit(boolean isOverCounts) {

    }

    private boolean isAbleReply() {


        return false;
    }

    /**
     * Sends {token, ret:{isSuccess:"1", data:loginParams}} to LcsBridge.callByNative through a
     * javascript: URL. The JSON text is embedded as is, without the URL encoding callbackJs
     * applies. Only loginCallBack calls this, and only while loginParams is non-null.
     */
    private void loginJsCallback(int token) {
        try {
            JSONObject params = new JSONObject();
            JSONObject ret = new JSONObject().putOpt("isSuccess", "1");
            ret.putOpt("data", loginParams);
            params.putOpt("token", token);
            params.putOpt("ret", ret);
            webView.loadUrl("javascript:LcsBridge.callByNative(" + NBSJSONObjectInstrumentation.toString(params) + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans for the exact key "tapHeaderRight" and stops at the first match. If the page never
     * registered that ability, nothing is sent. The stored globalNames string is passed as the
     * second argument of the bridge call.
     */
    public void tapHeaderRight() {

        for (String key : registerMap.keySet()) {
            if ("tapHeaderRight".equals(key)) {
                String tags = registerMap.get(key);
                WebUtils.lcsBrigeCallByNative(webView, "", tags, "");
                break;
            }
        }
    }

    /**
     * Destroying and then rebuilding the drawing cache forces a fresh snapshot of the area
     * currently drawn. The returned bitmap belongs to the view's drawing cache.
     */
    private Bitmap captureWebViewVisibleSize(WebView view) {
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * The bitmap is the full picture width but a fixed 800 pixels high, so content below 800 px is
     * cut off. RGB_565 has no alpha channel.
     */
    public static Bitmap captureWebView1(WebView view) {
        Picture picture = view.capturePicture();
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), 800, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        picture.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the status bar height in pixels, or -1 when the API level is below 19 or there is no
     * context. In every other case it also makes the status bar translucent and applies the chosen
     * header style.
     */
    private int initStatusBar(boolean isGradientAnim) {
        int statusBarHeight = -1;

        if (Build.VERSION.SDK_INT >= 19) {

            if (getContext() != null) {
                //设置状态栏透明
                StatusBarUtil.setTranslucentStatus(this);
                statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
                // Without transparency the web content is pushed down by exactly the status bar
                // height so it starts below the translucent bar.
                if (!isTransparent) {
                    FrameLayout.LayoutParams webViewRelativeLayout = (FrameLayout.LayoutParams) web_view_parent.getLayoutParams();
                    webViewRelativeLayout.topMargin = statusBarHeight;
                    web_view_parent.setLayoutParams(webViewRelativeLayout);
                }
                if (isGradientAnim) {
                    // The gradient mode undoes the margin just set, so the page draws under the
                    // status bar and toolbar. Both bars start with a color computed from alpha 0
                    // and white.
                    FrameLayout.LayoutParams webViewRelativeLayout = (FrameLayout.LayoutParams) web_view_parent.getLayoutParams();
                    webViewRelativeLayout.topMargin = 0;
                    web_view_parent.setLayoutParams(webViewRelativeLayout);
                    int initColor = webView.alphaColor(0, Color.WHITE);
                    webView.setmColor(initColor);
                    status_layout.setBackgroundColor(initColor);
                    linkToolbar.setBackgroundColor(initColor);
                    // Converts 60 dp to pixels for the scroll distance the fade uses; at density 3
                    // this is 180 px.
                    webView.setMaxDistance((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                    webView.setOnChangeAlphaListener((alpha, scrolledValue, color) -> {
                        // While the page has scrolled at most half the max distance (90 px at
                        // density 3), the title and icons are white and the toolbar background
                        // view is hidden. Past that point they turn #333333 and the background
                        // shows.
                        if (webView != null && scrolledValue <= webView.getMaxDistance() / 2) {
                            StatusBarUtil.setCommonUI(this, false);
                            textViewTitle.setTextColor(Color.WHITE);
                            img_back.setColorFilter(Color.WHITE);
                            img_back_no_title.setColorFilter(specialBackBtnColor);
                            no_title_title.setTextColor(specialBackBtnColor);
                            imageViewCancel.setColorFilter(Color.WHITE);

                            if(ll_right_icons!=null){
                                // Each child is cast to ImageView, so ll_right_icons must hold
                                // only ImageViews, which is what addRightIcon adds.
                                for (int i = 0; i < ll_right_icons.getChildCount(); i++) {
                                    ImageView view = (ImageView) ll_right_icons.getChildAt(i);
                                    view.setColorFilter(Color.WHITE);
                                }
                            }
                            toolbarBgView.setVisibility(View.INVISIBLE);


                        } else {
                            StatusBarUtil.setCommonUI(this, true);
                            textViewTitle.setTextColor(Color.parseColor("#333333"));
                            img_back.setColorFilter(Color.parseColor("#333333"));
                            img_back_no_title.setColorFilter(Color.parseColor("#333333"));
                            no_title_title.setTextColor(Color.parseColor("#333333"));
                            imageViewCancel.setColorFilter(Color.parseColor("#333333"));

                            if(ll_right_icons!=null){
                                for (int i = 0; i < ll_right_icons.getChildCount(); i++) {
                                    ImageView view = (ImageView) ll_right_icons.getChildAt(i);
                                    view.setColorFilter(Color.parseColor("#333333"));
                                }
                            }

                            toolbarBgView.setVisibility(View.VISIBLE);


                        }
                        // Both branches end by applying the color from the scroll listener to the
                        // toolbar and the status area, so the background fades in step with
                        // scrolling.
                        linkToolbar.setBackgroundColor(color);
                        status_layout.setBackgroundColor(color);
                    });
                } else {
                    // Without the gradient the status bar is given dark content, and the bars are
                    // painted solid white unless the page is transparent.
                    StatusBarUtil.setCommonUI(this, true);
                    if (!isTransparent) {
                        status_layout.setBackgroundColor(Color.WHITE);
                        linkToolbar.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        }

        return statusBarHeight;
    }

    // 0是初始状态，1是正在播放，2是播放结束
    private static final int ANIM_STATUS_INIT = 0;
    private static final int ANIM_STATUS_PLAYING = 1;
    private static final int ANIM_STATUS_END = 2;

    private boolean isNeedShowShare;
    /**
     *  mBoxProgress 进度状态：0初始，1进行中，2等待用户点击
     * */
    private int mBoxProgress=0;
    /**
     * Used for delayed Runnables, such as hiding the box guide, and for the delayed messages sent
     * by the expression button and OnResize.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Set by the bridge's loginParams callback and used up exactly once by loginCallBack, which
     * clears it after replying.
     */
    private JSONObject loginParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_quotation_activity_link_detail);
        EventBus.getDefault().register(this);
        initView();
        initToolbar();
        // Setup waits for the first layout pass so that the views have sizes before the web view,
        // the status-bar margins and the listeners are configured. Removing the listener at the
        // end keeps this from running on every later layout.
        mResizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initWebview();
                initData();
                loadData();
                // ADJUST_RESIZE shrinks the root layout when the keyboard opens, and that size
                // change is what OnResize reacts to.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                AndroidBug5497Workaround.assistActivity(LinkDetailActivity.this,false);
                initListener();
                initInputView();

                mResizeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * linkToolbar must already be found by initView. The platform title is hidden because the
     * custom TextView shows the title.
     */
    private void initToolbar() {
        setSupportActionBar(linkToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Must run before initToolbar and before the layout callback, because those dereference the
     * fields found here.
     */
    private void initView() {
        textViewTitle = findViewById(R.id.lcs_link_title);
        textTitleRight = findViewById(R.id.lcs_link_title_right);
        divider = findViewById(R.id.divider);
        imageViewCancel = findViewById(R.id.image_cancel);
        linkToolbar = findViewById(R.id.lcs_link_toolbar);
        status_layout = findViewById(R.id.status_layout);
        ll_right_icons = findViewById(R.id.ll_right_icons);
        webView = findViewById(R.id.wb_linkdetail);
        web_view_parent = findViewById(R.id.web_view_parent);
        web_view_parent.setEnableLoadMore(false);
        web_view_parent.setEnableRefresh(false);
        img_back = findViewById(R.id.ic_back);
        no_title_title = findViewById(R.id.lcs_link_title_no_title);
        img_back_no_title = findViewById(R.id.ic_back_no_title);

        // Hides the toolbar field inherited from BaseWebActivity, so only this layout's own
        // toolbar is shown.
        toolbar.setVisibility(View.GONE);

        lav_progress = findViewById(R.id.lav_progress);
        lav_box = findViewById(R.id.lav_box);
        tv_box_guide = findViewById(R.id.tv_box_guide);
        link_detail_rl = findViewById(R.id.link_detail_rl);
        toolbarBgView = findViewById(R.id.tv_toolbar_bg);
        mResizeLayout = findViewById(R.id.rl_talk_detail_root);
        iv_page_loading = findViewById(R.id.iv_page_loading);

    }

    /**
     * The input bar starts hidden. The tag on imgExp records whether the expression panel is open,
     * and OnResize reads that tag to decide how to treat a keyboard close.
     */
    private void initInputView() {

        mInputView = findViewById(R.id.input);
        mInputView.setVisibility(View.GONE);

        ll_exp_root = mInputView.findViewById(R.id.ll_plan_input_root);
        imgExp = mInputView.findViewById(R.id.img_plan_input_exps);
        imgExp.setTag("exps_unfocused");
        etMsg = mInputView.findViewById(R.id.et_talk_content);

        mInputView.setInputSubmitListener(this);

        // Returning false lets the EditText still handle the touch normally after it has been
        // focused.
        etMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etMsg.requestFocus();
                etMsg.setFocusable(true);
                etMsg.setFocusableInTouchMode(true);
                return false;
            }
        });

        imgExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // When the panel is closed, a click marks it focused, queues message 17 after 100
                // ms and hides the keyboard. When it is open, a click closes it and brings the
                // keyboard back through showSoftInputMethod.
                if (ll_exp_root.getVisibility() != View.VISIBLE) {
                    imgExp.setImageResource(R.drawable.input_icon_select);
                    imgExp.setTag("exps_focused");

                    Message message = new Message();
                    message.what = 17;
                    mHander.sendMessageDelayed(message, 100);
                    hideSoftInput();
                } else {
                    imgExp.setImageResource(R.drawable.input_icon);
                    imgExp.setTag("exps_unfocused");
                    ll_exp_root.setVisibility(View.GONE);
                    LinkDetailActivity.this.showSoftInputMethod(etMsg);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        etMsg.addTextChangedListener(new TextWatcher() {
            private int editStart;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The caret position is saved and the watcher detached while the background is
                // changed, then the caret is restored and the watcher reattached.
                editStart = etMsg.getSelectionStart();
                etMsg.removeTextChangedListener(this);
                long margin = calculateLength(editable.toString());
                // For example, 130 CJK characters weigh 130, which is more than 120, so the field
                // turns yellow and isOverCounts becomes true.
                if (margin > MAX_TEXT_COUNT) {
                    isOverCounts = true;
                    etMsg.setBackgroundColor(Color.YELLOW);
                } else {
                    isOverCounts = false;
                    etMsg.setBackgroundResource(R.drawable.edit_comment_normal);
                }
                etMsg.setSelection(editStart);
                etMsg.addTextChangedListener(this);
            }

        });
    }

    /**
     * Character codes 1 to 126 count 0.5 each and every other UTF-16 unit, including 0 and 127,
     * counts 1. The total is rounded half up: "abc" gives 1.5 and then 2, "a" gives 0.5 and then
     * 1, and an empty string gives 0.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }


    private void showTalkInputView() {
        final Animation menuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.menu_enter);
        mInputView.startAnimation(menuAnim);
        mInputView.setVisibility(View.VISIBLE);
        ll_exp_root.setVisibility(View.VISIBLE);
        webView.evaluateJavascript("javascript:HideSoftInput()",null);


    }

    /**
     * What codes for mHander messages queued or removed by OnResize.
     */
    private static final int GONE_CONDITION = 5;
    private static final int VISIBILE_CONDITION = 4;
    /**
     * Lets OnResize ignore the first resize that lands in its final branch, such as the initial
     * layout where oldh is 0.
     */
    private boolean first = true;

    /**
     * If the height grows by more than 100 px from a positive old height, the keyboard is treated
     * as closed. With the expression panel open, the pending GONE message is cancelled; otherwise
     * GONE is queued, the page is told and the bar is hidden. A shrink of 41 to 149 px does
     * nothing. Anything else, such as 2000 to 1200 px (shrink 800), queues VISIBILE and tells the
     * page after the first time.
     */
    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        if (oldh > 0 && h - oldh > 100) {//软键盘收起
            if (imgExp.getTag().equals("exps_focused")) {
                mHander.removeMessages(GONE_CONDITION);
                Log.d("commen_box","OnResize 软键盘收起 exps_focused");
            } else {
                Log.d("commen_box","OnResize GONE_CONDITION");
                mHander.sendMessageDelayed(mHander.obtainMessage(GONE_CONDITION), 100);
                webView.evaluateJavascript("javascript:showSoftInput()",null);
                mInputView.setVisibility(View.GONE);
            }
        } else if (oldh - h > 40 && oldh - h < 150) {

        } else {
            if (first) {
                first = false;
                return;
            }
            Log.d("commen_box","OnResize VISIBILE_CONDITION");
            mHander.sendMessageDelayed(mHander.obtainMessage(VISIBILE_CONDITION), 100);
            webView.evaluateJavascript("javascript:HideSoftInput()",null);

        }

    }

    private void showCommentBox(){



    }

    private void replyItem(String comment_id, String posterName,String relation_id){

        etMsg.setText("");

        this.commentId = comment_id;
        String strNew = "回复 " + "@" + posterName +" ";
        SpannableString span = new SpannableString(strNew);
        // The span is converted to a plain String before it becomes the hint, so the hint gets the
        // EditText's default hint styling.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_input_hint_grey)), 0, span.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String charSequence = span.toString();
        etMsg.setHint(charSequence);
        isOverCounts = false;

        mInputView.setVisibility(View.VISIBLE);
        showSoftInputMethod(etMsg);
    }

    /**
     * 点击输入框显示软键盘
     */
    public void showSoftInputMethod(EditText edittext_message) {

        ll_exp_root.setVisibility(View.GONE);

        imgExp.setImageResource(R.drawable.input_icon);
        imgExp.setTag("exps_unfocused");

        edittext_message.requestFocus();
        edittext_message.setFocusable(true);
        edittext_message.setFocusableInTouchMode(true);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's current state, so it shows the keyboard only if
        // the keyboard is currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        webView.evaluateJavascript("javascript:showSoftInput()",null);

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void  initWebview() {
        // The inherited protocol object must be created here, before the listener and
        // setupWithWebView below use lcsWebViewProtocol.
        initLcsWebViewProtocol();
        setFrom(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes of application cache, stored under the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        String ua = webSettings.getUserAgentString();
        // The Java literal adds a single backslash, a fixed marker and the app version to the
        // default user agent, so the page can tell it runs inside this app.
        webSettings.setUserAgentString(ua + "\\lcs_caidao_android_" + SinaUtils.getAppVersion(getContext()));
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);  //启用内置缩放装置
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);   //禁用内置缩放装置
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the platform's compatibility mixed-content constant is passed
            // to this SDK's settings, so some HTTP resources may load on HTTPS pages.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        lcsWebViewProtocol.setWebViewListener(new LcsWebViewProtocol.WebViewListener() {
            public void shareWeChat(boolean isShare) {

            }

            @Override
            public void shareWeChatMoment() {
            }

            @Override
            public void shareWeChatSession() {
            }

            @Override
            public void shareWeibo() {

            }



            @Override
            public void callShare(JSONObject object) {

            }

            @Override
            public void showShareView() {


            }

            // Title last supplied through setWebtitle. Once it is non-empty, finishLoadWeb stops
            // overwriting the title bar.
            private String webtitle;

            @Override
            public void finishLoadWeb(String webTitle) {
                // Unless titleForce is set, a non-empty title that does not start with "http" (so
                // not a raw URL) is copied to both title views. One specific title also fills the
                // right-hand label.
                if (!TextUtils.isEmpty(webtitle)) {
                    return;
                }
                if (!titleForce) {
                    if (!webTitle.isEmpty() && !webTitle.startsWith("http")) {
                        textViewTitle.setText(webTitle);
                        no_title_title.setText(webTitle);
                        if (TextUtils.equals(webTitle, "盈币商城")) {
                            textTitleRight.setText("盈币明细");
                        }
                    }
                }


            }

            @Override
            public void analyseStockInfo(String code, String name, String stockType, String symbol) {
                providerStockInfo(code, name, stockType, symbol);

            }

            @Override
            public void executeActions(String action, List<String> actions) {


            }

            @Override
            public void turn2ViewChatActivity(int id) {

            }

            @Override
            public void showVideoPlayer(String url, String title) {
            }

            @Override
            public void joinFansClubSuccess() {


            }

            // One fixed title also sets the right-hand label. Another fixed title is replaced by
            // the title extra from the intent, and any other title is shown as given.
            @Override
            public void setWebtitle(String webTitle) {
                this.webtitle = webTitle;
                if (TextUtils.equals(webTitle, "盈币商城")) {
                    textViewTitle.setText(webTitle);
                    no_title_title.setText(webTitle);
                    textTitleRight.setText("盈币明细");

                } else if (TextUtils.equals(webTitle, "动态详情")) {
                    textViewTitle.setText(LinkDetailActivity.this.title);
                    no_title_title.setText(LinkDetailActivity.this.title);

                } else {
                    textViewTitle.setText(webTitle);
                    no_title_title.setText(webTitle);
                }


            }

            @Override
            public void showCommentCount(String count) {


            }

            @Override
            public void getOrderInfo(String id) {
            }

            @Override
            public void onProgressChanged() {

                // The bridge's progress callback is what hides the loading image that
                // showPageLoading displayed.
                dismissPageLoading();
            }

            @Override
            public void toChargePage() {
            }

            @Override
            public void hideShare() {
                isNeedShowShare=false;
                isShowShare = false;
            }

            @Override
            public void gotoInverActivity(String url) {

            }

            @Override
            public void turn2ServerWechat(String code) {

            }

            @Override
            public void ybPurchase() {
            }

            @Override
            public void openMiniProgram(String id, String paths) {

            }

            @Override
            public void onKPointClicked() {
            }

            // Only two keys are acted on. "view_replay_comment" reads comment_id, posterName and
            // parent_relation_id with optString, so a missing field becomes an empty string.
            @Override
            public void onCommonParams(String key, JSONObject jsonObject) {

                if ("view_comment_box".equals(key)) {
                    showCommentBox();
                }

                if ("view_replay_comment".equals(key)) {
                    replyItem(jsonObject.optString("comment_id"),jsonObject.optString("posterName"),jsonObject.optString("parent_relation_id"));
                }

            }

            // An empty array leaves the previous registrations in place; a non-empty one replaces
            // them all. If an ability name repeats, the last entry wins. A JSONException stops the
            // loop but keeps the entries read so far.
            @Override
            public void registerAbility(JSONArray array) {

                if (array.length() == 0) {
                    return;
                }

                registerMap.clear();

                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ability = array.getJSONObject(i);
                        String jsonString = ability.optString("ability");
                        String globalNames = ability.optString("globalNames");
                        registerMap.put(jsonString, globalNames);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Turns pull-to-refresh on only when the page asks for it. Each pull reloads the page
            // and ends the spinner after 800 ms, whether or not the load has finished.
            @Override
            public void showPullRefresh() {
                web_view_parent.setEnableRefresh(true);
                web_view_parent.setOnRefreshListener(refreshlayout -> {
                    webView.reload();
                    web_view_parent.postDelayed(() -> {
                        refreshlayout.finishRefresh();
                    }, 800);
                });
            }

            @Override
            public void loginParams(JSONObject jsonObject) {
                loginParams = jsonObject;
            }

            // Replies only if loginParams arrived first, then clears it so the same token is not
            // answered twice.
            @Override
            public void loginCallBack(int token) {
                if (loginParams != null) {
                    loginJsCallback(token);
                    loginParams = null;
                }
            }

            @Override
            public void onShare(JSONObject jsonObject) {


            }

        });
        // Binds the protocol to the web view together with the current type field.
        lcsWebViewProtocol.setupWithWebView(webView,type);

    }

    private void initListener() {
        // The resize listener is registered only after the layout callback has run, so OnResize
        // never sees views that have not been set up.
        mResizeLayout.setOnResizeListener(this);

        img_back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        img_back_no_title.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        lav_box.setOnClickListener(v -> {

            // States 0 and 1 (waiting or counting) show a toast and report custom value "0"; state
            // 2 reports "1". The second value is "0" when logged in and "1" otherwise.
            if (mBoxProgress == 0 || mBoxProgress == 1) {
                ToastUtil.showMessage("倒计时结束，即可查看惊喜");
                LcsReporter.report(new LcsEventClick().eventName("内容详情页_积分宝箱").customParams("0").customParams2(isLogin() ? "0" : "1"));
            } else if (mBoxProgress == 2) {
                LcsReporter.report(new LcsEventClick().eventName("内容详情页_积分宝箱").customParams("1").customParams2(isLogin() ? "0" : "1"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        textTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A null code only shows a toast. Any non-null code is passed to the board detail navigation.
     */
    public static void turn2BKDetailActivity(Context context, String code) {
        if (code != null) {
            StockDetailNavHelper.turn2BKDetailActivity(context, code, null, null);
        } else {
            ToastUtil.showMessage("代码有误！");
        }
    }

    private void initData() {
        Intent intent = getIntent();
        urlData = intent.getData();
        // Deep links that carry a keyword never show a page. Codes starting with gn, hy or dy,
        // such as "gn123", open board detail; any other code, such as "600000", opens stock
        // detail. The activity then finishes.
        if (urlData != null) {
            String code = urlData.getQueryParameter("keyword");
            if (code != null) {
                if (code.startsWith("gn") || code.startsWith("hy") || code.startsWith("dy")) {
                    if (!TextUtils.isEmpty(code)) {
                        turn2BKDetailActivity(this, code);
                    }
                } else {
                    StockDetailNavHelper.startStockDetailActivity(this, code);
                }

                finish();
                return;
            }
        }
        // Sizes the status placeholder to the real status bar height before the header style is
        // applied.
        ViewGroup.LayoutParams params = status_layout.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        status_layout.setLayoutParams(params);


        getArgumentData();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // Pixels, or -1 when initStatusBar could not measure the bar.
        double statusBarHeight = initStatusBar(useGradientAnimStatusBar);


        Resources r = getResources();
        double toolbarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                56, r.getDisplayMetrics());
        double divideHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, r.getDisplayMetrics());
        // Header height in dp for the page. A 72 px status bar at density 3 gives 72/3 + 0.5 + 56
        // = 80.5, which truncates to 80. A value of -1 gives about 56.2, which becomes 56.
        int headerHeight = (int) (statusBarHeight / density + 0.5 + 56);

        // In gradient mode the page draws under the header, so the header height is appended as a
        // query parameter. The separator is "&" if the URL already has "?" and "?" otherwise.
        // Icons start white to match the transparent bar.
        if (useGradientAnimStatusBar) {
            divider.setVisibility(View.GONE);
            if (base_url != null && base_url.contains("?")) {
                base_url += "&headerHeight=" + headerHeight;
            } else {
                base_url += "?headerHeight=" + headerHeight;
            }

            textViewTitle.setTextColor(Color.WHITE);
            img_back.setColorFilter(Color.WHITE);
            imageViewCancel.setColorFilter(Color.WHITE);
            if(ll_right_icons!=null){
                for (int i = 0; i < ll_right_icons.getChildCount(); i++) {
                    ImageView view = (ImageView) ll_right_icons.getChildAt(i);
                    view.setColorFilter(Color.WHITE);
                }
            }



        } else {
            textViewTitle.setTextColor(Color.parseColor("#333333"));
            img_back.setColorFilter(Color.parseColor("#333333"));
            imageViewCancel.setColorFilter(Color.parseColor("#333333"));

            if(ll_right_icons!=null){
                for (int i = 0; i < ll_right_icons.getChildCount(); i++) {
                    ImageView view = (ImageView) ll_right_icons.getChildAt(i);
                    view.setColorFilter(Color.parseColor("#333333"));
                }
            }




            // Without gradient or transparency the web content starts below the toolbar and status
            // bar. For example, 56 dp at density 3 is 168 px, plus a 72 px status bar, gives a top
            // margin of 240 px.
            if (!isTransparent) {
                FrameLayout.LayoutParams webViewRelativeLayout = (FrameLayout.LayoutParams) web_view_parent.getLayoutParams();
                webViewRelativeLayout.topMargin = (int) (toolbarHeight + statusBarHeight);
                web_view_parent.setLayoutParams(webViewRelativeLayout);
            } else {
                if (base_url != null && base_url.contains("?")) {
                    base_url += "&headerHeight=" + headerHeight;
                } else {
                    base_url += "?headerHeight=" + headerHeight;
                }
            }

        }

    }

    /**
     * Reads the intent extras into fields and adjusts base_url. Because it runs after the keyword
     * routing in initData, a deep link with a keyword never gets here.
     */
    private void getArgumentData() {
        pageType = getIntent().getIntExtra("pageType", 0);
        isClose = getIntent().getBooleanExtra("isClose", true);
        base_url = getIntent().getStringExtra("base_url");
        relation_id = getIntent().getStringExtra("relation_id");
        comment_type = getIntent().getIntExtra("comment_type", 90);

        isTransparent = getIntent().getBooleanExtra("is_transparent", false);
        if (isTransparent) {
            specialBackBtnColor = getIntent().getIntExtra("back_btn_color", Color.parseColor("#333333"));
            img_back_no_title.setColorFilter(specialBackBtnColor);
            no_title_title.setTextColor(specialBackBtnColor);
        }
        type = getIntent().getStringExtra("type");

        String from = getIntent().getStringExtra("from");

        if ("StrategyVH".equals(from)) {
            StatusBarUtil.setCommonUI(this, false);
        } else {
            StatusBarUtil.setCommonUI(this, true);
        }

        if (isTransparent) {
            useGradientAnimStatusBar = true;
        } else {
            useGradientAnimStatusBar = getIntent().getBooleanExtra("useGradientAnimStatusBar", false);
        }
        is_service = getIntent().getBooleanExtra("is_service", false);
        if (base_url != null && is_service) {
            // Takes the text after the first "service_id=" up to any second occurrence. For
            // "...?service_id=42&x=1" the result is "42&x=1".
            service_id = base_url.split("service_id=")[1];
        }
        // For one fixed host a source parameter is appended. When the URL has no "?", the result
        // is "?&fr=...".
        if (base_url != null && base_url.contains("m.app.example")) {
            if (base_url.contains("?")) {
                base_url += "&" + "fr=lcs_client_caidao_android";
            } else {
                base_url += "?" + "&fr=lcs_client_caidao_android";
            }
        }

        // With no base_url extra, a deep link's "uid" parameter is URL-decoded and used as the
        // address; otherwise its "targetid" is appended to HOT_URL. A decoding exception finishes
        // the activity.
        if (base_url == null && urlData != null) {
            if (urlData.getQueryParameter("uid") == null) {
                if (urlData.getQueryParameter("targetid") != null) {
                    base_url = HOT_URL + urlData.getQueryParameter("targetid");
                }
            } else {
                try {
                    base_url = URLDecoder.decode(urlData.getQueryParameter("uid"));
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

        // titleEtf takes priority over title when it is non-empty. When both are missing, the
        // layout's own text stays.
        title = getIntent().getStringExtra("title");
        titleEtf = getIntent().getStringExtra("titleEtf");
        if (!TextUtils.isEmpty(titleEtf)) {
            textViewTitle.setText(titleEtf);
            no_title_title.setText(titleEtf);
        } else {
            if (title != null) {
                textViewTitle.setText(title);
                no_title_title.setText(title);
            }
        }
        titleForce = getIntent().getBooleanExtra("titleForce", false);
        isShowShare = getIntent().getBooleanExtra("isShowShare", true);

        if (isClose) {
            imageViewCancel.setVisibility(View.VISIBLE);
            imageViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    setResult(RESULT_OK);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (isTransparent) {
            hideStatuBar();
        }
    }

    private static final String HOT_URL = "http://m.app.example/wap/hotTopic?topic_id=";

    private boolean isLogin() {
        return false;
    }

    private void reportShare() {
    }

    private void submitComment(String content) {
    }

    /**
     * Reloads through the cookie request path, including the retry logic in loadData(String).
     */
    public void refreshPage() {
        loadData();
    }

    /**
     * Only ImageViews may be added, because the color loops cast every child to ImageView.
     */
    public void addRightIcon(ImageView imageView){
        ll_right_icons.addView(imageView);
    }

    /**
     * Shows the loading image and resets the retry counter. base_url is stored back after the host
     * rewrite, so the cookie success callback, synCookies and back handling all see the rewritten
     * address.
     */
    private void loadData() {
        showPageLoading();
        cookie_count=0;
        base_url = AppHostHelper.INSTANCE.interceptUrl(base_url);
        loadData(base_url);
    }

    /**
     * Reports the notification permission state under "type", together with the inherited bridge
     * token, after the user returns from the settings page.
     */
    public void pushOpenCallBackJS() {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("token", token);
            JSONObject ret = new JSONObject();

            ret.putOpt("type", PermissionPageUtils.isNotification(this));
            ret.putOpt("isSuccess", "1");
            params.putOpt("ret", ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callbackJs(params);
    }

    /**
     * The JSON text is URL-encoded as UTF-8 before being put into the javascript: URL. If encoding
     * fails, the unencoded text is sent.
     */
    private void callbackJs(JSONObject params) {

        String jsonString = "";
        if (!(params instanceof JSONObject)) {
            jsonString = params.toString();
        } else {
            jsonString = NBSJSONObjectInstrumentation.toString(params);
        }
        try {
            jsonString = URLEncoder.encode(jsonString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:LcsBridge.callByNative(" + jsonString + ")");
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * EventBus calls this on the main thread. A successful stock add refreshes the page's stock
     * status using the inherited bridge token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case MessageEvent.EVENT_ADD_STOCK_SUC:
                WebUtils.reloadAddStockStatusForAi(webView, Integer.toString(token));
                break;

        }
    }

    /**
     * This is a second main-thread subscriber for the same event type, so every MessageEvent
     * reaches both methods. For event type 8, the data must be a map with a boolean "result"; a
     * "live" type switches to a fixed list page and reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyRefreshPage(MessageEvent event) {

        if (event.getEventType() == MessageEvent.EVENT_NOTIFY_REFRESH) {
            reloadData();
        }

        if (event.getEventType() == 7) {
            reloadData();
        }

        if(event.getEventType()==MessageEvent.EVENT_ADD_STOCK_SUC_NO_LOGIN){
            WebUtils.reloadAddStockStatus(webView, call_reload_stockstatus);
        }

        if(event.getEventType()==8){
            HashMap<String ,Object> mapdata=( HashMap<String ,Object>)event.getData();
            boolean result= (boolean )mapdata.get("result");
            if(result){
                if("live".equals(mapdata.get("type"))){
                    base_url = "http://m.app.example/wap/userLiveList";
                    loadData();
                }
            }
        }
    }

    @Override
    public void reloadData() {
        reRefreshPage(true);
    }

    /**
     * Reloads the address the web view started from. clearCache(false) clears the in-memory cache
     * but keeps the disk cache, then the page is reloaded after the cookie request.
     */
    private void reRefreshPage(boolean isDialogShow) {
        if (isDialogShow) {
            showPageLoading();
        }
        cookie_count = 0;
        String url = null;
        if (webView != null) {
            url = webView.getOriginalUrl();
            webView.clearCache(false);
        }
        loadData(url, true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Handle item selection
        switch (item.getItemId()) {
            // If there is back history, the web view steps back. Otherwise control falls through
            // into default, so the base class handles the home button.
            case android.R.id.home:
                if (webView.canGoBack())
                {
                    webView.goBack(); // 后退
                    NBSActionInstrumentation.onOptionsItemSelectedExit();
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                    return true;
                }
            default:
                boolean onoptionSuper = super.onOptionsItemSelected(item);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return onoptionSuper;
        }

    }

    /**
     * Retry counter for loadData(String). loadData() and reRefreshPage reset it, and the success
     * path clears it as well.
     */
    int cookie_count = 0;

    /**
     * An anonymous class cannot take constructor arguments, so initData(url) stores the URL and
     * returns the listener. On success it loads base_url, not currentUrl. On failure, counts 0, 1
     * and 2 each trigger another request (three retries, four attempts in all); the fourth failure
     * loads currentUrl without cookies.
     */
    private void loadData(String url) {
        CommenApi.getSinaCookie("LinkDetailActivity", url, new UIDataListener<CookieModel>() {
            public UIDataListener initData(String url) {
                this.currentUrl = url;
                return this;
            }

            private String currentUrl;

            @Override
            public void onSuccess(CookieModel response) {
                synCookies(LinkDetailActivity.this, response);
                if (webView != null) {
                    webView.loadUrl(base_url);
                }
                cookie_count = 0;
            }

            @Override
            public void onFailure(int errCode, String msg) {
                dismissPageLoading();
                if (cookie_count <= 2) {
                    cookie_count++;
                    loadData(currentUrl);
                } else {
                    cookie_count = 0;
                    if (webView != null) {
                        webView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(currentUrl));
                    }
                }
            }
        }.initData(url));
    }

    /**
     * Makes a single attempt without retries. Success and failure both either reload the current
     * page or load the rewritten URL, so the page is shown even if the cookie request fails.
     * Success uses the inherited three-argument synCookies.
     */
    private void loadData(String url, boolean isDialogShow) {
        CommenApi.getSinaCookie("LinkDetailActivity", url, new UIDataListener<CookieModel>() {
            public UIDataListener initData(String url) {
                this.currentUrl = url;
                return this;
            }

            private String currentUrl;

            @Override
            public void onSuccess(CookieModel response) {
                synCookies(getContext(), response, base_url);
                if (webView != null) {
                    if (isDialogShow) {
                        webView.reload();
                    } else {
                        webView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(currentUrl));
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                dismissPageLoading();
                if (webView != null) {
                    if (isDialogShow) {
                        webView.reload();
                    } else {
                        webView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(currentUrl));
                    }
                }
            }
        }.initData(url));
    }

    /**
     * The domain is the host of base_url. Each key/value pair from the returned JSON is written
     * twice: once for that host and once for a fixed parent domain. A device-id cookie and any
     * extra cookies follow, then the store is synced. Any exception, such as a null URL or
     * non-JSON data, ends the method silently and keeps the cookies set so far.
     */
    public void synCookies(Context context, CookieModel cookieModel) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            String domain = new URI(base_url).getHost();
            String cookiesString = cookieModel.getData();
            JSONObject jsonObject = new JSONObject(cookiesString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                cookieManager.setCookie(base_url, key + "=" + value + ";path=/;domain=" + domain);
                cookieManager.setCookie(base_url, key + "=" + value + ";path=/;domain=" + ".portal.example");
            }
            cookieManager.setCookie(base_url, "lcs_deviceId=" + QuotationHelper.getInstance().getNavigator().getDiviceId(FrameworkApp.getInstance()) + ";path=/;domain=" + domain);
            CookieUtil.extraSetCookie(cookieManager, base_url, domain);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs when the web view is still on the start page or when no
        // special case applies. This handler never steps back through web history.
        if ((base_url != null && base_url.equals(webView.getOriginalUrl())) || !dealSpecialBackPressed()) {
            super.onBackPressed();
        }
    }

    private boolean dealSpecialBackPressed() {
        // Applies only when the current page is one of two broker paths and the start URL is on a
        // competition path. In that case the start page is reloaded through the cookie flow
        // instead of leaving the activity.
        if (!TextUtils.isEmpty(base_url) && webView.getOriginalUrl() != null && (webView.getOriginalUrl().contains("deal.broker.example/wap/entryInfo")
                || webView.getOriginalUrl().contains("deal.broker.example/wap/combDetail")) && base_url != null && base_url.contains("contest.portal.example/competition/2016/")) {
            loadData(base_url);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        if (isInit) {
            isInit = false;
        }
        // Starts the visit timer that onPause reads for the leave report.
        timeUtils.startVisiting();


        // Runs once after the user returns from the permission settings page; the flag is cleared
        // so later resumes do not report again.
        if (isAccessSettingPage()) {
            pushOpenCallBackJS();
            setAccessSettingPage(false);
        }



        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {

        // Asks the page to stop its audio before the activity pauses. This requires webView to
        // still exist.
        webView.loadUrl("javascript:window.stopAudio()");
        super.onPause();
        // Only pages opened with type "news" report a leave event, carrying the visiting time
        // measured since onResume.
        if (TextUtils.equals(type, "news")) {
            new LcsEventLeave().eventName("新闻详情页离开").remain(timeUtils.getVisitStringTime()).report();
        }


    }

    /**
     * Switches to the no-title header: shows the overlay layout with its own back button and hides
     * the toolbar and divider. isTransparent is set so later styling keeps the page full-bleed.
     */
    @Override
    public void hideStatuBar() {
        isTransparent = true;
        link_detail_rl.setVisibility(View.VISIBLE);
        linkToolbar.setVisibility(View.GONE);
        img_back_no_title.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        img_back_no_title.setColorFilter(specialBackBtnColor);
        no_title_title.setTextColor(specialBackBtnColor);
    }

    @Override
    public void onReceiverMessageEvent(MessageEvent event) {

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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no EventBus event reaches the web view after it is destroyed.
        // Setting webView to null makes later callbacks skip it.
        EventBus.getDefault().unregister(this);
        if (webView != null) {

            webView.destroy();

            webView = null;
        }


        super.onDestroy();
    }

    /**
     * Starts with a JPEG at quality 100 and re-encodes while the size in whole KB is above 20. The
     * qualities tried are 100, 100, 90 and so on down to 10, so the result may still exceed 20 KB.
     * A null image, or any exception, returns the input unchanged.
     */
    public Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return image;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            int options = 100;

            // Integer division means anything under 21,504 bytes, such as 21,000 bytes (20 KB),
            // already counts as small enough.
            while (baos.toByteArray().length / 1024 > 20 && options > 0) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);

            isBm.close();
            baos.close();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * Drives mBoxProgress from the progress animation. The first ever start stores a preference
     * and shows the guide text for 5 seconds. The end plays the box animation and allows the
     * reward state, and a cancel returns to the initial state.
     */
    private void animIntegralBox() {
        lav_progress.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBoxProgress = 1;
                //新用户首次进入,展示文案提示
                if (!SharedPreferencesUtil.contains(LinkDetailActivity.this, "BOX_GUIDE")) {
                    SharedPreferencesUtil.setParam(LinkDetailActivity.this, "BOX_GUIDE", "1");
                    tv_box_guide.setVisibility(View.VISIBLE);
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The delayed hide can fire after the activity closes, so it
                                // checks isFinishing and isDestroyed before touching the view.
                                if (!isFinishing() && !isDestroyed() && tv_box_guide != null) {
                                    tv_box_guide.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 5 * 1000);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lav_box.playAnimation();
                mBoxProgress = 2;
                tv_box_guide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBoxProgress = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lav_progress.playAnimation();
    }

    /**
     * Returns early while the box is visible, so repeated calls do not restart the animation or
     * add more listeners.
     */
    public void showIntegralBox() {
        if (lav_box.getVisibility() == View.VISIBLE) {
            return;
        }
        lav_box.setVisibility(View.VISIBLE);
        lav_progress.setVisibility(View.VISIBLE);
        animIntegralBox();
    }

    public void hideIntegralBox() {
        lav_box.setVisibility(View.GONE);
        lav_progress.setVisibility(View.GONE);

    }

    private void showPageLoading() {
        iv_page_loading.setVisibility(View.VISIBLE);
    }

    private void dismissPageLoading() {
        iv_page_loading.setVisibility(View.GONE);
    }

    public boolean isAccessSettingPage() {
        return isAccessSettingPage;
    }

    public void setAccessSettingPage(boolean accessSettingPage) {
        this.isAccessSettingPage = accessSettingPage;
    }

    /**
     * Hook that subclasses can override. analyseStockInfo from the bridge calls it with the stock
     * fields parsed by the page.
     */
    protected void providerStockInfo(String code, String name, String stockType, String symbol) {

    }
}
