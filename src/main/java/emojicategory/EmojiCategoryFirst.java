/*
 * Smileys and people category of six emojis; the thumbs-up and waving-hand entries are each built
 * with five further Emoji, their skin-tone forms, and the other four with none.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * Smileys and people.
 */
public final class EmojiCategoryFirst implements EmojiCategory {
    private static final Emoji[] EMOJIS = {
            new Emoji("😀"),
            new Emoji("😂"),
            new Emoji("😍"),
            new Emoji("😢"),
            new Emoji("👍", new Emoji("👍🏻"), new Emoji("👍🏼"), new Emoji("👍🏽"), new Emoji("👍🏾"), new Emoji("👍🏿")),
            new Emoji("👋", new Emoji("👋🏻"), new Emoji("👋🏼"), new Emoji("👋🏽"), new Emoji("👋🏾"), new Emoji("👋🏿"))
    };

    @Override
    public final Emoji[] getEmojis() {
        // Returns the same static array on each call, so a caller writing into it changes the
        // category for every reader.
        return EMOJIS;
    }
}
