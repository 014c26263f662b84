/*
 * Stand-in for the camera device (none here): a camera whose preview sizes are the setting
 * camera.preview.sizes ("1280x720,1920x1080" unless set).
 */
package com.qb.effect.imgsrc.camera;

import java.util.ArrayList;
import java.util.List;

public class CameraDevice {
    public final String cameraId;

    public CameraDevice(String cameraId) {
        this.cameraId = cameraId;
    }

    public List<int[]> getPreviewSizes() {
        List<int[]> sizes = new ArrayList<>();
        for (String size : System.getProperty("camera.preview.sizes", "1280x720,1920x1080").split(",")) {
            String[] wh = size.trim().split("x");
            sizes.add(new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])});
        }
        return sizes;
    }
}
