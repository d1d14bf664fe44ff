/*
 * Koin module for chat: a single ChatApi from RetrofitManager feeds one shared ChatRepo, which is
 * injected into each ChatViewModel.
 */
package com.ralritor.im.di

import api.ChatApi
import com.ralritor.common.network.RetrofitManager
import com.ralritor.im.repo.ChatRepo
import com.ralritor.im.viewmodel.ChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val chatModule = module {
    single { RetrofitManager.getService(ChatApi::class.java) }
    single { ChatRepo(get()) }
    viewModel { ChatViewModel(get()) }
}
