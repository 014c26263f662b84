/*
 * Callback that tells the view's hide listener, if any, then sets the view GONE.
 */
package app.featureview

import android.view.View
import com.qb.camera.widget.FeatureSelectView

class HideFeatureViewAction(private val view: FeatureSelectView) : () -> Unit {
    override fun invoke() {
        view.hideListener?.onHide(view)
        view.visibility = View.GONE
    }
}
