/*
 * Holds two longs; the third constructor argument is accepted and discarded.
 */
package app.util.comparison;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second, int ignored) {
        this.first = first;
        this.second = second;
    }
}
