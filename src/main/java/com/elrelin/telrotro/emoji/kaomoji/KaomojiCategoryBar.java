/*
 * Adds nothing to EmojiCategoryBar; it only gives kaomoji its own bar type.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import emojiui.EmojiCategoryBar;

public class KaomojiCategoryBar extends EmojiCategoryBar {
}
