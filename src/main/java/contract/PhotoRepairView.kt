/*
 * Callbacks for each stage of a repair: loading, upload, progress, the compose outcome and the
 * template categories.
 */
package contract

import com.qb.camera.module.base.BaseView
import entity.ProgressData
import model.TemplateCategory

/**
 * What the photo-repair presenter drives on its screen.
 */
interface PhotoRepairView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    /**
     * Called with a percentage as an upload or compose moves forward.
     */
    fun onProgress(data: ProgressData)
    fun onUploadStart()
    fun onUploadComplete()
    fun onUploadError(message: String)
    fun onComposeStart()
    fun onComposeComplete()
    fun onComposeError(message: String)
    fun onComposeCancel()
    fun showTemplateCategories(data: List<TemplateCategory>)
}
