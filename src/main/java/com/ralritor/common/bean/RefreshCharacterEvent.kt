/*
 * Immutable holder carrying current index, sort type and gender position integers.
 */
package com.ralritor.common.bean

data class RefreshCharacterEvent(val currentIndex : Int, val sortType : Int, val chooseGenderPos : Int)
