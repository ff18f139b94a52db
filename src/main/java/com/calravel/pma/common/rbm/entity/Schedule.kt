/*
 * Every property has a default, so Kotlin also emits a no-argument constructor.
 */
package com.calravel.pma.common.rbm.entity

data class Schedule(var title: String = "", var start: String = "")
