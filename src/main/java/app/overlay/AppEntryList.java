package app.overlay;

/**
 * One per app page; the page's entries are the apps whose page is its position.
 */
public final class AppEntryList {
}
