/*
 * Holds one illustration entry as a type code and an optional path, so it can serve as a row in a
 * multi-type list and travel in a Parcel. itemType exposes type for view-type selection.
 * writeToParcel and CREATOR write and read the two fields in one fixed order.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import androidx.annotation.Keep
import android.os.Parcel
import android.os.Parcelable

/**
 * 主题插图样式信息实体类
 */
@Keep
data class WiThemeIllustratingInfo(var type: Int = TYPE_SMALL, var path: String? = null) :
    Parcelable, MultiItemEntity {
    /**
     * A multi-item adapter reads this to choose a layout, so changing type changes how the row is
     * drawn.
     */
    override val itemType: Int
        get() = type

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here, an int and then a nullable string, must match createFromParcel, or the
     * fields are read back wrongly.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(type)
        parcel.writeString(path)
    }

    companion object {

        const val TYPE_SMALL = 0

        const val TYPE_MID = 1

        const val TYPE_LARGER = 2

        const val TYPE_PAPER = 3

        @JvmField
        val CREATOR: Parcelable.Creator<WiThemeIllustratingInfo> =
            object : Parcelable.Creator<WiThemeIllustratingInfo> {
                override fun createFromParcel(parcel: Parcel): WiThemeIllustratingInfo {
                    return WiThemeIllustratingInfo(
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(i: Int): Array<WiThemeIllustratingInfo?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
