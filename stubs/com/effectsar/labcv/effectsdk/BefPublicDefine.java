/* Stand-in for the effect SDK's public definitions (not served): the captured-image info it fills. */
package com.effectsar.labcv.effectsdk;

public final class BefPublicDefine {
    private BefPublicDefine() {}

    public static class BefCapturedImageInfo {
        public int width;
        public int height;
    }
}
