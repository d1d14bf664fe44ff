/*
 * Lets the user edit their own profile: on start it asks for the current profile and, when it
 * arrives, fills in the name, gender, birthday, avatar, bio, visibility choices and interest tags.
 * Changing the avatar is a chain of activity results: a permission check, the system image picker,
 * the crop screen, then an upload to S3 with temporary credentials that are fetched once and kept
 * in s3Res. A finished upload sets avatarUrl to a CDN address. Save checks the form and sends one
 * UserReq through the user view model, and the screen closes when that update reports success.
 */
package com.ralritor.user.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.permissionx.guolindev.PermissionX
import com.ralritor.common.util.Constants
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.S3Req
import com.ralritor.common.bean.S3Res
import com.ralritor.common.bean.Tags
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.extension.loadBitmapRounded
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.ui.ClipImageActivity
import com.ralritor.common.util.DateFormatUtils
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.PermissionNoteUtil
import com.ralritor.user.R
import com.ralritor.user.bean.UserReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.TagAdapter
import app.databinding2.EditUserBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar
import java.util.Date

@Route(path = "/rush_user/ui/EditUserActivity")
class EditUserActivity : BaseActivity<EditUserBinding>() {

    /**
     * Koin-provided model that loads the profile into ownUserInfoDetail and reports the result of
     * a save in userInfoDetail.
     */
    private val userViewModel by viewModel<UserViewModel>()
    /**
     * Gives the temporary S3 credentials through s3Sts; the upload only starts after they arrive.
     */
    private val commonViewModel by viewModel<CommonViewModel>()

    private var flexLayoutManager: FlexboxLayoutManager? = null
    private var tagAdapter: TagAdapter? = null

    /**
     * Credentials from the first successful STS fetch, kept so that later crops upload at once
     * without another fetch.
     */
    private var s3Res: S3Res? = null
    /**
     * Explanation popup shown while the permission request is open; every outcome of the request
     * dismisses it.
     */
    private var permissionNotePopup: PopupWindow? = null
    /**
     * Avatar address that Save sends. It starts as the loaded profile's avatar and changes only
     * when an upload reaches COMPLETED, so saving during an upload sends the previous avatar.
     */
    private var avatarUrl: String? = null

    /**
     * Birthday in epoch milliseconds, from the loaded profile or the picker; null after a future
     * date is rejected.
     */
    private var birthday: Long? = null

    /**
     * Starts as an empty string so the STS observer does not upload until a crop has produced a
     * real path.
     */
    private var croppedImagePath: String? = ""
    /**
     * The two request codes tell onActivityResult whether a result came from the gallery picker or
     * the crop screen.
     */
    private val pickRequestCode = 101
    private val cropRequestCode = 102

    /**
     * Fixed set of tag chips. Loaded interests set a chip's status to 1 to mark it chosen; chips
     * only toggle when their type is 0.
     */
    private var tags = listOf(
        Tags("Halloween 2024"),
        Tags("Gentle"),
        Tags("Male"),
        Tags("RPG"),
        Tags("Fictional"),
        Tags("Game"),
        Tags("OC"),
        Tags("Anime"),
        Tags("Fetishism"),
        Tags("Beautiful"),
        Tags("Shy"),
        Tags("Cute"),
        Tags("Young")
    )

    /**
     * Labels sent as userInterest. A loaded interest with no matching chip stays in this list and
     * is sent back on save, because no chip can remove it.
     */
    private var selectedTags = arrayListOf<String>()

    override fun getLayoutID() = R.layout.activity_edit_user

    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.toolBar.setOnBackClickListener {
            finish()
        }

        // The reply goes to the ownUserInfoDetail observer, which fills the form; until then every
        // field is empty.
        userViewModel.fetchOwnUserInfoDetail()

        mBind.birthdayEdit.setOnClickWithDelay {
            // The view's tag holds the current birthday in milliseconds and is set both on load
            // and on pick, so the picker reopens on the chosen date; with no tag it opens on
            // today.
            showBirthdayPicker(if (it.tag == null) System.currentTimeMillis() else it.tag.toString().toLong())
        }

        tagAdapter = TagAdapter(true, object : StyleSelectListener {
            // The adapter reports only a position; toggling the label here keeps selectedTags in
            // step with the chip's look, so a second tap removes what the first one added.
            override fun onStyleSelected(position: Int) {
                val item = tags[position]
                if (item.type == 0) {
                    if (selectedTags.contains(item.label)) {
                        selectedTags.remove(item.label)
                    } else {
                        selectedTags.add(item.label)
                    }
                }
            }

        })
        flexLayoutManager = FlexboxLayoutManager(this).apply {
            setFlexDirection(FlexDirection.ROW)
        }
        flexLayoutManager?.setJustifyContent(2)
        mBind.ryTags.layoutManager = flexLayoutManager
        mBind.ryTags.adapter = tagAdapter
        tagAdapter?.setData(tags)

        // The upload area and the change button start the same pick flow.
        mBind.rlUp.setOnClickWithDelay {
            pickImage()
        }

        mBind.change.setOnClickWithDelay {
            pickImage()
        }

        mBind.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Counters show the raw length, including spaces that Save later trims away.
                mBind.charactersNum.text = getString(R.string.user_characters_num, s.length)
            }
        })

        mBind.introduceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                mBind.introduceNum.text = getString(R.string.user_characters_num, s.length)
            }
        })

        mBind.save.setOnClickWithDelay {
            // Checks run in form order and stop at the first failure, so only one message shows
            // per tap. A name must be 1 to 99 characters after trimming.
            var nickName = mBind.userNameEdit.text.toString().trim()
            if (nickName.isBlank()) {
                showMsg(getString(R.string.user_username_is_empty))
                return@setOnClickWithDelay
            }
            if (nickName.length > 99) {
                showMsg(getString(R.string.user_username_is_too_long))
                return@setOnClickWithDelay
            }
            var gender:Int?
            if (-1 == mBind.rgGender.checkedRadioButtonId) {
                showMsg(getString(R.string.user_gender_is_empty))
                return@setOnClickWithDelay
            }else{
                gender = when(mBind.rgGender.checkedRadioButtonId){
                    R.id.rbMale -> 1
                    R.id.rbFemale -> 0
                    R.id.rbNon -> 2
                    else -> null
                }
            }
            // This check only looks at the visible text; the value sent is the birthday field.
            if (mBind.birthdayEdit.text.toString().trim().isBlank()) {
                showMsg(getString(R.string.user_birthday_is_empty))
                return@setOnClickWithDelay
            }
            // An avatar is required: either the loaded one or a finished upload.
            if (TextUtils.isEmpty(avatarUrl)) {
                showMsg(getString(R.string.user_upload_your_avatar))
                return@setOnClickWithDelay
            }
            var introduce = mBind.introduceEdit.text.toString().trim()
            // The bio may be empty but not longer than 300 characters after trimming.
            if (introduce.length > 300) {
                showMsg(getString(R.string.user_introduce_is_too_long))
                return@setOnClickWithDelay
            }
            var favoriteVisibility:Int
            if (-1 == mBind.rgFavorite.checkedRadioButtonId) {
                showMsg(getString(R.string.user_favorite_visibility_is_empty))
                return@setOnClickWithDelay
            }else{
                // Visibility is 1 only for the public button; the other button gives 0.
                favoriteVisibility = when(mBind.rgFavorite.checkedRadioButtonId){
                    R.id.rbPublic -> 1
                    else -> 0
                }
            }
            var likesVisibility:Int
            if (-1 == mBind.rgLikes.checkedRadioButtonId) {
                showMsg(getString(R.string.user_likes_visibility_is_empty))
                return@setOnClickWithDelay
            }else{
                likesVisibility = when(mBind.rgLikes.checkedRadioButtonId){
                    R.id.rbLikesPublic -> 1
                    else -> 0
                }
            }
            // The result comes back through the userInfoDetail observer, which closes the screen
            // on success.
            userViewModel.updateUserInfo(
                UserReq(
                    gender = gender,
                    userName = nickName,
                    userAvatar = avatarUrl,
                    userBio = introduce,
                    userBirthday = birthday,
                    userInterest = selectedTags,
                    userFavoriteVisibility = favoriteVisibility,
                    userLikesVisibility = likesVisibility
                )
            )

            // Runs on every tap that passes all checks, whatever the update later reports.
            EyeSDK.editProfile()
        }
    }

    /**
     * Set while the activity is being built, so it is ready before any click. From Android 13 only
     * the media-images permission is asked for; earlier versions need read and write external
     * storage.
     */
    private var permissions: ArrayList<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayListOf(Manifest.permission.READ_MEDIA_IMAGES)
        else
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

    /**
     * Both branches behave the same way and differ only in which grants they check. If the grants
     * are already held the picker opens with no popup to dismiss. Otherwise the explanation popup
     * is shown over clayout and PermissionX asks; when all are granted the picker opens and
     * dismisses the popup, and a denial dismisses it and lists the denied permissions in a toast.
     */
    private fun pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionX.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                startImagePick(this, pickRequestCode, false)
            } else {
                permissionNotePopup = PermissionNoteUtil.showPermissionNote(
                    this,
                    R.string.permisson_img_title,
                    R.string.permisson_img_des,
                    mBind.clayout
                )
                PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            "Please enable read permission in Settings - Applications - RushChat - Permission Management to continue~",
                            "allow",
                            "refuse"
                        )
                    }.request { allGranted, _, deniedList ->
                        if (allGranted) {
                            startImagePick(this, pickRequestCode, true)
                        } else {
                            permissionNotePopup?.dismiss()
                            Toast.makeText(
                                this,
                                "You have denied the following permissions:" + deniedList,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
            }
        } else {
            if (PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionX.isGranted(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                startImagePick(this, pickRequestCode, false)
            } else {
                permissionNotePopup = PermissionNoteUtil.showPermissionNote(
                    this,
                    R.string.permisson_img_title,
                    R.string.permisson_img_des,
                    mBind.clayout
                )
                PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            "Please enable read permission in Settings - Applications - RushChat - Permission Management to continue~",
                            "allow",
                            "refuse"
                        )
                    }.request { allGranted, _, deniedList ->
                        if (allGranted) {
                            startImagePick(this, pickRequestCode, true)
                        } else {
                            permissionNotePopup?.dismiss()
                            Toast.makeText(
                                this,
                                "You have denied the following permissions:" + deniedList,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
            }
        }
    }

    /**
     * The dismiss flag is true only on the path that showed the explanation popup. The ACTION_PICK
     * intent is limited to images in external media, and its result comes back to onActivityResult
     * under the given request code.
     */
    private fun startImagePick(activity: Activity, requestCode: Int, dismiss:Boolean) {
        if(dismiss){
            permissionNotePopup?.dismiss()
        }
        val photoPickerIntent = Intent(Intent.ACTION_PICK, null)
        photoPickerIntent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        activity.startActivityForResult(
            photoPickerIntent, requestCode
        )
    }

    /**
     * Turns a Uri into a file path. A null Uri gives null; no scheme or a file scheme gives the
     * Uri's own path; a content Uri is looked up in MediaStore's DATA column, taking the first
     * row; any other scheme, an empty cursor or a missing column gives null. The cursor is closed
     * whenever it was opened. Disk access happens here, so the caller runs it on the IO
     * dispatcher.
     */
    fun getRealFilePathFromUri(context: Context, uri: Uri?): String? {
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri, arrayOf(
                    MediaStore.Images.ImageColumns.DATA
                ), null, null, null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    override fun observe() {
        // The success handler uploads only when the type carried in msg is 1, the value this
        // activity passes to fetchS3Sts, and when a crop path exists. It stores the credentials
        // either way so later crops can reuse them.
        commonViewModel.s3Sts.observe(this, object : BaseStateObserver<S3Res>(null, 1) {
            override fun getRespDataSuccessWithMsg(data: S3Res, msg: Any?) {
                val operateType = msg as Int
                lifecycleScope.launch {
                    s3Res = data
                    if (1 == operateType && !TextUtils.isEmpty(croppedImagePath)) {
                        val file = File(croppedImagePath)
                        logDebug("filePath --------" + file.absolutePath)
                        // uploadAvatar only starts the transfer and returns; completion arrives
                        // through its listener.
                        async { uploadAvatar(data, System.currentTimeMillis().toString(), file.absolutePath) }.await()
                    }
                }

            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Runs only when the request fails, so the dialog is dismissed here. After a success
            // it stays up until the upload listener dismisses it.
            override fun getRespDataEnd(value: BaseResp<S3Res>) {
                dismissLoadingDialog()
            }
        })

        userViewModel.userInfoDetail.observe(this, object : BaseStateObserver<UserInfoDetail>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // This stream carries the result of a save, so a success ends the screen.
            override fun getRespDataSuccess(data: UserInfoDetail) {
                dismissLoadingDialog()
                showMsg(getString(R.string.user_save_success))
                finish()
            }

            override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                dismissLoadingDialog()
            }
        })

        userViewModel.ownUserInfoDetail.observe(this, object : BaseStateObserver<UserInfoDetail>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Fills every form control from the loaded profile. Any gender other than 1 or 0
            // checks the third button, and any visibility other than 1 checks the private one, so
            // a form that has loaded always passes the radio-group checks in Save.
            override fun getRespDataSuccess(it: UserInfoDetail) {
                dismissLoadingDialog()
                mBind.userNameEdit.setText(it.userName)
                mBind.charactersNum.text = getString(R.string.user_characters_num, it.userName.length)
                when(it.gender){
                    1 -> {
                        mBind.rbMale.isChecked = true
                    }
                    0 -> {
                        mBind.rbFemale.isChecked = true
                    }
                    else -> {
                        mBind.rbNon.isChecked = true
                    }
                }

                // The loaded birthday is kept, so saving without opening the picker sends it back.
                birthday = it.userBirthday
                if (it.userBirthday != null) {
                    // The tag keeps the raw value so the picker can open on it; the text uses the
                    // zero-padded day-month-year form.
                    mBind.birthdayEdit.tag = it.userBirthday
                    mBind.birthdayEdit.text =
                        DateFormatUtils.format(it.userBirthday?.toLong(), "dd-MM-yyyy")
                }

                avatarUrl = it.userAvatar
                mBind.ivHead.loadImageRounded(it.userAvatar, 120)

                mBind.introduceEdit.setText(it.userBio)

                if(it.userFavoriteVisibility == 1){
                    mBind.rbPublic.isChecked = true
                }else{
                    mBind.rbPrivate.isChecked = true
                }
                if(it.userLikesVisibility == 1){
                    mBind.rbLikesPublic.isChecked = true
                }else{
                    mBind.rbLikesPrivate.isChecked = true
                }

                // Chosen labels are added to selectedTags without removing old ones, and the
                // adapter is refreshed only when there are interests to mark.
                if(!it.userInterest.isNullOrEmpty() && it.userInterest!!.size > 0){
                    for (item in it.userInterest!!) {
                        selectedTags.add(item)
                        for (i in tags.indices) {
                            if (tags[i].label == item) {
                                tags[i].status = 1
                            }
                        }
                    }
                    tagAdapter?.refreshAll(tags)
                }
            }

            override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                dismissLoadingDialog()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results fall through to super without further steps.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                try {
                    val imageUri = data?.data
                    // A missing Uri is ignored inside launchCropActivity; other errors are only
                    // printed.
                    launchCropActivity(imageUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == cropRequestCode) {
                // Resolving the path and decoding the bitmap run on the IO dispatcher; updating
                // the avatar view and deciding on the upload run back on the main thread. An empty
                // path stops here, so nothing is uploaded.
                lifecycleScope.launch {
                    val imageUri = data?.data
                    croppedImagePath =
                        withContext(Dispatchers.IO) { getRealFilePathFromUri(applicationContext, imageUri) }
                    logDebug("cropImagePath --------$croppedImagePath")
                    if (TextUtils.isEmpty(croppedImagePath)) {
                        return@launch
                    }
                    val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(croppedImagePath) }
                    mBind.ivHead.loadBitmapRounded(bitmap, 120)
                    // With cached credentials the upload starts at once; otherwise type 1 asks for
                    // credentials and the s3Sts observer uploads the saved croppedImagePath when
                    // they arrive.
                    if (s3Res != null) {
                        val file = File(croppedImagePath)
                        logDebug("filePath --------" + file.absolutePath)
                        async { uploadAvatar(s3Res!!, System.currentTimeMillis().toString(), file.absolutePath) }.await()
                    } else {
                        commonViewModel.fetchS3Sts(S3Req("USER_ALBUM"), 1)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes the picked image as the intent data, together with a "type" extra of 2; the cropped
     * result returns under cropRequestCode.
     */
    private fun launchCropActivity(uri: Uri?) {
        if (uri == null) {
            return
        }
        val intent = Intent()
        intent.setClass(this, ClipImageActivity::class.java)
        intent.putExtra("type", 2)
        intent.setData(uri)
        startActivityForResult(intent, cropRequestCode)
    }

    /**
     * Builds a one-off S3 client from the STS fields (credentials, region and endpoint) and
     * uploads the file under filePath plus a new name. For example, filePath "u/", millis 1000 and
     * extension ".jpg" give the key "u/1000.jpg". The loading dialog stays until the transfer
     * completes, fails, is cancelled or reports an error.
     */
    private fun uploadAvatar(
        s3Res: S3Res,
        objectName: String,
        uploadFilePath:String
    ) {
        showLoadingDialog(false)
        val s3Config = AmazonS3Client(S3Credentials(s3Res))
        s3Config.setRegion(Region.getRegion(s3Res.regionId))
        s3Config.setEndpoint(s3Res.endPoint)
        // The suffix is the file name's extension with its dot, so "/cache.d/crop.jpg" gives
        // ".jpg"; a name with no dot gives none.
        val suffix = File(uploadFilePath).extension.let { if (it.isEmpty()) "" else ".$it" }
        val filename = System.currentTimeMillis().toString() + suffix
        val key = s3Res.filePath + filename
        // The utility is built on the application context, not on this activity.
        val transferUtility: TransferUtility? = TransferUtility.builder()
            .s3Client(s3Config)
            .context(BaseApplication.Companion.context)
            .build()
        val utility = transferUtility?.upload(s3Res.bucketName, key, File(uploadFilePath))
        utility?.setTransferListener(object : TransferListener {


            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.WAITING -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged WAITING")
                    }

                    TransferState.IN_PROGRESS -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged IN_PROGRESS")
                    }

                    TransferState.PAUSED -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PAUSED")
                    }

                    TransferState.WAITING_FOR_NETWORK -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged WAITING_FOR_NETWORK")
                    }

                    TransferState.PART_COMPLETED -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PART_COMPLETED")
                    }

                    TransferState.COMPLETED -> {
                        Log.d("devlog", "AmazonS3Upload onStateChanged  COMPLETED")
                        // The address is the CDN base plus the same key, so Save sends the
                        // uploaded object's address; the server is not updated until the user
                        // saves.
                        avatarUrl =
                            Constants.CDN_URL + key
                        logDebug("upload--$avatarUrl")
                        dismissLoadingDialog()
                    }

                    // Cancel, failure and onError each close the dialog and show the same message;
                    // avatarUrl stays unchanged.
                    TransferState.CANCELED -> {
                        dismissLoadingDialog()
                        showMsg("Avatar upload failed, please try again")
                        Log.d("devlog", "AmazonS3Upload onStateChanged CANCELED")
                    }

                    TransferState.FAILED -> {
                        dismissLoadingDialog()
                        showMsg("Avatar upload failed, please try again")
                        Log.d("devlog", "AmazonS3Upload onStateChanged FAILED")
                    }

                    // The remaining states only log and leave the dialog open.
                    TransferState.PENDING_CANCEL -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_CANCEL")
                    }

                    TransferState.PENDING_PAUSE -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_PAUSE")
                    }

                    TransferState.RESUMED_WAITING -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged RESUMED_WAITING")
                    }

                    TransferState.PENDING_NETWORK_DISCONNECT -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged PENDING_NETWORK_DISCONNECT")
                    }

                    TransferState.UNKNOWN -> {
                        Log.d("devlog", "AmazonS3Upload  onStateChanged UNKNOWN")
                    }

                    else -> {}
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                Log.d(
                    "devlog",
                    "AmazonS3Upload  onProgressChanged bytesCurrent$bytesCurrent bytesTotal $bytesTotal"
                )

            }

            // Covers errors reported outside the state changes and handles them the same way as
            // FAILED.
            override fun onError(id: Int, ex: Exception) {
                dismissLoadingDialog()
                showMsg("Avatar upload failed, please try again")
                Log.d("devlog", "AmazonS3Upload  onError ex : $ex")
            }

        })
    }

    /**
     * Custom AWSSessionCredentials backed by the S3 STS response.
     */
    private class S3Credentials(private val s3Res: S3Res) : AWSSessionCredentials {
        override fun getAWSSecretKey(): String {
            return s3Res.accessKeySecret
        }

        override fun getAWSAccessKeyId(): String {
            return s3Res.accessKeyId
        }

        /**
         * The session token is sent along with the key pair, as AWSSessionCredentials requires for
         * temporary credentials.
         */
        override fun getSessionToken(): String {
            return s3Res.securityToken
        }

    }

    /**
     * Opens on startTimeStamp, or today when it is null. The range runs from the date set on
     * startCalendar to the moment the picker is built.
     */
    private fun showBirthdayPicker(startTimeStamp:Long?) {
        val calendar = Calendar.getInstance()
        if(startTimeStamp!=null){
            val startTime = Date(startTimeStamp)
            calendar.time = startTime
        }
        val startCalendar = Calendar.getInstance()
        // Calendar months start at zero, so month 1 in this call is February.
        startCalendar.set(1949, 1, 1)
        val endCalendar = Calendar.getInstance()
        TimePickerBuilder(
            this
        ) { date, _ ->
            birthday = date?.time
            birthday?.let { time ->
                if (time > System.currentTimeMillis()) {
                    showMsg(getString(R.string.user_birthday_is_not_right))
                    birthday = null
                } else {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val year = cal[Calendar.YEAR]
                    // Calendar months start at zero, so the +1 gives the usual number; day 5 of
                    // MONTH 2 is written as "5-3-" plus the year, without zero padding, unlike the
                    // loaded text.
                    val month = cal[Calendar.MONTH] + 1
                    val day = cal[Calendar.DAY_OF_MONTH]
                    mBind.birthdayEdit.text = "$day-$month-$year"
                    mBind.birthdayEdit.tag = time
                }
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false)) // year, month and day only
            .setCancelText("Cancel")
            .setSubmitText("Sure")
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(true)
            .setBgColor(-0x1)
            .setTitleBgColor(Color.parseColor("#F75ECD"))
            .setTitleColor(-0x1)
            .setSubmitColor(Color.parseColor("#F75ECD"))
            .setCancelColor(Color.parseColor("#F75ECD"))
            .setTextColorCenter(Color.parseColor("#323463"))
            .setTextColorOut(Color.parseColor("#323463"))
            .setRangDate(startCalendar, endCalendar)
            .setDate(calendar)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .build().show()
    }

}
