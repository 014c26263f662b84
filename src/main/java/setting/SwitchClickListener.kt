/*
 * Ignores the clicked view and toggles the SwitchView it holds, so it can be set on another view,
 * such as a row that contains the switch.
 */
package setting

import android.view.View
import com.qb.effect.view.SwitchView

/**
 * A click on the switch flips it.
 */
class SwitchClickListener(private val switchView: SwitchView) : View.OnClickListener {
    override fun onClick(v: View) {
        switchView.toggle()
    }
}
