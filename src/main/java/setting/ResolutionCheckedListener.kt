/*
 * Maps the checked radio button to a preview size in the menu's Settings, then notifies the menu's
 * listener with that same Settings instance.
 */
package setting

import android.graphics.Point
import android.widget.RadioGroup
import com.shuke.qwqpa.R

/**
 * The checked resolution button sets the preview size in [menu]'s settings.
 */
class ResolutionCheckedListener(private val menu: SettingMenu) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id falls back to 1280x720, the Settings default; that includes the -1
        // RadioGroup reports when the check is cleared.
        menu.settings.resolution = when (checkedId) {
            R.id.rb_480 -> Point(640, 480)
            R.id.rb_1080 -> Point(1920, 1080)
            else -> Point(1280, 720)
        }
        menu.listener?.onSettingsChanged(menu.settings)
    }
}
