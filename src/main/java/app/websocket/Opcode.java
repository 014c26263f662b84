/*
 * Six websocket frame types: CONTINUOUS, TEXT, BINARY, PING, PONG, CLOSING.
 */
package app.websocket;

public enum Opcode {
    CONTINUOUS,
    TEXT,
    BINARY,
    PING,
    PONG,
    CLOSING
}
