package com.sina.lcs.aquote.home.model;

import com.sina.licaishi.mock_trade.model.MAccountData;

import java.util.List;

/**
 * One page of the news flash (7x24) list.
 */
public class DiscoverTopLinModel {
    private List<DataBean> data;

    public DiscoverTopLinModel(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A flash item, or (type "0") a day heading made by the list; condata is the day it belongs to,
     * isone 1 when it follows another item of its day.
     */
    public static class DataBean {
        private String id;
        private String type;
        private String content;
        private String condata;
        private String created_time;
        private int isone;
        public List<SymbolsModel> symbols;
        public List<MAccountData.HoldInfoBean> hold;

        public String getId() {
            return id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCondata(String condata) {
            this.condata = condata;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getIsone() {
            return isone;
        }

        public void setIsone(int isone) {
            this.isone = isone;
        }
    }
}
