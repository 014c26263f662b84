/*
 * Provides static readers for the options a UseCaseConfig carries: the camera selector, the
 * capture config unpacker, the default capture and session configs, the session config unpacker,
 * the surface occupancy priority and the target frame rate. Each option has a pair of methods. The
 * plain getter calls retrieveOption with the key alone. The OrDefault form passes a fallback that
 * is returned when the option is absent.
 */
package androidx.camera.core.impl;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;

public final class UseCaseConfigRetriever<T extends UseCase> {
    @NonNull
    public static CameraSelector getCameraSelector(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (CameraSelector) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR);
    }

    @Nullable
    public static CameraSelector getCameraSelectorOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CameraSelector cameraSelector) {
        // A null fallback is accepted, in which case an absent selector gives null, which matches
        // the Nullable return.
        return (CameraSelector) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, cameraSelector);
    }

    @NonNull
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (CaptureConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER);
    }

    @Nullable
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpackerOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CaptureConfig.OptionUnpacker optionUnpacker) {
        return (CaptureConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
    }

    @NonNull
    public static CaptureConfig getDefaultCaptureConfig(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (CaptureConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG);
    }

    @Nullable
    public static CaptureConfig getDefaultCaptureConfigOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CaptureConfig captureConfig) {
        return (CaptureConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
    }

    @NonNull
    public static SessionConfig getDefaultSessionConfig(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (SessionConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG);
    }

    @Nullable
    public static SessionConfig getDefaultSessionConfigOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable SessionConfig sessionConfig) {
        return (SessionConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
    }

    @NonNull
    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (SessionConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER);
    }

    @Nullable
    public static SessionConfig.OptionUnpacker getSessionConfigUnpackerOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable SessionConfig.OptionUnpacker optionUnpacker) {
        return (SessionConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
    }

    public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> useCaseConfig) {
        // The stored value is unboxed through intValue, so it has to be an Integer.
        return ((Integer) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY)).intValue();
    }

    public static int getSurfaceOccupancyPriorityOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, int i) {
        // The int fallback is boxed for retrieveOption and the result is unboxed again. For
        // example, a fallback of 2 with no stored priority returns 2.
        return ((Integer) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, Integer.valueOf(i))).intValue();
    }

    @NonNull
    public static Range<Integer> getTargetFrameRate(@NonNull UseCaseConfig<?> useCaseConfig) {
        // Range is cast without its type argument, so the element type of the stored range is not
        // checked at run time.
        return (Range) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE);
    }

    @Nullable
    public static Range<Integer> getTargetFrameRateOrDefault(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable Range<Integer> range) {
        return (Range) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, range);
    }
}
