/*
 * Static helpers for a readable config: each asks the wrapper for its underlying config through
 * getConfig and forwards the same arguments unchanged, with no caching or change to the result.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public final class ReadableConfigs {
    /**
     * Every helper here reads from the config returned by getConfig, so results come only from
     * that config.
     */
    public static boolean containsOption(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    public static void findOptions(ReadableConfig readableConfig, @NonNull String idSearch, @NonNull Config.OptionMatcher optionMatcher) {
        // Nothing is returned; matches reach the caller only through the matcher it supplies.
        readableConfig.getConfig().findOptions(idSearch, optionMatcher);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    @NonNull
    public static Set getPriorities(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().getPriorities(option);
    }

    @NonNull
    public static Set listOptions(ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    @Nullable
    public static Object retrieveOption(ReadableConfig readableConfig, @NonNull Config.Option option) {
        // This overload has no fallback, unlike the three-argument retrieveOption below.
        return readableConfig.getConfig().retrieveOption(option);
    }

    @Nullable
    public static Object retrieveOptionWithPriority(ReadableConfig readableConfig, @NonNull Config.Option option, @NonNull Config.OptionPriority optionPriority) {
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    @Nullable
    public static Object retrieveOption(ReadableConfig readableConfig, @NonNull Config.Option option, @Nullable Object defaultValue) {
        // The default is passed through to the underlying config, which decides when it applies.
        return readableConfig.getConfig().retrieveOption(option, defaultValue);
    }
}
