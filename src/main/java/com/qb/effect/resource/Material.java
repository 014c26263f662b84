/*
 * Holds a sticker material's download data and an in-memory downloading flag. Equality and hashing
 * use id alone, so two materials with the same id count as one in sets and maps, whatever their
 * other fields hold.
 */
package com.qb.effect.resource;

import java.util.Objects;

/** A downloadable sticker material, identified by its id. */
public class Material {
    public String id;
    public String title;
    public String tips;
    /** Where the material is downloaded from, relative to the API's base URL. */
    public String url;
    public Extra extra = new Extra();
    /**
     * Serializers that honour the transient keyword skip this flag, so it reads back as false.
     */
    private transient boolean downloading;

    /** The cache slot a picked image fills ({@code key}) and the material's input type. */
    public static class Extra {
        public String key;
        public String type;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean equals(Object o) {
        // Two materials with null ids are equal, because Objects.equals treats two nulls as equal.
        return o instanceof Material && Objects.equals(id, ((Material) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
