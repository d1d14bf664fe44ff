/*
 * Registers the search feature's Koin bindings: one shared SearchApi service and one SearchRepo
 * built on it, while each SearchViewModel request gets a new instance.
 */
package com.ralritor.search.di

import api.SearchApi
import com.ralritor.common.network.RetrofitManager
import com.ralritor.search.repo.SearchRepo
import com.ralritor.search.viewmodel.SearchViewModel
import org.koin.dsl.module

val searchModule = module {
    single {
        RetrofitManager.getService(SearchApi :: class.java)
    }
    single {
        SearchRepo(get())
    }
    factory {
        SearchViewModel(get())
    }
}
