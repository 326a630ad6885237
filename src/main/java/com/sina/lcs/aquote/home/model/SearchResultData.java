package com.sina.lcs.aquote.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results and how many pages there are.
 */
public class SearchResultData implements Serializable {
    public List<NSearchResultModel> data;
    public int pages;
}
