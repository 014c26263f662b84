/*
 * Facing, width, height and camera id start empty and are set after construction.
 */
package config

/**
 * Where the effect screen's image comes from: type 1 a camera, 3 a static picture at [path].
 */
class ImageSourceConfig(val type: Int, val path: String) {
    var isFront = false
    var width = 0
    var height = 0
    var cameraId = ""
}
