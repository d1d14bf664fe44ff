/*
 * Registers one shared RushApi and CommonRepo with Koin, and a new CommonViewModel for each
 * injection.
 */
package com.ralritor.common.mvvm

import com.ralritor.common.network.RetrofitManager
import org.koin.dsl.module

val commonModule = module {
    single { RetrofitManager.getService(RushApi::class.java) }
    single { CommonRepo(get()) }
    factory { CommonViewModel(get()) }
}
