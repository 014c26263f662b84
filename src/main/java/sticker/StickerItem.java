/*
 * Two constructors fill the same immutable fields. A local entry takes a path, title, tips and
 * icon and has no material. A material entry takes title and tips from the material, with a null
 * path and icon 0. A null material marks the local kind.
 */
package sticker;

import com.qb.effect.resource.Material;

/** A row of a sticker list: a material, or the clear entry that has none. */
public class StickerItem {
    public final String path;
    public final String title;
    public final String tips;
    public final int icon;
    public final Material material;

    public StickerItem(String path, String title, String tips, int icon) {
        this.path = path;
        this.title = title;
        this.tips = tips;
        this.icon = icon;
        this.material = null;
    }

    /**
     * material must not be null, since reading its title would throw.
     */
    public StickerItem(Material material) {
        this.path = null;
        this.title = material.title;
        this.tips = material.tips;
        this.icon = 0;
        this.material = material;
    }
}
