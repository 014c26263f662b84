package com.qb.camera.module.home.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The home screen's area for the masterplate lists.
 */
class HomeMasterplateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
