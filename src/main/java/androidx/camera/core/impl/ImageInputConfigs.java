/*
 * Reads the input image format from an image input config as a plain int.
 */
package androidx.camera.core.impl;

public final class ImageInputConfigs {
    /**
     * No fallback value: use only when the input format option is set.
     */
    public static int getInputFormat(ImageInputConfig imageInputConfig) {
        return imageInputConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT).intValue();
    }
}
