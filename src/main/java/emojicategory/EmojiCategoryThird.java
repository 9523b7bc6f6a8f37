/*
 * An EmojiCategory holding five fixed emojis, created once in a static array that getEmojis
 * returns on each call.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Food and drink.
 */
public final class EmojiCategoryThird implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("🍎"),
            new Emoji("🍕"),
            new Emoji("🍔"),
            new Emoji("☕"),
            new Emoji("🍰")
    };

    @Override
    public final Emoji[] getEmojis() {
        return EMOJIS;
    }
}
