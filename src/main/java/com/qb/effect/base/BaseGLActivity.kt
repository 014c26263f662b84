/*
 * Gives GL screens two tip views that stay null until a subclass assigns them, and a context field
 * that is set only once onCreate has run.
 */
package com.qb.effect.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens that render through GL, with the tip views over the preview.
 */
abstract class BaseGLActivity : AppCompatActivity() {

    @JvmField
    var tipView: View? = null

    @JvmField
    var tipTextView: View? = null

    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must call super.onCreate before they read context, or it is still unset.
        context = this
    }
}
