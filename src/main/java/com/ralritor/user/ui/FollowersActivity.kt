/*
 * Lists either the followers or the followed users of the account, chosen by the "type_name"
 * extra, and lets the user open a profile or follow and unfollow from a row. UserViewModel serves
 * 20 users per page: reload fetches page 1 at start and on pull-to-refresh, and scrolling to the
 * end fetches page + 1. The flags refreshing, loadingMore and reloadPending are set by these
 * requests and cleared in the userList observer. They decide whether a response replaces the list
 * or is added as a further page, and whether a deferred reload runs.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.databinding2.FollowersBinding
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.bean.UserFavoriteMemoryListReq
import com.ralritor.user.bean.UserOperateReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.UserActionListener
import com.ralritor.widget.adapter.UserAdapter
import com.ralritor.widget.bean.CommonUserRes
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/rush_user/ui/FollowersActivity")
class FollowersActivity : BaseActivity<FollowersBinding>() {
    /**
     * True from the moment the scroll listener asks for a next page until finishLoading runs; it
     * blocks further page requests and makes reload wait.
     */
    var loadingMore: Boolean = false
    lateinit var userAdapter: UserAdapter
    lateinit var lm: LinearLayoutManager
    val viewModel: UserViewModel by viewModel()
    var refreshing = false
    /**
     * Set when reload is called while loadingMore is true; the userList end callback clears it and
     * calls reload again.
     */
    private var reloadPending = false
    /**
     * Row of the latest follow or unfollow tap, or -1 for none, which updateFavoriteState skips;
     * only the latest tap is kept.
     */
    var clickedPosition = -1
    /**
     * Reset to 1 by reload and raised by one only in the success branch for a next-page response.
     */
    var page: Int = 1
    /**
     * 0 selects the followers list and title; any other value selects following.
     */
    var type: Int = 0

    fun onBackClicked(v: View) {
        finish()
    }

    private fun onRefresh() {
        reload()
    }

    fun showEmptyState(empty: Boolean) {
        if (empty) {
            mBind.recyclerView.visibility = View.GONE
            mBind.noContent.emptyView.visibility = View.VISIBLE
        } else {
            mBind.recyclerView.visibility = View.VISIBLE
            mBind.noContent.emptyView.visibility = View.GONE
        }
    }

    fun reload() {
        // A next-page request still in flight answers first; the reload starts after it ends.
        if (loadingMore) {
            reloadPending = true
            return
        }
        // Tells the userList observer that the coming response replaces the whole list through
        // refreshAll instead of setData.
        refreshing = true
        page = 1
        loadPage(page = page, type = type)
    }

    /**
     * Both branches build the same request; only the view-model call differs, and its result
     * arrives through userList in observe.
     */
    fun loadPage(page: Int, type: Int) {
        if (type == 0) {
            val req = UserFavoriteMemoryListReq(pageNum = page, pageSize = 20)
            viewModel.fetchUserFollowersList(req)
        } else {
            val req = UserFavoriteMemoryListReq(pageNum = page, pageSize = 20)
            viewModel.fetchUserFollowingList(req)
        }
    }

    /**
     * Runs on every list response; stopping the refresh spinner here also ends the one started in
     * init.
     */
    fun finishLoading() {
        loadingMore = false
        if (mBind.refreshLayout.isRefreshing) {
            mBind.refreshLayout.setRefreshing(false)
        }
    }

    fun updateFavoriteState(position: Int, isFavorite: Boolean) {
        if (position != -1)
            userAdapter.updateFollowState(position, isFavorite)
    }

    override fun getLayoutID(): Int = R.layout.activity_followers

    @SuppressLint("SetTextI18n")
    override fun init() {
        type = intent.getIntExtra("type_name", 0)
        if (type == 0) {
            mBind.toolbar.setTitle(getString(R.string.user_followers))
        } else {
            mBind.toolbar.setTitle(getString(R.string.user_following))
        }

        mBind.toolbar.setOnBackClickListener {
            onBackClicked(it)
        }

        userAdapter = UserAdapter(
            this,
            1,
            object : UserActionListener {
                override fun onUserClick(position: Int, userId: String) {
                    //点击 fans/following arouter
                    ARouter.getInstance().build("/rush_user/ui/OtherUserActivity").withString("user_id", userId).navigation()

                }

                override fun onFollowClick(position: Int, userId: String, isFollowed: Boolean) {
                    // Stored before the request because the follow observers receive only a
                    // Boolean and need to know which row to update.
                    clickedPosition = position
                    if (isFollowed) {
                        //点击 取消关注
                        viewModel.cancelFollowUser(UserOperateReq(followUserId = userId))
                    } else {
                        //点击 关注
                        viewModel.userFollowUser(UserOperateReq(followUserId = userId))
                    }
                }
            })
        lm = LinearLayoutManager(this)
        mBind.recyclerView.setLayoutManager(lm)
        mBind.recyclerView.setAdapter(userAdapter)
        mBind.refreshLayout.setOnRefreshListener { onRefresh() }
        // Shows the spinner for the first load, which reload starts just below.
        mBind.refreshLayout.setRefreshing(true)

        reload()

        mBind.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // The end counts as reached when the first visible position plus the shown rows
                // covers all items, e.g. 15 + 5 >= 20; only downward scrolls of more than 3 pixels
                // are checked.
                val firstVisibleItem = lm.findFirstVisibleItemPosition()
                val visibleItemCount = lm.childCount
                val totalItemCount = lm.itemCount

                // 向下滑动到列表末尾时加载下一页
                if (dy > 3) {
                    if (!loadingMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadingMore = true
                        if (userAdapter.getData().size > 0) {
                            loadPage(page = page + 1, type = type)
                        }
                    }
                }
            }
        })
    }

    override fun observe() {

        viewModel.followUserResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataSuccess(t: Boolean) {
                handleResult(t)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            private fun handleResult(aBoolean: Boolean) {
                dismissLoadingDialog()
                // The Boolean result is not checked; the tapped row is marked as followed, and the
                // unfollow observer below does the same with false.
                updateFavoriteState(clickedPosition, true)
            }
        })

        viewModel.cancelFollowResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataSuccess(t: Boolean) {
                handleResult(t)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            private fun handleResult(aBoolean: Boolean) {
                dismissLoadingDialog()
                updateFavoriteState(clickedPosition, false)
            }
        })

        viewModel.userList.observe(this,
            object : BaseStateObserver<List<CommonUserRes>>(null) {

                override fun getRespDataStart() {
                }

                override fun getRespDataSuccess(memoryData: List<CommonUserRes>) {
                    finishLoading()

                    if (memoryData.size == 0) {
                        // On a refresh this value is replaced by the false set a few lines below,
                        // so it stays only for an empty next page.
                        userAdapter.setClickEnabled(true)
                    }

                    // A refresh replaces the list and picks the view, e.g. 0 users hides the
                    // RecyclerView and shows the noContent view.
                    if (refreshing) {
                        userAdapter.refreshAll(memoryData)
                        refreshing = false

                        userAdapter.setClickEnabled(false)
                        if (memoryData.size == 0) {
                            showEmptyState(true)
                        } else {
                            showEmptyState(false)
                        }

                    } else {
                        // Moves page forward so the next scroll asks for the page after this one.
                        page += 1
                        userAdapter.setData(memoryData)
                    }
                }

                // Clears the loading flags, then starts any reload that was deferred while a next
                // page was loading; reloadPending is cleared first so that reload does not run
                // twice.
                override fun getRespDataEnd(value: BaseResp<List<CommonUserRes>>) {
                    dismissLoadingDialog()
                    finishLoading()
                    refreshing = false
                    if (reloadPending) {
                        reloadPending = false
                        reload()
                    }
                }
            }
        )
    }
}
