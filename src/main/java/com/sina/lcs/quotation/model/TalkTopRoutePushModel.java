/*
 * Holds routing data in compact form: type, relation id, transparency flag, button colour and path
 * are stored in one-letter fields but exposed through full-named getters and setters.
 * TalkTopRouteModel.parse reads this class only through those getters. Renaming a one-letter field
 * therefore changes the name it is stored under, but none of the accessor names the route model
 * calls.
 */
package com.sina.lcs.quotation.model;

import android.os.Parcel;

import java.io.Serializable;

/**************************
 * 描述：路由传递字段
 **************************
 */
public class TalkTopRoutePushModel implements Serializable {

    // 缩写字段：t=type, r=relation_id, i=isTransparentNavigationBar, b=button_color, p=path
    private String t;

    private String r;

    private String url;

    private String i;

    private String group_type;

    private String group_id;

    private String area_code;

    private String planner_id;

    private String channel;

    /**
     * Defaults to COLOR_BLACK, which is 1, until setButton_color or a reader replaces it, possibly
     * with null.
     */
    private String b = COLOR_BLACK;

    private String show_gift_keyboard;

    private String p;

    private String activeOrder;
    /**
     * Same value as TalkTopRouteModel.COLOR_BLACK, used as the default for b.
     */
    public static final String COLOR_BLACK = "1";


    public TalkTopRoutePushModel() {
    }


    /**
     * Reads twelve strings in the order t, r, url, i, group_type, group_id, area_code, planner_id,
     * channel, b, show_gift_keyboard, p. This matches the first twelve written by
     * TalkTopRouteModel.writeToParcel. activeOrder is not read, so it stays null.
     */
    protected TalkTopRoutePushModel(Parcel in) {
        t = in.readString();
        r = in.readString();
        url = in.readString();
        i = in.readString();
        group_type = in.readString();
        group_id = in.readString();
        area_code = in.readString();
        planner_id = in.readString();
        channel = in.readString();
        b = in.readString();
        show_gift_keyboard = in.readString();
        p = in.readString();
    }

    public String getType() {
        return t;
    }

    public void setType(String t) {
        this.t = t;
    }

    public String getRelation_id() {
        return r;
    }

    public void setRelation_id(String r) {
        this.r = r;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsTransparentNavigationBar() {
        return i;
    }

    public void setIsTransparentNavigationBar(String i) {
        this.i = i;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getPlanner_id() {
        return planner_id;
    }

    public void setPlanner_id(String planner_id) {
        this.planner_id = planner_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getButton_color() {
        return b;
    }

    public void setButton_color(String b) {
        this.b = b;
    }

    public String getShow_gift_keyboard() {
        return show_gift_keyboard;
    }

    public void setShow_gift_keyboard(String show_gift_keyboard) {
        this.show_gift_keyboard = show_gift_keyboard;
    }

    public String getPath() {
        return p;
    }

    public void setPath(String p) {
        this.p = p;
    }

    public String getActiveOrder() {
        return activeOrder;
    }

    public void setActiveOrder(String activeOrder) {
        this.activeOrder = activeOrder;
    }

    /**
     * Returns r, the same value as getRelation_id.
     */
    public String getJumpPath() {
        return r;
    }

}
