/*
 * Reads and writes per-group and per-user stock list settings in preferences through SPUtil, each
 * under a key made of a prefix constant followed by a group or user id. Getters return an empty
 * string when the context is null or getParam yields null. The group title getter is the
 * exception: its stored default is the JSON of the default title list. Saving a group list also
 * saves each group's header_fields as that group's title JSON. The string constants fill two title
 * lists, a full one and a default one.
 */
package com.sina.lcs

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.optional.SPUtil

/**
 * Prefixes are joined to the id by plain string concatenation, so a null id produces a key ending
 * in the text "null".
 */
const val MY_STOCK_GROUP_PREFIX = "my_stock_group_prefix"
const val MY_STOCK_GROUP_TITLE_PREFIX = "my_stock_group_title_prefix"
const val MY_STOCK_TAB_TITLE_PREFIX = "my_stock_tab_title_prefix"
const val MY_STOCK_TAB_INDEX_PREFIX = "my_stock_tab_index_prefix"
const val MY_STOCK_GROUP_ID = "my_stock_group_id"

const val die_ting_jia = "\u8dcc\u505c\u4ef7"
const val huan_shou = "\u6362\u624b"
const val jin_e = "\u91d1\u989d"
const val jun_jia = "\u5747\u4ef7"
const val kai_pan = "\u5f00\u76d8"
const val liang_bi = "\u91cf\u6bd4"
const val liu_tong_gu_ben = "\u6d41\u901a\u80a1\u672c(\u4e07\u80a1)"
const val liu_tong_shi_zhi = "\u6d41\u901a\u5e02\u503c"
const val mai_chu_jia = "\u5356\u4ef7"
const val mai_ru_jia = "\u4e70\u4ef7"
const val nei_pan = "\u5185\u76d8"
const val pan_hou_cheng_jia_e = "\u76d8\u540e\u6210\u4ea4\u989d"
const val pan_hou_cheng_jia_liang = "\u76d8\u540e\u6210\u4ea4\u91cf"
const val pan_qian_shou_pan_jia = "\u76d8\u524d\u6536\u76d8\u4ef7"
const val san_fen_zhang_fu = "3\u5206\u949f\u6da8\u5e45"
const val shen_mai_chu_liang = "\u5356\u4e00\u91cf"
const val shen_mai_ru_liang = "\u4e70\u4e00\u91cf"
const val shi_jing_lv = "\u5e02\u51c0\u7387"
const val shi_ying_lv_dong = "\u5e02\u76c8\u7387(\u52a8)"
const val shi_ying_lv_jing = "\u5e02\u76c8\u7387(\u9759)"
const val shi_ying_lv_ttm = "\u5e02\u76c8\u7387(TTM)"
const val wai_pan = "\u5916\u76d8"
const val wei_bi = "\u59d4\u6bd4"
const val wu_fen_zhang_fu = "5\u5206\u949f\u6da8\u5e45"
const val wuer_zhou_zui_di = "52\u5468\u6700\u4f4e"
const val wuer_zhou_zui_gao = "52\u5468\u6700\u9ad8"
const val xian_shou = "\u73b0\u624b"
const val yi_nian_zhang_fu = "\u8fd1\u4e00\u5e74\u6da8\u5e45"
const val yi_yue_zhang_fu = "\u8fd1\u4e00\u6708\u6da8\u5e45"
const val yi_zhou_zhang_fu = "\u8fd1\u4e00\u5468\u6da8\u5e45"
const val zhang_die = "\u6da8\u8dcc"
const val zhang_fu = "\u6da8\u5e45"
const val zhang_ting_jia = "\u6da8\u505c\u4ef7"
const val zhen_fu = "\u632f\u5e45"
const val zong_gu_ben = "\u603b\u80a1\u672c(\u4e07\u80a1)"
const val zong_shi_zhi = "\u603b\u5e02\u503c"
const val zong_shou = "\u603b\u624b"
const val zui_di = "\u6700\u4f4e"
const val zui_gao = "\u6700\u9ad8"
const val zui_xin = "\u6700\u65b0"
const val zuo_shou = "\u6628\u6536"

fun getMyStockTabIndexJson(context: Context?, groupId: String?): String {
    return context?.let {
        SPUtil.getParam(context, MY_STOCK_TAB_INDEX_PREFIX + groupId, "")?.toString() ?: ""
    } ?: ""
}

/**
 * A null value is stored as an empty string, so getMyStockTabIndexJson returns the same empty
 * string it returns for an unset key.
 */
fun setMyStockTabIndexJson(context: Context?, groupId: String?, value: String?) {
    context?.let {
        SPUtil.setParam(context, MY_STOCK_TAB_INDEX_PREFIX + groupId, value ?: "")
    }
}

fun getMyStockGroupJson(context: Context?, uid: String?): String {
    return context?.let {
        SPUtil.getParam(context, MY_STOCK_GROUP_PREFIX + uid, "")?.toString() ?: ""
    } ?: ""
}

/**
 * A null context or a null or empty list returns early, so an empty list never overwrites a
 * previously stored group JSON.
 */
fun setMyStockGroupJson(context: Context?, uid: String?, value: ArrayList<MGroupModel>?) {
    if (context == null || value.isNullOrEmpty()) {
        return
    }
    val json = JSON.toJSONString(value)
    SPUtil.setParam(context, MY_STOCK_GROUP_PREFIX + uid, json ?: "")
    // Each group with a non-empty header_fields has that list stored as title JSON under its own
    // group_id, which getMyStockGroupTitleJson reads back when called with the same id.
    value.indices.forEach {
        if (!value[it].header_fields.isNullOrEmpty()) {
            val headerFieldsJson = JSON.toJSONString(value[it].header_fields)
            setMyStockGroupTitleJson(context, value[it].group_id, headerFieldsJson)
        }
    }
}
/**
 * Holds the full title set of 38 entries: every constant above except zui_xin, zhang_die and
 * zuo_shou, which appear only in the default list.
 */
val MY_STOCK_GROUP_TITLES: List<String> = listOf(
    zui_gao,
    zui_di,
    kai_pan,
    zhang_fu,
    san_fen_zhang_fu,
    wu_fen_zhang_fu,
    yi_zhou_zhang_fu,
    yi_yue_zhang_fu,
    zong_shou,
    jin_e,
    xian_shou,
    jun_jia,
    huan_shou,
    zhen_fu,
    liang_bi,
    mai_ru_jia,
    mai_chu_jia,
    shen_mai_ru_liang,
    shen_mai_chu_liang,
    wei_bi,
    wai_pan,
    nei_pan,
    liu_tong_gu_ben,
    zong_gu_ben,
    liu_tong_shi_zhi,
    zong_shi_zhi,
    zhang_ting_jia,
    die_ting_jia,
    pan_qian_shou_pan_jia,
    pan_hou_cheng_jia_liang,
    pan_hou_cheng_jia_e,
    yi_nian_zhang_fu,
    wuer_zhou_zui_gao,
    wuer_zhou_zui_di,
    shi_ying_lv_dong,
    shi_ying_lv_ttm,
    shi_ying_lv_jing,
    shi_jing_lv
)
/**
 * Holds the 17 default titles; their JSON is what getMyStockGroupTitleJson gets back from getParam
 * when nothing is stored for the id.
 */
val MY_STOCK_GROUP_DEFAULT_TITLES: List<String> = listOf(
    zui_xin,
    zhang_fu,
    zhang_die,
    zong_shou,
    jin_e,
    liang_bi,
    zhen_fu,
    huan_shou,
    xian_shou,
    kai_pan,
    zuo_shou,
    zui_gao,
    zui_di,
    wei_bi,
    yi_zhou_zhang_fu,
    yi_yue_zhang_fu,
    yi_nian_zhang_fu
)
/**
 * Returns the shared default list instance itself rather than building a new list.
 */
fun getMyStockDefaultTitles(): List<String> {
    return MY_STOCK_GROUP_DEFAULT_TITLES
}

fun getMyStockGroupTitleJson(context: Context?, uid: String?): String {
    return context?.let {
        // Unlike the other getters, this one passes the JSON array of the default titles to
        // getParam as its default, so an unset key yields the default columns instead of an empty
        // string.
        SPUtil.getParam(context, MY_STOCK_GROUP_TITLE_PREFIX + uid, JSON.toJSONString(MY_STOCK_GROUP_DEFAULT_TITLES))?.toString() ?: ""
    } ?: ""
}

fun setMyStockGroupTitleJson(context: Context?, uid: String?, value: String?) {
    // Null or empty values return early, so stored titles are kept rather than cleared through
    // this method.
    if (TextUtils.isEmpty(value)) {
        return
    }
    context?.let {
        SPUtil.setParam(context, MY_STOCK_GROUP_TITLE_PREFIX + uid, value ?: JSON.toJSON(MY_STOCK_GROUP_DEFAULT_TITLES))
    }
}

fun getMyStockTabTitleJson(context: Context?, uid: String?): String {
    return context?.let {
        SPUtil.getParam(context, MY_STOCK_TAB_TITLE_PREFIX + uid, "")?.toString() ?: ""
    } ?: ""
}

/**
 * Unlike the group title setter, a null value is written as an empty string, which replaces any
 * stored tab title.
 */
fun setMyStockTabTitleJson(context: Context?, uid: String?, value: String?) {
    context?.let {
        SPUtil.setParam(context, MY_STOCK_TAB_TITLE_PREFIX + uid, value ?: "")
    }
}
