/*
 * Builds one IndexTab per indicator name and reuses it on later calls made with the same Context.
 * The switch gives each known name a fixed view id and, for some names, a text size of 10 and a
 * visible image. A name the switch does not know gets no id, so null is returned and nothing is
 * cached. Containers rely on these ids to find the tabs again with findViewById.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.view.View;

import com.nortevio.chart.R;

import java.util.HashMap;

public class IndexTabFactory {
    /**
     * The cache is static and shared by all containers. A cached tab keeps the Context it was
     * built with; a call with another Context empties the cache and builds new tabs. A tab can
     * have only one parent, so a container must detach it before adding it again.
     */
    private static final HashMap<String, IndexTab> indexTabMaps = new HashMap<String, IndexTab>();

    /**
     * Lookups are keyed by the name passed in, and a cached tab is returned only when its Context
     * is the same instance as the argument.
     */
    static IndexTab getIndexTab(Context context, String indexName) {
        IndexTab indexTab = indexTabMaps.get(indexName);
        if (indexTab != null) {
            if (indexTab.getContext() == context) {
                return indexTab;
            }
            // After clearing, tabs for other names are rebuilt on their own next lookup, using the
            // Context of that call.
            indexTabMaps.clear();
        }

        indexTab = new IndexTab(context);
        indexTab.setIndexType(indexName);
        // The label defaults to the name; only the "黄金BS点" case replaces it.
        indexTab.setText(indexName);
        switch (indexName) {
            case "MA":
                indexTab.setId(R.id.index_ma);
                break;
            case "MACD":
                indexTab.setId(R.id.index_macd);
                break;
            case "BOLL":
                indexTab.setId(R.id.index_boll);
                break;
            case "KDJ":
                indexTab.setId(R.id.index_kdj);
                break;
            case "RSI":
                indexTab.setId(R.id.index_rsi);
                break;
            case "WR":
                indexTab.setId(R.id.index_wr);
                break;
            case "成交量":
                indexTab.setId(R.id.index_volume);
                break;
            case "CCI":
                indexTab.setId(R.id.index_cci);
                break;
            case "BIAS":
                indexTab.setId(R.id.index_bias);
                break;
            case "OBV":
                indexTab.setId(R.id.index_obv);
                break;
            case "ENE":
                indexTab.setId(R.id.index_ene);
                break;
            case "神奇九转":
                indexTab.setTextSize(10);
                indexTab.setId(R.id.index_sqjz);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "蓝粉彩带":
                indexTab.setTextSize(10);
                indexTab.setId(R.id.index_hlcd);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "波段王":
                indexTab.setId(R.id.index_bdw);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "不复权":
                indexTab.setId(R.id.index_bfq);
                break;
            case "前复权":
                indexTab.setId(R.id.index_qfq);
                break;
            case "黄金通道-趋势版":
                indexTab.setTextSize(10);
                indexTab.setId(R.id.index_hjtd_qs);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "黄金通道-加速版":
                indexTab.setTextSize(10);
                indexTab.setId(R.id.index_hjtd_js);
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "黄金BS点":
                indexTab.setId(R.id.index_hjbs);
                indexTab.setText("BS点");
                indexTab.setImageViewVisibility(View.VISIBLE);
                break;
            case "多空":
                indexTab.setTextSize(10);
                indexTab.setId(R.id.index_dkqs);
                break;
            default:
                break;
        }

        // -1 is View.NO_ID, the id of a view that was never given one. For example, an unknown
        // name such as "XYZ" reaches default and keeps -1, so a new tab is built and then dropped
        // on every such call.
        if (indexTab.getId() == -1) {
            return null;
        }
        // Only tabs that have an id reach the cache, so a lookup never returns a cached tab
        // without one.
        indexTabMaps.put(indexName, indexTab);
        return indexTab;
    }
}
