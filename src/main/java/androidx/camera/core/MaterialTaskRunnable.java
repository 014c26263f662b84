/*
 * Carries a receiver, an argument and a kind, so a material task can be posted as a Runnable; run
 * casts both only inside the branch that uses them.
 */
package androidx.camera.core;

import com.qb.effect.resource.Material;
import com.qb.effect.ui.BeautyAndStickerActivity;

/** Runs one of the effect screen's material tasks on the main thread, chosen by {@code kind}. */
public final class MaterialTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public MaterialTaskRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    /**
     * Every kind other than 5 returns without touching target or argument.
     */
    @Override
    public void run() {
        // 5: a material download started, so its sticker row is redrawn as downloading.
        if (kind == 5) {
            BeautyAndStickerActivity.refreshStickerItem((BeautyAndStickerActivity) target, (Material) argument);
        }
    }
}
