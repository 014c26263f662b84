/*
 * Four connection states, in order: NOT_YET_CONNECTED, OPEN, CLOSING, CLOSED.
 */
package app.websocket;

public enum ReadyState {
    NOT_YET_CONNECTED, OPEN, CLOSING, CLOSED
}
