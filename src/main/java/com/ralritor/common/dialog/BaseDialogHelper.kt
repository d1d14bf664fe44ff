/*
 * Opens the app's shared dialogs and one image screen. Each call makes a new dialog instance,
 * fills a Bundle, attaches a listener object that forwards each event to the caller's lambdas, and
 * shows the dialog through the activity's supportFragmentManager under a fixed tag. The helper
 * keeps no state between calls, so every call is independent. Arguments and listeners are always
 * set before show(). Three functions show nothing when their input is empty or missing:
 * showGenerateImgStyleDialog, showChatModelDialog and showAlbumViewDialog. showNormalDialog
 * returns its dialog, and openDoubleInfoActivity starts an activity instead of a dialog.
 */
package com.ralritor.common.dialog

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.BasicNormalDialogBinding
import com.ralritor.common.R
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.AddSceneRes
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.ChatSettingOptions
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.bean.SceneInfo
import com.ralritor.common.bean.SceneStyle
import com.ralritor.common.bean.TextStyleOptions
import com.ralritor.common.bean.UpdateSceneInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.extension.setViewVisible
import com.ralritor.common.ui.DoubleInfoActivity
import com.ralritor.common.util.ToastUtil
import com.ralritor.common.widget.AlbumViewBindDialog
import com.ralritor.common.widget.BlockUserBindDialog
import com.ralritor.common.widget.CharacterBindDialog
import com.ralritor.common.widget.ChatModelDialog
import com.ralritor.common.widget.ChooseSceneDialog
import com.ralritor.common.widget.ChooseSexBindDialog
import com.ralritor.common.widget.GenerateImgStyleDialog
import com.ralritor.common.widget.MsgDetailBindDialog
import com.ralritor.common.widget.ReportBindDialog
import com.ralritor.common.widget.SceneDetailDialog
import com.ralritor.common.widget.ShareMemoryBindDialog
import com.ralritor.common.widget.ShareMemoryDetailBindDialog
import com.ralritor.common.widget.ShareProfileBindDialog
import com.ralritor.common.widget.StartNewChatBindDialog
import com.ralritor.common.widget.StartNewConversationDialog
import com.ralritor.common.widget.ToPayBindDialog
import com.ralritor.common.widget.ToPayOrderBindDialog
import com.ralritor.common.widget.UnlockImgDialog
import dialog.ConfigurableDialog
import dialog.ShowableDialog

/**
 * Each takes the FragmentActivity to show on, builds its dialog, puts its inputs into arguments
 * under fixed keys, and connects its listener to caller lambdas. The keys must match those the
 * dialogs read.
 */
object BaseDialogHelper {
    /**
     * saveSceneCallback gets the saved scene's position, id and background URL.
     * changeSceneCallback gets only the new background URL. The caller can use it to preview a
     * background before anything is saved.
     */
    fun showChooseSceneDialog(activity: FragmentActivity,
        characterPhoto:String,
        sceneList: List<SceneInfo>, chatSceneId: String,
        saveSceneCallback: (position:Int ,sceneId:String ,backgroundUrl:String) -> Unit,
        changeSceneCallback: (backgroundUrl:String) -> Unit
    ){
        val bind = ChooseSceneDialog()
        val bundle = Bundle()
        // The cast requires sceneList to be a java.util.ArrayList at runtime, or it throws
        // ClassCastException. Lists from mutableListOf or toMutableList meet this; read-only
        // lists, such as listOf with several elements, do not. The same rule holds for every other
        // list cast in this object.
        bundle.putParcelableArrayList("sceneList", sceneList as ArrayList<SceneInfo>)
        bundle.putString("chatSceneId", chatSceneId)
        bundle.putString("characterPhoto", characterPhoto)
        bind.arguments = bundle
        bind.setListener(object : ChooseSceneDialog.OnSceneListener {
            override fun onSceneSaved(position: Int, sceneId: String, backgroundUrl: String) {
                saveSceneCallback.invoke(position,sceneId,backgroundUrl)
            }

            override fun onBackgroundChanged(backgroundUrl: String) {
                changeSceneCallback.invoke(backgroundUrl)
            }
        })
        bind.show(activity.supportFragmentManager, "chooseSceneDialog")
    }

    /**
     * sceneStyle and currentChatSceneId may be null and are stored as null under their keys, so
     * the dialog must handle a missing style or scene id. type and position are stored as ints
     * under "type" and "pos".
     */
    fun showSceneDetailDialog(activity: FragmentActivity,
        sceneStyle: SceneStyle?,
        position: Int,
        currentChatSceneId: String?,
        type:Int,
        callback: (e: AddSceneRes) -> Unit,
        editCallback: ((AddSceneRes,UpdateSceneInfo) -> Unit)?
        ) {
        val bind = SceneDetailDialog()
        val bundle = Bundle()
        bundle.putParcelable("sceneStyle", sceneStyle)
        bundle.putInt("type",type)
        bundle.putInt("pos", position)
        bundle.putString("currentChatSceneId", currentChatSceneId)
        bind.arguments = bundle
        bind.setListener(object : SceneDetailDialog.OnSceneChangeListener {
            // New scenes always go to callback. Updates go to editCallback, and when it is null
            // they are dropped.
            override fun onSceneAdded(addSceneRes: AddSceneRes) {
                callback.invoke(addSceneRes)
            }
            override fun onSceneUpdated( addSceneRes: AddSceneRes, updateSceneInfo: UpdateSceneInfo ) {
                editCallback?.invoke(addSceneRes,updateSceneInfo)
            }

        })
        bind.show(activity.supportFragmentManager, "sceneDetailDialog")
    }

    /**
     * No arguments are passed. The member button runs callback and the confirm button runs unlock,
     * so the caller decides what each one does.
     */
    fun showUnlockImgDialog(activity: FragmentActivity,
        callback: () -> Unit,
        unlock: () -> Unit
    ) {
        val bind = UnlockImgDialog()
        bind.setClickListener(object : UnlockImgDialog.OnUnlockImgListener {
            override fun onMemberClick() {
                callback.invoke()
            }

            override fun onConfirmClick() {
                unlock.invoke()
            }
        })
        bind.show(activity.supportFragmentManager, "unlockImgDialog")
    }

    fun showStartNewConversationDialog(activity: FragmentActivity,
        callback: () -> Unit
    ) {
        // This dialog takes its listener through a property, not a setter, but the forwarding
        // works the same way.
        val bind = StartNewConversationDialog()
        bind.listener = (object : StartNewConversationDialog.ConversationListener {
            override fun onStartNew() {
                callback.invoke()
            }
        })
        bind.show(activity.supportFragmentManager, "startNewConversationDialog")
    }

    fun showStartNewChatDialog(activity: FragmentActivity,
        callback: () -> Unit
    ) {
        val bind = StartNewChatBindDialog()
        bind.setListener(object : StartNewChatBindDialog.ChatListener {
            // Cancel is left to the dialog alone and reaches the caller as nothing. Only
            // onDeleteStart runs callback.
            override fun onCancel() {
               
            }

            override fun onDeleteStart() {
                callback.invoke()
            }

        })
        bind.show(activity.supportFragmentManager, "startNewChatBindDialog")
    }

    /**
     * The activity gets only the url as the "url" extra. For example, passing view = null gives a
     * null options bundle, and startActivity then opens the screen with no shared-element
     * transition.
     */
    fun openDoubleInfoActivity(context:FragmentActivity, url:String, view: View?, function:(() -> Unit)?){
        // Without a view (inline image taps) no shared element is given. The name "DoubleInfoActivity" must
        // match the transition name on the target screen's view, or the animation has nothing to pair with.
        val bundle: Bundle? = if (view == null) null else
            ActivityOptions.makeSceneTransitionAnimation(context, view, "DoubleInfoActivity").toBundle()
        // The explicit class target sends the intent straight to DoubleInfoActivity, with no
        // intent resolution.
        val intent = Intent()
        intent.setClass(
            context,
            DoubleInfoActivity::class.java
        )
        intent.putExtra("url", url)
        context.startActivity(intent, bundle)
    }

    /**
     * For example, showNormalDialog(a, "", "Delete?", "OK") hides the empty title, shows the
     * message, and hides the cancel button because cancelText is null, so only OK is visible. The
     * returned ShowableDialog lets the caller dismiss the dialog from code.
     */
    fun showNormalDialog(activity: FragmentActivity,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String? = null,
        cancelClick: (() -> Unit)? = null,
        confirmClick: () -> Unit
    ): ShowableDialog {
        val basicNormalDialog = ConfigurableDialog.Builder(BasicNormalDialogBinding::class.java)
            .show { binding, dialog ->
                binding.textFour.text = title
                // An empty title hides its view so no blank row is left. The message check below
                // applies the same rule, written the other way round.
                binding.textFour.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

                binding.textThree.text = msg
                binding.textThree.visibility = if (msg.isNotEmpty()) View.VISIBLE else View.GONE

                // When cancelText is null the text is set to null, but the next line hides the
                // button, so nothing blank is shown.
                binding.basicNormalDialogCancel.text = cancelText
                binding.basicNormalDialogCancel.setViewVisible(cancelText != null)

                binding.textTwo.text = confirmText
                // Both buttons call dismiss() first and only then hand the callback to
                // BaseApplication.post. The callback is therefore queued after the dialog is
                // dismissed, not run inline in the click handler. cancelClick is optional, so a
                // cancel without a handler only closes the dialog.
                binding.basicNormalDialogCancel.setOnClickListener {
                    dialog.dismiss()
                    BaseApplication.post { cancelClick?.invoke() }
                }
                binding.textTwo.setOnClickListener {
                    dialog.dismiss()
                    BaseApplication.post { confirmClick.invoke() }
                }
            }
            .show2(activity.supportFragmentManager)
        return basicNormalDialog
    }

    /**
     * No arguments are set. The two actions of the bottom sheet go straight to reportCallback and
     * blockCallback.
     */
    fun showBaseBottomDialog(activity: FragmentActivity,
        reportCallback: () -> Unit,
        blockCallback: () -> Unit
    ) {
        val dialog = BaseBottomDialog()
        val bundle = Bundle()
        dialog.listener = (object : BaseBottomDialog.ActionCallback {
            override fun onReport() {
                reportCallback.invoke()
            }

            override fun onBlock() {
                blockCallback.invoke()
            }
        })
        dialog.show(activity.supportFragmentManager, "baseBottomDialog")
    }

    /**
     * title and des are stored under "title" and "des". The dialog sends nothing back, so there is
     * no listener.
     */
    fun showMsgDetailDialog(activity: FragmentActivity, title:String,des:String){
        val amountDialog = MsgDetailBindDialog()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("des", des)
        amountDialog.arguments = bundle
        amountDialog.show(activity.supportFragmentManager, "msgDetailBindDialog")
    }

    /**
     * bussinessId and characterName default to empty strings, so a caller may pass only type. On
     * share, the text the dialog builds is copied to the clipboard, a copy-success toast is shown,
     * and only then does the optional function run.
     */
    fun showShareProfileDialog(activity: FragmentActivity,
        bussinessId:String = "",
        type: Int,
        characterName: String = "",
        function: (() -> Unit)? = null
    ) {
        val chatSettingDialog = ShareProfileBindDialog()
        val bundle = Bundle()
        chatSettingDialog.setListener(object : ShareProfileBindDialog.TextListener {
            override fun onShare(content: String) {
                activity.copyToClipboard(content)
                val tips: String = activity.getString(R.string.tips_copy_success)
                ToastUtil.showMsg(tips)
                function?.invoke()
            }
        })
        bundle.putString("bussinessId", bussinessId)
        bundle.putString("characterName", characterName)
        bundle.putInt("type", type)
        chatSettingDialog.arguments = bundle
        chatSettingDialog.show(activity.supportFragmentManager, "shareProfileBindDialog")
    }

    /**
     * The dialog produces the share image and passes it back as a Bitmap. What to do with it, such
     * as saving or sending, is left to callback.
     */
    fun showShareMemoryDialog(activity: FragmentActivity,
        memoryListRes: MemoryListRes,
        callback: (bitmap:Bitmap) -> Unit
    ) {
        val dialog = ShareMemoryBindDialog()
        dialog.setListener(object : ShareMemoryBindDialog.OnShareListener {
            override fun onShare(drawingCache: Bitmap) {
                callback.invoke(drawingCache)
            }
        })
        val bundle = Bundle()
        bundle.putParcelable("info", memoryListRes)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "shareMemoryBindDialog")
    }

    /**
     * This uses the same "info" key as showShareMemoryDialog but stores a MemoryDetail, so each
     * dialog must read the type it expects.
     */
    fun showShareMemoryDetailDialog(activity: FragmentActivity,
        memoryDetail: MemoryDetail,
        callback: (bitmap:Bitmap) -> Unit
    ) {
        val dialog = ShareMemoryDetailBindDialog()
        dialog.setListener(object : ShareMemoryDetailBindDialog.BitmapListener {
            override fun onBitmap(drawingCache: Bitmap) {
                callback.invoke(drawingCache)
            }
        })
        val bundle = Bundle()
        bundle.putParcelable("info", memoryDetail)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "shareMemoryDetailBindDialog")
    }

    fun showRequireLoginDialog(activity: FragmentActivity,
        userCount:Long
    ) {
        val dialog = RequireLoginBindDialog()
        val bundle = Bundle()
        // The count is stored as a String, not a Long, so the dialog must read it with getString.
        // For example, 1200L becomes "1200".
        bundle.putString("userCount", "$userCount")
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "requireLoginBindDialog")
    }

    /**
     * reasonTypes holds the chosen report categories and reasonMore holds the extra text. Both are
     * passed to callback unchanged when the user submits.
     */
    fun showReportDialog(activity: FragmentActivity,
        reportConfigs: List<ReportConfig>,
        callback: (reasonTypes:List<String>, reasonMore:String) -> Unit,
    ) {
        val reportDialog = ReportBindDialog()
        reportDialog.setListener(object : ReportBindDialog.OnReportSubmitListener {
            override fun onSubmit(reasonTypes: List<String>, reasonMore: String) {
                callback.invoke(reasonTypes, reasonMore)
            }
        })
        val bundle = Bundle()
        bundle.putParcelableArrayList("reportConfigs", reportConfigs as ArrayList<ReportConfig>)
        reportDialog.arguments = bundle
        reportDialog.show(activity.supportFragmentManager, "reportBindDialog")
    }

    /**
     * Takes one PriceInfo, while showToPayDialog takes a list. The tag "payBindDialog" is
     * different from the class name, so any lookup by tag must use this exact string.
     */
    fun showToPayOrderDialog(activity: FragmentActivity,
        priceInfo: PriceInfo,
        callback: (paymentWayId:String, priceId:String) -> Unit
        ) {
        val amountDialog = ToPayOrderBindDialog()
        val bundle = Bundle()
        bundle.putParcelable("priceInfo", priceInfo)
        amountDialog.arguments = bundle
        amountDialog.setListener(object : ToPayOrderBindDialog.PayOrderListener {
            override fun onPaymentSelected(paymentWayId:String, priceId:String) {
                callback.invoke(paymentWayId,priceId)
            }

        })
        amountDialog.show(activity.supportFragmentManager, "payBindDialog")
    }

    /**
     * The dialog gets the image, the user's payment state and every price option. A chosen payment
     * goes to callback as (paymentWayId, priceId), and the view-more action goes to viewMore.
     */
    fun showToPayDialog(activity: FragmentActivity,
        imgUrl:String,
        priceInfoList: List<PriceInfo>,
        userPayInfo: UserPayInfo,
        callback: (paymentWayId:String, priceId:String) -> Unit,
        viewMore: () -> Unit
    ) {
        val amountDialog = ToPayBindDialog()
        val bundle = Bundle()
        bundle.putString("imgUrl", imgUrl)
        bundle.putParcelable("userPayInfo", userPayInfo)
        bundle.putParcelableArrayList("priceInfoList", priceInfoList as ArrayList<PriceInfo>)
        amountDialog.arguments = bundle
        amountDialog.setListener(object : ToPayBindDialog.PayBindListener {
            override fun onPaymentSelected(paymentWayId:String, priceId:String) {
                callback.invoke(paymentWayId,priceId)
            }

            override fun onViewMore() {
                viewMore.invoke()
            }

        })
        amountDialog.show(activity.supportFragmentManager, "toPayBindDialog")
    }

    fun showGenerateImgStyleDialog(activity: FragmentActivity,
        chatSettingOptions: ChatSettingOptions,
        imgStyle: String,
        callback: (styleId:Int, imgStyle:String) -> Unit
    ) {
        // A null imgStyleList becomes size 0 through the Elvis operator, so null and empty lists
        // both skip the dialog, and callback never runs. The whole ChatSettingOptions is passed,
        // not just the list.
        if((chatSettingOptions.imgStyleList?.size?:0) > 0){
            val dialog = GenerateImgStyleDialog()
            val bundle = Bundle()
            bundle.putParcelable("chatSettingOptions", chatSettingOptions)
            bundle.putString("imgStyle", imgStyle)
            dialog.arguments = bundle
            dialog.setListener(object : GenerateImgStyleDialog.StyleSelectedListener {
                override fun onStyleSelected(styleId:Int, imgStyle:String) {
                    callback.invoke(styleId,imgStyle)
                }
            })
            dialog.show(activity.supportFragmentManager, "generateImgStyleDialog")
        }
    }

    /**
     * There are no arguments. The chosen sex id and interest style go straight to callback.
     */
    fun showChooseSexDialog(activity: FragmentActivity,
        callback: (sexId:Int, interestStyle:String) -> Unit
    ) {
        val amountDialog = ChooseSexBindDialog()
        amountDialog.listener = object : ChooseSexBindDialog.OnSexSelectedListener {
            override fun onSexSelected(sexId:Int, interestStyle:String) {
                callback.invoke(sexId,interestStyle)
            }
        }
        amountDialog.show(activity.supportFragmentManager, "chooseSexBindDialog")
    }

    fun showChatModelDialog(activity: FragmentActivity,
        textStyleOptions: List<TextStyleOptions>,
        textStyle: String,
        callback: (styleId:Int, textStyle:String) -> Unit
    ) {
        // An empty textStyleOptions shows nothing and never calls callback. textStyle is the
        // current choice given to the dialog, and the saved choice comes back as (styleId,
        // textStyle).
        if(textStyleOptions.size > 0){
            val dialog = ChatModelDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("textStyleOptions", textStyleOptions as ArrayList<TextStyleOptions>)
            bundle.putString("textStyle", textStyle)
            dialog.arguments = bundle
            dialog.setListener(object : ChatModelDialog.OnSaveListener {
                override fun onStyleSaved(styleId:Int, textStyle:String) {
                    callback.invoke(styleId,textStyle)
                }

            })
            dialog.show(activity.supportFragmentManager, "chatModelDialog")
        }
    }

    /**
     * characterInfo goes under "characterInfo" and the album list under "albums". The cast needs
     * an ArrayList at runtime.
     */
    fun showCharacterDialog(activity: FragmentActivity,
        characterInfo: ChatRecordRes.CharacterInfo,
        characterAlbumList: List<CharacterAlbum>,
        callback: () -> Unit,
        onAlbumClick: () -> Unit,
        onAddLike: () -> Boolean,
        onUnLike: () -> Boolean,
    ) {
        val bind = CharacterBindDialog()
        val bundle = Bundle()
        bundle.putParcelable("characterInfo", characterInfo)
        bundle.putParcelableArrayList("albums", characterAlbumList as ArrayList<CharacterAlbum>)
        bind.arguments = bundle
        bind.setListener(object : CharacterBindDialog.ActionListener {
            override fun onMoreClick() {
                callback.invoke()
            }

            override fun onAlbumClick() {
                onAlbumClick.invoke()
            }

            // The dialog asks the caller for a decision here. The Boolean from onAddLike or
            // onUnLike is returned to the dialog as it is, so these lambdas must return a value
            // and must not throw.
            override fun canLike(): Boolean {
                return onAddLike.invoke()
            }

            override fun canUnlike(): Boolean {
               return onUnLike.invoke()
            }
        })
        bind.show(activity.supportFragmentManager, "characterBindDialog")
    }

    /**
     * blockType is the only argument. callback runs only after the dialog confirms the block.
     */
    fun showBlockUserDialog(activity: FragmentActivity,
        blockType:Int,
        callback: () -> Unit,
    ) {
        val dialog = BlockUserBindDialog()
        dialog.setListener(object : BlockUserBindDialog.BlockUserListener {
            override fun onConfirmBlock() {
                callback.invoke()
            }
        })
        val bundle = Bundle()
        bundle.putInt("blockType", blockType)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "blockUserBindDialog")
    }

    fun showAlbumViewDialog(activity: FragmentActivity,
        vipType:Int,
        imgUrl: String?,
        downloadAlbum:() -> Unit,
        chargeAction: () -> Unit
    ) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the dialog
        // completely.
        if (!TextUtils.isEmpty(imgUrl)) {
            val dialog = AlbumViewBindDialog()
            val bundle = Bundle()
            bundle.putString("imgUrl", imgUrl)
            bundle.putInt("vipType", vipType)
            dialog.arguments = bundle
            dialog.setListener(object : AlbumViewBindDialog.AlbumViewListener {
                // The renew action runs downloadAlbum, and subscribe runs chargeAction.
                override fun onRenew() {
                    downloadAlbum.invoke()
                }

                // Tapping the photo closes the dialog and tells the caller nothing. This works
                // because the listener captures the dialog variable declared above.
                override fun onPhotoClick() {
                    dialog.dismiss()
                }

                override fun onSubscribe() {
                    chargeAction.invoke()
                }
            })
            dialog.show(activity.supportFragmentManager, "albumViewBindDialog")
        }
    }

}
