/*
 * Records user-interaction analytics events through the Sensors Analytics SDK. A single shared
 * instance holds the current user id. Every tracking method except setChannelSource asks
 * getJsonObject for a new property map seeded with that id and a timestamp string, adds its own
 * properties, and passes the map to SensorsDataAPI.track under a fixed event name.
 * setChannelSource builds its map by hand and reports an installation rather than an ordinary
 * event. Each tracking method prints and swallows any Exception, so a failed event never reaches
 * the calling screen; callers obtain the object through getInstance and change the user through
 * setUser_id.
 */
package sensors;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Constructed only through getInstance because the constructor is private. Every event method is
 * an instance method, so each one reads the singleton's user_id at the moment it is called rather
 * than a value fixed at construction.
 */
public class SensorStatisticEvent {
    /**
     * Sent as the userid property of every event built by getJsonObject. The "--" initializer
     * never survives construction, because the constructor overwrites it with its argument. If
     * that argument or a later setUser_id value is null, org.json's put drops the userid key
     * entirely instead of storing a null, so such events carry no user id at all.
     */
    private String user_id = "--";
    /**
     * Created lazily by getInstance and never reset or replaced, so the object lives for the rest
     * of the process and starts with the first caller's user id.
     */
    private static SensorStatisticEvent instance;

    /**
     * Private, so getInstance is the only creator. It stores the given id exactly as passed,
     * including null or an empty string; no check or default is applied here.
     */
    private SensorStatisticEvent(String u_id) {
        user_id = u_id;
    }

    /**
     * Replaces the id for events built afterwards only. Events already handed to the SDK keep the
     * id they were built with, because getJsonObject puts the field's value current at that time
     * into each new map. Nothing here is synchronized, so a thread that is tracking at the same
     * moment may see either the old id or the new one.
     */
    public void setUser_id(String u_id) {
        user_id = u_id;
    }

    /**
     * Returns the shared tracker and creates it only on the first call. The argument matters only
     * for that first call: after getInstance("A") has run, getInstance("B") still returns the
     * object whose user_id is "A". A caller that needs "B" must therefore also call setUser_id.
     */
    public static SensorStatisticEvent getInstance(String u_id) {
        // Fast path: once the instance exists, no lock is taken, so repeated lookups from event
        // handlers cost one field read.
        if (instance == null) {
            // Locks on the class object so that two threads racing past the first null check
            // cannot both construct an instance.
            synchronized (SensorStatisticEvent.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one was waiting, and a second construction would replace it.
                if (instance == null) {
                    instance = new SensorStatisticEvent(u_id);
                }
            }
        }
        return instance;
    }

    public void setChannelSource(Context context) {
        // Reports install-time channel attribution. Unlike every other method it does not start
        // from getJsonObject, so this event carries no userid and no create_time. It also hands
        // the SDK the Context it receives rather than FrameworkApp.getInstance().
        try {
            JSONObject object = new JSONObject();
            // The GET_META_DATA flag is what makes the returned ApplicationInfo carry a metaData
            // Bundle. If the manifest declares no meta-data at all, metaData is null and the next
            // line throws a NullPointerException, so no installation event is sent. A package-name
            // lookup failure throws NameNotFoundException, which the catch below also absorbs.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null when the manifest has no entry of that name. The put calls
            // below then leave that key out of the event instead of failing.
            String utm_source = app.metaData.getString("SENSORS_ANALYTICS_UTM_SOURCE");
            String utm_campaign = app.metaData.getString("SENSORS_ANALYTICS_UTM_CAMPAIGN");
            // The two attribution keys are written with a leading dollar sign, exactly as shown,
            // which sets them apart in form from the plain lowercase custom keys used by all the
            // other events.
            object.put("$utm_source", utm_source);
            object.put("$utm_campaign", utm_campaign);
            // Stores the Date object itself, not a formatted string, so this timestamp has a
            // different form from the create_time strings that getJsonObject puts into the other
            // events.
            object.put("FirstUseTime", new Date());
            // Uses the SDK's trackInstallation call instead of track, under the event name
            // appInstall, with only the three properties built above.
            SensorsDataAPI.sharedInstance(context).trackInstallation("appInstall", object);
        } catch (Exception ex) {
            // Any failure here, including a missing meta-data Bundle, only prints a stack trace.
            // The caller gets no return value or exception, and nothing is retried.
            ex.printStackTrace();
        }
    }

    /**
     *  收藏人
     */
    public void add_star_lcs(String lcs_name, String lcs_id, String plat) {
        // Each event is the two shared keys from getJsonObject followed by this method's
        // arguments. For example add_star_lcs("A", "7", "p") sends add_star_lcs with lcs_name "A",
        // lcs_id "7" and plat "p" beside userid and create_time. A null argument leaves its key
        // out.
        try {
            // A new map on each call keeps the properties of one event from leaking into the next,
            // since the map is handed to the SDK and not reused here.
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("plat", plat);
            // Passes FrameworkApp.getInstance() as the SDK's context argument, which is why these
            // tracking methods need no Context from their caller.
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("add_star_lcs", jsonObject);
        } catch (Exception ex) {
            // Catching Exception covers both the JSONException that put can throw and anything the
            // SDK call throws; either one is only printed, and the method returns normally.
            ex.printStackTrace();
        }
    }

    /**
     *  浏览人的收藏列表
     */
    public void view_star_lcs(String lcs_name, String lcs_id) {
        // Same shape as add_star_lcs without plat. The two events use the same lcs_name and lcs_id
        // keys, so their records can be matched on those values.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_star_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  进入登录页面上后，猜你喜欢模块的浏览
     */
    public void view_guess_circle(String circle_id, int circle_order) {
        // circle_order is an int, so put stores it as a JSON number. The same key is numeric in
        // view_my_circle_list, while most other order-style keys in this class, such as lcs_order
        // or view_order, arrive as Strings.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            // put with an int argument can never receive null, so circle_order is always present,
            // unlike the String-valued keys that disappear when given null.
            jsonObject.put("circle_order", circle_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_guess_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  圈子主页，点击搜索按钮的点击次数
     */
    public void click_circle_search() {
        // Carries only the two shared keys, so each record says who triggered the event and when,
        // and nothing else.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_circle_search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  查找圈子页面，点击编辑框搜索按钮进行的搜索量
     */
    public void circle_search(String search_keyword) {
        // search_keyword is recorded verbatim: an empty string is kept as an empty value, while
        // null removes the key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("search_keyword", search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  查找圈子页面，点击占些器下方热门搜索词的点击次数
     */
    public void click_hot_circle(String hot_search_keyword) {
        // Uses hot_search_keyword rather than search_keyword, so typed searches and taps on
        // suggested words land under different property names as well as different event names.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("hot_search_keyword", hot_search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_hot_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  查看点击某个我的圈子
     */
    public void view_my_circle_list(String circle_id, int circle_order) {
        // Same two properties as view_guess_circle, with the order again stored as a number, but
        // sent under its own event name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_order", circle_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_my_circle_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查看更多
     */
    public void my_circle_list_viewall() {
        // No arguments, so only userid and create_time are sent under my_circle_list_viewall.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("my_circle_list_viewall", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置分组
     */
    public void circle_plan_index(String circle_id, String circle_name) {
        // circle_plan_index, circle_view_index and circle_ask_index each send circle_id and
        // circle_name, so the event name alone tells the three pages apart.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_name", circle_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_plan_index", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 圈子默认首页次数
     */
    public void circle_view_index(String circle_id, String circle_name) {
        // Same two keys as circle_plan_index; only the event name circle_view_index differs.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_name", circle_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_view_index", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 问股默认首页次数
     */
    public void circle_ask_index(String circle_id, String circle_name) {
        // Same two keys again, sent as circle_ask_index.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_name", circle_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_ask_index", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 浏览切换分组上下滑动
     */
    public void view_switch(String circle_id, String type) {
        // type is a free String passed through unchanged. This class places no limit on its
        // values, so whatever labels the caller uses appear in the data as they are.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("type", type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_switch", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 观点
     */
    public void circle_view(String view_id, String circle_id) {
        // The arguments are view_id first and circle_id second. Both are Strings, so swapping them
        // at a call site compiles and silently stores each value under the other key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 计划
     */
    public void circle_plan(String plan_id, String circle_id) {
        // Follows circle_view's pattern with plan_id in place of view_id and the event name
        // circle_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 问股
     */
    public void circle_ask(String ask_id, String circle_id) {
        // Follows the same pattern with ask_id first, under the event name circle_ask.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ask_id", ask_id);
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_ask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击圈子详情页的次数
     */
    public void circle_profile(String circle_id) {
        // A single circle_id key under circle_profile. The next several circle_profile_* events
        // share that key and differ only in name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击主理人头像进入个人主页
     */
    public void circle_profile_lcsprofile(String circle_id) {
        // Records circle_id, not the id of the person whose profile is opened, so these records
        // identify the circle only.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_lcsprofile", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击公告标题进入公告列表
     */
    public void circle_profile_notice(String circle_id) {
        // circle_id only, sent as circle_profile_notice.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_notice", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 立即切换，切换入口的点击
     */
    public void circle_profile_switch(String circle_id, String type) {
        // Adds a caller-chosen type string beside circle_id, in the same way as view_switch.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("type", type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_switch", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击圈详情页的分享按钮
     */
    public void circle_profile_share(String circle_id) {
        // circle_id only, sent as circle_profile_share.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_share", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击圈详情页的二维码按钮
     */
    public void circle_profile_qr(String circle_id) {
        // circle_id only, sent as circle_profile_qr.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_qr", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击退出加入，或立即加入的次数
     */
    public void circle_profile_exit_join(String circle_id, String type) {
        // One event name covers both actions named in the doc comment, so the type argument is the
        // only way to tell them apart in the data.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("type", type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_profile_exit_join", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 投顾大厅跟投
     */
    public void Follow_plan(String create_time) {
        // The create_time argument replaces the timestamp that getJsonObject already stored,
        // because put overwrites an existing key. If the argument is null the key is removed, so
        // the event then has no create_time at all. The event name follow_plan is also sent by the
        // no-argument follow_plan and Follow_plan methods, whose records keep the generated
        // timestamp.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("follow_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 投顾大厅排行榜入口的点击
     */
    public void Plan_rankings(String create_time) {
        // Overwrites create_time with the argument in the same way as Follow_plan(String). The
        // event name plan_rankings is shared with the no-argument plan_rankings method.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_rankings", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     *
     * 投顾大厅点击计划分类的次数
     */
    public void Plan_type(String Plan_type) {
        // Stores the argument under plan_type as a String. plan_type(int) sends the same event
        // name with the key holding a number, so the property's JSON type depends on which method
        // was called. For example Plan_type("2") yields the string "2", but plan_type(2) yields
        // the number 2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_type", Plan_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_type", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击计划状态的次数
     */
    public void Plan_state(String Plan_state) {
        // The parameter is named like the method, but the value is written under the lowercase key
        // plan_state.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_state", Plan_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_state", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击计划分类排序的次数
     */
    public void Plan_sort(String Plan_sort) {
        // Written under plan_sort as a String; the event name matches the key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_sort", Plan_sort);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_sort", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击计划周期的次数
     */
    public void Planning_period(String Plan_period) {
        // The value goes to the key plan_period, but the event is named planning_period, so the
        // key and the event name differ.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_period", Plan_period);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("planning_period", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击计划风格的次数
     */
    public void Plan_style(String Plan_style) {
        // Written under plan_style as a String.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_style", Plan_style);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_style", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击列表入口的次数
     */
    public void Plan_list(String PlanID) {
        // PlanID is written under planid, with no underscore. Four methods send plan_list: this
        // one, the no-argument Plan_list, plan_list(String), which uses plan_id, and
        // Plan_list(String, String), which uses plan_id and plan_title. The same event therefore
        // carries planid in some records and plan_id in others.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 投顾大厅点击立即购买的次数
     */
    public void Plan_list( ) {
        // Sends plan_list with only the shared keys. Such records look exactly like a
        // Plan_list(String) call that was given a null id, since that null also drops its key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-操盘能力排行榜进入次数
     */
    public void Capactity_rating() {
        // The eight ranking-board methods from here to New_talent each send only the shared keys,
        // so only the event name tells the boards apart. This one is recorded as capactity_rating,
        // spelled as in the method name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("capactity_rating", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-最高收益排行榜进入次数
     */
    public void Highest_income() {
        // Recorded as highest_income.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("highest_income", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-风险管理排行榜进入次数
     */
    public void Risk_Management() {
        // The event name keeps an uppercase M, risk_Management, so lookups must use that exact
        // spelling.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("risk_Management", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-逆向思维排行榜的进入次数
     */
    public void Contrarian() {
        // Recorded as contrarian.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("contrarian", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-胜率概率排行榜的进入次数
     */
    public void winning_probability() {
        // Recorded as winning_probability, the one board method whose name already starts in
        // lowercase.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("winning_probability", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-稳健表现排行榜的进入次数
     */
    public void Stable_performance() {
        // Recorded as stable_performance.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("stable_performance", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-最佳选股排行榜的进入次数
     */
    public void Best_stock_selection() {
        // Recorded as best_stock_selection.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("best_stock_selection", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 排行榜计划分类-最佳新人排行榜的进入次数
     */
    public void New_talent() {
        // Recorded as new_talent, the last of the ranking-board events.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("new_talent", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 金牌投顾进入个人主页的次数
     */
    public void Personal_homepage(String Financial_PlannerID) {
        // The value goes to the key financial_plannerid, all lowercase with no separator before
        // id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("financial_plannerid", Financial_PlannerID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("personal_homepage", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 金牌投顾个人主页点击关注的次数
     */
    public void Follow(String PlanID) {
        // Sends the event follow with planid as its only extra key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 股票详情页点击分享的次数
     */
    public void Sharing_function() {
        // No properties of its own, so the event does not say which stock page was shared.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("sharing_function", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 股票详情页点击分享按钮的次数
     */
    public void Sharing_Trading_A_shares() {
        // The event name is sharing_Trading_a_shares: it keeps the capital T and lowercases the A
        // of the method name, so lookups must use that exact form.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("sharing_Trading_a_shares", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 跟投页点击马上打赏的次数
     */
    public void purchase(String create_time, String PlanID, String login_type) {
        // Overwrites create_time with the argument, as Follow_plan(String) does. purchase and
        // Purchase build identical maps and send the same event name, so their records cannot be
        // told apart.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            jsonObject.put("planid", PlanID);
            jsonObject.put("login_type", login_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("purchase", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *计划详情页点击其他计划进入列表的的次数
     */
    public void Other_plans() {
        // Only the shared keys, under other_plans.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("other_plans", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * 跟投页点击马上跟投的次数
     */
    public void Purchase(String create_time, String PlanID, String login_type) {
        // Same keys and event name as purchase; login_type is passed through as given.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            jsonObject.put("planid", PlanID);
            jsonObject.put("login_type", login_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("purchase", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**跟投二次弹窗中点击优惠券的次数,点击马上购买的次数
     *
     */
    public void Two_confirmation(String PlanID, String login_type) {
        // Sends planid and login_type but, unlike purchase, keeps the timestamp generated by
        // getJsonObject.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            jsonObject.put("login_type", login_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("two_confirmation", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**支付接口页中跟投后支付入口的点击
     *
     */
    public void Immediate_payment(String releation_id, String Payment_type, int order_type, String isSuccess) {
        // Mixes types: order_type is an int and is stored as a number, and the rest are Strings,
        // including isSuccess, which is stored as text rather than a JSON boolean. The lowercase
        // immediate_payment(String, String) sends the same event name with lcs_id and lcs_name
        // instead of these keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            // The key is spelled releation_id, matching the parameter, and reports must use that
            // spelling.
            jsonObject.put("releation_id", releation_id);
            jsonObject.put("payment_type", Payment_type);
            jsonObject.put("order_type", order_type);
            jsonObject.put("isSuccess", isSuccess);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("immediate_payment", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**点击我的计划的次数
     *
     */
    public void My_plan() {
        // Only the shared keys, under my_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("my_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**我的计划中实盘跟投的次数
     *
     */
    public void Plan_type2(String create_time, String Plan_type) {
        // Replaces create_time with the argument and adds plan_type as a String under its own
        // event name, plan_type2, so it does not mix with the plan_type records.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            jsonObject.put("plan_type", Plan_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_type2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**我的计划中点击购买状态的次数
     *
     */
    public void Purchase_status(String Purchase_statu) {
        // The key is purchase_statu, without the trailing s of the method and event names.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("purchase_statu", Purchase_statu);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("purchase_status", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**投顾计划中说两句入口的点击次数,发 表
     *
     */
    public void say_something(String PlanID) {
        // say_something, transaction_dynamics, past_performance and plan_details each carry planid
        // as their only extra key and use the same key name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("say_something", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**投顾计划中交易动态点击的次数
     *
     */
    public void Transaction_dynamics(String PlanID) {
        // planid only, sent as transaction_dynamics.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("transaction_dynamics", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**投顾计划中点击过往业绩点击的次数
     *
     */
    public void Past_performance(String PlanID) {
        // planid only, sent as past_performance.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("past_performance", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**投顾计划中计划详情点击的次数
     *
     */
    public void Plan_details(String PlanID) {
        // planid only, sent as plan_details.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_details", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**投顾计划中计划列表的次数
     *
     */
    public void Plan_list2(String create_time, String PlanID) {
        // Sent as plan_lcslist, not plan_list2. create_time is replaced by the argument, and a
        // null argument removes it.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_lcslist", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *金牌投顾-查看最新全部按钮的点击次数
     */
    public void Plan__all() {
        // Sent as plan_click_all; the double underscore in the method name does not appear in the
        // event name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_click_all", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sent as plan_click_list with create_time replaced by the argument and planid added,
     * following the same pattern as Plan_list2 under a different event name.
     */
    public void Plan_list3(String create_time, String PlanID) {
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("create_time", create_time);
            jsonObject.put("planid", PlanID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_click_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *观点tab中，主理人头像的点击次数
     */
    public void click_lcs_profile(String view_id, String lcs_id) {
        // Pairs a view_id with an lcs_id. The same two ids also appear, together with lcs_name, in
        // click_lcs_avatar and click_lcs_name below.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_profile", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *观点tab中，主理人头像和文章改变的次数
     */
    public void click_view_follow_lcs(String view_id, String lcs_name, String lcs_id) {
        // Three keys: view_id, lcs_name and lcs_id, in that argument order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_follow_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *观点tab中，文章免费解锁的次数
     */
    public void click_view_unlock(String view_id) {
        // view_id only, sent as click_view_unlock.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_unlock", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 观点tab中，文章通过牛币解锁的次数
     */
    public void click_view_pay(String view_id) {
        // view_id only, sent as click_view_pay, so free and paid unlocks are counted as separate
        // events.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_pay", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击up或down文章切换的次数
     */
    public void click_up_down(String view_id, int type) {
        // Records view_id plus the direction code passed as type.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            // The int is turned into a String by concatenation with the empty string, so type 1 is
            // stored as the text "1" rather than a number. Because the value is built here, the
            // key can never be dropped by a null.
            jsonObject.put("type", ""+type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_up_down", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击down或up文章切换的次数
     */
    public void click_down(String view_id) {
        // view_id only, sent as click_down.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_down", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 点击观点tab中，打包订阅的图标
     */
    public void click_viewpackage(String pkg_id) {
        // The three package events from here share the pkg_id key and differ only in event name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("pkg_id", pkg_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_viewpackage", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击购买原价，点击购买封装或下单扫码
     */
    public void click_buy_viewpackage(String pkg_id) {
        // pkg_id only, sent as click_buy_viewpackage.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("pkg_id", pkg_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_buy_viewpackage", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 创呢当观点tab中，点击立即跟投按钮或下单扫码
     */
    public void click_follow_viewpackage(String pkg_id) {
        // pkg_id only, sent as click_follow_viewpackage.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("pkg_id", pkg_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_follow_viewpackage", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  点击观点tab上，进入排序首页的排序选项点击
     */
    public void click_orderby(String choose_item) {
        // click_orderby and click_choose both use the key choose_item, so the event name is the
        // only difference between a sort choice and a filter choice.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("choose_item", choose_item);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_orderby", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击观点tab顶部，筛选按钮的点击
     */
    public void click_choose(String choose_item) {
        // choose_item only, sent as click_choose.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("choose_item", choose_item);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_choose", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  进入观点首页，观点的点击
     */
    public void click_viewindex_view(String view_id, String view_order) {
        // view_order arrives as a String, so it is stored as text even when it holds a position
        // number.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("view_order", view_order);
            // The event is recorded as click_viewwindex_view, which differs from the method name;
            // lookups must use that exact spelling.
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_viewwindex_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  点击进入主理人列表的某个过滤列表选项
     */
    public void lcslist_filter(String item_name, String location_name) {
        // Records which filter item was chosen and where, as item_name and location_name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("item_name", item_name);
            jsonObject.put("location_name", location_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcslist_filter", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  进入主理人列表某个主理人的点击
     */
    public void lcslist_lcs(String lcs_ID, String lcs_order) {
        // The parameter lcs_ID is written under the lowercase key lcs_id. lcs_order is a String
        // here, unlike the int circle_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcslist_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  进入主理人列表，点击关注主理人的按钮点击
     */
    public void lcslist_lcs_follow(String lcs_ID, String lcs_order) {
        // Same two keys as lcslist_lcs, sent as lcslist_lcs_follow.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcslist_lcs_follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 主理人关注的点击 **/
    public void lcs_follow(String lcs_ID) {
        // lcs_id only. It differs from lcslist_lcs_follow by carrying no order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  主理人更多下拉的功能按钮点击，举报，分享等
     */
    public void lcs_more_function(String button_name) {
        // button_name is free text from the caller and names the menu action taken.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_more_function", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 主理人查看观点按钮的点击 **/
    public void lcs_tab_view() {
        // The four lcs_tab_* events that start here each carry only the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_tab_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人查看问答按钮的点击 **/
    public void lcs_tab_answer() {
        // Only the shared keys, sent as lcs_tab_answer.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_tab_answer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人查看计划按钮的点击 **/
    public void lcs_tab_plan() {
        // Only the shared keys, sent as lcs_tab_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_tab_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人查看评论按钮的点击 **/
    public void lcs_tab_comment() {
        // Only the shared keys, sent as lcs_tab_comment.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_tab_comment", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人铜牌的点击 **/
    public void lcs_badge() {
        // Only the shared keys, sent as lcs_badge.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_badge", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人公告的点击 **/
    public void lcs_introduction() {
        // Only the shared keys, sent as lcs_introduction.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_introduction", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人圈子的点击 **/
    public void lcs_circle(String circle_ID) {
        // circle_ID is written under circle_id, the same key the circle events use.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人观点tab查看全部的点击 **/
    public void lcs_view_all_1() {
        // Only the shared keys, sent as lcs_view_all_1, which is a separate event from
        // lcs_view_all_2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view_all_1", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 主理人某个观点的点击 **/
    public void lcs_view(String view_ID, String view_order) {
        // view_ID and view_order are both Strings and go to view_id and view_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_ID);
            jsonObject.put("view_order", view_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 点击折叠标签 **/
    public void lcs_view_bag() {
        // Only the shared keys, sent as lcs_view_bag.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view_bag", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** 在计划tab列表,点击查看更多children1职位所发的计划的点击 **/
    public void lcs_view_all_2() {
        // Only the shared keys, sent as lcs_view_all_2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view_all_2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 主理人计划页的查看更多列表的点击 **/
    public void lcs_plan_more_1() {
        // Only the shared keys, sent as lcs_plan_more_1.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_plan_more_1", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人计划页 **/
    public void lcs_plan(String plan_ID) {
        // plan_ID is written under plan_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人计划列表中的查看更多的点击 **/
    public void lcs_plan_more_2() {
        // Only the shared keys, sent as lcs_plan_more_2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_plan_more_2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人问答问题的查看更多按钮的点击 **/
    public void lcs_answer_more_1() {
        // Only the shared keys, sent as lcs_answer_more_1.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answer_more_1", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人问答问题 **/
    public void lcs_answer() {
        // Carries no question id, so these records count taps without saying which question was
        // tapped.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在主理人列表，点击查看更多children1职位的问答列表 **/
    public void lcs_answer_more_2() {
        // Only the shared keys, sent as lcs_answer_more_2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answer_more_2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在主理人评论，点击查看更多children1 **/
    public void lcs_comment_more_1() {
        // Only the shared keys, sent as lcs_comment_more_1.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment_more_1", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人详情页中评价信息的点击 **/
    public void lcs_comment() {
        // Only the shared keys, sent as lcs_comment.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  查看更多的评价 **/
    public void lcs_comment_open() {
        // lcs_comment_open and lcs_comment_close form a pair with no ids, so only the counts of
        // each can be compared.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment_open", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  更多评价收起 **/
    public void lcs_comment_close() {
        // Only the shared keys, sent as lcs_comment_close.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment_close", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  评论列表中，点击文章的点击 **/
    public void lcs_comment_view() {
        // Carries no view id, unlike most view-related events.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击计划的点击 **/
    public void lcs_comment_plan(String plan_ID) {
        // plan_ID is written under plan_id, sent as lcs_comment_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_comment_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人向某个主理人提问的点击 **/
    public void lcs_button_ask(String lcs_ID, String ask_price) {
        // ask_price is a String, so the price is stored as text, not as a number.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            jsonObject.put("ask_price", ask_price);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_button_ask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人关注该主理人圈子的点击 **/
    public void lcs_button_circle(String circle_ID) {
        // circle_ID is written under circle_id, sent as lcs_button_circle.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_button_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人观点折叠标签中，关注的点击 **/
    public void lcs_view_bag_follow(String view_bag_ID) {
        // view_bag_ID is written under view_bag_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_bag_id", view_bag_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view_bag_follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人观点折叠标签中，购买的点击 **/
    public void lcs_view_bag_buy(String view_bag_ID) {
        // Same key as lcs_view_bag_follow, sent as lcs_view_bag_buy.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_bag_id", view_bag_ID);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_view_bag_buy", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人提问列表中，对某个问题的快问的点击 **/
    public void lcs_answerlist_quickask(String view_ID, String view_order) {
        // Sends lcs_answerlist_quickask with view_id and view_order. The no-argument overload
        // below sends the same event name with only the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_ID);
            jsonObject.put("view_order", view_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_quickask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人提问列表中，点击提问我的主理人的点击 **/
    public void lcs_answerlist_askmine() {
        // Only the shared keys, sent as lcs_answerlist_askmine.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_askmine", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人提问列表中，点击快问的点击 **/
    public void lcs_answerlist_quickask() {
        // Shares its event name with the two-argument overload, so records from this overload are
        // the ones without view_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_quickask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  主理人提问列表中，点击偷听的点击 **/
    public void lcs_answerlist_cheapask() {
        // Only the shared keys, sent as lcs_answerlist_cheapask.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_cheapask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击进入某个主理人的问答列表的点击 **/
    public void lcs_answer_list_asklcs(String lcs_ID, String lcs_order) {
        // The event is named lcs_answer_list_asklcs, with an underscore between answer and list,
        // unlike the lcs_answerlist_* events around it.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answer_list_asklcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在提问页点击最新回答的查看更多按钮的点击 **/
    public void lcs_answerlist_seemoreanswer() {
        // Only the shared keys, sent as lcs_answerlist_seemoreanswer.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_seemoreanswer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在提问页点击回答问题条目的点击 **/
    public void lcs_answerlist_answer(String answer_ID, String answer_order) {
        // answer_ID and answer_order go to answer_id and answer_order, both as Strings.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("answer_id", answer_ID);
            jsonObject.put("answer_order", answer_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_answer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  计划列表中点击主理人计划的点击 **/
    public void lcs_planlist_plan(String plan_ID, String plan_state, String plan_order) {
        // The four lcs_planlist_* events from here each send plan_id, plan_state and plan_order,
        // all as Strings, in the same argument order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            jsonObject.put("plan_state", plan_state);
            jsonObject.put("plan_order", plan_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_planlist_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  计划列表中点击主理人说说的点击 **/
    public void lcs_planlist_shuoshuo(String plan_ID, String plan_state, String plan_order) {
        // Same three keys, sent as lcs_planlist_shuoshuo.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            jsonObject.put("plan_state", plan_state);
            jsonObject.put("plan_order", plan_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_planlist_shuoshuo", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在计划列表中点击某个计划的留言的点击 **/
    public void lcs_planlist_message(String plan_ID, String plan_state, String plan_order) {
        // Same three keys, sent as lcs_planlist_message.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            jsonObject.put("plan_state", plan_state);
            jsonObject.put("plan_order", plan_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_planlist_message", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在计划列表点击某个计划的历史计划的点击 **/
    public void lcs_planlist_history(String plan_ID, String plan_state, String plan_order) {
        // Same three keys, sent as lcs_planlist_history.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_ID);
            jsonObject.put("plan_state", plan_state);
            jsonObject.put("plan_order", plan_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_planlist_history", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在计划列表中点击计划的留言点击 **/
    public void lcs_planlist_plan_message(String message_date, String message_operation) {
        // Uses different keys from the other planlist events: message_date and message_operation,
        // passed as Strings and not parsed here.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("message_date", message_date);
            jsonObject.put("message_operation", message_operation);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_planlist_plan_message", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击提问我的某个主理人的点击 **/
    public void lcs_answerlist_askmine_lcs(String lcs_ID, String lcs_order, String lcs_price) {
        // Three String keys; lcs_price is stored as text.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_ID);
            jsonObject.put("lcs_order", lcs_order);
            jsonObject.put("lcs_price", lcs_price);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_answerlist_askmine_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  交易唯独的管理功能
     */
    public void Management() {
        // Only the shared keys, sent as management.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("management", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击交易唯独首页的观察入口
     */
    public void Observe_plan(){
        // Only the shared keys, sent as observe_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("observe_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击关注的金牌投顾，提醒下发生通知
     */
    public void Kid_sister_notice(){
        // Only the shared keys, sent as kid_sister_notice.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("kid_sister_notice", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击各类提醒下公告提醒的调整
     */
    public void notice(){
        // Only the shared keys, sent as notice.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("notice", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击我的问题、关注、历史回复有更新的问答提醒
     */
    public void QA_remind() {
        // The event name is the lowercase qa_remind.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("qa_remind", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击关注的投顾，提醒有发新文章时的提示
     */
    public void take_notice() {
        // Only the shared keys, sent as take_notice.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("take_notice", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**  设置-我已购买的计划
     */
    public void Already_bought_plans() {
        // The three settings-list events from here each carry only the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("already_bought_plans", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**  设置-我关注的观点
     */
    public void Attention_views() {
        // Only the shared keys, sent as attention_views.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("attention_views", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  设置-我购买的观点
     */
    public void Already_bought_views() {
        // Only the shared keys, sent as already_bought_views.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("already_bought_views", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置的次数
     */
    public void set_up() {
        // The set_up, set_up_remind, set_up_stick and set_up_hotline groups each have numbered
        // variants below, and each variant sends its own event name. The screen a tap came from is
        // therefore encoded in the numeric suffix of the event, not in a property.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下的设置交易唯独的提醒
     */
    public void set_up_observe_plan() {
        // Only the shared keys, sent as set_up_observe_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_observe_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下的设置中的消息提醒开关
     */
    public void set_up_remind(String remind_state) {
        // remind_state is a String, so the switch position is stored as whatever text the caller
        // passes.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下的设置中的消息免打扰开关
     */
    public void set_up_stick(String stick_state){
        // stick_state is stored as text, as remind_state is.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下的设置中的联系客服
     */
    public void set_up_hotline(){
        // Only the shared keys, sent as set_up_hotline.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入计划列表的次数
     */
    public void plan_list(String plan_id){
        // Sends plan_list under plan_id, while Plan_list(String) sends the same event under
        // planid. A query for one key misses the records that carry the other.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击消息通知的次数
     */
    public void set_up_xmtz(){
        // Only the shared keys, sent as set_up_xmtz.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_xmtz", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击消息通知的次数中消息提醒开关
     */
    public void set_up_remind2(String remind_state){
        // Same remind_state key as set_up_remind, under the event set_up_remind2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击消息通知的次数中消息免打扰
     */
    public void set_up_stick2(String stick_state){
        // Same stick_state key, under set_up_stick2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击联系客服的次数
     */
    public void set_up_hotline2(){
        // Only the shared keys, under set_up_hotline2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击公告列表的次数
     */
    public void announcement_list(String ann_name, String ann_order){
        // Sends announcement_list with ann_name and ann_order. The three-argument overload sends
        // the same event with ann_id, lcs_name and lcs_id, so the two overloads share no keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ann_name", ann_name);
            jsonObject.put("ann_order", ann_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("announcement_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击阅读全文的次数
     */
    public void read_more(String ann_name, String ann_order){
        // Same keys as the two-argument announcement_list, sent as read_more.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ann_name", ann_name);
            jsonObject.put("ann_order", ann_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("read_more", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下的点击的次数
     */
    public void set_up2(){
        // Only the shared keys, under set_up2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下点击的消息提醒开关
     */
    public void set_up_remind3(String remind_state){
        // remind_state, under set_up_remind3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下点击的消息免打扰开关的次数
     */
    public void set_up_stick3(String stick_state){
        // stick_state, under set_up_stick3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击设置下点击的联系客服
     */
    public void set_up_hotline3(){
        // Only the shared keys, under set_up_hotline3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在公告页点击计划关联的次数
     */
    public void announcement_list(String ann_id, String lcs_name,String lcs_id){
        // Same event name as the two-argument overload but with ann_id, lcs_name and lcs_id.
        // Grouping these records by ann_name finds none, because that key is not set here.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ann_id", ann_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("announcement_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中点击的次数
     */
    public void set_up4(){
        // Only the shared keys, under set_up4.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中点击的消息提醒的开关
     */
    public void set_up_remind4(String remind_state){
        // remind_state, under set_up_remind4.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中点击的消息免打扰开关
     */
    public void set_up_stick4(String stick_state){
        // stick_state, under set_up_stick4.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中点击的联系客服
     */
    public void set_up_hotline4(){
        // Only the shared keys, under set_up_hotline4.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的点击的次数
     */
    public void my_question(){
        // Only the shared keys, sent as my_question.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("my_question", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的次数
     */
    public void set_up5(){
        // Only the shared keys, under set_up5.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up5", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的消息提醒的开关
     */
    public void set_up_remind5(String remind_state){
        // remind_state, under set_up_remind5.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind5", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的消息免打扰开关
     */
    public void set_up_stick5(String stick_state){
        // stick_state, under set_up_stick5.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick5", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的联系客服
     */
    public void set_up_hotline5(){
        // Only the shared keys, under set_up_hotline5.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline5", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在公告页点击计划关联的点击的次数
     */
    public void announcement_list2(String ann_id, String lcs_name,String lcs_id){
        // Same keys as the three-argument announcement_list, but under its own event name,
        // announcement_list2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ann_id", ann_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("announcement_list2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入计划-排行榜的次数
     */
    public void plan_rankings(){
        // Sends plan_rankings with the generated timestamp. Plan_rankings(String) sends the same
        // event with a caller-supplied create_time.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_rankings", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入计划-跟投推荐的点击排行榜的次数
     */
    public void follow_plan(){
        // Sends follow_plan with only the shared keys, exactly as Follow_plan() does; records from
        // the two cannot be told apart.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("follow_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击排行榜分类的次数
     */
    public void plan_type(int index){
        // Stores the index as a JSON number under plan_type. Plan_type(String) stores a String
        // under the same key and event, so one property holds two types.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_type", index);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_type", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的次数
     */
    public void set_up6(){
        // Only the shared keys, under set_up6.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up6", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的次数中的消息提醒的开关的次数
     */
    public void set_up_remind6(String remind_state){
        // remind_state, under set_up_remind6.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind6", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的次数中的消息免打扰开关的次数
     */
    public void set_up_stick6(String stick_state){
        // stick_state, under set_up_stick6.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick6", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在我的公告中的点击的次数中的联系客服的次数
     */
    public void set_up_hotline6(){
        // Only the shared keys, under set_up_hotline6.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline6", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在公告页点击计划关联的点击的次数
     */
    public void view_list(String view_id, String lcs_name,String lcs_id){
        // Sends view_list with view_id, lcs_name and lcs_id. The four-argument view_list overload
        // sends the same event with a different set of keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中点击的次数
     */
    public void set_up7(){
        // Only the shared keys, under set_up7.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up7", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中的点击的次数中的消息提醒的开关
     */
    public void set_up_remind7(String remind_state){
        // remind_state, under set_up_remind7.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("remind_state", remind_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_remind7", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中的点击的次数中的消息免打扰开关的次数
     */
    public void set_up_stick7(String stick_state){
        // stick_state, under set_up_stick7.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stick_state", stick_state);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_stick7", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在设置中的点击的次数中的联系客服的次数
     */
    public void set_up_hotline7(){
        // Only the shared keys, under set_up_hotline7.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("set_up_hotline7", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击查看公告关联计划和观点的注意
     */
    public void view_list2(String view_id, String lcs_name,String lcs_id){
        // Same keys as the three-argument view_list, but under view_list2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_list2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击主页循环进行banner
     */
    public void banner(String banner_title, String banner_sort){
        // Uses banner_sort for the position, whereas click_banner uses banner_order, so the two
        // banner events keep the position under different keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("banner_title", banner_title);
            jsonObject.put("banner_sort", banner_sort);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("banner", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击自选股板块
     */
    public void self_select_stock(){
        // Only the shared keys, sent as self_select_stock.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("self_select_stock", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击今日有多少人跟投
     */
    public void Follow_plan(){
        // Third method sending follow_plan; this one adds nothing beyond the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("follow_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击今日有多少人跟投
     */
    public void view(){
        // The event name is simply view, with no view id attached.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**  点击研究报告和新三板的点击
     */
    public void nrb_list(){
        // Only the shared keys, sent as nrb_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("nrb_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击qa广场的点击
     */
    public void QA_square(){
        // The event name is the lowercase qa_square; QA_square2 sends qa_square2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("qa_square", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击福利彩票的功能点击
     */
    public void Welfare_lottery(){
        // Only the shared keys, sent as welfare_lottery.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("welfare_lottery", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击搜索按钮的点击
     */
    public void search(String search_keyword){
        // Same search_keyword key as circle_search, but sent under the event search.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("search_keyword", search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击主页搜索条下下的圈子的点击
     */
    public void hot_circle(String hot_search_keyword){
        // Same hot_search_keyword key as click_hot_circle, but sent as hot_circle.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("hot_search_keyword", hot_search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("hot_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击更多‘每日推荐’观点的点击
     */
    public void More_views(){
        // Only the shared keys, sent as more_views.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("more_views", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击每日推荐班块的单片部分的点击
     */
    public void Harden_pioneer(){
        // Only the shared keys, sent as harden_pioneer.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("harden_pioneer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  每日推荐的点击
     */
    public void recently_release(){
        // Only the shared keys, sent as recently_release.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("recently_release", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  首页热点的功能点击
     */
    public void hot_points(){
        // Only the shared keys, sent as hot_points.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("hot_points", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  最近热议
     */
    public void Overvalue_point_package(){
        // Only the shared keys, sent as overvalue_point_package.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("overvalue_point_package", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击首页热点观点区块查看观点入口的点击
     */
    public void view_list(String view_title, String view_type,String ics_id, String ics_name){
        // Sends view_list with view_title, view_type, ics_id and ics_name. The last two keys are
        // spelled with ics, not the lcs used by the three-argument overload, so the same event
        // carries differently named id keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_title", view_title);
            jsonObject.put("view_type", view_type);
            jsonObject.put("ics_id", ics_id);
            jsonObject.put("ics_name", ics_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击首页热门计划更多按钮的点击
     */
    public void More_plans(){
        // Only the shared keys, sent as more_plans.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("more_plans", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  首页最新上架的点击
     */
    public void New_plans(){
        // Only the shared keys, sent as new_plans.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("new_plans", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  首页天才里弗斯湖点击
     */
    public void genius_Reivers_lake(){
        // The event name keeps the capital R, genius_Reivers_lake.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("genius_Reivers_lake", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入计划列表
     */
    public void Plan_list(String plan_id,String plan_title){
        // Sends plan_list with plan_id and plan_title, the fourth shape this event name takes in
        // this class.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("plan_title", plan_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("plan_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击收益之路
     */
    public void More_earning_chances(){
        // Only the shared keys, sent as more_earning_chances.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("more_earning_chances", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入计划窥视
     */
    public void peek(String plan_id,String plan_title){
        // Same two keys as Plan_list(String, String), but sent as peek.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("plan_title", plan_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("peek", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**  主页的点击
     */
    public void Home_page(){
        // Only the shared keys, sent as home_page.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("home_page", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  新闻的点击
     */
    public void news(){
        // The news event carries no article id; news2 below is a separate event.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("news", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  圈子的点击
     */
    public void circle(){
        // Only the shared keys, sent as circle.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的的点击
     */
    public void mine(){
        // Only the shared keys, sent as mine.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("mine", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  prodoubt
     */
    public void QA_square2(){
        // Sent as qa_square2, kept separate from QA_square's qa_square.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("qa_square2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击热门回答更多
     */
    public void Most_answers(){
        // Only the shared keys, sent as most_answers.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("most_answers", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击主页观点区投顾的时候
     */
    public void lcs_homepage(String lcs_id,String lcs_name,String plan_id){
        // Three String keys: lcs_id, lcs_name and plan_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_homepage",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击快问投顾按钮的时候
     */
    public void quick_question(){
        // Sends quick_question with only the shared keys. The two-argument overload sends the same
        // event with lcs_id and lcs_name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("quick_question", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  prodoubt搜索框
     */
    public void search2(String search_keyword){
        // search_keyword again, under search2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("search_keyword", search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("search2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  prodoubt关键字搜索
     */
    public void hot_circle2(String hot_search_keyword){
        // hot_search_keyword again, under hot_circle2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("hot_search_keyword", hot_search_keyword);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("hot_circle2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在问什么中心支出快问的的点击
     */
    public void quick_question2(){
        // Shares the event quick_question2 with the two-argument overload, which adds lcs_id and
        // lcs_name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("quick_question2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在提问页点击提问主理人的的点击
     */
    public void Ask_my_lcs(){
        // Only the shared keys, sent as ask_my_lcs.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("ask_my_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  首页进入投顾
     */
    public void Limitedtime_preferential(){
        // Only the shared keys, sent as limitedtime_preferential.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("limitedtime_preferential", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在列表页面点击过滤选项
     */
    public void lcs_list_filter(String item_name,String QA_classify){
        // QA_classify is written under the lowercase key qa_classify. lcslist_filter pairs
        // item_name with location_name instead.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("item_name", item_name);
            jsonObject.put("qa_classify", QA_classify);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_list_filter", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  首页进入限时优惠页面
     */
    public void limited_time_preferential_list(String lcs_id,String lcs_name,String lcs_order){
        // Three String keys, with lcs_order as text.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("limited_time_preferential_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在提问页点击提问投顾的的点击
     */
    public void quick_question(String lcs_id,String lcs_name){
        // Adds lcs_id and lcs_name to the quick_question event that the no-argument overload also
        // sends.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("quick_question", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在限时优惠页点击查看投顾信息
     */
    public void limited_time_preferential_list2(String lcs_id,String lcs_name,String lcs_order){
        // Same keys as limited_time_preferential_list, under a separate event name ending in 2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("limited_time_preferential_list2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在提问页点击提问投顾的的点击
     */
    public void quick_question2(String lcs_id,String lcs_name){
        // Adds lcs_id and lcs_name to quick_question2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("quick_question2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**  点击分享
     */
    public void share(){
        // Only the shared keys, sent as share.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("share", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  进入使用Qa功能通知时的主理人列表页
     */
    public void lcs_list(){
        // The first of three overloads sending lcs_list. This one adds nothing; the others add
        // lcs_id and lcs_name, and the three-argument one also adds lcs_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击去解锁时的问题解锁
     */
    public void deblocking(String OA_title,String lcs_id,String lcs_name){
        // The parameter named OA_title is written under the key qa_title, the same key deblocking2
        // uses for its QA_title.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("qa_title", OA_title);
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("deblocking", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  问题人进入我的时近期用看过回复的投顾名单
     */
    public void Recently_answered_lcs(){
        // Only the shared keys, sent as recently_answered_lcs.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("recently_answered_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击最近问过回复的投顾按钮时的主理人列表页
     */
    public void lcs_list(String lcs_id,String lcs_name,String lcs_order){
        // The only lcs_list overload that records lcs_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_order", lcs_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击qa广场主页的的点击
     */
    public void quick_question3(){
        // Only the shared keys, sent as quick_question3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("quick_question3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击精选回答进入精选回复页
     */
    public void Selected_answer(){
        // Only the shared keys, sent as selected_answer.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("selected_answer", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在精选页选中回复时进入回复详情页
     */
    public void Selected_answer_list(String answer_id,String lcs_id,String lcs_name){
        // answer_id, lcs_id and lcs_name, all as Strings.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("selected_answer_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  在精选页点击分享时进入分享编辑
     */
    public void shareing(String answer_id,String lcs_id,String lcs_name){
        // Same three keys as selected_answer_list, under shareing.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("shareing", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击其他回答的投顾进入问他模板列表
     */
    public void lcs_list(String lcs_id,String lcs_name){
        // lcs_id and lcs_name under lcs_list, without the order key of the three-argument
        // overload.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("lcs_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击立即解锁的的回复
     */
    public void deblocking2(String QA_title,String lcs_id,String lcs_name){
        // Same keys as deblocking, under the event deblocking2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("qa_title", QA_title);
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("deblocking2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击立即解锁的的点击
     */
    public void immediate_payment(String lcs_id,String lcs_name){
        // Shares the immediate_payment event with Immediate_payment, but sends lcs_id and lcs_name
        // instead of the payment keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("immediate_payment", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  查看更多进入圈子
     */
    public void enter_circle(String circle_id,String circle_name){
        // circle_id and circle_name, sent as enter_circle.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_name", circle_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("enter_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  某一个圈子详情页的点击
     */
    public void circle_list(String circle_id,String circle_name){
        // Same two keys, sent as circle_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("circle_id", circle_id);
            jsonObject.put("circle_name", circle_name);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("circle_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击充值按钮的点击
     */
    public void choose_value_click_recharge(String value){
        // value is stored as a String, so the amount is recorded as text.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("value", value);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("choose_value_click_recharge", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击牛币按钮的牛币页面统计
     */
    public void view_niubi(){
        // Only the shared keys, sent as view_niubi.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_niubi", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击获得牛币入口的点击
     */
    public void click_niubi_recharge(){
        // Only the shared keys, sent as click_niubi_recharge.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_niubi_recharge", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击充值记录的点击
     */
    public void click_niubi_order(){
        // Only the shared keys, sent as click_niubi_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_niubi_order", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击获得牛币的点击
     */
    public void click_invite(){
        // Only the shared keys, sent as click_invite.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_invite", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  点击开户送牛币的点击
     */
    public void click_openaccount(){
        // Only the shared keys, sent as click_openaccount.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_openaccount", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**  点击我的展示tab换天的点击
     */
    public void click_mytab_banner(String banner_N, String banner_title){
        // The position key is banner_N, with an uppercase N; a third banner position key beside
        // banner_sort and banner_order.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("banner_N", banner_N);
            jsonObject.put("banner_title", banner_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_banner", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块栏下的主理人的点击
     */
    public void click_mytab_lcs(){
        // Only the shared keys, sent as click_mytab_lcs.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块栏下的主理人中自选股的点击
     */
    public void click_mytab_mystock(){
        // Only the shared keys, sent as click_mytab_mystock.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_mystock", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块当中的点击
     */
    public void click_mytab_myask(){
        // Only the shared keys, sent as click_mytab_myask.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_myask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块栏中已回复的点击
     */
    public void view_my_ask_haveask(String ask_id){
        // ask_id only, sent as view_my_ask_haveask.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ask_id", ask_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_my_ask_haveask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块栏中未回复的点击
     */
    public void view_my_ask_unlock(String ask_id){
        // Same ask_id key, sent as view_my_ask_unlock.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("ask_id", ask_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_my_ask_unlock", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块当中的观点
     */
    public void click_mytab_view(){
        // Only the shared keys, sent as click_mytab_view.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块当中的观点中已获得的点击
     */
    public void click_mytab_view_list(String view_id){
        // view_id only, sent as click_mytab_view_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_view_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的success块当中的观点中未解锁的点击
     */
    public void click_mytab_view_unlock(){
        // Only the shared keys, sent as click_mytab_view_unlock.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_view_unlock", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的成功块当中的观点中未解锁的列表页的点击
     */
    public void clcik_mytab_view_unlock_list(String view_id){
        // The event name begins with clcik, matching the method name, and differs from the click_
        // prefix of its neighbours; lookups must use that spelling.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("clcik_mytab_view_unlock_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的成功块当中的观点中关注的成功的点击
     */
    public void click_mytab_view_follow(){
        // Only the shared keys, sent as click_mytab_view_follow.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_view_follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的观点中关注成功的列表页的点击
     */
    public void click_mytab_view_follow_list(String view_id){
        // view_id only, sent as click_mytab_view_follow_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_mytab_view_follow_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的计划当中的观点中进行中的点击
     */
    public void view_mytab_plan_ing(){
        // Only the shared keys, sent as view_mytab_plan_ing.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_mytab_plan_ing", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的计划当中的进行中的tab的点击
     */
    public void view_mytab_plan_ing_list(){
        // Only the shared keys, sent as view_mytab_plan_ing_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_mytab_plan_ing_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中已结束的计划tab中的点击
     */
    public void view_mytab_plan_ing2(){
        // Only the shared keys, sent as view_mytab_plan_ing2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_mytab_plan_ing2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的已投顾计划列表页的点击
     */
    public void view_mytab_plan_done_list(String plan_id){
        // plan_id only, sent as view_mytab_plan_done_list.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("plan_id", plan_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_mytab_plan_done_list", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的订单块当中的点击
     */
    public void view_myorder(){
        // Only the shared keys, sent as view_myorder.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_myorder", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的订单块当中的待支出的点击
     */
    public void view_myorder_waitpay(){
        // Only the shared keys, sent as view_myorder_waitpay.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_myorder_waitpay", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中点击我的订单列表的点击
     */
    public void view_myorder_detail(String order_id){
        // order_id only, a String, sent as view_myorder_detail.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("order_id", order_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_myorder_detail", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的订单块当中的待支出列表中的点击
     */
    public void view_myorder_waitpay_detail(String order_id){
        // Same order_id key, sent as view_myorder_waitpay_detail.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("order_id", order_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("view_myorder_waitpay_detail", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块当中的我的订单中列表中的未支出点击
     */
    public void my_allorder_pay(String order_id){
        // order_id again, sent as my_allorder_pay.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("order_id", order_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("my_allorder_pay", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块下的块当中待支出的订单支出的点击
     */
    public void my_waitorder_pay(){
        // Carries no order id, unlike my_allorder_pay.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("my_waitorder_pay", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块下的块当中欢迎的的点击
     */
    public void click_welcome(){
        // Only the shared keys, sent as click_welcome.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_welcome", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块下的块el当中评分的点击
     */
    public void click_rate(){
        // Only the shared keys, sent as click_rate.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_rate", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**  我的块下的块当中欢迎的的点击
     */
    public void click_loginout(){
        // Sent as click_loginout. click_login_out further down is a different event name, so the
        // two are counted separately.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_loginout", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击资讯中的‘动态’的顶按钮的点击
     */
    public void dynamic(){
        // Only the shared keys, sent as dynamic.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("dynamic", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击资讯中的‘智荐‘的顶按钮的点击
     */
    public void recommend(){
        // Only the shared keys, sent as recommend.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("recommend", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在资讯中点击‘交易’按钮的点击
     */
    public void transact(){
        // Only the shared keys, sent as transact.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("transact", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在资讯中点击全部的列表，‘新闻’
     */
    public void news2(){
        // Sent as news2, separate from the news event.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("news2", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在资讯中点击全部的列表，‘公告’
     */
    public void announcement(){
        // Only the shared keys, sent as announcement, with no announcement id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("announcement", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在资讯中点击全部的列表，‘研报’
     */
    public void research_report(){
        // Only the shared keys, sent as research_report.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("research_report", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在新闻页中点击进入全部其他新闻，‘实时’
     */
    public void real_time(){
        // Only the shared keys, sent as real_time.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("real_time", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 进入优矿中点击顶按钮‘规则’
     */
    public void ourRule(){
        // The event name keeps camel case, ourRule, unlike most events here.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("ourRule", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在进入优矿中点击顶按钮‘大数据’
     */
    public void bigData(){
        // Also camel case, bigData.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("bigData", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *观点tab中，主理人头像的点击次数
     */
    public void click_lcs_avatar(String view_id,String lcs_name,String lcs_id){
        // view_id, lcs_name and lcs_id, the same keys click_lcs_name sends.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_avatar",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点tab下，点击投顾头像和姓名的点击
     */
    public void click_lcs_name(String view_id,String lcs_name,String lcs_id){
        // Same three keys as click_lcs_avatar, under click_lcs_name.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_name",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点tab下，点击观点条目的点击
     */
    public void click_view_item(String view_id,String view_type,String lcs_id,String lcs_name){
        // The arguments are in the order view_id, view_type, lcs_id, lcs_name; the puts write
        // lcs_name before lcs_id, which does not change the keys. The two-argument overload
        // further down sends the same event name with picture keys instead.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            jsonObject.put("view_type", view_type);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("lcs_id", lcs_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_item",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点tab下，点击观点图片的点击
     */
    public void click_view_picture(String view_id){
        // view_id only, sent as click_view_picture.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_picture",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点的tab下，点击观点分享功能的点击
     */
    public void click_view_share(String lcs_id,String lcs_name,String view_id,String share_type){
        // share_type is passed through as text beside lcs_id, lcs_name and view_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("share_type", share_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_share",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点tab下，点击观点评论的点击
     */
    public void click_view_commentaries(String view_id,String lcs_name,String lcs_id){
        // The arguments run view_id, lcs_name, lcs_id, but the puts are ordered differently; each
        // value still goes to its own key.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_commentaries",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 在观点tab上，在点击该话题的点击
     */
    public void click_view_up(String view_id,String lcs_name,String lcs_id,String type){
        // type rides beside the three ids, as in click_view_up2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("type", type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_up",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *在prodoubt中，点击主理人头像的点击
     */
    public void click_lcs_avatar2(String view_id,String lcs_name,String lcs_id){
        // Same keys as click_lcs_avatar, under click_lcs_avatar2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_avatar2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * prodoubt点击姓名的点击
     */
    public void click_lcs_name2(String view_id,String lcs_name,String lcs_id){
        // Same keys as click_lcs_name, under click_lcs_name2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_name2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击prodoubt条目的
     */
    public void click_lcs_item(long view_id,String type,String lcs_name,String lcs_id,String view_source,String bigdate_detail){
        // view_id is a long here, so it is stored as a JSON number and can never be dropped for
        // null. The String view_id of the other view events is stored as text, so the same key has
        // two types across events.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("type", type);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("view_source", view_source);
            jsonObject.put("bigdate_detail", bigdate_detail);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_item",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击prodoubt详情的点击
     */
    public void click_view_picture2(String view_picture){
        // The key is view_picture rather than view_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("view_picture", view_picture);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_picture2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击prodoubt详情分享的的点击
     */
    public void click_view_share2(String lcs_id,String lcs_name,String view_id,String share_type){
        // Same four keys as click_view_share, under click_view_share2.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("share_type", share_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_share2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击prodoubt详情下评论的的点击
     */
    public void click_view_commentaries2(String lcs_id,String lcs_name,long view_id){
        // view_id is a primitive long, so it is stored as a number.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_commentaries2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击prodoubt详情点赞的点击
     */
    public void click_view_up2(String lcs_id,String lcs_name,Long view_id,String type){
        // view_id is a boxed Long. A non-null value is stored as a number, while null removes the
        // key, which the primitive long of click_view_commentaries2 cannot do.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("type", type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_up2",jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击QA广场主理人头像的点击
     */
    public void click_lcs_avatar3(String lcs_id,String lcs_name,String ask_id){
        // lcs_id, lcs_name and ask_id, sent as click_lcs_avatar3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("ask_id", ask_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_avatar3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击QA广场主理人姓名的点击
     */
    public void click_lcs_name3(String lcs_id,String lcs_name,String ask_id){
        // Same three keys, sent as click_lcs_name3.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("ask_id", ask_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_name3", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击QA广场条目的点击
     */
    public void click_ask_item(String lcs_id,String lcs_name,String ask_id,String ask_source,String bigdate_detail){
        // The event carries lcs_id, lcs_name and ask_id beside the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("ask_id", ask_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_ask_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击主理人头像的点击
     */
    public void click_lcs_avatar4(String plan_id,String lcs_id,String lcs_name){
        // The argument order is plan_id, lcs_id, lcs_name; the puts write the two lcs keys first.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_avatar4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击主理人姓名的点击
     */
    public void click_lcs_name4(String plan_id,String lcs_id,String lcs_name){
        // Same three keys as click_lcs_avatar4, under click_lcs_name4.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_lcs_name4", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击投顾计划条目的点击
     */
    public void click_plan_item(String plan_id,String lcs_id,String lcs_name,String plan_title){
        // Adds plan_title to the plan, lcs id and lcs name keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("plan_title", plan_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_plan_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击投顾计划跟进的点击
     */
    public void click_plan_follow(String plan_id,String lcs_id,String lcs_name,String plan_title){
        // Same four keys as click_plan_item, under click_plan_follow.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("plan_title", plan_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_plan_follow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击跟投计划分享的点击
     */
    public void click_plan_share(String plan_id,String lcs_id,String lcs_name,String plan_title,String share_type){
        // The four plan keys plus share_type.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("plan_id", plan_id);
            jsonObject.put("plan_title", plan_title);
            jsonObject.put("share_type", share_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_plan_share", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击投顾计划评论的点击
     */
    public void click_plan_commentaries(String view_id,String lcs_id,String lcs_name,String plan_title){
        // Uses view_id together with plan_title, where the other plan events use plan_id.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            jsonObject.put("plan_title", plan_title);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_plan_commentaries", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击新闻点击
     */
    public void click_news_item( ) {
        // Carries no news id, so only the count of taps is recorded.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_news_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击新闻搜索
     */
    public void click_news_search( ) {
        // Only the shared keys; the search text is not recorded.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_news_search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击公告条目
     */
    public void click_announcement_item( ) {
        // Only the shared keys, sent as click_announcement_item.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_announcement_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击研究报告条目
     */
    public void click_research_report_item( ) {
        // Only the shared keys, sent as click_research_report_item.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_research_report_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击研报搜索
     */
    public void click_research_report_search( ) {
        // Only the shared keys, sent as click_research_report_search.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_research_report_search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  点击Banner的点击
     */
    public void click_banner(String banner_title, String banner_order) {
        // banner_title and banner_order, both Strings.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("banner_title", banner_title);
            jsonObject.put("banner_order", banner_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_banner", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  点击发现按钮的点击
     */
    public void click_find_view( ) {
        // Only the shared keys, sent as click_find_view.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_find_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在发现底下点击其他观点列表
     */
    public void click_bootom_view( ) {
        // The event name is click_bootom_view, spelled as in the method, while its neighbour is
        // click_bottom_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_bootom_view", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在发现底下点击其他计划列表
     */
    public void click_bottom_plan( ) {
        // Only the shared keys, sent as click_bottom_plan.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_bottom_plan", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在发现底下点击prodoubt按钮的点击
     */
    public void click_find_ask( ) {
        // Only the shared keys, sent as click_find_ask.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_find_ask", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在发现按钮点击编辑主理人的按钮点击
     */
    public void click_find_lcs( ) {
        // Only the shared keys, sent as click_find_lcs.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_find_lcs", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在发现按钮点击编辑主理人中的留言按钮点击
     */
    public void click_find_message( ) {
        // Only the shared keys, sent as click_find_message.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_find_message", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在发现按钮点击编辑主理人中的搜索按钮点击
     */
    public void click_find_search( ) {
        // Only the shared keys; no search text is recorded.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_find_search", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在底下点击自选功能的点击
     */
    public void click_bottom_optional( ) {
        // Only the shared keys, sent as click_bottom_optional.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_bottom_optional", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  ·在底下点击圈子的点击
     */
    public void click_bottom_circle( ) {
        // Only the shared keys, sent as click_bottom_circle.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_bottom_circle", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在底下点击我的的点击
     */
    public void click_bottom_mine( ) {
        // Only the shared keys, sent as click_bottom_mine.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_bottom_mine", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选点击自选功能的点击
     */
    public void click_optional( ) {
        // Only the shared keys, sent as click_optional.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_optional", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中点击自选的栏目的各股票详情
     */
    public void click_quotation( ) {
        // Carries no symbol, unlike enter_into_stock_page.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_quotation", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 点击用户模块登录
     */
    public void click_login( ) {
        // Only the shared keys, sent as click_login.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_login", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中点击快速搜索框的点击
     */
    public void click_add_search_result(String stock_order,String symbol) {
        // stock_order and symbol, both Strings.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stock_order", stock_order);
            jsonObject.put("symbol", symbol);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_add_search_result", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在快速搜索框点击项目的点击
     */
    public void click_add_search_result_item(String stock_order,String symbol) {
        // Same two keys, sent as click_add_search_result_item.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("stock_order", stock_order);
            jsonObject.put("symbol", symbol);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_add_search_result_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中点击截图导入的点击
     */
    public void click_screenshot_of_the_import( ) {
        // Only the shared keys, sent as click_screenshot_of_the_import.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_screenshot_of_the_import", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在缓存的图片里点击重新上传
     */
    public void click_upload_again( ) {
        // Only the shared keys, sent as click_upload_again.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_upload_again", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中的自选中点击现价排序的点击
     */
    public void click_current_pirce_orderby( ) {
        // The event name is click_current_pirce_orderby, spelled as in the method.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_current_pirce_orderby", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中的自选中点击涨跌额排序的点击
     */
    public void click_rise_and_fall_the_forehead( ) {
        // Only the shared keys, sent as click_rise_and_fall_the_forehead.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_rise_and_fall_the_forehead", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  在筛选中的自选中点击编辑按扭后上移的点击
     */
    public void click_edit_optional_top( ) {
        // The three click_edit_optional_* events from here each carry only the shared keys.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_edit_optional_top", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击编辑按扭后后移的点击
     */
    public void click_edit_optional_delete( ) {
        // Only the shared keys, sent as click_edit_optional_delete.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_edit_optional_delete", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击编辑按扭后拖动的点击
     */
    public void click_edit_optional_move( ) {
        // Only the shared keys, sent as click_edit_optional_move.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_edit_optional_move", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击删除图标的点击
     */
    public void click_optional_delete( ) {
        // Only the shared keys, sent as click_optional_delete.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_optional_delete", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击置顶图标的点击
     */
    public void click_optional_top( ) {
        // Only the shared keys, sent as click_optional_top.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_optional_top", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击取消导入的点击
     */
    public void click_cancel_import( ) {
        // Only the shared keys, sent as click_cancel_import.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_cancel_import", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中的自选中点击导入图标的点击
     */
    public void click_import( ) {
        // Only the shared keys, sent as click_import.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_import", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击股票板块中的行业板块的更多点击
     */
    public void click_industry_blocks_more( ) {
        // Only the shared keys, sent as click_industry_blocks_more.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_industry_blocks_more", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击股票板块中的行业板块的各项点击
     */
    public void click_industry_blocks_item( ) {
        // Carries no block name, so the taps of each item are counted together.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_industry_blocks_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击股票板块中的概念板块的更多点击
     */
    public void click_concept_blocks_more( ) {
        // Only the shared keys, sent as click_concept_blocks_more.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_concept_blocks_more", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击股票板块中的概念板块的各项点击
     */
    public void click_concept_blocks_item( ) {
        // Only the shared keys, sent as click_concept_blocks_item.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_concept_blocks_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击排行榜股票的各个条目
     */
    public void click_leaderboard_item(String position) {
        // position is a String and is stored as text.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("position", position);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_leaderboard_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中点击排行榜股票的更多
     */
    public void click_leaderboard_more(String position) {
        // The same position key, sent as click_leaderboard_more.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("position", position);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_leaderboard_more", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在筛选中进入股票页面的点击
     */
    public void enter_into_stock_page(String symbol) {
        // symbol only, sent as enter_into_stock_page.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("symbol", symbol);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("enter_into_stock_page", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在股票页面点击添加自选的点击
     */
    public void click_stock_page_add_optional(String symbol) {
        // symbol only, sent as click_stock_page_add_optional.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("symbol", symbol);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_stock_page_add_optional", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *  在股票页面取消自选的点击
     */
    public void click_stock_page_cancel_optional() {
        // Carries no symbol, unlike the add event above.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_stock_page_cancel_optional", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * * 在股票页面点击分享的点击
     */
    public void click_stock_page_share(String share_type) {
        // share_type only.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("share_type", share_type);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_stock_page_share", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * * 在股票页面点击快问的点击
     */
    public void click_stock_page_quiz() {
        // Only the shared keys, sent as click_stock_page_quiz.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_stock_page_quiz", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * * 点击观点tab中点击观点页面各项的点击
     */
    public void click_stock_page_view_item(String view_id,String lcs_id,String lcs_name) {
        // view_id, lcs_id and lcs_name, sent as click_stock_page_view_item.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("lcs_id", lcs_id);
            jsonObject.put("lcs_name", lcs_name);
            jsonObject.put("view_id", view_id);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_stock_page_view_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     *七牛标签的跳过点击的点击
     */
    public void click_pass(String picture_order,int pass_remaining_time){
        // pass_remaining_time is an int, so it is stored as a JSON number and is always present;
        // picture_order is a String.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("pass_remaining_time", pass_remaining_time);
            jsonObject.put("picture_order", picture_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_pass", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *七牛标签点击图片的点击
     */
    public void click_view_item(String picture_order,int pass_remaining_time){
        // Sends click_view_item with picture_order and pass_remaining_time, while the
        // four-argument overload sends the same event with view and lcs keys, so the two overloads
        // share no keys beyond the two shared ones.
        try {
            JSONObject jsonObject = this.getJsonObject();
            jsonObject.put("pass_remaining_time", pass_remaining_time);
            jsonObject.put("picture_order", picture_order);
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_view_item", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *登陆页面设置按钮点击次数
     */
    public void click_login_out(){
        // Sent as click_login_out, a different event name from click_loginout.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_login_out", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *设置页中立即注册次数
     */
    public void click_registernow_entrance(){
        // Only the shared keys, sent as click_registernow_entrance.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_registernow_entrance", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *设置页中快速登录次数
     */
    public void click_weibologin_entrance(){
        // Only the shared keys, sent as click_weibologin_entrance.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_weibologin_entrance", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *注册界面立即注册次数
     */
    public void click_registernow(){
        // Only the shared keys, sent as click_registernow.
        try {
            JSONObject jsonObject = this.getJsonObject();
            SensorsDataAPI.sharedInstance(FrameworkApp.getInstance()).track("click_registernow", jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Supplies the starting properties for every tracking method except setChannelSource. It
     * declares throws Exception, so the catch in each caller covers both put failures and anything
     * from DateUtils.
     */
    private JSONObject getJsonObject() throws Exception {
        // A new map on each call, so adding keys for one event cannot affect another.
        JSONObject jsonObject = new JSONObject();
        // Reads user_id at the time the map is built; a null value here leaves userid out of the
        // event.
        jsonObject.put("userid", user_id);
        // The timestamp is the string DateUtils.format2Y_M_D_H_M returns for the current
        // millisecond time, taken just before track is called. Methods that take their own
        // create_time argument overwrite it, and if that argument is null they remove it.
        jsonObject.put("create_time", DateUtils.format2Y_M_D_H_M(System.currentTimeMillis()));
        return jsonObject;
    }
}
