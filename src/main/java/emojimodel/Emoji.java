package emojimodel;

import java.util.Arrays;
import java.util.List;

/**
 * One emoji and its variants, such as skin tones.
 */
public final class Emoji {
    public final String unicode;
    public final List<Emoji> variants;

    public Emoji(String unicode, Emoji... variants) {
        this.unicode = unicode;
        this.variants = Arrays.asList(variants);
    }
}
