package com.calravel

import android.app.Application
import android.content.Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: App? = null

        /** Null until Android has created the app. */
        @JvmStatic
        fun ctx(): Context? = instance
    }
}
