/*
 * Shows a dialog anchored to the bottom of the screen with a three-column grid of chat scene
 * tiles, from which the user picks a background. onCreate fetches the activity-scoped
 * CommonViewModel, onCreateDialog turns the arguments into the SceneStyle list, and
 * onActivityCreated wires the clicks, observes delete results and hands the list to
 * ChooseSceneAdapter. Adapter callbacks update selectedSceneId and backgroundUrl, or open the
 * scene detail dialog, whose results are inserted into the grid or replace a tile in it. Saving
 * dismisses the dialog and reports checkStatus, selectedSceneId and backgroundUrl to the
 * OnSceneListener.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DialogChooseSceneBinding
import com.ralritor.common.adapter.ChooseSceneAdapter
import com.ralritor.common.adapter.SceneStyleListener
import com.ralritor.common.bean.DeleteSceneReq
import com.ralritor.common.bean.SceneInfo
import com.ralritor.common.bean.SceneStyle
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Extension
import com.ralritor.common.util.LoadingViewUtil
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.view.PopSceneMore
import dialog.BaseDialog
import java.math.BigDecimal

class ChooseSceneDialog : BaseDialog<DialogChooseSceneBinding>() {

    var checkStatus = 0 //勾选框选中时为1
    /**
     * Id reported on save; it starts at "0", the default tile's id, and is overwritten in
     * onCreateDialog when a loaded scene matches chatSceneId, and again by onItemSelected.
     */
    var selectedSceneId = "0"
    /**
     * Scene the chat currently uses, read once from the arguments; it decides which tile starts
     * checked and is passed on to the detail dialog.
     */
    var chatSceneId = "0"
        private set
    /**
     * Background reported on save; while this is null, save still dismisses but skips the listener
     * call.
     */
    var backgroundUrl: String? = null
    interface OnSceneListener {
        /**
         * onSceneSaved fires from the save button; onBackgroundChanged fires when an edited scene
         * that is checked gets a new background.
         */
        fun onSceneSaved(status: Int,sceneId:String, url: String)
        fun onBackgroundChanged(url: String)
    }

    var listener: OnSceneListener? = null
        private set
    var adapter: ChooseSceneAdapter? = null
        private set
    var sceneList: ArrayList<SceneStyle> = ArrayList()
        private set
    var viewModel: CommonViewModel? = null
        private set

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): DialogChooseSceneBinding = DialogChooseSceneBinding.inflate(inflater, container, attachToParent)

    fun initClickListeners() {
        // Each click flips the checkbox view's selection and mirrors it into checkStatus, which
        // save forwards.
        binding.ivCheck.setOnClickWithDelay(click = {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                checkStatus = 1
            }else{
                checkStatus = 0
            }
        })

        binding.save.setOnClickWithDelay(click = {
            dismiss()
            backgroundUrl?.let {
                listener?.onSceneSaved(checkStatus,selectedSceneId, it)

            }
        })


        binding.close.setOnClickWithDelay(click = {
            dismiss()

        })

        // Fits three columns into the screen width minus 54dp and 16dp, then sizes the list from
        // that column width times 3.48 plus 18dp; e.g. a 1080px screen where those dp values are
        // 162px and 48px gives a width of 290 and a height of 1009 + 54 = 1063px, with toInt
        // truncating the BigDecimal product.
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val width = (screenWidth - Extension.dp2px(54) - Extension.dp2px(16)) / 3 //左右间隙总和
        val height = BigDecimal(width).multiply(BigDecimal("3.48")).toInt() + Extension.dp2px(18)
        val params = binding.recyclerView.layoutParams as ViewGroup.LayoutParams
        params.height = height
        binding.recyclerView.layoutParams = params

    }

    /**
     * listener has a private setter, so this is the only way to receive save and background
     * callbacks; it must be called before the user acts.
     */
    fun setListener(onClickListener: OnSceneListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Loaded scenes keep their order, followed by an add tile with id -1 and the default tile
        // with id 0.
        arguments?.run {
            val sceneList: ArrayList<SceneInfo>? = this.getParcelableArrayList("sceneList")
           chatSceneId = this.getString("chatSceneId", "0")
            var photoState = false
            val characterPhoto = this.getString("characterPhoto") ?: ""
            backgroundUrl = characterPhoto
            // A scene whose id equals chatSceneId is checked and becomes the initial selection and
            // background; if several ids match, every match is checked and the last one wins.
            if (sceneList != null && sceneList.size > 0) {
                sceneList.forEachIndexed { index, sceneInfo ->
                    if (sceneList[index].id == chatSceneId) {
                        photoState = true
                        selectedSceneId = sceneList[index].id
                        backgroundUrl = sceneList[index].backgroundUrl
                    }
                    this@ChooseSceneDialog.sceneList.add(
                        SceneStyle(
                            sceneList[index].id,
                            sceneList[index].scenenName,
                            sceneList[index].backgroundUrl,
                            0,
                            if (sceneList[index].id == chatSceneId) 1 else 0
                        )
                    )

                }
            }
            // The default tile shows the character photo and is checked only when no loaded scene
            // matched; e.g. chatSceneId "9" with scenes "3" and "7" leaves the default tile
            // checked, selectedSceneId at "0" and backgroundUrl at the character photo.
            this@ChooseSceneDialog.sceneList.add(SceneStyle("-1", "Add Scene", "", 1, 0))
            this@ChooseSceneDialog.sceneList.add(
                SceneStyle(
                    "0",
                    "Default",
                    characterPhoto,
                    0,
                    if (photoState) 0 else 1
                )
            )

        }

        return super.onCreateDialog(savedInstanceState)
    }


    fun observe() {
        // Relies on viewModel being set in onCreate; if it is null, nothing is observed.
        viewModel?.deleteSceneEvent?.observe(this, SceneStateObserver(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateDialog, so sceneList is already filled when the grid receives it.
        initClickListeners()
        observe()
        requireActivity().run {
            adapter = ChooseSceneAdapter(
                this,
                object : SceneStyleListener {
                    override fun onItemSelected(position: Int) {
                        // Falls back to "0", the default tile's id, when the adapter returns
                        // nothing for the position.
                        selectedSceneId = adapter?.getData()?.get(position)?.id ?: "0"
                        backgroundUrl = adapter?.getData()?.get(position)?.backgroundUrl

                    }

                    override fun onSceneStyleBound(view: ImageView, position: Int, sceneStyle: SceneStyle) {
                        // Builds a popup anchored to the tile's image that offers delete and edit
                        // for this scene.
                        val topPop = PopSceneMore.Builder(requireContext()).setView(view)
                            .setCheckStatus(sceneStyle.checkStatus)
                            .setPopTopOnClick(object : PopSceneMore.PopTopOnClick {
                                override fun delOnclick() {

                                    // Only sends the request; the tile is removed later by
                                    // SceneStateObserver.getReq.
                                    viewModel?.deleteScene(DeleteSceneReq(sceneStyle.id, sceneStyle.name))

                                }

                                override fun editOnclick() {
                                    // Opens the detail dialog in mode 2 with this tile's scene. An
                                    // added scene is inserted at the front of sceneList and the
                                    // whole grid is refreshed. An edit replaces the tile at its
                                    // position and, if that scene is checked, sends the new
                                    // background to the host.
                                    BaseDialogHelper.showSceneDetailDialog(
                                        requireActivity(),
                                        sceneStyle,
                                        position,
                                        chatSceneId,
                                        2,
                                        callback = { addResp ->
                                            this@ChooseSceneDialog.sceneList.add(
                                                0,
                                                SceneStyle(
                                                    addResp.id,
                                                    addResp.scenenName,
                                                    addResp.backgroundUrl,
                                                    0,
                                                    0
                                                )
                                            )
                                            adapter?.refreshAll(sceneList)

                                        },
                                        editCallback = { addSceneRes, updateSceneInfo ->
                                            updateSceneInfo.pos.let {
                                                val status = updateSceneInfo.checkStatus
                                                adapter?.updateScene(it, addSceneRes)
                                                if (1 == status) {
                                                    listener?.onBackgroundChanged(addSceneRes.backgroundUrl)
                                                }
                                            }
                                        })

                                }
                            })

                        topPop.show()


                    }

                    override fun onItemPreview(position: Int) {

                        // Opens the same detail dialog with no scene and mode 1; only an add
                        // result is handled, inserted at the front as in edit.
                        BaseDialogHelper.showSceneDetailDialog(
                            requireActivity(),
                            null,
                            position,
                            chatSceneId,
                            1,
                            callback = { addResp ->
                                this@ChooseSceneDialog.sceneList.add(
                                    0, SceneStyle(
                                        addResp.id,
                                        addResp.scenenName,
                                        addResp.backgroundUrl,
                                        0,
                                        0
                                    )
                                )
                                adapter?.refreshAll(sceneList)

                            },
                            editCallback = null
                        )
                    }
                })


            binding.recyclerView.run {
                val layoutManager = GridLayoutManager(requireContext(), 3)
                this.layoutManager = layoutManager
                adapter = this@ChooseSceneDialog.adapter
                // The spacing decoration uses the same column count as the layout manager.
                addItemDecoration(GridSpacingItemDecoration(3, this@ChooseSceneDialog.resources.getDimensionPixelSize(com.ralritor.common.R.dimen.spacing_between_album), false))
                this@ChooseSceneDialog.adapter?.setData(sceneList)

            }
        }


        //设置dialog的width和height
        val dialogWindow: Window? = (dialog as Dialog).window
        dialogWindow?.let {
            // Copies the current window attributes so that only width, height and gravity change,
            // stretching the dialog full-width at the bottom.
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }

        // Back presses and touches outside dismiss the dialog without calling the listener.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the dialog shares this CommonViewModel instance with anything
        // else in that activity that requests it.
        viewModel = ViewModelProvider(requireActivity()).get(CommonViewModel::class.java)
    }

    /**
     * Shows a loading overlay while a scene deletion runs, hides it when the deletion ends, and
     * removes the deleted tile from the adapter.
     */
    class SceneStateObserver(private val dialog: ChooseSceneDialog) :
        BaseStateObserver<String>(type = 1) {
        override fun getRespDataStart() {
            LoadingViewUtil.showLoadingDialog(dialog.requireActivity(), false)
        }

        override fun getRespDataEnd(value: BaseResp<String>) {
            LoadingViewUtil.dismissLoadingDialog()

        }

        override fun getReq(t: Any?) {

            LoadingViewUtil.dismissLoadingDialog()
            // The value is taken as the deleted scene's id and handed to the adapter for removal.
            val sceneId = t as String
            dialog.adapter?.removeScene(sceneId)

        }

    }


}
