/*
 * Value holder for a language entry; resId and flagIcon are stored as strings.
 */
package com.elrelin.telrotro.model

data class LanguageModel(var name: String, var resId: String, var flagIcon: String)
