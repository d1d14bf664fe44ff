/*
 * Holds one record's id, creation time and deleted flag with several parallel content strings such
 * as enContent; finalContent alone is mutable and nullable, so it can be assigned after
 * construction.
 */
package com.ralritor.home.bean

data class ImgGenSug(
    val arContent: String,
    val deContent: String,
    val deleted: String,
    val enContent: String,
    val esContent: String,
    val frContent: String,
    val gmtCreate: String,
    val id: String,
    val idContent: String,
    val itContent: String,
    val jaContent: String,
    val koContent: String,
    val plContent: String,
    val ptContent: String,
    val trContent: String,
    var finalContent:String?
)
