/*
 * Builds explicit Intents for activities in the com.calravel.pra.wgvu package and passes a single
 * Parcelable of launch arguments under one shared bundle key. Activities read it back with
 * getLaunchArgs or requireLaunchArgs, and fragments store and read it through launchArgs.
 */
@file:JvmName("PmaKt")

package com.calravel.pma

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calravel.commons.extension.android.os.toIntent
import kotlin.reflect.KClass

const val BUNDLE_KEY_LAUNCH_ARGS = "com.calravel.pra.wgvu.LAUNCH_ARGS"

fun Bundle.toPmaIntent(componentClass: KClass<out Activity>) =
    toIntent("com.calravel.pra.wgvu", componentClass.java.name)

fun pmaIntent(componentClass: KClass<out Activity>, launchArgs: Parcelable? = null) = Intent()
    .setClassName("com.calravel.pra.wgvu", componentClass.java.name)
    .apply {
        launchArgs?.let {
            putExtra(BUNDLE_KEY_LAUNCH_ARGS, it)
        }
    }

inline fun <reified T : Parcelable> Activity.getLaunchArgs(): T? {
    return intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
}

inline fun <reified T : Parcelable> Activity.requireLaunchArgs(): T {
    return checkNotNull(intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)) {
        "Activity doesn't have any launching arguments"
    }
}

inline fun <reified T> Bundle.getParcelableCompat(key: String): T? {
    // From API 33 the typed getParcelable is used. Older versions fall back to the deprecated
    // untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

var Fragment.launchArgs: Parcelable?
    get() = arguments?.getParcelableCompat<Parcelable>(BUNDLE_KEY_LAUNCH_ARGS)
    set(data) {
        // Assigning replaces the whole arguments bundle, so any other keys already in it are
        // dropped.
        arguments = bundleOfLaunchArgs(data)
    }

fun bundleOfLaunchArgs(data: Parcelable?) = bundleOf(BUNDLE_KEY_LAUNCH_ARGS to data)
