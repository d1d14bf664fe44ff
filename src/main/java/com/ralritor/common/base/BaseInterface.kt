/*
 * Integer codes for two type families: MeType runs 0 to 3 and NewsType 1 to 6, and the IntDef
 * annotations limit annotated ints to those same values. LIKE is 3 in MeType but 1 in NewsType.
 */
package com.ralritor.common.base

import androidx.annotation.IntDef

object BaseInterface {
    object MeType {
        const val CREATE = 0
        const val MEMORY = 1
        const val COLLECT = 2
        const val LIKE = 3
    }

    object NewsType {
        const val LIKE = 1
        const val COMMENT = 2
        const val FANS = 3
        const val LIST = 4
        const val LIST_TV = 5
        const val LIST_IV_TV = 6
    }

    @IntDef(0, 1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MeTypes
    @IntDef(1, 2, 3, 4, 5, 6)
    @Retention(AnnotationRetention.SOURCE)
    annotation class NewsTypes
}
