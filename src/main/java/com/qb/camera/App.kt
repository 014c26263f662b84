package com.qb.camera

import android.app.Application
import android.content.Context

/**
 * The application: keeps itself for the code that reaches the context statically.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun instance(): App = app
    }
}
