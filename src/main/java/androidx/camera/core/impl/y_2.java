package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public final class y_2 {
    /**
     * Every helper here reads from the config returned by getConfig, so results come only from
     * that config.
     */
    public static boolean a(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    public static void b(ReadableConfig readableConfig, @NonNull String idSearch, @NonNull Config.OptionMatcher optionMatcher) {
        readableConfig.getConfig().findOptions(idSearch, optionMatcher);
    }

    @NonNull
    public static Config.OptionPriority c(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    @NonNull
    public static Set d(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().getPriorities(option);
    }

    @NonNull
    public static Set e(ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    @Nullable
    public static Object f(ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().retrieveOption(option);
    }

    @Nullable
    public static Object h(ReadableConfig readableConfig, @NonNull Config.Option option, @NonNull Config.OptionPriority optionPriority) {
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    @Nullable
    public static Object g(ReadableConfig readableConfig, @NonNull Config.Option option, @Nullable Object defaultValue) {
        return readableConfig.getConfig().retrieveOption(option, defaultValue);
    }
}
