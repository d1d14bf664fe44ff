/*
 * Registers Koin bindings: one shared HomeApi from RetrofitManager, one HomeRepo built on it, and
 * a HomeViewModel factory.
 */
package com.ralritor.home.di

import api.HomeApi
import com.ralritor.common.network.RetrofitManager
import com.ralritor.home.repo.HomeRepo
import com.ralritor.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {

    single {
        RetrofitManager.getService(HomeApi::class.java)
    }
    single {
        // get() injects the HomeApi singleton registered above.
        HomeRepo(get())
    }
    viewModel {
        HomeViewModel(get())
    }
}
