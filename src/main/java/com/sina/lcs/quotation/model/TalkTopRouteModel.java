/*
 * Holds routing data such as type, relation id, url, path, group and planner ids and button
 * colour, and can travel by Java serialization or as an Android Parcelable. parse copies every
 * field from a TalkTopRoutePushModel, whose short field names sit behind the same getter names
 * used here. The Parcel constructor and writeToParcel must handle the same thirteen strings in the
 * same order, or values land in the wrong fields when the object is rebuilt.
 */
package com.sina.lcs.quotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/********************************************************
 * 描述：自选浮动button数据
 **********************************************************/
public class TalkTopRouteModel implements Serializable, Parcelable {

    private String type;

    private String relation_id;

    private String url;

    private String isTransparentNavigationBar;

    private String group_type;

    private String group_id;

    private String area_code;

    private String planner_id;

    private String channel;

    /**
     * Starts as COLOR_BLACK, which is 1. Referring to that constant before its declaration is
     * allowed because it is a static compile-time constant.
     */
    private String button_color = COLOR_BLACK;

    private String show_gift_keyboard;

    private String path;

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

    private String activeOrder; //跳板激活回调
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Parcel strings carry
     * no names, so reordering either side alone swaps field values.
     */
    protected TalkTopRouteModel(Parcel in) {
        type = in.readString();
        relation_id = in.readString();
        url = in.readString();
        isTransparentNavigationBar = in.readString();
        group_type = in.readString();
        group_id = in.readString();
        area_code = in.readString();
        planner_id = in.readString();
        channel = in.readString();
        button_color = in.readString();
        show_gift_keyboard = in.readString();
        path = in.readString();
        activeOrder = in.readString();
    }
    // 1 黑色，默认为黑色


    public static final String COLOR_BLACK = "1";


    public TalkTopRouteModel() {
    }

    /**
     * 推送数据转为Model对象
     * @param pushModel
     * @return TalkTopRouteModel
     */
    public static TalkTopRouteModel parse(TalkTopRoutePushModel pushModel) {
        // Copies all thirteen fields through the push model's getters, so the short names t, r, i,
        // b and p arrive as type, relation_id, isTransparentNavigationBar, button_color and path.
        // A null button colour in the push model overwrites the COLOR_BLACK default here.
        // pushModel must not be null, or the first getter call throws NullPointerException.
        TalkTopRouteModel model = new TalkTopRouteModel();
        model.setActiveOrder(pushModel.getActiveOrder());
        model.setArea_code(pushModel.getArea_code());
        model.setButton_color(pushModel.getButton_color());
        model.setChannel(pushModel.getChannel());
        model.setGroup_id(pushModel.getGroup_id());
        model.setGroup_type(pushModel.getGroup_type());
        model.setIsTransparentNavigationBar(pushModel.getIsTransparentNavigationBar());
        model.setPath(pushModel.getPath());
        model.setPlanner_id(pushModel.getPlanner_id());
        model.setRelation_id(pushModel.getRelation_id());
        model.setShow_gift_keyboard(pushModel.getShow_gift_keyboard());
        model.setType(pushModel.getType());
        model.setUrl(pushModel.getUrl());
        return model;
    }


    /**
     * Android rebuilds instances through this public static CREATOR: createFromParcel delegates to
     * the Parcel constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<TalkTopRouteModel> CREATOR = new Creator<TalkTopRouteModel>() {
        @Override
        public TalkTopRouteModel createFromParcel(Parcel in) {
            return new TalkTopRouteModel(in);
        }

        @Override
        public TalkTopRouteModel[] newArray(int size) {
            return new TalkTopRouteModel[size];
        }
    };

    /**
     * Writes the thirteen fields in a fixed order that the Parcel constructor mirrors; a null
     * field is written as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(relation_id);
        dest.writeString(url);
        dest.writeString(isTransparentNavigationBar);
        dest.writeString(group_type);
        dest.writeString(group_id);
        dest.writeString(area_code);
        dest.writeString(planner_id);
        dest.writeString(channel);
        dest.writeString(button_color);
        dest.writeString(show_gift_keyboard);
        dest.writeString(path);
        dest.writeString(activeOrder);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns relation_id, the same value getRelation_id gives.
     */
    public String getJumpPath() {
        return relation_id;
    }


}
