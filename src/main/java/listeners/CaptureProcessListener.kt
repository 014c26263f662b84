/*
 * A null file shows a capture-failed toast; otherwise a task built from the activity and the file
 * runs at once on the calling thread.
 */
package listeners

import androidx.camera.core.impl.ActivityTaskRunnable
import com.qb.effect.ui.BeautyAndStickerActivity
import com.shuke.qwqpa.R
import tip.Toaster
import java.io.File

/**
 * Reports a processed capture back to [activity]: a saved file opens the result screen.
 */
class CaptureProcessListener(val activity: BeautyAndStickerActivity) {

    fun onCaptureProcessed(file: File?) {
        if (file == null) {
            Toaster.show(activity.getString(R.string.capture_fail))
        } else {
            ActivityTaskRunnable(activity, file, 3).run()
        }
    }
}
