package app.player2;

/**
 * One chosen track for a download: period index a, group index b and track index c.
 */
public class l {
    public final int a;
    public final int b;
    public final int c;

    public l(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
