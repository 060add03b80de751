/*
 * Pairs a sound effect's display name with its path string.
 */
package com.elrelin.telrotro.model

data class SoundEffectModel(var name: String, var path: String)
