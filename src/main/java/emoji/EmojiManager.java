package emoji;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * The emoji index that ios_MainActivity builds at start.
 */
public final class EmojiManager {
    public static final EmojiManager instance = new EmojiManager();
    public static final EmojiSpanCallback defaultSpanCallback = new EmojiSpanCallback() {
    };
    /**
     * Longer sequences first, so that the longest match wins in the alternation.
     */
    public static final Comparator<String> emojiComparator = (first, second) -> Integer.compare(second.length(), first.length());

    public EmojiCategory[] categories;
    public final Map<String, Emoji> emojiMap = new HashMap<>();
    public EmojiSpanCallback spanCallback;
    public Pattern emojiPattern;
}
