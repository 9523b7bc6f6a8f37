/*
 * Interface with no methods; EmojiManager.defaultSpanCallback is an empty implementation of it.
 */
package emoji;

public interface EmojiSpanCallback {
}
