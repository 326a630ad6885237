/*
 * Hosts the row of daily K-line feature buttons. It opens the trade-signal, trend and miracle-band
 * popups from them, and manages a dismissible notice block supplied by the caller. All state comes
 * from the activity-scoped QuotationDetailViewModel: dayKSignalModel drives the lock styling and
 * whether the notice may show, and each popup sets showVFrame to 0 while open and back to 8 on
 * dismissal. setRelativeInfo should run before setMagicBandShow or any popup, since it supplies
 * the symbol, name, orientation and notice view. How often the notice appears is throttled through
 * shared preferences that hold an app version string and a comma-separated list of dismissal
 * timestamps.
 */
package com.sina.lcs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.model.LineType;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sina.lcs.popupwindow.TradeSignalsPop;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.view.DKTrendPop;
import com.sina.lcs.quotation.view.MiracleBandPop;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.licaishi.commonuilib.widget.webview.NewFixWebView;
import com.pelrezo.framework.network.httpserver.AppHostHelper;
import com.pelrezo.framework.util.SharedPreferencesUtil;

public class MainKlineButtonsContainer extends LinearLayout {

    private View rootView;
    private View openSignalPopView;
    private View openTrendPopView;
    private TextView openMiracleBand;
    private String symbol;
    private String stockName;
    private boolean landscape;
    private QuotationDetailViewModel mQuoDetailViewModel;
    private DKTrendPop dkTrendPop;
    /**
     * Created on the first showTrendPop call and reused afterwards, so the trend page is loaded
     * once per container.
     */
    private NewFixWebView dkTrendWebView;
    private View magicBandBlockView;
    private TextView tvMagicBandView;
    /**
     * Set when the notice is dismissed or tapped through and never reset, so setMagicBandShow
     * keeps the block hidden for the rest of this view's life.
     */
    private boolean hasShowMagicBand = false;
    private MiracleBandPop miracleBandPop;

    public MainKlineButtonsContainer(Context context) {
        this(context,null);
    }

    public MainKlineButtonsContainer(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainKlineButtonsContainer(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_main_kline_buttons, this, true);
        // The cast requires a FragmentActivity context, and the ViewModel is scoped to that
        // activity, so its LiveData is shared with other views of the same screen.
        mQuoDetailViewModel = new ViewModelProvider((FragmentActivity) getContext()).get(QuotationDetailViewModel.class);
        initView();
    }

    /**
     * The notice view may be null, in which case no notice handling is wired and setMagicBandShow
     * does nothing.
     */
    public void setRelativeInfo(String stockName, String symbol, boolean landscape, View magicBandBlockView){
        this.stockName = stockName;
        this.symbol = symbol;
        this.landscape = landscape;
        this.magicBandBlockView = magicBandBlockView;
        initMagicBandBlockView();
    }

    private void initMagicBandBlockView() {
        if (magicBandBlockView == null) {
            return;
        }
        tvMagicBandView = magicBandBlockView.findViewById(R.id.tv_miracle_band_notify);
        // Marquee scrolling only runs on single-line text that is selected and focusable, which is
        // why these flags are set together.
        tvMagicBandView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvMagicBandView.setSingleLine(true);
        tvMagicBandView.setSelected(true);
        tvMagicBandView.setFocusable(true);
        tvMagicBandView.setFocusableInTouchMode(true);
        magicBandBlockView.setOnClickListener(v -> {
            hideMagicBandNoticeBlock();
            showMiracleBandPop();
        });
        magicBandBlockView.findViewById(R.id.tv_miracle_band_notify).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user is not subscribed (is_subscription 0), tapping the text
                        // also hides the block and records the dismissal; otherwise only the popup
                        // opens.
                        if (mQuoDetailViewModel.dayKSignalModel.getValue() != null &&
                                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range() != null &&
                                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range().getIs_subscription() == 0) {
                            hideMagicBandNoticeBlock();
                            showMiracleBandPop();
                            return;
                        }
                        showMiracleBandPop();
                    }
                });
        magicBandBlockView.findViewById(R.id.iv_miracle_band_notify_cancel).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMagicBandNoticeBlock();
                    }
                });
    }

    private void hideMagicBandNoticeBlock() {
        hasShowMagicBand = true;
        // Each dismissal appends the current milliseconds to a comma-separated list, for example
        // "t1" after the first and "t1,t2" after the second; showFloatingNotify reads this list.
        String lastNotify = (String) SharedPreferencesUtil.getParam(getContext(),"show_miracle_band_floating_notify_time","");
        if (lastNotify.isEmpty()) {
            SharedPreferencesUtil.setParam(getContext(),"show_miracle_band_floating_notify_time",Long.toString(System.currentTimeMillis()));
        } else {
            SharedPreferencesUtil.setParam(getContext(),"show_miracle_band_floating_notify_time",lastNotify + "," + System.currentTimeMillis());
        }
        ViewUtils.setVisibility(magicBandBlockView,View.GONE);
    }

    public void setMagicBandShow(LineType lineType, boolean isLandscape, boolean isMainLineType, boolean isMinute) {
        if (magicBandBlockView == null) {
            return;
        }
        // Calls for non-main line types or minute charts leave the block's visibility untouched.
        if (!isMainLineType || isMinute) {
            return;
        }
        // The conditions short-circuit, so showFloatingNotify, which also updates the stored
        // version, is reached only in portrait daily-K view for a non-subscriber with non-empty
        // notice text.
        if (isLandscape || lineType != LineType.k1d || hasMagicBandPermission()
                || TextUtils.isEmpty(getMagicBandNoticeText()) || !showFloatingNotify() || hasShowMagicBand) {
            ViewUtils.setVisibility(magicBandBlockView,View.GONE);
        } else {
            ViewUtils.setVisibility(magicBandBlockView,View.VISIBLE);
            // Text is set only when empty, so a running marquee is not restarted on every call.
            if (TextUtils.isEmpty(tvMagicBandView.getText())) {
                tvMagicBandView.setText(getMagicBandNoticeText());
            }
        }
    }

    private boolean hasMagicBandPermission() {
        return mQuoDetailViewModel.dayKSignalModel.getValue() != null &&
                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range() != null &&
                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range().getIs_subscription() == 1;
    }

    private String getMagicBandNoticeText() {
        if (mQuoDetailViewModel.dayKSignalModel.getValue() != null && mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range() != null) {
            return mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range().getExplain();
        } else {
            return null;
        }
    }

    /**
     * Besides deciding visibility, this records the current app version. On a change from a
     * previously stored version it clears the dismissal list so the notice cycle starts again. On
     * a first run, where the stored version is empty, the list is kept.
     */
    private boolean showFloatingNotify() {
        String currVersion = QuotationHelper.getInstance().getNavigator().getMainModuleAppVersion(getContext());
        String lastVersion = (String) SharedPreferencesUtil.getParam(getContext(),"miracle_band_last_version","");
        if (!currVersion.equals(lastVersion)) {
            SharedPreferencesUtil.setParam(getContext(),"miracle_band_last_version",currVersion);
            if (!lastVersion.isEmpty()) {
                SharedPreferencesUtil.setParam(getContext(),"show_miracle_band_floating_notify_time","");
            }
        }
        // Missing data or an active subscription always suppresses the notice.
        if (mQuoDetailViewModel.dayKSignalModel.getValue() == null ||
                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range() == null ||
                mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range().getIs_subscription() == 1) {
            return false;
        }
        String notifyTimes = (String) SharedPreferencesUtil.getParam(getContext(),"show_miracle_band_floating_notify_time","");
        if (notifyTimes.isEmpty()) {
            return true;
        } else {
            String[] names = notifyTimes.split(",");
            // After four dismissals the notice stays hidden until a version change clears the
            // list.
            if (names.length >= 4) {
                return false;
            }
            try {
                // Both times become whole days since the epoch (86,400,000 ms per day, UTC), so
                // the comparison is by calendar day, not by 24-hour spans.
                long lastTime = Long.parseLong(names[names.length-1]) / (long) (1000 * 60 * 60 * 24);
                long currTime = System.currentTimeMillis() / (long) (1000 * 60 * 60 * 24);
                // With two or three entries the notice returns only on a day other than the last
                // dismissal; with one entry it returns only on that same day. Example: "t1"
                // dismissed on day D shows again on D but not on D+1, while "t1,t2" with t2 on day
                // D shows on D+1 but not on D.
                if (names.length >= 2) {
                    if (lastTime != currTime) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (lastTime == currTime) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (NumberFormatException nfe) {
                return true;
            }
        }
    }

    public DayKSignalModel getDayKSignalModel(){
        return mQuoDetailViewModel.dayKSignalModel.getValue();
    }

    private void initView(){
        openSignalPopView = rootView.findViewById(R.id.tv_open_signal_pop);
        openTrendPopView = rootView.findViewById(R.id.tv_open_trend_pop);
        openMiracleBand = rootView.findViewById(R.id.tv_miracle_band);
        openSignalPopView.setOnClickListener(v -> showTradeSignalPop());
        openTrendPopView.setOnClickListener(v -> showTrendPop());
        openMiracleBand.setOnClickListener(v -> showMiracleBandPop());
        // Restyles the button whenever the signal model changes: plain highlighted style when
        // is_subscription is 1, otherwise a lock icon and grey locked background.
        mQuoDetailViewModel.dayKSignalModel.observe((FragmentActivity)getContext(), dayKSignalModel -> {
            boolean canMagicBand = mQuoDetailViewModel.dayKSignalModel.getValue() != null &&
                    mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range() != null &&
                    mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range().getIs_subscription() == 1;
            if (canMagicBand) {
                openMiracleBand.setCompoundDrawables(null, null, null, null);
                openMiracleBand.setTextColor(Color.parseColor("#3076FF"));
                openMiracleBand.setBackgroundResource(R.drawable.day_k_features_bg);
            } else {
                Drawable lockBitmap = openMiracleBand.getResources().getDrawable(R.drawable.icon_miracle_band_lock);
                float density = openMiracleBand.getResources().getDisplayMetrics().density;
                // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
                // sized here to 8.5 by 10 dp, e.g. 17 by 20 px at density 2.
                lockBitmap.setBounds(0,0,(int)(8.5 * density),(int)(10 * density));
                openMiracleBand.setCompoundDrawables(lockBitmap, null, null, null);
                openMiracleBand.setTextColor(Color.parseColor("#333333"));
                openMiracleBand.setBackgroundResource(R.drawable.miracle_band_locked_bg);
            }
        });
    }

    public void showTradeSignalPop() {
        LcsReporter.report(new LcsEventClick().eventName("\u4e2a\u80a1\u8be6\u60c5\u9875_\u6280\u672f\u6307\u6807"));
        DayKSignalModel dayKSignalModel = getDayKSignalModel();
        // Without signal data the simpler popup is used, with no signal, learning content or click
        // handling.
        if (dayKSignalModel == null || dayKSignalModel.getSignal() == null || dayKSignalModel.getSignal().isEmpty()) {
            TradeSignalsPop tradeSignalsPop = new TradeSignalsPop(getContext(), symbol, stockName, landscape);
            tradeSignalsPop.showAtLocation(rootView, Gravity.BOTTOM, 0, -tradeSignalsPop.getHeight());
            // 0 and 8 equal View.VISIBLE and View.GONE; the dismiss listener restores 8 when the
            // popup closes.
            mQuoDetailViewModel.showVFrame.setValue(0);
            tradeSignalsPop.setOnDismissListener(()-> mQuoDetailViewModel.showVFrame.setValue(8));
            return;
        }
        // Only the first signal in the list is passed to the popup.
        TradeSignalsPop tradeSignalsPop = new TradeSignalsPop(getContext(), symbol, stockName,
                dayKSignalModel.getSignal().get(0),
                dayKSignalModel.getAdvanced_learning(),
                landscape, v -> {
            // Clicked items carry their AdvancedLearningBean as a view tag; untagged views and
            // route types other than the three below are ignored.
            DayKSignalModel.AdvancedLearningBean tag = (DayKSignalModel.AdvancedLearningBean) v.getTag();
            if (tag == null) {
                return;
            }
            switch (tag.getRoute().getType()) {
                case "planner":
                    LcsReporter.report(new LcsEventClick().eventName("\u6280\u672f\u4fe1\u53f7\u8be6\u60c5\u9875_\u540d\u5e08\u89e3\u7b54").symbo(symbol).stockName(stockName));
                    QuotationHelper.getInstance().getNavigator().turnToLcsHomeActivityWithQuestions(v.getContext(), symbol,tag.getRoute().getRelation_id(),tag.getRoute().getIndex(),tag.getRoute().getSpeechArray(), true);
                    break;

                case "course":
                    LcsReporter.report(new LcsEventClick().eventName("\u6280\u672f\u4fe1\u53f7\u8be6\u60c5\u9875_10\u5206\u949f\u8bfe\u5802").symbo(symbol).stockName(stockName).messageId(tag.getRoute().getRelation_id()));
                    QuotationHelper.getInstance().getNavigator().turnToCourseDetailActivity(v.getContext(),tag.getRoute().getRelation_id());
                    break;
                case "trend":
                    LcsReporter.report(new LcsEventClick().eventName("\u6280\u672f\u4fe1\u53f7\u8be6\u60c5\u9875_\u591a\u7a7a\u8d8b\u52bf").symbo(symbol).stockName(stockName));
                    // The trend route does not navigate; it only sets controlShadowFrame to false
                    // for observers of the view model.
                    mQuoDetailViewModel.controlShadowFrame.setValue(false);
                    break;
            }
        }
        );
        tradeSignalsPop.showAtLocation(rootView, Gravity.BOTTOM,0, -tradeSignalsPop.getHeight());
        mQuoDetailViewModel.showVFrame.setValue(0);
        tradeSignalsPop.setOnDismissListener(()-> mQuoDetailViewModel.showVFrame.setValue(8));
    }

    public void showTrendPop() {
        DayKSignalModel dayKSignalModel = getDayKSignalModel();
        // Nothing opens until signal data has arrived.
        if (dayKSignalModel == null) {
            return;
        }
        String isShow = dayKSignalModel.getStock_trend().getIs_show();
        if (dkTrendPop == null) {
            if (dkTrendWebView == null) {
                dkTrendWebView = new NewFixWebView(getContext());
                QuotationHelper.getInstance().getNavigator().setWebProtocol(true,(Activity) getContext(),dkTrendWebView,null);
                String url = "http://quote.example/FE_vue_wap/trend.html#/trend?symbol=" + symbol;
                dkTrendWebView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(url));
            }
            // The last argument is true when is_show is empty. Because the popup is built once and
            // cached, later values of is_show do not reach it.
            dkTrendPop = new DKTrendPop(getContext(), dkTrendWebView, stockName, symbol, landscape, TextUtils.isEmpty(isShow));
        }
        dkTrendPop.showAtLocation(rootView, Gravity.BOTTOM, 0, -dkTrendPop.getHeight());
        mQuoDetailViewModel.showVFrame.setValue(0);
        dkTrendPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Scrolling the reused web view back to the top makes the next opening start at
                // the head of the page.
                dkTrendWebView.scrollTo(0, 0);
                mQuoDetailViewModel.showVFrame.setValue(8);
            }
        });
    }

    public void showMiracleBandPop() {
        // The popup opens only when isToLogin returns false.
        if (!QuotationHelper.getInstance().getNavigator().isToLogin(getContext())) {
            if (miracleBandPop == null) {
                miracleBandPop = new MiracleBandPop((Activity) getContext(), stockName, symbol, landscape);
            }
            // The popup object is reused, but its web cache is cleared and the page reloaded on
            // every opening.
            miracleBandPop.clearWebCache();
            miracleBandPop.loadUrl();
            mQuoDetailViewModel.showVFrame.setValue(0);
            miracleBandPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            miracleBandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mQuoDetailViewModel.showVFrame.setValue(8);
                }
            });
        }
    }

    public void showOrHide(boolean isPortrait) {
        if (isPortrait) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

}
