/*
 * Holds one configuration record: two Long time values, an id, a version kept as both String and
 * Long, and a nested WebExtra.
 */
package com.ralritor.common.bean

data class WebConfigInfo(
    val gmtCreate: Long,
    val gmtModified: Long,
    val webConfigId: String,
    val webExtra: WebExtra,
    val webVersion: String,
    val webVersionInt: Long
) {
    /**
     * Thirteen non-null String fields; data-class equality and copy cover all of them.
     */
    data class WebExtra(
        val applicationPermission: String,
        val chinaMobileCertification: String,
        val jingxiangDetail: String,
        val jingxiangDetail1_2: String,
        val privacyPolicy: String,
        val shareAgent: String,
        val shareArticle: String,
        val shareArticle1_2: String,
        val shareTanSuoInfo: String,
        val useInstructions: String,
        val userAgreement: String,
        val vipCenterPage: String,
        val vipDialog: String
    )
}
