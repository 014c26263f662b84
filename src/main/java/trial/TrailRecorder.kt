/*
 * Keeps each code's count as a decimal string in the settings store, using the code itself as the
 * key. A missing or non-numeric value counts as 0, so a stored "2" becomes 3. The last listener
 * attached, if any, hears every new count.
 */
package trial

import com.qb.effect.ui.TabStickerFragment
import storage.SettingsHolder

/**
 * Counts each trial code's uses and tells the attached screen the new count.
 */
class TrailRecorder {

    private var listener: TabStickerFragment.StickerListener? = null

    fun onAttach(listener: TabStickerFragment.StickerListener) {
        this.listener = listener
    }

    fun record(code: String) {
        val store = SettingsHolder.mmkv
        val count = (store.decodeString(code)?.toIntOrNull() ?: 0) + 1
        store.encode(code, count.toString())
        listener?.onTrailCountChanged(count, code)
    }
}
