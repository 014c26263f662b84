package com.qb.camera.module.home.ui

import androidx.appcompat.app.AppCompatActivity
import f5.PayOption

/**
 * The pay screen: lists the pay options.
 */
class ChoosePayActivity : AppCompatActivity() {

    var selectedOption: PayOption? = null

    fun onPayOptionSelected(option: PayOption) {
        selectedOption = option
    }
}
