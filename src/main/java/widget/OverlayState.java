package widget;

/**
 * Set once ios_MainActivity has asked for the floating widget service.
 */
public final class OverlayState {
    public static boolean started;
}
