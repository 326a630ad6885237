/*
 * Static helpers over the search-history table, all sharing one DAO taken from DbManager when the
 * class is first loaded. Entries can be listed with the highest id first, looked up by exact name,
 * cleared together, or saved with a type after any earlier row of the same name is removed.
 */
package com.sina.lcs.aquote.home.database;

import com.pelrezo.database.DbManager;
import com.pelrezo.database.greendao.SearchHistoryDao;
import com.pelrezo.database.model.SearchHistory;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SearchDAOHandler {
    public static final String INTENT_PARAM_INIT_SEARCH_TYPE = "init_search_type";
    private static SearchHistoryDao mSearchHistDao = DbManager.getInstance().getSearchHistoryDao();

    public static List<SearchHistory> getAllHists() {
        QueryBuilder<SearchHistory> qb = mSearchHistDao.queryBuilder();
        List<SearchHistory> list = qb.orderDesc(SearchHistoryDao.Properties.Id).list();

        return list;
    }

    public static void deleteAllHist() {
        mSearchHistDao.deleteAll();
    }

    public static SearchHistory getSearchHist(String histName) {
        QueryBuilder<SearchHistory> qb = mSearchHistDao.queryBuilder();
        List<SearchHistory> l = qb.where(SearchHistoryDao.Properties.Name.eq(histName)).build().list();

        // Null when no row has this name; if several rows do, only the first one the query returns
        // is given.
        return l.isEmpty() ? null : l.get(0);
    }

    public static void saveHistByType(String histName, String topic) {
        // Removing the earlier row first stops a name that is saved again from gaining a second
        // row in getAllHists.
        SearchHistory oldHist = getSearchHist(histName);
        if (oldHist != null) {
            mSearchHistDao.delete(oldHist);
        }
        SearchHistory newHist = new SearchHistory();
        newHist.setName(histName);
        newHist.setType(topic);
        mSearchHistDao.insertOrReplace(newHist);
    }
}
