/*
 * Gson type token that lets a JSON array be read as a list of BackgroundCategoryModel.
 */
package app.cloud

import com.elrelin.telrotro.model.BackgroundStoreItem
import com.google.gson.reflect.TypeToken

class BackgroundCategoryListToken : TypeToken<List<BackgroundStoreItem.BackgroundCategoryModel>>() {
}
