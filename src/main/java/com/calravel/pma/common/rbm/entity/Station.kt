/*
 * Empty-string defaults give a no-argument constructor, and var properties allow field-by-field
 * filling.
 */
package com.calravel.pma.common.rbm.entity

data class Station(var id: String = "", var name: String = "")
