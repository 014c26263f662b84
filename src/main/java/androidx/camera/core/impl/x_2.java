package androidx.camera.core.impl;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;

import java.util.Comparator;

public final class x_2 implements Comparator {
    /**
     * Shared instances: b orders config options and c orders media folders. Each holds only its
     * kind, so one instance can be reused.
     */
    public static final x_2 b = new x_2(0);
    public static final x_2 c = new x_2(1);
    public final int a;

    public x_2(int kind) {
        this.a = kind;
    }

    // Kind 0 orders config options, any other kind orders media folders.
    @Override
    public final int compare(Object first, Object second) {
        switch (a) {
            case 0:
                return OptionsBundle.a((Config.Option) first, (Config.Option) second);
            default:
                return SortUtils.a((LocalMediaFolder) first, (LocalMediaFolder) second);
        }
    }
}
