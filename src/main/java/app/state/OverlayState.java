/*
 * Holds a single static flag, serviceStarted, which is false until code sets it.
 */
package app.state;

public final class OverlayState {
    public static boolean serviceStarted;
}
