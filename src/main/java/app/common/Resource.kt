package app.common

import com.elrelin.telrotro.base.common.Status

/**
 * The state of a background load, with the error's message when it failed.
 */
class Resource<T> @JvmOverloads constructor(
    @JvmField val status: Status,
    @JvmField val message: String? = null
)
