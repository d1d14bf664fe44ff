/*
 * A create-or-edit dialog for a scene, made of a name of up to 30 characters and a background
 * image that is uploaded to S3 before it can be saved. Arguments are read in onCreateDialog.
 * onActivityCreated then wires the input, the buttons and the ViewModel observers, and fills the
 * fields in edit mode. An image goes through the system picker, then ClipImageActivity for
 * cropping, then a decode shown as a preview, then a TransferUtility upload signed with temporary
 * credentials. If no credentials are cached yet, they are fetched first and the upload resumes in
 * the s3Sts observer. A finished upload sets backgroundUrl. The confirm button is enabled only
 * while both a non-blank name and backgroundUrl exist, and confirm sends addScene or updateScene,
 * whose observers notify the listener and dismiss. A global layout listener lifts the content
 * above the keyboard and is removed on cancel or dismiss.
 */
package com.ralritor.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.SceneDetailDialogBinding
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.ralritor.common.R
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.AddSceneReq
import com.ralritor.common.bean.AddSceneRes
import com.ralritor.common.bean.S3Req
import com.ralritor.common.bean.S3Res
import com.ralritor.common.bean.SceneStyle
import com.ralritor.common.bean.UpdateSceneInfo
import com.ralritor.common.bean.UpdateSceneReq
import com.ralritor.common.extension.loadBitmapCrossFade
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.ui.ClipImageActivity
import com.ralritor.common.util.AppUtils
import com.ralritor.common.util.Constants
import com.ralritor.common.util.LoadingViewUtil
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create mode and edit mode share this one dialog; type selects which request confirm sends.
 */
class SceneDetailDialog : BaseDialog<SceneDetailDialogBinding>() {
    /**
     * Taken from the host activity's ViewModelStore in onCreate, so it is the same instance the
     * activity and its other fragments get.
     */
    var viewModel: CommonViewModel? = null
    /**
     * Cached temporary S3 credentials. While null, a newly cropped image triggers fetchS3Sts
     * instead of an upload, and the s3Sts observer fills this in.
     */
    var s3Res: S3Res? = null
    var sceneStyle: SceneStyle? = null
    /**
     * Read from the "type" argument, default 0. Any value other than 1 or 2 makes confirm do
     * nothing.
     */
    var type: Int = 0//1创建 2编辑
    /**
     * List index handed back unchanged in UpdateSceneInfo so the listener can locate the edited
     * row.
     */
    var position: Int = -1
    /**
     * Compared with sceneStyle.id on confirm, giving 1 in UpdateSceneInfo when the edited scene is
     * this one, else 0.
     */
    var currentSceneId: String? = null
    /**
     * Holds the pending confirm-state update from applyInputChange; each keystroke cancels it
     * before scheduling a new one.
     */
    var debounceJob: Job? = null
    /**
     * Kept as one instance because removeOnGlobalLayoutListener needs the same reference that was
     * added; a new lambda would not match and the listener would stay attached.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustForKeyboard()
    }

    interface OnSceneChangeListener {
        fun onSceneUpdated(addSceneRes: AddSceneRes, updateSceneInfo: UpdateSceneInfo)
        fun onSceneAdded(addSceneRes: AddSceneRes)
    }

    /**
     * Registered on updateSceneEvent in observeViewModel. The success tag is cast to
     * UpdateSceneInfo, so the event must carry that type as its tag or the cast throws.
     */
    class AddSceneObserver(val sceneDialog: SceneDetailDialog) :
        BaseStateObserver<AddSceneRes>(msgIndex = 1) {
        override fun getRespDataSuccessWithMsg(it: AddSceneRes, tag: Any?) {
            LoadingViewUtil.dismissLoadingDialog()
            val info = tag as UpdateSceneInfo
            // The listener is told before dismiss, and a missing listener just skips the callback.
            sceneDialog.listener?.onSceneUpdated(it, info)
            sceneDialog.dismiss()
        }

        override fun getRespDataStart() {
            LoadingViewUtil.showLoadingDialog(sceneDialog.requireActivity(), false)
        }

        /**
         * Also dismisses the loading dialog here, so it closes from this callback as well as on
         * success.
         */
        override fun getRespDataEnd(value: BaseResp<AddSceneRes>) {
            LoadingViewUtil.dismissLoadingDialog()
        }
    }

    /**
     * Only setListener assigns this; it stays null until the host calls it.
     */
    var listener: OnSceneChangeListener? = null
        private set


    /**
     * Adapts S3Res to the SDK credential interface. The session token is required because the key
     * pair is temporary, and AmazonS3Client reads all three values when signing.
     */
    class S3Credentials(private val s3Res: S3Res) : AWSSessionCredentials {
        override fun getAWSAccessKeyId(): String {
            return s3Res.accessKeyId
        }

        override fun getAWSSecretKey(): String {
            return s3Res.accessKeySecret
        }

        override fun getSessionToken(): String {
            return s3Res.securityToken
        }
    }

    /**
     * Supplies the view binding that the base class exposes as binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): SceneDetailDialogBinding {
        return SceneDetailDialogBinding.inflate(inflater, group, attachToParent)
    }

    /**
     * Both launchers are created as property initializers, during construction, because the
     * Activity Result API only accepts registration before the fragment is created.
     */
    private val imagePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPickImageResult(result)
    }
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onClipImageResult(result)
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
        )
        imagePickLauncher.launch(intent)
    }

    /**
     * Any result other than RESULT_OK is ignored. A chosen image's Uri is passed as-is, even if
     * null, to ClipImageActivity with extra type 3, and the crop result comes back through
     * cropImageLauncher.
     */
    private fun onPickImageResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val uri = result.data?.data
                val intent = Intent()
                intent.setClass(requireActivity(), ClipImageActivity::class.java)
                intent.putExtra("type", 3)
                intent.setData(uri)
                cropImageLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // 定义一个私有成员变量来存储裁剪后图片的路径
    private var cropImagePath: String? = ""
    /**
     * lifecycleScope runs on the main thread, so path resolution and decoding switch to IO while
     * view updates stay on main. Once uploadToS3 has queued the transfer, await returns; the
     * transfer's outcome arrives later through its TransferListener.
     */
    private fun onClipImageResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                val uri = result.data?.data
                // 提交协程在IO线程并等待结果
                cropImagePath = withContext(Dispatchers.IO) {
                    ClipImageActivity.getRealFilePathFromUri(requireActivity().applicationContext, uri)
                }
                logDebug("cropImagePath --------${cropImagePath}")
                // TextUtils.isEmpty is true for both null and "", so an unresolved path stops
                // before the preview or upload.
                if (TextUtils.isEmpty(cropImagePath)) {
                    return@launch
                }
                // 使用IO线程解码Bitmap
                val bitmap = withContext(Dispatchers.IO) {
                    // BitmapFactory.decodeFile returns null rather than throwing when the file
                    // cannot be decoded.
                    BitmapFactory.decodeFile(cropImagePath)
                }
                binding.sceneBg.visibility = View.VISIBLE
                binding.sceneBg.loadBitmapCrossFade(bitmap)

                // Copied to a local val so the null check holds even if s3Res changes during the
                // coroutine.
                val res = s3Res
                if (res != null) {
                    val file = File(cropImagePath)
                    logDebug("filePath --------${file.absolutePath}")
                    // 启动协程并等待上传完成
                    val uploadJob = async {
                        uploadToS3(res, System.currentTimeMillis().toString(), file.absolutePath)
                    }
                    // 等待上传协程完成
                    uploadJob.await()
                } else {
                    // Tag 1 tells the s3Sts observer to upload cropImagePath once credentials
                    // arrive; the path is already stored in the field for that reason.
                    viewModel?.fetchS3Sts(S3Req("USER_ALBUM"), 1)
                }
            }
        }
    }
    /**
     * Keyboard height is the screen height minus the visible bottom minus any navigation bar. For
     * example 2400 - 1500 - 100 = 800, which is above 0.15 × 2400 = 360, so rootLayout shifts up
     * by 800. With no keyboard, 2400 - 2300 - 100 = 0 resets the shift to 0.
     */
    private fun adjustForKeyboard() {
        // Create a Rect to hold the visible display area
        val visibleDisplayFrame = Rect()
        binding.root.getWindowVisibleDisplayFrame(visibleDisplayFrame)
        val screenHeight = binding.root.rootView.height

        // Calculate the height of the keyboard if it's visible
        val keyboardHeight = screenHeight - visibleDisplayFrame.bottom - AppUtils.getNavigationBarHeightIfRoom(requireActivity())
        logDebug("heightDiff2 ------${keyboardHeight}")

        // Repositioning the input view based on the keyboard height
        val location = IntArray(2)
        binding.rootLayout.getLocationOnScreen(location)

        logDebug("heightDiff2 ------${keyboardHeight}--@@输入框${location[1]}")
        if (keyboardHeight > screenHeight * 0.15) {
            binding.rootLayout.translationY = -keyboardHeight.toFloat()
        } else {
            binding.rootLayout.translationY = 0f
        }
    }
    /**
     * Removal is posted to the view's queue, so it runs after the current callback returns.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        binding.root.post {
            onCancelLayout()
        }
    }

    /**
     * Dismiss removes the same listener as cancel; when both run, the second removal finds nothing
     * to remove.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.root.post {
            onDismissLayout()
        }
    }

    private fun onCancelLayout() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    private fun onDismissLayout() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * inputName is only refreshed on confirm. backgroundUrl stays "" until an upload completes or
     * edit mode fills it, and an empty value keeps confirm disabled.
     */
    var inputName = ""
    var backgroundUrl = ""

    @SuppressLint("SetTextI18n")
    fun initClickListeners() {
        // 输入框监听
        binding.sceneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including the setText used to fill edit mode, goes through
                // applyInputChange.
                applyInputChange(s.toString())
            }
        })

        // The name is trimmed here, matching the isBlank checks that gate the button.
        binding.confirm.setOnClickWithDelay {
            inputName = binding.sceneEdit.text.toString().trim()
            if (1 == type) {
                viewModel?.addScene(AddSceneReq(backgroundUrl, inputName))
            } else if (2 == type) {
                // In edit mode without sceneStyle, confirm sends nothing.
                sceneStyle?.let {
                    viewModel?.updateScene(
                        UpdateSceneReq(it.id, backgroundUrl, inputName),
                        UpdateSceneInfo(position, if (it.id == currentSceneId) 1 else 0)
                    )
                }

            }
        }

        binding.close.setOnClickWithDelay {
            dismiss()
        }

        binding.refreshScene.setOnClickWithDelay {
            openImagePicker()
        }

        binding.clUp1.setOnClickWithDelay {
            openImagePicker()
        }
    }

    /**
     * Each observer uses this fragment as its lifecycle owner, so delivery stops once the dialog's
     * lifecycle is destroyed.
     */
    fun observeViewModel() {
        viewModel?.updateSceneEvent?.observe(this, AddSceneObserver(this))
        viewModel?.addSceneEvent?.observe(this, object : BaseStateObserver<AddSceneRes>() {
            override fun getRespDataSuccess(it: AddSceneRes) {
                LoadingViewUtil.dismissLoadingDialog()
                // Unlike the update path, the dialog is dismissed before the listener is notified.
                dismiss()
                listener?.onSceneAdded(it)
            }

            override fun getRespDataEnd(value: BaseResp<AddSceneRes>) {
                LoadingViewUtil.dismissLoadingDialog()
                // Codes 200 and 500 show no toast; any other code shows the server message.
                when (value.code) {
                    200, 500 -> {

                    }

                    else -> {
                        ToastUtil.showMsg(value.message)
                    }
                }
            }

            override fun getRespDataStart() {
                LoadingViewUtil.showLoadingDialog(requireActivity(), false)
            }
        })
        // The tag is cast to Int. Only tag 1 with a stored crop path starts an upload, and any
        // other success just caches the credentials for the next crop.
        viewModel?.s3Sts?.observe(this, object : BaseStateObserver<S3Res>(msgIndex = 1) {
            override fun getRespDataSuccessWithMsg(res: S3Res, tag: Any?) {
                val operateType = tag as Int
                lifecycleScope.launch {
                    s3Res = res
                    if (1 == operateType && !TextUtils.isEmpty(cropImagePath)) {
                        val file = File(cropImagePath)
                        logDebug("filePath --------${file.absolutePath}")
                        val uploadJob = async {
                            uploadToS3(res, System.currentTimeMillis().toString(), file.absolutePath)
                        }
                        // 等待上传协程完成
                        uploadJob.await()
                    }
                }
            }

            override fun getRespDataStart() {
                LoadingViewUtil.showLoadingDialog(requireActivity(), false)
            }

            override fun getRespDataEnd(value: BaseResp<S3Res>) {
                LoadingViewUtil.dismissLoadingDialog()
            }
        })
    }

    /**
     * The key is s3Res.filePath + current millis + the file name's text from its last ".". For
     * example, "/x/img.jpg" at millis 123 gives filePath + "123.jpg".
     */
    fun uploadToS3(s3Res: S3Res, objectName: String, uploadFilePath: String) {
        // This loading dialog stays up until COMPLETED, CANCELED, FAILED or onError dismisses it;
        // other states leave it showing.
        LoadingViewUtil.showLoadingDialog(requireActivity(), false)
        // A new client is built on every call from the given credentials, region and endpoint.
        val s3Client = AmazonS3Client(S3Credentials(s3Res))
        s3Client.setRegion(Region.getRegion(s3Res.regionId))
        s3Client.setEndpoint(s3Res.endPoint)
        val uploadFileName = File(uploadFilePath).name
        // The suffix starts at the last dot, so "a.b.jpg" gives ".jpg", and a name with no dot
        // gives "".
        var fileSuffix = if (uploadFileName.lastIndexOf(".") >= 0) uploadFileName.substring(uploadFileName.lastIndexOf(".")) else ""
        var objectName = System.currentTimeMillis().toString() + fileSuffix
        val keyName = s3Res.filePath + objectName

        // 使用 TransferUtility 上传文件
        val transferUtility = TransferUtility.builder()
            .s3Client(s3Client)
            .context(BaseApplication.getContext())
            .build()

        // The upload is queued and runs in the background; its outcome is reported only through
        // the listener set below.
        val uploadObserver = transferUtility?.upload(
            s3Res.bucketName,  // Bucket name
            keyName,              // Object key (file name)
            File(uploadFilePath)          // 本地文件路径
        )

        uploadObserver?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.UNKNOWN -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged UNKNOWN")
                    }

                    TransferState.WAITING -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged WAITING")
                    }

                    TransferState.IN_PROGRESS -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged IN_PROGRESS")
                    }

                    TransferState.PAUSED -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PAUSED")
                    }

                    TransferState.RESUMED_WAITING -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged RESUMED_WAITING")
                    }

                    TransferState.WAITING_FOR_NETWORK -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged WAITING_FOR_NETWORK")
                    }

                    // Only this state sets backgroundUrl, so a failed or cancelled upload leaves
                    // the previous URL and button state in place.
                    TransferState.COMPLETED -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged  COMPLETED")
                        // The public URL is Constants.CDN_URL followed by the same key used for
                        // the upload.
                        backgroundUrl = Constants.CDN_URL + keyName
                        logDebug("upload--${backgroundUrl}")
                        LoadingViewUtil.dismissLoadingDialog()
                        // The button is enabled only if the name is also non-blank, matching the
                        // rule in applyInputChange.
                        if (binding.sceneEdit.text.toString().trim().isNotBlank() && !TextUtils.isEmpty(backgroundUrl)) {
                            setConfirmButtonState(true)
                        } else {
                            setConfirmButtonState(false)
                        }
                    }

                    TransferState.CANCELED -> {
                        LoadingViewUtil.dismissLoadingDialog()
                        Log.d("devlog", "AmazonS3Upload onStateChanged CANCELED")
                    }

                    TransferState.FAILED -> {
                        LoadingViewUtil.dismissLoadingDialog()
                        Log.d("devlog", "AmazonS3Upload onStateChanged FAILED")
                    }

                    TransferState.PART_COMPLETED -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PART_COMPLETED")
                    }

                    TransferState.PENDING_CANCEL -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_CANCEL")
                    }

                    TransferState.PENDING_PAUSE -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_PAUSE")
                    }

                    TransferState.PENDING_NETWORK_DISCONNECT -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_NETWORK_DISCONNECT")
                    }

                    else -> {

                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("devlog", "AmazonS3Upload  onProgressChanged bytesCurrent" + bytesCurrent + " bytesTotal " + bytesTotal)
            }

            // Errors only close the loading dialog and log; no message is shown.
            override fun onError(id: Int, ex: Exception) {
                LoadingViewUtil.dismissLoadingDialog()
                Log.d("devlog", "AmazonS3Upload  onError ex : " + ex)
            }

        })
    }

    /**
     * The only gate on confirm is isClickable; color and background just reflect that state.
     */
    private fun setConfirmButtonState(enabled: Boolean) {
        if (enabled) {
            binding.confirm.isClickable = true
            binding.confirm.setTextColor(Color.parseColor("#ffffff"))
            binding.confirm.setBackgroundResource(R.drawable.save_bg)
        } else {
            binding.confirm.isClickable = false
            binding.confirm.setTextColor(Color.parseColor("#BDBDBD"))
            binding.confirm.setBackgroundResource(R.drawable.cancel_bg)
        }
    }

    /**
     * Must be called before a result arrives, since callbacks on a null listener are skipped.
     */
    @SuppressLint("SetTextI18n")
    fun setListener(onClickListener: OnSceneChangeListener) {
        this.listener = onClickListener
    }

    /**
     * Arguments are read here, before onActivityCreated, so type and sceneStyle are set when edit
     * mode fills the fields. currentSceneId is "0" when the key is absent.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            sceneStyle = it.getParcelable("sceneStyle")
            type = it.getInt("type", 0)
            position = it.getInt("pos", -1)
            currentSceneId = it.getString("currentChatSceneId", "0")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    private fun applyInputChange(s: String) {
        // Counts the untrimmed text, so "hi " shows "3/30".
        binding.tvSceneNum.text = "${s.length}/30"

        // 防抖：最後の入力後に状態を更新
        debounceJob?.cancel()
        // Only the last edit within 100 ms takes effect. When "a" and then "b" are typed quickly,
        // the job for "a" is cancelled and only the one for "b" checks the state.
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            if (s.isBlank() || TextUtils.isEmpty(backgroundUrl)) {
                setConfirmButtonState(false)
            } else {
                setConfirmButtonState(true)
            }
        }
    }

    /**
     * Disabling confirm comes after initClickListeners, so the disabled state is applied after the
     * click handlers are attached.
     */
    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initClickListeners()
        observeViewModel()
        setConfirmButtonState(false)
        // setText fires applyInputChange, whose delayed check runs after backgroundUrl is assigned
        // below, and the direct check here sets the state at once.
        if (2 == type && sceneStyle != null) {
            binding.sceneEdit.setText(sceneStyle?.name)
            binding.tvSceneNum.text = "${sceneStyle?.name?.length}/30"
            binding.sceneBg.visibility = View.VISIBLE
            binding.sceneBg.loadImageNoFade(sceneStyle?.backgroundUrl)
            backgroundUrl = sceneStyle?.backgroundUrl ?: ""
            if (binding.sceneEdit.text.toString().trim().isNotBlank() && !TextUtils.isEmpty
                    (backgroundUrl)
            ) {
                setConfirmButtonState(true)
            } else {
                setConfirmButtonState(false)
            }
        }

        (dialog as Dialog).window?.let { window ->
            val params = WindowManager.LayoutParams()
            // Starts from the window's current attributes so that only width, height and gravity
            // change.
            params.copyFrom(window.attributes)

            params.width = WindowManager.LayoutParams.MATCH_PARENT  // 宽度填充父容器
            params.height = WindowManager.LayoutParams.MATCH_PARENT  // 高度填充父容器
            params.gravity = Gravity.BOTTOM  // 底部对齐
            window.attributes = params
        }

        // 监听键盘弹出状态
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        // Back presses and outside touches cancel the dialog, which runs onCancel and removes the
        // keyboard listener.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here, before onActivityCreated, so the observers and listeners registered there
        // find it set.
        viewModel = ViewModelProvider(requireActivity())[CommonViewModel::class.java]
    }

}
