/*
 * Stand-in for the effect SDK's render manager (no renderer here): keeps what it is given (sticker,
 * effect, composer nodes and their intensities, filter intensity, cache textures) and answers from it.
 * A captured image is the cache texture kept under the same key.
 */
package com.effectsar.labcv.effectsdk;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RenderManager {
    public static final int BEF_RESULT_SUC = 0;
    public static final int BEF_RESULT_FAIL = -1;

    public String sticker;
    public String effect;
    public String[] composerNodes = new String[0];
    public float filterIntensity;
    public final Map<String, Float> nodeIntensities = new LinkedHashMap<>();
    public final Map<String, byte[]> cacheTextures = new HashMap<>();
    private final Map<String, int[]> cacheSizes = new HashMap<>();

    public boolean setSticker(String path) {
        sticker = path;
        return true;
    }

    public void setEffect(String key) {
        effect = key;
    }

    public void setComposerNodes(String[] nodes, String[] tags) {
        composerNodes = nodes;
    }

    public void updateComposerNode(String path, String key, float value) {
        nodeIntensities.put(path + ":" + key, value);
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /** Keeps the texture under key; an empty buffer clears the slot. */
    public boolean setRenderCacheTexture(String key, ByteBuffer buffer, int width, int height, int stride,
            EffectsSDKEffectConstants.PixlFormat format, EffectsSDKEffectConstants.Rotation rotation) {
        if (key == null) {
            return false;
        }
        if (width == 0 || height == 0) {
            cacheTextures.remove(key);
            cacheSizes.remove(key);
            return true;
        }
        byte[] bytes = new byte[stride * height];
        buffer.rewind();
        buffer.get(bytes, 0, Math.min(bytes.length, buffer.remaining()));
        cacheTextures.put(key, bytes);
        cacheSizes.put(key, new int[]{width, height});
        return true;
    }

    public int getCapturedImageWithKey(String key, ByteBuffer out, BefPublicDefine.BefCapturedImageInfo info) {
        byte[] bytes = cacheTextures.get(key);
        if (bytes == null) {
            return BEF_RESULT_FAIL;
        }
        out.put(bytes, 0, Math.min(bytes.length, out.remaining()));
        out.rewind();
        info.width = cacheSizes.get(key)[0];
        info.height = cacheSizes.get(key)[1];
        return BEF_RESULT_SUC;
    }
}
