/*
 * Shows a paged list of news flash items grouped by day, with sticky date headers, pull-to-refresh
 * and load-more. initData wires the views and requests the first page. Every request goes through
 * loadTopLineData, whose success path passes the page to setdata; setdata tags each item with its
 * day, appends it to mList, and setAdapterData then copies mList into NewsFlashAdapter. Refresh
 * paths reset data_size so the request carries no cursor, while load-more sends the id of the last
 * item of the previous page. Visibility changes report visit and leave events, and the list
 * reloads when the tab is shown again more than five minutes after it was hidden.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.DateUtils;

import com.nostra13.sinaimageloader.core.ImageLoader;
import com.pelredex.LcsEventLeave;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.lcs.aquote.home.FlashDetailActivity;
import com.sina.lcs.aquote.home.adapter.SevenAdapter;
import com.sina.lcs.aquote.home.model.DiscoverTopLinModel;
import com.sina.lcs.aquote.home.model.SymbolsModel;
import com.sina.lcs.aquote.utils.CircleUtils;
import com.sina.lcs.aquote.utils.QueryApi;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.DiscoverApis;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.lcs.utils.LcsTimeUtils;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * description: 发现快讯界面
 */
public class NewsFlashFragment extends BaseFragment {

    private RecyclerView lcs_news_recycleview;
    public SmartRefreshLayout smartRefreshLayouts;
    private NewsFlashAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    private ProgressLayout progressLayout;
    /**
     * Cleared the first time the tab is reported visible. The refreshWithAnim overload has a
     * parameter with the same name that shadows this field.
     */
    private boolean isFirst = true;
    /**
     * Size of the last page received. When it is 0, the next request is sent with an empty cursor
     * and fetches from the newest item, so every refresh path sets it to 0 before loading.
     */
    private int data_size = 0;
    /**
     * Last non-empty page returned by the server. The id of its last item is the cursor for the
     * next load-more request.
     */
    private List<DiscoverTopLinModel.DataBean> getList = new ArrayList<>();
    /**
     * All items shown so far, accumulated across pages by setdata and cleared on refresh. The
     * adapter keeps its own copy of this list.
     */
    private List<DiscoverTopLinModel.DataBean> mList = new ArrayList<>();
    private LcsTimeUtils lcsTimeUtils = new LcsTimeUtils();
    /**
     * Day label of the most recently processed item. It is kept across load-more pages, so a day
     * that continues onto the next page does not start a new group.
     */
    private String nowdate;
    /**
     * When the tab was last hidden; until it is first hidden, this is the construction time.
     * setUserVisibleHint compares against it to decide whether to reload.
     */
    private long timeStamp = System.currentTimeMillis();
    private RecyclerView.OnScrollListener mListener;
    private String type = "";
    private TextView tvSource;

    /**
     * Each constructor sets at most one of the scroll listener and the type. A fragment built with
     * a listener, or with no arguments, keeps type "" and so has pull-to-refresh disabled.
     */
    public NewsFlashFragment(RecyclerView.OnScrollListener mListener) {
        this.mListener = mListener;
    }

    public NewsFlashFragment(String type) {
        this.type = type;
    }

    public NewsFlashFragment() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.lcs_quotation_news_fragment;
    }

    @Override
    public void onReceiverMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    public void initData() {
        lcs_news_recycleview = findViewById(R.id.lcs_discover_news_recycleview);
        smartRefreshLayouts = findViewById(R.id.lcs_discover_news_swiprefreshlayout);
        // Only a type equal to "main", ignoring case, allows pull-to-refresh. Load-more is not
        // affected.
        smartRefreshLayouts.setEnableRefresh("main".equalsIgnoreCase(type));
        progressLayout = findViewById(R.id.progress_layout);
        initView();
        // The spinner stays until the first response. onSuccess switches to content, and onFailure
        // switches to the error view while mList is still empty.
        progressLayout.showProgress();
        loadTopLineData(true, false);
    }

    private void initView() {
        // Pull-to-refresh drops the cursor, reloads from the newest item and shows a success
        // toast.
        smartRefreshLayouts.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                data_size = 0;
                loadTopLineData(true, true);
            }
        });
        smartRefreshLayouts.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more pages backwards from the last item of the previous page, using the
                // current data_size.
                loadTopLineData(false, false);
            }
        });
        progressLayout.setOnRefreshListener(new ProgressLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the error view. It goes through reloadData, so no success toast is
                // shown.
                progressLayout.showProgress();
                reloadData();
            }
        });
        if (mListener != null) {
            lcs_news_recycleview.addOnScrollListener(mListener);
        }
    }

    /**
     * 刷新顶部
     */
    public void refreshWithAnim() {
        // If the views do not exist yet or a refresh or load is already running, no request is
        // made. The completion event is still posted so that whoever asked for the refresh is not
        // left waiting.
        if (null == lcs_news_recycleview || null == smartRefreshLayouts || smartRefreshLayouts.getState() != RefreshState.None) {
            EventBus.getDefault().post("NewsRefreshComplete");
            return;
        }
        lcs_news_recycleview.scrollToPosition(0);
        // autoRefresh plays the header animation and fires the OnRefreshListener set in initView,
        // which performs the actual reload.
        smartRefreshLayouts.autoRefresh();
    }

    public void refreshWithAnim(boolean isFirst) {
        if (null == lcs_news_recycleview || null == smartRefreshLayouts || smartRefreshLayouts.getState() != RefreshState.None) {
            EventBus.getDefault().post("NewsRefreshComplete");
            return;
        }
        lcs_news_recycleview.scrollToPosition(0);
        if (isFirst) {
            // On the first call, autoRefresh is delayed by 100 ms instead of being called at once.
            smartRefreshLayouts.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smartRefreshLayouts.autoRefresh();
                }
            }, 100);
        } else {
            // Without the first-time flag, the refresh header is skipped and the reload runs on
            // the next message-loop pass, with a success toast.
            smartRefreshLayouts.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    data_size = 0;
                    loadTopLineData(true, true);
                }
            });
        }
    }

    public void refreshWithoutAnim() {
        if (null == lcs_news_recycleview || null == smartRefreshLayouts || smartRefreshLayouts.getState() != RefreshState.None) {
            EventBus.getDefault().post("NewsRefreshComplete");
            return;
        }

        // Skips the refresh animation, but still scrolls to the top and shows the success toast on
        // success.
        lcs_news_recycleview.scrollToPosition(0);
        data_size = 0;
        loadTopLineData(true, true);
    }

    /**
     * The first call builds the adapter, layout manager and sticky header decoration. Later calls
     * only replace the adapter's contents.
     */
    private void setAdapterData(List<DiscoverTopLinModel.DataBean> list) {
        if (adapter == null) {
            // The adapter gets a copy of the list. refreshData clears its own list and then copies
            // from the argument, so if it shared mList, clearing would empty mList before the
            // copy.
            adapter = new NewsFlashAdapter(new ArrayList<>(list), type);
            lcs_news_recycleview.setAdapter(adapter);
            lcs_news_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
            headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            lcs_news_recycleview.addItemDecoration(headersDecor);
            // refreshData calls notifyDataSetChanged, which reaches onChanged. Invalidating the
            // cached headers makes the decoration rebuild them from the new header ids.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            adapter.refreshData(list);
        }
    }

    /**
     * isref chooses direction "f" (newest) or "b" (older), and show turns on the success toast.
     * The page size is "15". Example: a refresh that returns 15 items sets data_size to 15, so the
     * next load-more sends the id of getList.get(14) with "b".
     */
    private void loadTopLineData(final boolean isref, final boolean show) {
        DiscoverApis.getHomeDiscoverTopLin("NewsFlashFragment", this, getActivity(), data_size == 0 ? "" : getList.get(data_size - 1).getId() + "", isref ? "f" : "b", "15", new UIDataListener<DiscoverTopLinModel>() {

            @Override
            public void onSuccess(DiscoverTopLinModel data) {
                if (show) {
                    ToastUtil.showSuccessMsg();
                }
                // Posted on both success and failure, so listeners of "NewsRefreshComplete" are
                // always told that the request has ended.
                EventBus.getDefault().post("NewsRefreshComplete");
                // Leaves the spinner only when nothing is shown yet. mList is still empty at this
                // point because setdata runs afterwards.
                if (isref && mList.size() == 0) {
                    progressLayout.showContent();
                }

                if (data != null && data.getData().size() > 0) {
                    data_size = data.getData().size();
                    getList = data.getData();
                    // finishRefresh is called on load-more too, so the refresh header is reset
                    // whichever kind of request this was.
                    smartRefreshLayouts.finishRefresh(true);
                    if (isref) {
                        setdata(data, true, false);
                    } else {
                        smartRefreshLayouts.finishLoadMore();
                        setdata(data, false, false);
                    }
                } else {
                    // An empty or null response ends both indicators and marks that there is no
                    // more data. mList is left untouched, so items already shown stay on screen.
                    smartRefreshLayouts.finishRefresh(true);
                    smartRefreshLayouts.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(int stateCode, String resultData) {
                // getContext() is null once the fragment is detached, so the failure toast is
                // skipped in that case.
                if (getContext() != null) {
                    ToastUtil.showFailMsg(getContext());
                }
                EventBus.getDefault().post("NewsRefreshComplete");
                if (isref) {
                    smartRefreshLayouts.finishRefresh(true);
                    ToastUtil.showMessage("网络异常，无法刷新");
                    // The error view replaces the list only when nothing was loaded before.
                    // Otherwise the old items stay and only a message is shown.
                    if (mList.size() == 0) {
                        progressLayout.showError();
                    }
                } else {
                    smartRefreshLayouts.finishLoadMore();
                    ToastUtil.showMessage("网络异常，加载失败");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visit is counted on resume only when the tab is currently the visible one.
        // setUserVisibleHint covers changes of tab.
        if (getUserVisibleHint()) {
            lcsTimeUtils.startVisiting();
            LcsReporter.report(new LcsEventVisit()
                    .eventName("首页_快讯tab页面访问")
                    .isFirst());
            if (isFirst) {
                isFirst = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            LcsReporter.report(new LcsEventLeave()
                    .eventName("首页_快讯tab页面离开")
                    .remain(lcsTimeUtils.getVisitStringTime()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lcsTimeUtils.startVisiting();
            LcsReporter.report(new LcsEventVisit()
                    .eventName("首页_快讯tab页面访问")
                    .isFirst());
            if (isFirst) {
                isFirst = false;
            }

            // 5 * 60 * 1000 = 300000 ms. The list reloads only if the tab was hidden for more than
            // five minutes.
            if (System.currentTimeMillis() - timeStamp > 5 * 60 * 1000) {
                reloadData();
            }
        } else {
            // Records when the tab was hidden, which is what the reload check above compares
            // against.
            timeStamp = System.currentTimeMillis();
            LcsReporter.report(new LcsEventLeave()
                    .eventName("首页_快讯tab页面离开")
                    .remain(lcsTimeUtils.getVisitStringTime()));
        }
    }

    @Override
    public void reloadData() {
        // Resets the cursor and reloads from the newest item without a success toast.
        data_size = 0;
        loadTopLineData(true, false);
        lcs_news_recycleview.scrollToPosition(0);
    }

    /**
     * 为adapter设置数据
     */
    private void setdata(DiscoverTopLinModel model, boolean isRefresh, boolean isNotify) {
        // On refresh, both the accumulated list and the carried-over day label are dropped, so the
        // first item of the page starts a new group.
        if (isRefresh) {
            nowdate = null;
            mList.clear();
        }
        if (null != model && model.getData().size() > 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int i = 0; i < model.getData().size(); i++) {
                    model.getData().get(i).setType("1");
                    // Each item's created_time is parsed as "yyyy-MM-dd HH:mm:ss" and reduced to a
                    // day label. An item whose label matches the previous item's label joins that
                    // group with isone set to 1.
                    if (nowdate != null && nowdate.equals(DateUtils.getYearMonthDayWeek(sdf.parse(model.getData().get(i).getCreated_time())))) {
                        model.getData().get(i).setIsone(1);
                        model.getData().get(i).setCondata(nowdate);
                        mList.add(model.getData().get(i));
                    } else {
                        nowdate = DateUtils.getYearMonthDayWeek(sdf.parse(model.getData().get(i).getCreated_time()));
                        DiscoverTopLinModel.DataBean data = new DiscoverTopLinModel.DataBean();
                        data.setType("0");
                        data.setContent(nowdate);
                        data.setCondata(nowdate);
                        // isone 0 marks the first item of a day group. Example: starting from
                        // nowdate null, two items on one day followed by one on the next day get
                        // 0, 1, 0.
                        model.getData().get(i).setIsone(0);
                        model.getData().get(i).setCondata(nowdate);
                        mList.add(model.getData().get(i));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        setAdapterData(mList);
    }


    /**
     * Shows one row per item and groups rows under sticky headers. Rows with the same getHeaderId
     * share one header.
     */
    public class NewsFlashAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        private List<DiscoverTopLinModel.DataBean> list;
        private String type;

        public NewsFlashAdapter(List<DiscoverTopLinModel.DataBean> list, String type) {
            this.list = list;
            this.type = type;
        }

        /**
         * Replaces the contents of the current list in place when one exists, then notifies, which
         * also invalidates the sticky headers.
         */
        public void refreshData(List<DiscoverTopLinModel.DataBean> list) {
            if (this.list != null) {
                this.list.clear();
                this.list.addAll(list);
            } else {
                this.list = list;
            }
            notifyDataSetChanged();
        }

        public DiscoverTopLinModel.DataBean getItem(int position) {
            // Returns null for an empty list. getHeaderId checks the range first, so it does not
            // reach this with an empty list.
            if (null == list || list.isEmpty()) {
                return null;
            }
            return list.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewsFlashViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row at position 0 hides its v_top view. Every other row shows it.
            if (position == 0) {
                ((NewsFlashViewHolder) holder).v_top.setVisibility(View.GONE);
            } else {
                ((NewsFlashViewHolder) holder).v_top.setVisibility(View.VISIBLE);
            }
            ((NewsFlashViewHolder) holder).bind(list.get(position), type);
        }

        @Override
        public int getItemCount() {
            return (null == list || list.isEmpty()) ? 0 : list.size();
        }

        @Override
        public long getHeaderId(int position) {
            // Positions outside the list return -1 instead of looking up an item.
            if (position < 0 || position >= getItemCount())
                return -1;
            // Uses the hash of the text before the first space of created_time. Items with the
            // same date part therefore share one header.
            return getItem(position).getCreated_time().split(" ")[0].hashCode();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new NewsFlashHeaderViewHolder(parent);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NewsFlashHeaderViewHolder) holder).bind(list.get(position));
        }

    }

    public static class NewsFlashHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_time;

        public NewsFlashHeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_item_header_recycle_view, parent, false));
            // The inflated header layout is used directly as the TextView.
            tv_time = (TextView) itemView;
        }

        /**
         * Turns the date part of created_time into "M月d日" for the current year, or "y年M月d日"
         * otherwise, followed by a space and the weekday. If the text cannot be parsed, it is
         * returned unchanged.
         */
        private String formatTime(String time) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // DateFormat.parse(String) reads only the leading "yyyy-MM-dd", so the trailing
                // time of a full created_time is ignored.
                Date date = format.parse(time);
                calendar.setTime(date);
                Calendar today = Calendar.getInstance(Locale.CHINA);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String resultTime = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ?
                        (new DateTime(calendar.getTimeInMillis()).toString("M月d日", Locale.CHINA))
                        : (new DateTime(calendar.getTimeInMillis()).toString("y年M月d日", Locale.CHINA));
                resultTime = resultTime + " " + getWeekday(dayOfWeek);
                return resultTime;
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }
        }

        private String getWeekday(int dayOfWeek) {
            String weekday = "";
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is only a
            // placeholder.
            String[] weekdays = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            weekday = weekdays[dayOfWeek];
            return weekday;
        }

        public void bind(DiscoverTopLinModel.DataBean data) {
            tv_time.setText(formatTime(data.getCreated_time()));
        }

    }

    public static class NewsFlashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Each row shows the item's time, its text and a divider, plus a two-column grid of
         * symbols that is filled once quotes for those symbols arrive.
         */
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private View v_top;
        public TextView tv_time, tv_content;
        private ImageView imageView;
        private View viewDiv;
        private DiscoverTopLinModel.DataBean model;
        private String type;
        private RecyclerView seven_rv;

        public NewsFlashViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_item_top_lin, parent, false));
            v_top = itemView.findViewById(R.id.v_top);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.iv_original_pic);
            viewDiv = itemView.findViewById(R.id.divider_view);
            ConstraintLayout cl_item = itemView.findViewById(R.id.cl_item);
            seven_rv = itemView.findViewById(R.id.seven_rv);
            // Only taps on cl_item open the detail screen. onClick checks for this id.
            cl_item.setOnClickListener(this);

        }

        public void bind(DiscoverTopLinModel.DataBean data, String type) {
            // A null item leaves the row as it was bound before, including the model used for
            // clicks.
            if (null != data) {
                this.type = type;
                this.model = data;

                setItemData(data, tv_time, tv_content, imageView);

                // A new SevenAdapter is created on every bind. A late quote response updates the
                // adapter captured at that bind, not one set by a later rebind of the recycled
                // holder.
                final SevenAdapter sevenAdapter = new SevenAdapter(model.symbols, null, itemView.getContext());
                seven_rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
                seven_rv.setAdapter(sevenAdapter);
                // Holders are recycled, so the decoration is added only once to avoid stacking
                // spacing on every bind.
                if (seven_rv.getItemDecorationCount() == 0) {
                    seven_rv.addItemDecoration(new SevenAdapter.SevenDeco());
                }
                seven_rv.setNestedScrollingEnabled(true);

                // Without symbols, the grid is cleared and no quote request is made.
                if (model.symbols == null || model.symbols.size() == 0) {
                    sevenAdapter.refresh(null, null);
                    return;
                }

                List<String> codes = new ArrayList<>();
                for (SymbolsModel item : model.symbols) {
                    codes.add(item.code);
                }
                QueryApi.queryQuotes(itemView.getContext(), codes, new QueryApi.DataListener<List<MAccountData.HoldInfoBean>>() {
                    @Override
                    public void onSuccess(List<MAccountData.HoldInfoBean> holds) {
                        // The fetched holdings are stored on the item as well as shown in the
                        // grid.
                        model.hold = holds;
                        sevenAdapter.refresh(model.symbols, model.hold);
                    }

                    @Override
                    public void onFailure(int status, String message) {

                    }
                });
            }
        }

        private void setItemData(DiscoverTopLinModel.DataBean data, TextView tv_time, TextView tv_content, ImageView mPic) {
            // Keeps characters length-8 to length-3 of created_time. For a time ending "10:25:30",
            // this shows "10:25". The string must be at least 8 characters long.
            tv_time.setText(data.getCreated_time().substring(data.getCreated_time().length() - 8, data.getCreated_time().length() - 3));
            tv_content.setText(data.getContent());
            CircleUtils.setURLClickEvent(tv_content, itemView);
            // The first item of a day group hides its divider, and later items in the group show
            // it.
            if (data.getIsone() == 0) {
                viewDiv.setVisibility(View.INVISIBLE);
            } else {
                viewDiv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.cl_item) {
                Intent intent = new Intent(itemView.getContext(), FlashDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("isPush", false);
                // FLAG_ACTIVITY_SINGLE_TOP reuses a FlashDetailActivity that is already at the top
                // of the task instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                itemView.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the external scroll listener only if the view was created, and drops this
        // fragment's reference to it.
        if (null != lcs_news_recycleview) {
            lcs_news_recycleview.removeOnScrollListener(mListener);
            mListener = null;
        }
    }
}
