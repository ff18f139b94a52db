/*
 * Turns a bundle into an explicit intent whose extras are that bundle.
 */
package com.calravel.commons.extension.android.os

import android.content.Intent
import android.os.Bundle

fun Bundle.toIntent(packageName: String, className: String): Intent = Intent()
    .setClassName(packageName, className)
    .putExtras(this)
