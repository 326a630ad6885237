/*
 * Supplies a SmartRefreshLayout header that is not itself a View: the constructor inflates
 * lcs_refresh_header_layout with no parent and hands that root to the layout through getView.
 * onStateChanged puts the pull prompt, the release prompt or SHOWTEXT into refreshText.
 * setPrimaryColors and onInitialized share mBackgroundColor and mRefreshKernel so the chosen
 * colour reaches the kernel whichever runs first. A Runnable on the handler can also cycle a
 * message that contains a time-based count followed by one to three dots.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.sina.licaishi.commonuilib.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 刷新的APP header
 */
public class LcsRefreshHeaderView implements RefreshHeader {
    private View rootView;
    private int mBackgroundColor;//背景颜色
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private RefreshKernel mRefreshKernel;
    private GiftView giftView;
    /**
     * new Handler() binds to the Looper of the thread that builds the header, so construction
     * needs a thread with a Looper, and the runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Selects how many dots the runnable shows next; run resets it to 1 once it goes above 3, so
     * the sequence is 1, 2, 3, 1, and so on.
     */
    private int count = 1;
    private static final int DELAYTIME = 200;
    private TextView refreshTxt;
    private static String SHOWTEXT = "正在检索新浪全网海量大数据";

    public LcsRefreshHeaderView(Context context) {
        // With a null parent, the root's XML layout parameters are not applied by this call; the
        // refresh layout gets the view only through getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.lcs_refresh_header_layout, null);
        refreshTxt = rootView.findViewById(R.id.refreshText);
        giftView = rootView.findViewById(R.id.image);

    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used, and an empty array changes nothing.
        if (colors.length > 0) {
            // A bitmap background is kept as is, and the colour is then neither applied nor
            // stored.
            if (!(rootView.getBackground() instanceof BitmapDrawable)) {
                rootView.setBackgroundColor(mBackgroundColor = colors[0]);
                if (mRefreshKernel != null) {
                    mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
                }
            }
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        this.mRefreshKernel = kernel;
        // Until setPrimaryColors has run, mBackgroundColor is still 0, and that is the colour
        // passed to the kernel here.
        mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // A delay of 0 lets the layout close the header at once, and no finish text is set.
        return 0;
    }

    // 以当前时间(yyyyMMddHHmm)的三倍作为展示的数据条数
    private String getBigDataCount() {
        String dateString = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        long DateNumber = 0;
        // A parse failure is only printed, which leaves DateNumber at 0, so the count shown is
        // "0".
        try {
            DateNumber = Long.parseLong(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NumberFormat fmt = NumberFormat.getInstance();
        // The time value has at most 12 digits, so tripling it fits in a long; for example,
        // 100000000000 becomes 300000000000, which the default-locale NumberFormat groups as
        // 300,000,000,000 in an English locale.
        return fmt.format(DateNumber * 3);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count > 3)
                count= 1;
            switch (count){
                case 1:
                    // Each tick calls getBigDataCount again, so the number changes when the minute
                    // changes, while the dot count goes 1, 2, 3.
                    refreshTxt.setText("正在检索"+getBigDataCount()+"条新浪全网大数据.");
                    break;
                case 2:
                    refreshTxt.setText("正在检索"+getBigDataCount()+"条新浪全网大数据..");
                    break;
                case 3:
                    refreshTxt.setText("正在检索"+getBigDataCount()+"条新浪全网大数据...");
                    break;
            }
            count += 1;
            // The runnable posts itself again every DELAYTIME (200 ms), so the text keeps cycling
            // until it is removed from handler.
            handler.postDelayed(this, DELAYTIME);
        }
    };

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Refreshing and Loading both show SHOWTEXT, and states that have no case keep the current
        // text.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                refreshTxt.setText("下拉可以刷新");
                break;
            case Refreshing:
                refreshTxt.setText(SHOWTEXT);
                break;
            case ReleaseToRefresh:
                refreshTxt.setText("释放立即刷新");
                break;
            case Loading:
                refreshTxt.setText(SHOWTEXT);
                break;
        }
    }
}
