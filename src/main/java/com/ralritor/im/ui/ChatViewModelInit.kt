/*
 * Resolves ChatViewModel through Koin for the given activity, and serves as a () -> ChatViewModel
 * factory.
 */
package com.ralritor.im.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.ralritor.im.viewmodel.ChatViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ChatViewModelInit(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ChatViewModel {
    /**
     * Looks the view model up in the activity's ViewModelStore within the activity's Koin scope,
     * so repeat calls return the stored instance while the store lives.
     */
    override fun invoke(): ChatViewModel {
        // Extras come from the producer when it yields non-null, otherwise from the activity's
        // defaults.
        return resolveViewModel(
            vmClass = ChatViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
