/*
 * Activities category of five emojis; only the surfer entry is built with five further Emoji, its
 * skin-tone forms.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Activities.
 */
public final class EmojiCategoryFourth implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("⚽"),
            new Emoji("🏀"),
            new Emoji("🎾"),
            new Emoji("🏄", new Emoji("🏄🏻"), new Emoji("🏄🏼"), new Emoji("🏄🏽"), new Emoji("🏄🏾"), new Emoji("🏄🏿")),
            new Emoji("🎮")
    };

    @Override
    public final Emoji[] getEmojis() {
        // Returns the same static array on each call, without copying it.
        return EMOJIS;
    }
}
