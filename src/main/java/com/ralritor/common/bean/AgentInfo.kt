/*
 * Read-only record of an agent's id, name, images, description and integer identity, plus its
 * building user's id and name.
 */
package com.ralritor.common.bean

data class AgentInfo(
    val agentId: String,
    val agentName: String,
    val agentImage: String,
    val frameImage: String,
    val identity: Int,
    val agentDes: String,
    val buildUserId: String,
    val buildUserName: String
)
