/*
 * Callable that sets a CommonBean on a LiveData at once, then queues a blank-source bean after it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class PostEndAction(private val liveData: MutableLiveData<CommonBean>,
                    private val data: CommonBean) : () -> Unit {
    override fun invoke() {
        // LiveData.setValue must be called on the main thread.
        liveData.value = data
        liveData.postValue(CommonBean(""))
    }
}
