/*
 * Click handler that turns a TalkTopModel into a screen to open. Each routing field (type, id,
 * url, planner, transparency) comes from the model's nested route when that value is non-empty,
 * and from the model's own field otherwise. The lowercased type then picks the target: a stock
 * detail page, a mini program, the stock-picking screen, or a LinkDetailActivity page whose
 * transparency and back-button colour come from the model's flags. invokeRouter runs the same path
 * from JSON without a view. The static turn2LinkDetailActivity overloads build the web-page
 * intent, and the shorter overloads forward into the longer ones.
 */
package com.sina.lcs.quotation.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garrezo.thirdparty.share.ShareProxyAPIFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.fragment.ChooseStockFragmentNew;
import com.sina.lcs.quotation.model.TalkTopModel;
import com.sina.lcs.quotation.util.MiniProgramConfig;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;

import java.util.HashMap;

public class BannerClickListener implements View.OnClickListener {
    /**
     * Context used to start every screen. invokeRouter replaces it, so a listener reused through
     * invokeRouter keeps the last context it was given.
     */
    private Context mContext;
    private TalkTopModel model;
    private int position;
    private String mSource;
    private static final int FROM_DEFAULT = 0;
    private static final int FROM_ACTIVITY = 1;
    private static final int FROM_SEARCH_HOT = 2;
    private int from;
    /**
     * Any value passed to a constructor is reset at the start of each onClick, so only the model's
     * two navigation-bar flags decide transparency.
     */
    private boolean isTransparent = false;
    /**
     * Optional callback that onClick runs before it checks the model, so it fires even when
     * nothing opens.
     */
    onClicked monClicked;

    public BannerClickListener() {
    }

    public BannerClickListener(Context context, TalkTopModel model, int from) {
        this.model = model;
        this.mContext = context;
        this.from = from;
    }

    public BannerClickListener(Context context, TalkTopModel model, String source) {
        this.model = model;
        this.mContext = context;
        this.mSource = source;
    }

    /**
     * Invoke router with json data 传入json数据调用路由
     */
    public void invokeRouter(Context mContext, JSONObject jsonObject) {
        // fastjson maps the JSON object onto a TalkTopModel, and onClick(null) then dispatches it.
        // Conversion or dispatch errors are printed and swallowed, so a bad payload opens nothing.
        try {
            this.mContext = mContext;
            model = jsonObject.toJavaObject(TalkTopModel.class);
            onClick(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public BannerClickListener(Context context, TalkTopModel model, int from, String source, boolean isTransparent) {
        // Chains to the three-argument constructor, but onClick overwrites the stored transparency
        // flag before using it.
        this(context, model, from);
        this.mSource = source;
        this.isTransparent = isTransparent;
    }

    public BannerClickListener(Context context, TalkTopModel model, int from, String source) {
        // Same as the three-argument form, plus the source tag that onClick compares with
        // MYTAB_BANNER.
        this(context, model, from);
        this.mSource = source;
    }
    public BannerClickListener(Context context, TalkTopModel model, int from, String source,  onClicked monClicked) {
        // Also stores the callback that runs at the start of each click.
        this(context, model, from);
        this.mSource = source;
        this.monClicked = monClicked;
    }

    public BannerClickListener(Context context, TalkTopModel model, int from, String source, int position) {
        // Stores a position that the shown dispatch never reads.
        this(context, model, from);
        this.mSource = source;
        this.position = position;
    }

    @Deprecated
    public BannerClickListener(Context context, TalkTopModel model, int from, String source, int position, boolean isTransparent) {
        this(context, model, from);
        this.mSource = source;
        this.position = position;
        this.isTransparent = isTransparent;
    }

    @Override
    public void onClick(View v) {
        // Marks the start of the click for instrumentation; the matching exit call sits in the
        // finally block, so it runs even after the early returns.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(monClicked != null)
            monClicked.onSuccess();
        try {
            // With no model, the method returns here, but the finally block still closes the
            // instrumentation and reports the click.
            if (model == null) {
                return;
            }
            isTransparent = false;
            // Route values win when non-empty. For example, route type "" and model type "link"
            // gives "link". A null route makes these calls throw, and the outer catch swallows it,
            // so nothing opens.
            String typeName = TextUtils.isEmpty(model.getRoute().getType()) ? model.getType() : model.getRoute().getType();
            String url = TextUtils.isEmpty(model.getRoute().getRelation_id()) ? model.getRelation_id()
                    : model.getRoute().getRelation_id();
            String title = model.getTitle();
            String summary = model.getSummary();
            String link_url = TextUtils.isEmpty(model.getRoute().getUrl()) ? model.getUrl() : model.getRoute().getUrl();
            String planner_id = TextUtils.isEmpty(model.getRoute().getPlanner_id()) ? model.getPlanner_id()
                    : model.getRoute().getPlanner_id();
            String anchor = model.getIs_anchor();
            String subjectId = model.getP_uid();
            // Either flag equal to "1" turns transparency on; any other value, including null,
            // leaves it off.
            if (TextUtils.equals(model.getRoute().getIsTransparentNavigationBar(), "1") ||
                    TextUtils.equals(model.getIsTransparentNavigationBar(), "1"))
                isTransparent = true;
            String titleTmp = null;
            if (BannerClickListener.MYTAB_BANNER.equals(mSource)) {
                HashMap<String, String> maps = new HashMap<>();
                titleTmp = "" + model.getTitle();
                maps.put("title", titleTmp);
            }

            // An empty type from both the route and the model falls through to the finally block
            // without opening anything.
            if (!TextUtils.isEmpty(typeName)) {
                try {
                    // Lowercasing lets "Stock" or "LINK" match the lowercase cases below.
                    typeName = typeName.toLowerCase();
                    // A link whose URL carries a mini-program id query is rerouted. For example,
                    // with wxminipro_id=A and a non-empty wxminipro_path=P, url becomes A, both
                    // paths become the formatted P, and the type becomes goto_wxminipro. With an
                    // empty path the type stays "link".
                    if (!TextUtils.isEmpty(link_url) && "link".equals(typeName) && link_url.contains("wxminipro_id")) {
                        Uri uri = Uri.parse(link_url);
                        String wxminipro_id = uri.getQueryParameter("wxminipro_id");
                        String wxminipro_path = uri.getQueryParameter("wxminipro_path");
                        if (!TextUtils.isEmpty(wxminipro_path)) {
                            url = wxminipro_id;
                            model.setPath(MiniProgramConfig.getInstance().formatWMPPath(wxminipro_path));
                            model.getRoute().setPath(MiniProgramConfig.getInstance().formatWMPPath(wxminipro_path));
                            typeName = "goto_wxminipro";
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure only skips the rerouting; dispatch continues with the type
                    // as it was.
                    ex.printStackTrace();
                }
                // Although default is listed first, the switch still matches the named cases; any
                // other type returns without navigating.
                switch (typeName) {
                    default:
                        return;
                    case "stock":
                        if (!TextUtils.isEmpty(url) && (!url.contains("?") && !url.contains(":") && !url.contains("/")))
                            StockDetailNavHelper.startStockDetailActivity(mContext, url);
                        return;
                    case "goto_wxminipro":
                        // url is the mini-program id here; the route holds its formatted page path.
                        ShareProxyAPIFactory.INSTANCE.createWXFunction().bringUpMiniProgram(mContext, url, model.getRoute().getPath());
                        return;
                    case "es_selection":
                        // The cast needs an Activity context; any other context throws, and the
                        // outer catch swallows it.
                        ChooseStockFragmentNew.JumpToChooseStockFragment((Activity) mContext);
                        return;
                    case "link":
                    case "newsdetail":
                        // The link URL takes priority over the relation id; the relation id is
                        // used only when no link URL exists.
                        if(!TextUtils.isEmpty(link_url)){
                            url = link_url;
                        }
                        String isTransparent_color_flag;
                        // Flag rule: if the model says "1", keep "1" when the route agrees, else
                        // take the route's value. Otherwise use the model's value. "1" gives a
                        // #333333 back button and anything else, including a null flag, gives
                        // white.
                        if("1".equals(model.getButton_color())){
                            if("1".equals(model.getRoute().getButton_color())) {
                                isTransparent_color_flag = model.getButton_color();
                            }else {
                                isTransparent_color_flag = model.getRoute().getButton_color();
                            }
                        }else{
                            isTransparent_color_flag = model.getButton_color();
                        }
                        // If both the link URL and the relation id are absent, url is null,
                        // contains throws, and the outer catch ends the click. The lottery page
                        // gets a fixed title, is forced to keep it, and has sharing and closing
                        // turned off.
                        if (url.contains("LotteryHomePage")) {
                            Intent intent = new Intent(mContext, LinkDetailActivity.class);
                            intent.putExtra("base_url", url);
                            intent.putExtra("isShowShare", false);
                            intent.putExtra("isClose", false);
                            intent.putExtra("titleEtf", "幸运大转盘");
                            intent.putExtra("titleForce", true);
                            intent.putExtra("is_transparent", isTransparent);
                            if (isTransparent)
                                intent.putExtra("back_btn_color", "1".equals(isTransparent_color_flag)? Color.parseColor("#333333"):Color.WHITE);
                            mContext.startActivity(intent);
                        } else if (url.contains("selfSelectedStock")) {
                            if (isTransparent) {
                                turn2LinkDetailActivity(mContext, url, title, "", summary, false, false, isTransparent, "1".equals(isTransparent_color_flag)? Color.parseColor("#333333"):Color.WHITE);
                            } else {
                                turn2LinkDetailActivity(mContext, url, title, "", summary, false, false, isTransparent);
                            }
                        }
                        else {
                            // Through the seven- and six-argument overloads this becomes sharing
                            // on, closing on, and transparency set to isTransparent, with the
                            // summary as the summary extra.
                            if (isTransparent)
                                turn2LinkDetailActivity(mContext, url, title, summary, true, isTransparent, "1".equals(isTransparent_color_flag)? Color.parseColor("#333333"):Color.WHITE);
                            else
                                turn2LinkDetailActivity(mContext, url, title, summary, true, isTransparent);
                        }
                        return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    /**
     * Callback run at the top of every onClick, before any model checks.
     */
    public interface onClicked{
        public void onSuccess();
    }
    /**
     * Forwards with null titles; the flag ends up as the share-layout switch, because the chain
     * passes through the six-argument String overload. No transparency extra is set.
     */
    public static void turn2LinkDetailActivity(Context context, String url, boolean transparent) {
        turn2LinkDetailActivity(context, url, null, null,transparent);
    }

    /**
     * Inserts an empty share title and forwards. The boolean lands in the showShareLayout slot of
     * the six-argument overload, so it controls sharing, not transparency.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, boolean transparent) {
        turn2LinkDetailActivity(context, url, titile, "", subtitle, transparent);
    }

    /**
     * Whatever their names, the fifth argument is forwarded as showShareLayout and the sixth as
     * the transparency flag, with closing fixed to true.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, boolean transparent, boolean mClose) {
        turn2LinkDetailActivity(context, url, titile, "", subtitle, transparent, true, mClose);
    }

    /**
     * Same remapping as the six-argument form, plus the back-button colour, which is used only
     * when the sixth argument is true.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, boolean transparent, boolean mClose, int color) {
        turn2LinkDetailActivity(context, url, titile, "", subtitle, transparent, true, mClose, color);
    }

    /**
     * Defaults closing to true.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, String desc, boolean showShareLayout){
        turn2LinkDetailActivity(context,url,titile,subtitle,desc,showShareLayout,true);
    }
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, String desc, boolean showShareLayout, boolean mClose) {
        // A null context or an empty URL does nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LinkDetailActivity.class);
        // A URL containing the VIP service page path gets an extra is_service flag; every other
        // URL gets none.
        if (url.contains("niu.sylstock.com/lcs/wap/vipService.html")) {
            intent.putExtra("is_service", true);
        }
        intent.putExtra("base_url", url);
        intent.putExtra("title", titile);
        intent.putExtra("share_title", subtitle);
        intent.putExtra("summary", desc);
        intent.putExtra("isShowShare", showShareLayout);
        intent.putExtra("isClose", mClose);
        context.startActivity(intent);
    }

    /**
     * Full form: it adds the transparency flag and, only when transparent is true, the back-button
     * colour.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile, String subtitle, String desc, boolean showShareLayout, boolean mClose, boolean transparent, int color) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LinkDetailActivity.class);
        if (url.contains("niu.sylstock.com/lcs/wap/vipService.html")) {
            intent.putExtra("is_service", true);
        }
        intent.putExtra("base_url", url);
        intent.putExtra("title", titile);
        intent.putExtra("share_title", subtitle);
        intent.putExtra("summary", desc);
        intent.putExtra("isShowShare", showShareLayout);
        intent.putExtra("isClose", mClose);
        intent.putExtra("is_transparent", transparent);
        if(transparent)
            intent.putExtra("back_btn_color", color);
        context.startActivity(intent);
    }

    /**
     * Like the nine-argument form but never sets a back-button colour, so the receiving page uses
     * its own default when the bar is transparent.
     */
    public static void turn2LinkDetailActivity(Context context, String url, String titile,String sub_title, String desc, boolean showShareLayout, boolean mClose, boolean transparent) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LinkDetailActivity.class);
        if (url.contains("niu.sylstock.com/lcs/wap/vipService.html")) {
            intent.putExtra("is_service", true);
        }
        intent.putExtra("base_url", url);
        intent.putExtra("title", titile);
        intent.putExtra("share_title", sub_title);
        intent.putExtra("summary", desc);
        intent.putExtra("isShowShare", showShareLayout);
        intent.putExtra("isClose", mClose);
        intent.putExtra("is_transparent", transparent);
        context.startActivity(intent);
    }

    /**
     * Source tag that onClick checks; for this tag it copies the model title into a local map.
     */
    public static final String MYTAB_BANNER = "mytab_banner";
    public static final String FINANCE_BANNER = "finance_banner";
    public static final String FINANCE_PROMOTE = "finance_promote";
    public static final String FINANCE_USER_PROMOTE = "finance_user_promote";


    /**
     * Further source tags that callers can pass as the source argument.
     */
    public static final String RECOMMEND_IMAGE_BANNER = "recommend_image_banner";
    public static final String FINDFRAGMENT_HEADER = "findfragment_header";
    public static final String FINDFRAGMENT_LAY_ONE = "findfragment_lay_one";
    public static final String FINDFRAGMENT_LAY_TWO = "findfragment_lay_two";
    public static final String FINDFRAGMENT_LAY_THREE = "findfragment_lay_three";
    public static final String FINDFRAGMENT_LAY_FOUR = "findfragment_lay_four";
    public static final String FINDFRAGMENT_LAY_FIVE = "findfragment_lay_five";
    public static final String FINDFRAGMENT_LAY_SIX = "findfragment_lay_six";
    public static final String FINDFRAGMENT_LAY_SEVEN = "findfragment_lay_seven";
    public static final String FINDFRAGMENT_LAY_EIGHT = "findfragment_lay_eight";

    public static final String FIND_ACTIVITY_ONE = "find_activity_one";
    public static final String FIND_ACTIVITY_TWO = "find_activity_two";
    public static final String FIND_ACTIVITY_THREE = "find_activity_three";
    public static final String FIND_ACTIVITY_FOUR = "find_activity_four";

    public static final String MINE_QUICK_ENTRY = "mine_quick_entry";
}
