/*
 * Defines a closed set of named, parcelable background store entries: image categories read from
 * JSON through Gson annotations, plain color lists and gradient lists. A when over the sealed type
 * can cover all three cases without an else branch.
 */
package com.elrelin.telrotro.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

sealed class BackgroundStoreItem : Parcelable {

    abstract val name: String


    /**
     * Only this variant carries Gson names, and its mutable fields map to JSON keys such as
     * thumbnail_folder and zip_file.
     */
    @Parcelize
    data class BackgroundCategoryModel(
        @Expose @SerializedName("name") override var name: String,
        @Expose @SerializedName("folder") var folder: String,
        @Expose @SerializedName("thumbnail_folder") var thumbnailFolder: String,
        @Expose @SerializedName("thumbnail") var thumbnail: String,
        @Expose @SerializedName("background") var backgroundList: List<String>,
        @Expose @SerializedName("zip_file") var zipFile: String,
    ) : BackgroundStoreItem(), Parcelable


    @Parcelize
    data class ColorBackgroundCategoryModel(
        override val name: String,
        val colorList: List<Int>
    ) : BackgroundStoreItem(), Parcelable

    /**
     * Entries in gradientList may be null.
     */
    @Parcelize
    data class GradientBackgroundCategoryModel(
        override val name: String,
        val gradientList: List<GradientColor?>
    ) : BackgroundStoreItem(), Parcelable
}
