/*
 * A single, eagerly created instance holds a mutable camera id, zero at first, shared by every
 * caller of getInstance.
 */
package camera

/**
 * The camera the effect screens open.
 */
class CameraSettings private constructor() {
    var cameraId = 0

    companion object {
        private val settings = CameraSettings()

        @JvmStatic
        fun getInstance(): CameraSettings = settings
    }
}
