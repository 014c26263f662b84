/*
 * Stand-in for the effect SDK's message center (not served): keeps the one listener the app registers
 * and hands it each message the effect SDK posts (e.g. 69 with the key of a captured image); the
 * renderer stand-in posts none.
 */
package com.bef.effectsdk.message;

public final class MessageCenter {
    private static a_2 listener;

    private MessageCenter() {}

    public interface a_2 {
        void onMessageReceived(int type, int arg1, int arg2, String message);
    }

    public static void a(a_2 messageListener) {
        listener = messageListener;
    }

    public static void post(int type, int arg1, int arg2, String message) {
        if (listener != null) {
            listener.onMessageReceived(type, arg1, arg2, message);
        }
    }
}
