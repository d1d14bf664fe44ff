/*
 * Koin wiring: one shared UserApi service from RetrofitManager feeds one shared UserRepo, which
 * each UserViewModel instance receives through get().
 */
package com.ralritor.user.di

import app.user.api.UserApi
import com.ralritor.common.network.RetrofitManager
import com.ralritor.user.repo.UserRepo
import com.ralritor.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userModule = module {
    single { RetrofitManager.getService(UserApi::class.java) }
    single { UserRepo(get()) }
    viewModel { UserViewModel(get()) }
}
