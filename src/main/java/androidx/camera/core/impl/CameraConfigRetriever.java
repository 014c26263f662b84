/*
 * Provides static readers for options stored in a CameraConfig, each method reading one option
 * key. getSessionProcessor calls retrieveOption with the key alone. The OrDefault form, the
 * combination rule, the config factory and the ZSL flag all pass a fallback used when the option
 * is absent: the caller's processor, 0, UseCaseConfigFactory.EMPTY_INSTANCE and false. The
 * combination rule is unboxed to an int.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CameraConfigRetriever {
    @NonNull
    public static SessionProcessor getSessionProcessor(@NonNull CameraConfig cameraConfig) {
        return (SessionProcessor) cameraConfig.retrieveOption(CameraConfig.OPTION_SESSION_PROCESSOR);
    }

    @Nullable
    public static SessionProcessor getSessionProcessorOrDefault(@NonNull CameraConfig cameraConfig, @Nullable SessionProcessor sessionProcessor) {
        return (SessionProcessor) cameraConfig.retrieveOption(CameraConfig.OPTION_SESSION_PROCESSOR, sessionProcessor);
    }

    public static int getUseCaseCombinationRequiredRule(@NonNull CameraConfig cameraConfig) {
        return ((Integer) cameraConfig.retrieveOption(CameraConfig.OPTION_USE_CASE_COMBINATION_REQUIRED_RULE, Integer.valueOf(0))).intValue();
    }

    @NonNull
    public static UseCaseConfigFactory getUseCaseConfigFactory(@NonNull CameraConfig cameraConfig) {
        return (UseCaseConfigFactory) cameraConfig.retrieveOption(CameraConfig.OPTION_USECASE_CONFIG_FACTORY, UseCaseConfigFactory.EMPTY_INSTANCE);
    }

    @NonNull
    public static Boolean getZslDisabled(@NonNull CameraConfig cameraConfig) {
        return (Boolean) cameraConfig.retrieveOption(CameraConfig.OPTION_ZSL_DISABLED, Boolean.FALSE);
    }
}
