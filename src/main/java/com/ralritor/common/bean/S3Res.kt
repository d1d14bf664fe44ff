package com.ralritor.common.bean

/**
 * Temporary S3 credentials and the place to upload to.
 */
data class S3Res(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val regionId: String,
    val endPoint: String,
    val bucketName: String,
    val filePath: String
)
