/*
 * Builds namespaced Intent action and extra strings by joining a fixed prefix, a dot and the given
 * name.
 */
package com.calravel.pma

object Keys {
    const val INTENT_ACTION = "com.calravel.pra.wgvu.intent.action"

    /**
     * For example, action("play") gives "com.calravel.pra.wgvu.intent.action.play".
     */
    fun action(name: String) =
        "$INTENT_ACTION.$name"

    const val INTENT_EXTRA = "com.calravel.pra.wgvu.intent.extra"

    fun extra(name: String) =
        "$INTENT_EXTRA.$name"
}
