package board

import com.qb.effect.ui.BeautyAndStickerActivity
import com.shuke.qwqpa.R
import model.ButtonItem

/**
 * The upload picker's buttons: the album, then the preset pictures.
 */
class UploadButtonList(activity: BeautyAndStickerActivity) : ArrayList<ButtonItem>(
    listOf(ButtonItem(activity.selectUploadIcon), ButtonItem(R.drawable.ic_upload_preset))
)
