/*
 * Adds requestFusion, taking an int mode and returning an int.
 */
package app.queue;

public interface FusionQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
