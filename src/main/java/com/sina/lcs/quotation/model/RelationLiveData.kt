/*
 * Holds the fields of a linked live session, mostly strings plus two int flags, and moves them
 * through a Parcel. With no arguments, the strings default to empty, people_num to "0" and the
 * ints to 0. NorthCapitalFlow writes and reads this object directly after its own presence flag,
 * so this layout must stay identical in both methods here.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class RelationLiveData(
    var title:String?="",        //标题
    var p_uid:String?="",        //大v uid
    var is_live: Int = 0,           //是否直播中
    var circle_id:String?="",    //圈子id
    var circle_notice_id:String?="",//公告id
    var outline_node_title: String?="", //节点title
    var start_time:String?="",   //直播开始时间
    var image: String?="",          //大v头像
    var people_num:String? = "0",  //围观人数
    var planner_name:String?="",//大v昵称
    var is_order: Int = 0          //是否预约
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is title, p_uid, is_live as an int, then seven strings from circle_id to
     * planner_name, then is_order as an int. Because ints sit among the strings, reading a wrong
     * type at any position misaligns everything after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(p_uid)
        parcel.writeInt(is_live)
        parcel.writeString(circle_id)
        parcel.writeString(circle_notice_id)
        parcel.writeString(outline_node_title)
        parcel.writeString(start_time)
        parcel.writeString(image)
        parcel.writeString(people_num)
        parcel.writeString(planner_name)
        parcel.writeInt(is_order)
    }

    companion object CREATOR : Parcelable.Creator<RelationLiveData> {
        override fun createFromParcel(parcel: Parcel): RelationLiveData {
            // A null string written to the Parcel comes back as null, not as the empty default. An
            // explicit null argument overrides the default value.
            return RelationLiveData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RelationLiveData?> {
            return arrayOfNulls(size)
        }
    }
}
