/*
 * Flags category: a fixed array of five emojis with no extra Emoji arguments.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Flags.
 */
public final class EmojiCategoryEighth implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("🏁"),
            new Emoji("🏳️"),
            new Emoji("🇬🇭"),
            new Emoji("🇯🇵"),
            new Emoji("🇺🇸")
    };

    @Override
    public final Emoji[] getEmojis() {
        // Returns the same static array on each call, without copying it.
        return EMOJIS;
    }
}
