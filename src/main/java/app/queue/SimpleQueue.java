/*
 * Declares a queue contract of offer, poll, isEmpty and clear.
 */
package app.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll();
}
