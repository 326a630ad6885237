/*
 * Describes a tab-refresh request as a plain mutable object: a type code from the CHANGE_
 * constants plus either a position or a refresh flag, built by one of three constructors or the
 * matching static event factories.
 */
package com.sina.lcs.aquote.event;

public class RefreshTabEvent {
    public int type;
    /**
     * Stays false unless the (int, boolean) constructor sets it, just as position stays 0 unless
     * the (int, int) constructor sets it.
     */
    public boolean refresh = false;
    public int position;
    public static final int CHANGE_DATA = 1;//改变数据
    public static final int CHANGE_TAB = 2;
    public static final int CHANGE_NEW = 3;
    public static final int CHANGE_SLIDE = 4;

    public RefreshTabEvent(int type) {
        this.type = type;
    }

    public RefreshTabEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public RefreshTabEvent(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    public static RefreshTabEvent event(int type, boolean refresh) {
        return new RefreshTabEvent(type, refresh);
    }

    public static RefreshTabEvent event(int type) {
        return new RefreshTabEvent(type);
    }

    public static RefreshTabEvent event(int type, int position) {
        return new RefreshTabEvent(type, position);
    }
}
