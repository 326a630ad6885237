/*
 * Floating-ad model that is both Parcelable and Serializable. It carries two image strings, a
 * title, a text and a fastjson JSONObject route.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

class FloatAdvBean(
    var img: String? = null,
    var img2: String? = null,
    var route: JSONObject? = null,
    var title: String? = null,
    var text: String? = null
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(img2)
        // The JSONObject is parcelled as a Serializable, so every value inside it must itself be
        // serializable or writing fails.
        parcel.writeSerializable(route)
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FloatAdvBean> {
        override fun createFromParcel(parcel: Parcel): FloatAdvBean {
            return FloatAdvBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as JSONObject?,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FloatAdvBean?> {
            return arrayOfNulls(size)
        }
    }

}
