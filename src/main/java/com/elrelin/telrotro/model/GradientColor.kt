/*
 * Holds two int colors as a gradient and lets Android pass it between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.elrelin.telrotro.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class GradientColor(var startColor: Int, var endColor: Int) : Parcelable {
    /**
     * Writes startColor then endColor. createFromParcel reads them back in this order, so changing
     * either side swaps the colors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(startColor)
            writeInt(endColor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val color = other as GradientColor
        return startColor == color.startColor && endColor == color.endColor
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal gradients give equal hashes.
        return Objects.hash(startColor, endColor)
    }

    class Creator : Parcelable.Creator<GradientColor> {
        override fun createFromParcel(parcel: Parcel): GradientColor {
            val startColor : Int = parcel.readInt()
            val endColor: Int = parcel.readInt()
            return GradientColor(startColor,endColor)
        }

        override fun newArray(size: Int): Array<GradientColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradientColor> = Creator()
    }
}
