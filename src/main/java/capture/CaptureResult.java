/*
 * Keeps a buffer and its pixel size together in final fields, set once by the constructor.
 */
package capture;

import java.nio.ByteBuffer;

/** An image captured from the renderer: RGBA pixels, or null data when the capture failed. */
public class CaptureResult {
    public final ByteBuffer data;
    public final int width;
    public final int height;

    public CaptureResult(ByteBuffer data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
