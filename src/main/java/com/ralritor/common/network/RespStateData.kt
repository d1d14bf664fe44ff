/*
 * Observable LiveData holder whose value is a BaseResp of type T.
 */
package com.ralritor.common.network

import androidx.lifecycle.MutableLiveData

class RespStateData<T>: MutableLiveData<BaseResp<T>>(){
}
