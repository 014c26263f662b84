/*
 * Wraps the camera device for the given id in a proxy that is built once, at construction.
 */
package com.qb.effect.imgsrc.camera

/**
 * The camera as the effect screen's image source.
 */
class CameraSourceImpl(cameraId: String) {

    val cameraProxy = CameraProxy(CameraDevice(cameraId))

    class CameraProxy(val camera: CameraDevice)
}
