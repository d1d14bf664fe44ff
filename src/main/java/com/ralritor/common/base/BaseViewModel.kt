/*
 * Gives view models a launch helper that runs suspending work in viewModelScope, cancelled with
 * the view model, and logs any Exception through onError instead of rethrowing it.
 */
package com.ralritor.common.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    internal fun onError(e: Exception) {
        Log.d("onError", "onError: $e")
    }

    fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

}
