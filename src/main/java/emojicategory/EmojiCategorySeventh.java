/*
 * Supplies five fixed emojis as an EmojiCategory. getEmojis returns the same static array on every
 * call, not a copy.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Symbols.
 */
public final class EmojiCategorySeventh implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("❤️"),
            new Emoji("✅"),
            new Emoji("❌"),
            new Emoji("♻️"),
            new Emoji("🔞")
    };

    @Override
    public final Emoji[] getEmojis() {
        return EMOJIS;
    }
}
