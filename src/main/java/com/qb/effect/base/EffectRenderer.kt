/*
 * Holds one RenderManager for the renderer's whole life and forwards cache-texture and
 * composer-node calls to it unchanged; stickerPath is only stored here for callers to read.
 */
package com.qb.effect.base

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.effectsar.labcv.effectsdk.RenderManager
import java.nio.ByteBuffer

/**
 * The screen's renderer: the sticker it shows and the effect SDK's render manager it drives.
 */
class EffectRenderer {

    val renderManager = RenderManager()

    var stickerPath: String? = null

    /**
     * Returns the manager's Boolean as it is, so a false from the SDK reaches the caller.
     */
    fun setRenderCacheTexture(
        key: String?, buffer: ByteBuffer, width: Int, height: Int, stride: Int,
        format: EffectsSDKEffectConstants.PixlFormat, rotation: EffectsSDKEffectConstants.Rotation
    ): Boolean = renderManager.setRenderCacheTexture(key, buffer, width, height, stride, format, rotation)

    /**
     * Sets one key of one node, for example path "beauty/smooth", key "smooth", value 0.5.
     */
    fun updateComposerNode(path: String, key: String, value: Float) = renderManager.updateComposerNode(path, key, value)
}
