/*
 * Base for web-view activities that connect a LcsWebViewProtocol back to the activity.
 * initLcsWebViewProtocol creates the protocol with a listener. The listener stores the token,
 * report parameters and reload callback name into fields, and it forwards status-bar, progress and
 * empty-layout requests to the activity. setWebViewListener, setFrom and synCookies forward to the
 * protocol, so initLcsWebViewProtocol must run before any of them. onStop reports a page-leave
 * event with the stay interval when the stored report parameters ask for one.
 */
package com.sina.lcs.quotation.webview.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelredex.LcsEventLeave;
import com.pelredex.LcsReporter;
import com.sina.lcs.quotation.webview.bean.BaseWebReportParam;
import com.sina.lcs.quotation.webview.bean.CookieModel;
import com.sina.lcs.quotation.webview.protocol.LcsWebViewProtocol;

public abstract class BaseWebActivity extends SinaBaseActionBarActivity {
    //---------------------------LcsWebViewProtocol 接口 START---------------------------
    protected LcsWebViewProtocol lcsWebViewProtocol;
    /**
     * Set only by the protocol listener and read in onStop to decide whether to report a
     * page-leave event.
     */
    public BaseWebReportParam mReportParam;
    protected int token;
    protected String call_reload_stockstatus;

    //---------------------------LcsWebViewProtocol 接口 END---------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces any earlier protocol instance, and the listener writes its values into this
     * activity's fields.
     */
    public void initLcsWebViewProtocol() {
        lcsWebViewProtocol = new LcsWebViewProtocol(this, new LcsWebViewProtocol.LcsWebViewProtocolListener() {
            @Override
            public void setToken(int token) {
                BaseWebActivity.this.token = token;
            }

            @Override
            public void setReportParam(Object report) {
                // A report of any other type is ignored, so the previous mReportParam stays in
                // place.
                if (report instanceof BaseWebReportParam) {
                    mReportParam = (BaseWebReportParam) report;
                }
            }

            @Override
            public void setCallReloadStockstatus(String call_reload_stockstatus) {
                BaseWebActivity.this.call_reload_stockstatus = call_reload_stockstatus;
            }

            @Override
            public void hideStatusBar() {
                // Routes to the abstract hideStatuBar, so each subclass decides how the status bar
                // is hidden.
                hideStatuBar();
            }

            @Override
            public void showProgressBar() {
                // The qualified call reaches the activity's method; an unqualified call would
                // resolve to this listener method and recurse into itself.
                BaseWebActivity.this.showProgressBar();
            }

            @Override
            public void dismissProgressBar() {
                BaseWebActivity.this.dismissProgressBar();
            }

            @Override
            public void showEmptyLayout(String msg) {
                BaseWebActivity.this.showEmptyLayout(msg);
            }

            @Override
            public void sendLinkMessage(boolean url, boolean isQzone) {

            }

            @Override
            public void shareLinkByWechat(Context context, Boolean isWinxin, Bitmap shareThumbBitmap) {

            }

            @Override
            public void createShareDialog(boolean bindText, boolean bindImage) {

            }

            @Override
            public void sendMessage(boolean bindText, boolean bindImage) {

            }
        });
    }

    /**
     * Called when the protocol's listener receives hideStatusBar.
     */
    public abstract void hideStatuBar();

    public LcsWebViewProtocol getLcsWebViewProtocol() {
        return lcsWebViewProtocol;
    }

    protected void setWebViewListener(LcsWebViewProtocol.WebViewListener listener) {
        lcsWebViewProtocol.setWebViewListener(listener);
    }

    protected void setFrom(int from) {
        lcsWebViewProtocol.setFrom(from);
    }

    protected void synCookies(Context context, CookieModel cookieModel, String url) {
        lcsWebViewProtocol.synCookies(context, cookieModel, url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The leave event is sent only when eventType is exactly "pageLeave" and element_content
        // is non-empty; element_content becomes the event name and the inherited mStayInterval is
        // the remain value.
        if (mReportParam != null && "pageLeave".equals(mReportParam.eventType) && !TextUtils.isEmpty(mReportParam.element_content)) {
            LcsReporter.report(new LcsEventLeave().eventName(mReportParam.element_content).remain(mStayInterval));
        }
    }
}
