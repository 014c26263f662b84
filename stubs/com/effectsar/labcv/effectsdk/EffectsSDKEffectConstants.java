/* Stand-in for the effect SDK's constants (not served): the pixel formats and rotations the app passes. */
package com.effectsar.labcv.effectsdk;

public final class EffectsSDKEffectConstants {
    private EffectsSDKEffectConstants() {}

    public enum PixlFormat { RGBA8888 }

    public enum Rotation { CLOCKWISE_ROTATE_0 }
}
