package com.ralritor.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralritor.common.util.LoadingViewUtil
import com.ralritor.common.util.ToastUtil

/**
 * Fragment counterpart of BaseActivity. onCreateView binds the layout; once the view exists, init
 * and observe run in that order.
 */
abstract class BaseVMFragment<T : ViewDataBinding> : Fragment() {
    lateinit var mBind: T

    /** Paging of the fragment's list: the page asked for next, and the rows of a page. */
    var currentPage = 1
    var currentPageSize = 20

    abstract fun getLayoutID(): Int

    abstract fun init()

    abstract fun observe()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false, DataBindingUtil.getDefaultComponent())
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        observe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBind.unbind()
    }

    fun showLoadingDialog(isLoading: Boolean) {
        LoadingViewUtil.showLoadingDialog(requireActivity(), isLoading)
    }

    fun dismissLoadingDialog() {
        LoadingViewUtil.dismissLoadingDialog()
    }

    /**
     * Replaces the fragment's arguments with these key/value pairs.
     */
    fun setArgs(vararg args: Pair<String, Any?>) {
        arguments = bundleOf(*args)
    }

    fun showMsg(msg: String) {
        // Empty and whitespace-only messages are dropped.
        if (!msg.isBlank()) {
            ToastUtil.showMsg(msg)
        }
    }
}
