/*
 * Posts a runnable on the main looper after [SPLASH_DELAY_MS]. [tryJump] opens the main screen
 * only once [canJump] is true.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.MainThreadRunnable

/**
 * The launcher: after a short wait it lets the jump go through and opens the main screen.
 */
class SplashActivity : AppCompatActivity() {

    @JvmField
    var canJump = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(Looper.getMainLooper()).postDelayed(MainThreadRunnable(this, 6), SPLASH_DELAY_MS)
    }

    fun tryJump() {
        // The finishing check keeps a second call from starting the main screen twice. finish
        // removes the splash from the back stack.
        if (!canJump || isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        const val SPLASH_DELAY_MS = 1000L
    }
}
