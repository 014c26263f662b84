/*
 * Copies the switch state into the menu's Settings, then passes that same instance to the menu's
 * listener, if one is set.
 */
package setting

import com.qb.effect.view.SwitchView

/**
 * The beauty switch turns beauty on or off in [menu]'s settings.
 */
class BeautySwitchListener(private val menu: SettingMenu) : SwitchView.OnStateChangedListener {
    override fun onStateChanged(view: SwitchView, opened: Boolean) {
        menu.settings.beautyOn = opened
        menu.listener?.onSettingsChanged(menu.settings)
    }
}
