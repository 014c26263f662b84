package androidx.camera.core.impl;

public final class s_2 {
    /**
     * No fallback value: use only when the input format option is set.
     */
    public static int a(ImageInputConfig imageInputConfig) {
        return imageInputConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT).intValue();
    }
}
