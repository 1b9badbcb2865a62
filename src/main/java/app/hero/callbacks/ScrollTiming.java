/*
 * Holds one static millisecond timestamp that any class can read or overwrite.
 */
package app.hero.callbacks;

public final class ScrollTiming
{
    public static long lastScrollMillis;
}
