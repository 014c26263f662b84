package model

import java.io.Serializable

/**
 * A button of the upload picker, shown as its icon.
 */
class ButtonItem(val icon: Int) : Serializable
