/*
 * Implements EmojiSpanCallback while declaring no members of its own.
 */
package spans;

import emoji.EmojiSpanCallback;

public final class EmojiSpanHandler implements EmojiSpanCallback {
}
