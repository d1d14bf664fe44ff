/*
 * Suspends while repo.signOut runs, passing the view model's imSettingResult.
 */
package com.ralritor.user.viewmodel

suspend fun UserViewModel.performSignOut() {
    repo.signOut(imSettingResult)
}
