/*
 * Contract for a group that hands out its emojis as an array.
 */
package emojimodel;

public interface EmojiCategory {
    Emoji[] getEmojis();
}
