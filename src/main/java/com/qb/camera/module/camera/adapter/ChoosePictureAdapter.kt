/*
 * Shows picked media as thumbnails. The entry whose path is the literal qbcamera shows a fixed
 * camera icon, and every other item gets a center-cropped bitmap loaded by Glide. Each bind also
 * sets the thumbnail's end margin, so every position that is a multiple of four has none.
 */
package com.qb.camera.module.camera.adapter

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.shuke.qwqpa.R

/**
 * 选取照片列表
 */
class ChoosePictureAdapter(data: ArrayList<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.adapter_picture_item, data) {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        Log.i("jdoe", "ChoosePictureAdapter ${getItemPosition(item)} ${item.path}")
        val iv = holder.getView<ImageView>(R.id.picture_iv)
        val path = item.path
        if (path == "qbcamera") {
            iv.setImageResource(R.drawable.ic_choose_pic_camera)
        } else {
            // Content-scheme paths are handed to Glide as a parsed Uri, and any other path goes in
            // as the raw string.
            val source: Any? = if (PictureMimeType.isContent(path)) Uri.parse(path) else path
            Glide.with(iv.context).asBitmap().load(source).centerCrop().into(iv)
        }
        // The cast requires picture_iv to be the item's root view, whose params RecyclerView owns.
        // Both margin branches are needed because recycled views keep their old params. Position 5
        // gives 5 % 4 = 1 and gets dp_4, while position 8 gives 0 and gets no margin.
        val lp = iv.layoutParams as RecyclerView.LayoutParams
        // 位置为4的倍数时 右 +0dp
        if ((holder.layoutPosition % 4) != 0)
            lp.marginEnd = iv.context.resources.getDimension(R.dimen.dp_4).toInt()
        else
            lp.marginEnd = 0
        iv.layoutParams = lp
    }

}
