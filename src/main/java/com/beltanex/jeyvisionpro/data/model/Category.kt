/*
 * Plain category record whose optional parentId defaults to null when omitted.
 */
package com.beltanex.jeyvisionpro.data.model

data class Category(
    val id: String,
    val name: String,
    val parentId: String? = null
)
