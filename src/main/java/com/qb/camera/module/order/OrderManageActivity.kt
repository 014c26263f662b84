package com.qb.camera.module.order

import androidx.appcompat.app.AppCompatActivity
import com.qb.camera.databinding.ActivityOrderManageBinding

/**
 * The orders screen, one tab a page.
 */
class OrderManageActivity : AppCompatActivity() {

    lateinit var binding: ActivityOrderManageBinding

    var currentTab = 0

    fun updateTabState(selectFirst: Boolean) {
    }
}
