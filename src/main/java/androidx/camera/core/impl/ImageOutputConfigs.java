/*
 * Static readers for an image output config's options, each passing one option key to the config's
 * retrieveOption or containsOption. The getters come in pairs: one expects the option to be set,
 * and the other takes a fallback that is returned when it is not. The int getters unbox the stored
 * Integer.
 */
package androidx.camera.core.impl;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ImageOutputConfigs {
    /**
     * Returns defaultValue when the app target rotation is unset.
     */
    public static int getAppTargetRotation(ImageOutputConfig imageOutputConfig, int defaultValue) {
        // The default is boxed to match the option's Integer type; for example, a default of 0
        // comes back as 0 when no app target rotation is stored.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, Integer.valueOf(defaultValue)).intValue();
    }

    /**
     * The one-argument getters have no fallback; call them only when the option is set, or use the
     * overload that takes a default.
     */
    @NonNull
    public static Size getDefaultResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION);
    }

    @NonNull
    public static Size getMaxResolution(ImageOutputConfig imageOutputConfig) {
        // Carries @NonNull like the other one-argument getters, which holds only when the option
        // is present.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION);
    }

    @NonNull
    public static List getSupportedResolutions(ImageOutputConfig imageOutputConfig) {
        // The list is raw, so callers cast its elements themselves.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS);
    }

    public static int getTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        // intValue unboxes the result, so a null from retrieveOption would surface here as a
        // NullPointerException.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }

    @NonNull
    public static Size getTargetResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
    }

    public static int getTargetRotation(ImageOutputConfig imageOutputConfig) {
        // Reads OPTION_TARGET_ROTATION, an option separate from the app target rotation read
        // above.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION).intValue();
    }

    /**
     * Check this before getTargetAspectRatio, which has no fallback for an unset aspect ratio.
     */
    public static boolean hasTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    /**
     * Returns size, which may be null, when no maximum resolution is set.
     */
    @Nullable
    public static Size getMaxResolution(ImageOutputConfig imageOutputConfig, @Nullable Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    @Nullable
    public static Size getDefaultResolution(ImageOutputConfig imageOutputConfig, @Nullable Size size) {
        // The fallback comes back as given, so passing null makes the result null when the option
        // is unset.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }

    @Nullable
    public static List getSupportedResolutions(ImageOutputConfig imageOutputConfig, @Nullable List list) {
        // Same pattern: the list argument, which may be null, is the fallback.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    @Nullable
    public static Size getTargetResolution(ImageOutputConfig imageOutputConfig, @Nullable Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    /**
     * Same as getTargetRotation(imageOutputConfig), but returns defaultValue when target rotation is unset.
     */
    public static int getTargetRotation(ImageOutputConfig imageOutputConfig, int defaultValue) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Integer.valueOf(defaultValue)).intValue();
    }
}
