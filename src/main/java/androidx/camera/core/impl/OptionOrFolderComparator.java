/*
 * Switches one Comparator class between two unrelated orderings, config options or media folders,
 * each delegated to a static helper chosen by kind.
 */
package androidx.camera.core.impl;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;

import java.util.Comparator;

public final class OptionOrFolderComparator implements Comparator {
    /**
     * Shared instances: OPTIONS orders config options and FOLDERS orders media folders. Each holds only its
     * kind, so one instance can be reused.
     */
    public static final OptionOrFolderComparator OPTIONS = new OptionOrFolderComparator(0);
    public static final OptionOrFolderComparator FOLDERS = new OptionOrFolderComparator(1);
    /**
     * Final, so an instance never changes which ordering it applies.
     */
    public final int kind;

    public OptionOrFolderComparator(int kind) {
        this.kind = kind;
    }

    // Kind 0 orders config options, any other kind orders media folders.
    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                return OptionsBundle.a((Config.Option) first, (Config.Option) second);
            default:
                // A pair of the wrong type, or one of each type, fails with ClassCastException at
                // these casts.
                return SortUtils.a((LocalMediaFolder) first, (LocalMediaFolder) second);
        }
    }
}
