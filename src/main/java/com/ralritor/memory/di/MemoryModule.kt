/*
 * Koin module that chains the memory service into the repository, and the repository into the view
 * model, each resolved through get().
 */
package com.ralritor.memory.di

import api.MemoryApi
import com.ralritor.common.network.RetrofitManager
import com.ralritor.memory.repo.MemoryRepo
import com.ralritor.memory.viewmodel.MemoryViewModel
import org.koin.dsl.module

val memoryModule = module {
    // 1. 创建 memoryApi（单例）
    single { RetrofitManager.getService(MemoryApi::class.java) }

    // 2. 创建 repository（单例，复用）
    single { MemoryRepo(api = get()) }

    // 3. 创建 ViewModel（每次注入新实例）
    factory { MemoryViewModel(get()) }
}
