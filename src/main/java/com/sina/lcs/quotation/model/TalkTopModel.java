/*
 * Carries one tap target between screens. As Serializable it can travel whole, and as Parcelable
 * writeToParcel flattens it field by field while CREATOR and the Parcel constructor rebuild it.
 * Both sides must keep the same order: twelve strings, then route.
 */
package com.sina.lcs.quotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A banner or entrance the user can tap: what it shows, and where it leads (type, relation id,
 * url, ...). The route's non-empty fields win over the model's own.
 */
public class TalkTopModel implements Serializable, Parcelable {
    public String type;
    public String relation_id;
    public String title;
    public String summary;
    public String url;
    public String planner_id;
    public String is_anchor;
    public String p_uid;
    public String isTransparentNavigationBar;
    public String button_color;
    public String jumpPath;
    public String path;
    /**
     * Starts non-null, so a model made with the no-arg constructor can be read through getRoute
     * without a null check; the Parcel constructor replaces it with whatever was written.
     */
    public TalkTopRouteModel route = new TalkTopRouteModel();

    public TalkTopModel() {
    }

    /**
     * Parcel values carry no names, so a field added, dropped or swapped on only one side shifts
     * every later value into the wrong field.
     */
    protected TalkTopModel(Parcel in) {
        type = in.readString();
        relation_id = in.readString();
        title = in.readString();
        summary = in.readString();
        url = in.readString();
        planner_id = in.readString();
        is_anchor = in.readString();
        p_uid = in.readString();
        isTransparentNavigationBar = in.readString();
        button_color = in.readString();
        jumpPath = in.readString();
        path = in.readString();
        // The route class's own loader is passed so its CREATOR can be found when rebuilding.
        route = in.readParcelable(TalkTopRouteModel.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlanner_id() {
        return planner_id;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getP_uid() {
        return p_uid;
    }

    public String getIsTransparentNavigationBar() {
        return isTransparentNavigationBar;
    }

    public void setIsTransparentNavigationBar(String isTransparentNavigationBar) {
        this.isTransparentNavigationBar = isTransparentNavigationBar;
    }

    public String getButton_color() {
        return button_color;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public TalkTopRouteModel getRoute() {
        return route;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(relation_id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(planner_id);
        dest.writeString(is_anchor);
        dest.writeString(p_uid);
        dest.writeString(isTransparentNavigationBar);
        dest.writeString(button_color);
        dest.writeString(jumpPath);
        dest.writeString(path);
        dest.writeParcelable(route, flags);
    }

    /**
     * Zero, since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild instances and
     * arrays from a Parcel, so its name must not change.
     */
    public static final Creator<TalkTopModel> CREATOR = new Creator<TalkTopModel>() {
        @Override
        public TalkTopModel createFromParcel(Parcel in) {
            return new TalkTopModel(in);
        }

        @Override
        public TalkTopModel[] newArray(int size) {
            return new TalkTopModel[size];
        }
    };
}
