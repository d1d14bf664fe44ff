/*
 * Immutable voice-paragraph id and URL pair, where complete defaults to false.
 */
package com.ralritor.common.bean

data class PlayVoiceInfo(val voiceParagraphId : String, val voiceUrl : String, val complete : Boolean=false)
