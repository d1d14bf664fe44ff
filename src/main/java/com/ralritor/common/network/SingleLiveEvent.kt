package com.ralritor.common.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A RespStateData that hands each posted BaseResp to its observer once: an observer that
 * subscribes later (a dialog opened again) does not get the last result replayed.
 */
class SingleLiveEvent<T> : MutableLiveData<BaseResp<T>>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in BaseResp<T>>) {
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: BaseResp<T>?) {
        pending.set(true)
        super.setValue(value)
    }
}
