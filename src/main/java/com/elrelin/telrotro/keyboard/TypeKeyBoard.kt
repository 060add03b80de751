package com.elrelin.telrotro.keyboard

/**
 * The kind of key layout on screen: letters (and their symbol pages), digits (number, date and
 * phone fields), the emoji-font layout and the kaomoji layout.
 */
enum class TypeKeyBoard {
    QWERTY, NUMBER, EMOJI, KAO_MOJI
}
