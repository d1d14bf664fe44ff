/*
 * Passes the view model's ownCharacterData to repo.getOwnUserCharacterData and suspends until it
 * returns.
 */
package com.ralritor.user.viewmodel

suspend fun UserViewModel.loadOwnUserCharacterData() {
    repo.getOwnUserCharacterData(this.ownCharacterData)
}
