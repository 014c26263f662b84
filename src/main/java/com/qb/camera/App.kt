/*
 * Stores itself in a lateinit field during onCreate, then runs AppInitializer synchronously
 * through ActivityTaskRunnable.
 */
package com.qb.camera

import android.app.Application
import android.content.Context
import androidx.camera.core.impl.ActivityTaskRunnable
import j7.AppInitializer

/**
 * The application: keeps itself for the code that reaches the context statically, and runs the
 * app's initializer.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before the initializer runs so that it can already call getContext; any read before
        // onCreate throws UninitializedPropertyAccessException.
        app = this
        ActivityTaskRunnable(AppInitializer(), this, 5).run()
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun instance(): App = app
    }
}
