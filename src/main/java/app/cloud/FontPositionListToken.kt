/*
 * Gson type token that lets a JSON array be read as List<Long>.
 */
package app.cloud

import com.google.gson.reflect.TypeToken

class FontPositionListToken : TypeToken<List<Long>>() {
}
