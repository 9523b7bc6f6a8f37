/*
 * Supplies a fixed group of five emojis. getEmojis hands back the one static array that is built
 * when the class loads.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Objects.
 */
public final class EmojiCategorySixth implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("⌚"),
            new Emoji("📱"),
            new Emoji("💻"),
            new Emoji("💡"),
            new Emoji("📚")
    };

    @Override
    public final Emoji[] getEmojis() {
        return EMOJIS;
    }
}
