/*
 * Holds one class-group record read by Gson from snake_case JSON keys and passes it between
 * Android components in a Parcel. writeToParcel and CREATOR.createFromParcel are a matched pair
 * that use the same fixed field order. The two nullable ints each carry a presence flag first, and
 * route travels as a Serializable. Adding, removing or reordering a field means changing both
 * methods together, or every later read lands on the wrong value.
 */
package com.garrezo.business.main.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every property is nullable, so a JSON key that is missing leaves its field null instead of
 * breaking the parse.
 */
data class ClassGroup(
    @SerializedName("background_img")
    val backgroundImg: String?,
    @SerializedName("class_id")
    val classId: String?,
    @SerializedName("class_is_lock")
    val classIsLock: Int?,
    @SerializedName("class_name")
    val className: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("introduction")
    val introduction: String?,
    @SerializedName("prev_class_name")
    val prevClassName: String?,
    @SerializedName("introduction_img")
    val introductionImg: String?,
    @SerializedName("is_free")
    val isFree: String?,
    @SerializedName("is_online")
    val isOnline: String?,
    @SerializedName("is_pay")
    val isPay: Int?,
    @SerializedName("original_price")
    val originalPrice: String?,
    @SerializedName("real_price")
    val realPrice: String?,
    @SerializedName("route")
    val route: Route?,
    @SerializedName("teacher_name")
    val teacherName: String?
) : Parcelable{
    /**
     * Returns 0 because only strings, ints and a Serializable are written, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundImg)
        out.writeString(classId)
        // Nullable ints are written as a presence flag (0 = null, 1 = value follows)
        if (classIsLock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(classIsLock)
        }
        out.writeString(className)
        out.writeString(image)
        out.writeString(introduction)
        out.writeString(prevClassName)
        out.writeString(introductionImg)
        out.writeString(isFree)
        out.writeString(isOnline)
        if (isPay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isPay)
        }
        out.writeString(originalPrice)
        out.writeString(realPrice)
        // A null route stays null on both sides.
        out.writeSerializable(route)
        out.writeString(teacherName)
    }

    /**
     * The companion is named CREATOR so that the Parcelable framework can find it by that name
     * when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<ClassGroup> {
        override fun createFromParcel(parcel: Parcel): ClassGroup {
            // Reads the fields back in write order. For classIsLock, a flag of 0 gives null and a
            // flag of 1 is followed by the value: the ints 1, 5 give 5, and a lone 0 gives null.
            return ClassGroup(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Route?,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<ClassGroup?> {
            return arrayOfNulls(size)
        }
    }

}
