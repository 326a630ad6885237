/*
 * Carries navigation parameters as plain strings so they can be passed either as Serializable or
 * as Parcelable. The Parcel constructor and writeToParcel handle the same fourteen fields in the
 * same fixed order, and CREATOR rebuilds instances from a parcel through that constructor. The
 * protected Parcel constructor is the only one declared, so code outside the package and
 * subclasses cannot create instances with new. Any field may be null, and nothing here validates
 * values.
 */
package com.pelrezo.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MRouteModel implements Serializable,Parcelable {

    private String type;
    private String area_code;
    private String relation_id;
    private String url;
    private String isTransparentNavigationBar;
    private String group_type;
    private String group_id;
    private String planner_id;
    private String channel;
    /**
     * The "1" default applies only to field initialization; the Parcel constructor then overwrites
     * it with whatever was written, including null.
     */
    private String button_color="1";//feed跳转直播间关注按钮颜色（1为白色、2为黑色）
    private String show_gift_keyboard;//是否要显示送礼键盘
    /**
     * 跳转到fragment的路径
     */
    private String path;
    //IM私信跳转的时候都需要选中某个item，一些字段来标识
    private String activeOrder;
    //客户端自己处理的自定义字段，返回数据类型必须为json对象
    private String customJsonString;

    /**
     * Each field is read in exactly the order writeToParcel writes it. Adding, removing or
     * reordering a field means changing both methods together, otherwise values shift into the
     * wrong fields. For example, dropping channel from the writes alone would put button_color's
     * value into channel.
     */
    protected MRouteModel(Parcel in) {
        type = in.readString();
        area_code = in.readString();
        relation_id = in.readString();
        url = in.readString();
        isTransparentNavigationBar = in.readString();
        group_type = in.readString();
        group_id = in.readString();
        planner_id = in.readString();
        channel = in.readString();
        // A null written by the sender comes back as null, not as the "1" default, because this
        // assignment runs after the initializer.
        button_color = in.readString();
        show_gift_keyboard = in.readString();
        path = in.readString();
        activeOrder = in.readString();
        customJsonString = in.readString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsTransparentNavigationBar() {
        return isTransparentNavigationBar;
    }

    public void setIsTransparentNavigationBar(String isTransparentNavigationBar) {
        this.isTransparentNavigationBar = isTransparentNavigationBar;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_id() {
        return group_id;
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
        return button_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public String getShow_gift_keyboard() {
        return show_gift_keyboard;
    }

    public void setShow_gift_keyboard(String show_gift_keyboard) {
        this.show_gift_keyboard = show_gift_keyboard;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getActiveOrder() {
        return activeOrder;
    }

    public void setActiveOrder(String activeOrder) {
        this.activeOrder = activeOrder;
    }

    public String getCustomJsonString() {
        return customJsonString;
    }

    public void setCustomJsonString(String customJsonString) {
        // The string is stored as given, with no check that it holds a JSON object.
        this.customJsonString = customJsonString;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(area_code);
        dest.writeString(relation_id);
        dest.writeString(url);
        dest.writeString(isTransparentNavigationBar);
        dest.writeString(group_type);
        dest.writeString(group_id);
        dest.writeString(planner_id);
        dest.writeString(channel);
        dest.writeString(button_color);
        dest.writeString(show_gift_keyboard);
        dest.writeString(path);
        dest.writeString(activeOrder);
        dest.writeString(customJsonString);
    }

    /**
     * Android locates this public static field by the name CREATOR to unparcel instances, so it
     * must not be renamed.
     */
    public static final Creator<MRouteModel> CREATOR = new Creator<MRouteModel>() {
        @Override
        public MRouteModel createFromParcel(Parcel in) {
            return new MRouteModel(in);
        }

        @Override
        public MRouteModel[] newArray(int size) {
            // Returns an array of nulls sized for the parceling of MRouteModel arrays.
            return new MRouteModel[size];
        }
    };
}
