/*
 * Holds voice data for one paragraph, with an optional following entry nested one level deep.
 */
package com.ralritor.common.bean

data class NovParagraphVoice(
    val duration: Int,
    val nextVoice: NextVoice?,
    val paragraphId: String,
    val voiceParagraphId: String,
    val voiceType: String,
    val voiceUrl: List<String>
) {
    /**
     * Its own nextVoice is typed Any and non-null, so further levels are untyped.
     */
    data class NextVoice(
        val duration: Int,
        val nextVoice: Any,
        val paragraphId: String,
        val voiceParagraphId: String,
        val voiceType: String,
        val voiceUrl: List<String>
    )
}
