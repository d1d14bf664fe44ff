/*
 * Keeps a list of ChatLog rows for a chat RecyclerView and picks one of several row layouts from
 * each row's sendType: agent, user, memory, welcome or picture. Callers change the list through
 * the add, insert and update methods. Each method pairs its change with a notification, often
 * carrying a Bundle made by createPayload. The payload branch of onBindViewHolder reads that
 * Bundle's "type", and sometimes its "status", to redraw only the affected views; with no payload
 * it falls back to the full bind. checkMode and regenerateVisible are read during binding, so they
 * must be set before the notification that should show them. Taps on checkboxes, images and the
 * generate button go to ChatItemClickListener along with the row position.
 */
package com.ralritor.im.adapter

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.fillPlaceholders
import com.ralritor.common.extension.loadCircleImage
import com.ralritor.common.extension.loadImageRoundedCrop
import com.ralritor.common.extension.loadResourceRounded
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.markdown.builderMarkDown
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import com.ralritor.im.R
import com.ralritor.im.bean.ChatLog
import com.ralritor.im.bean.ImgGenResult
import com.ralritor.im.bean.MsgEnd
import unnamed.gson

/**
 * characterName and itemClickListener are both read at bind time: the name fills text
 * placeholders, and the listener receives checkbox, image and generate-button taps.
 */
class ImAdapter(
    val context: Context,
    val characterName: String?,
    val itemClickListener: ChatItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The one list shared by every method; caller positions index straight into it, so a position
     * is only valid while no rows have been added or removed since it was taken.
     */
    var messages: ArrayList<ChatLog> = ArrayList()
    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder;
     * getItemViewType never returns spareViewType.
     */
    val userViewType = 1
    val picViewType = 2
    val memoryViewType = 3
    val welcomeViewType = 4
    /**
     * Declared var: reassigning it changes which rows both getItemViewType and onCreateViewHolder
     * treat as agent rows, and it is also the fallback for any unknown sendType.
     */
    var agentViewType = 0
    val spareViewType = 5

    private var editMode = false
    /**
     * When 1, updateCheckVisibility shows checkboxes on user and agent rows; only the full bind
     * reads it, so changing it needs a full rebind to show.
     */
    private var checkMode = 0

    /**
     * When 1, the generate-image layout may appear on an agent row; the full bind and the payload
     * types 3 and 4 all read it.
     */
    private var regenerateVisible = 0

    /**
     * Read once when the adapter is built, so a later change to the stored user name only shows in
     * a new adapter.
     */
    private val userName = KVUtil.getUserName()

    /**
     * Every position disappears at once, so only a full data-set notification fits.
     */
    fun clearData() {
        messages.clear()
        notifyDataSetChanged()
    }

    /**
     * With edit false, every row's memoryStatus becomes 0; with edit true, user and agent rows
     * become selected (1) and all other rows become 0. For example, rows user, load_memory, agent
     * end up as 1, 0, 1.
     */
    fun applyMemoryMode(edit: Boolean, memoryType: Int = -1) {
        if(!edit){
            for(i in messages.indices){
                messages[i].memoryStatus = 0
            }
        }else{
            for (i in messages.indices) {
                if ("user" != messages[i].sendType && "agent" != messages[i].sendType) {
                    messages[i].memoryStatus = 0
                    continue
                }
                messages[i].memoryStatus = if (edit) 1 else 0
            }
        }
        // The default of -1 leaves checkMode as it is: applyMemoryMode(true) selects rows without
        // changing whether checkboxes are visible.
        if (memoryType != -1) {
            checkMode = memoryType
        }
        // Any row's checkbox may have changed, so everything is rebound.
        notifyDataSetChanged()
    }

    /**
     * Appends one row and scrolls to it. Only agent, user and ai_pic sendTypes are added; any
     * other sendType is dropped with no notification. An agent row is also dropped while the list
     * is empty.
     */
    fun addChatLog(chatLog: ChatLog, recyclerView: RecyclerView) {
        logDebug("是否是主线程--" + (Looper.myLooper() == Looper.getMainLooper()))
        if ("agent" == chatLog.sendType) {
            if (messages.isNotEmpty()) {
                // The current last index, captured before the add so that row can be rebound after
                // the new reply lands below it.
                val position = messages.size - 1
                messages.add(chatLog)
                // The old last row is rebound as well, because the regenerate button is shown
                // only on the last row.
                notifyItemChanged(position)
                notifyItemInserted(messages.size - 1)
                // itemCount already includes the new row, so this scrolls to the row just added.
                recyclerView.scrollToPosition(itemCount - 1)
            }
        } else if ("user" == chatLog.sendType) {
            messages.add(chatLog)
            notifyItemInserted(messages.size - 1)
            recyclerView.scrollToPosition(itemCount - 1)
        } else if ("ai_pic" == chatLog.sendType) {
            // getItemViewType has no case for ai_pic, so these rows fall through to agentViewType
            // and bind as agent rows.
            messages.add(chatLog)
            notifyItemInserted(messages.size - 1)
            recyclerView.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * position must lie in 0..size or addAll throws. Rows after position shift down by
     * newData.size, and no scroll is done here.
     */
    fun insertChatLogs(position: Int, newData: List<ChatLog>) {
        messages.addAll(position, newData)
        notifyDataSetChanged()
    }

    /**
     * Appends a batch, rebinds everything, then scrolls to the new last row.
     */
    fun addChatLogs(newData: List<ChatLog>, recyclerView: RecyclerView) {
        messages.addAll(newData)
        notifyDataSetChanged()
        recyclerView.scrollToPosition(itemCount - 1)
    }

    /**
     * Replaces the row's content and sends payload (status 1, type 1); on an agent row that reruns
     * only placeholder filling and markdown. RefreshLastDataAction is then posted through
     * BaseApplication instead of being run inline.
     */
    fun updateContent(position: Int, content: String, recyclerView: RecyclerView) {
        messages[position].content = content
        notifyItemChanged(position, createPayload(1, 1))
        BaseApplication.post(RefreshLastDataAction(recyclerView, this))
    }

    /**
     * Looks for a row whose msgId equals imgMsg.msgId and copies the image URL, generation status
     * and blur status into it. If no row matches, nothing changes and nothing is notified.
     */
    fun updateImgGenResult(imgMsg: ImgGenResult.Msg) {
        if (messages.isNotEmpty()) {
            var position = -1
            for (i in messages.indices.reversed()) {
                if (imgMsg.msgId.equals(messages[i].msgId)) {
                    position = i
                }
            }
            if (position != -1) {
                messages[position].imgUrl = imgMsg.imgUrl
                messages[position].imgGenStatus = imgMsg.imgGenStatus
                messages[position].blurStatus = imgMsg.blurStatus
                logDebug("refresh-图片来了--${position}")
                // Payload type 3 makes the bind redraw image, loading and blur views from these
                // just-updated fields.
                notifyItemChanged(position, createPayload(1, 3))
            }
        }
    }

    /**
     * memoryStatus is the row's value before the tap. The field is flipped, but the payload
     * carries the old value, which the type 2 bind reads the other way round. Example: an
     * unselected user row at 4 (0), followed by an agent row, makes rows 4 and 5 both 1, and both
     * show chat_msg_select.
     */
    fun updateMemoryStatus(position: Int, memoryStatus: Int) {
        if (memoryStatus == 1) {
            messages[position].memoryStatus = 0
        } else {
            messages[position].memoryStatus = 1
        }
        val bundle = createPayload(3, 2)
        bundle.putInt("memoryStatus", memoryStatus)
        notifyItemChanged(position, bundle)

        // A user row is paired with the agent row right after it, so a question and its reply are
        // selected together.
        if ("user".equals(messages[position].sendType)) {
            if (position + 1 < messages.size &&
                "agent".equals(messages[position + 1].sendType)
            ) {
                if (memoryStatus == 1) {
                    messages[position + 1].memoryStatus = 0
                } else {
                    messages[position + 1].memoryStatus = 1
                }
                val bundle2 = createPayload(3, 2)
                bundle2.putInt("memoryStatus", memoryStatus)
                notifyItemChanged(position + 1, bundle2)
            }
        } else if ("agent".equals(messages[position].sendType)) {
            // An agent row is paired with the user row right before it; the bounds check means a
            // row at index 0 has no partner.
            if (position - 1 >= 0 &&
                "user".equals(messages[position - 1].sendType)
            ) {
                if (memoryStatus == 1) {
                    messages[position - 1].memoryStatus = 0
                } else {
                    messages[position - 1].memoryStatus = 1
                }
                val bundle2 = createPayload(3, 2)
                bundle2.putInt("memoryStatus", memoryStatus)
                notifyItemChanged(position - 1, bundle2)
            }
        }
    }

    /**
     * Sets imgGenStatus to 3 and sends payload type 5, which hides the generate layout and shows
     * the loading drawable on an agent row. Positions at or past size are ignored.
     */
    fun markImageLoading(position: Int) {
        if (position < messages.size) {
            logDebug("refresh-loading--$position")
            messages[position].imgGenStatus = 3
            notifyItemChanged(position, createPayload(1, 5))
        }
    }

    /**
     * Copies imgUrl and blurStatus, then sends payload (3, 3). The agent branch of the type 3 bind
     * redraws from the message fields; the clearPictureUrl entry rides along in the Bundle.
     */
    fun updateImage(position: Int, message: ChatLog) {
        if (position < messages.size) {
            messages[position].imgUrl = message.imgUrl
            messages[position].blurStatus = message.blurStatus
            val bundle3 = createPayload(3, 3)
            bundle3.putString("clearPictureUrl", message.imgUrl)
            notifyItemChanged(position, bundle3)
        }
    }

    // Payload for partial rebinds, read back in onBindViewHolder(holder, position, payloads)
    fun createPayload(status: Int, type: Int): Bundle {
        // Both keys are read back with getInt, so a Bundle missing them reads as 0 and matches no
        // payload branch.
        val bundle = Bundle()
        bundle.putInt("status", status)
        bundle.putInt("type", type)
        return bundle
    }

    /**
     * Returns the messages instance itself, so edits made through it skip adapter notifications
     * unless the caller sends one.
     */
    val data: MutableList<ChatLog> get() = messages

    /**
     * Returns the rows with memoryStatus 1 in list order, or an empty list when none are selected.
     */
    fun getSelectedLogs(): List<ChatLog> {
        val selectLogs = ArrayList<ChatLog>()
        for (item in messages) {
            if (item.memoryStatus == 1) {
                selectLogs.add(item)
            }
        }
        return selectLogs
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Any sendType not listed here, including ai_pic, falls through to agentViewType and gets the
     * left layout.
     */
    override fun getItemViewType(position: Int): Int {
        when (messages[position].sendType) {
            "load_memory" -> {
                return memoryViewType
            }
            "user" -> {
                return userViewType
            }
            "agent" -> {
                return agentViewType
            }
            "introduce" -> {
                return welcomeViewType
            }
            "ai_give_character_picture" -> {
                return picViewType
            }
        }
        return agentViewType
    }

    /**
     * Redraws part of a row using the first payload only. Its "type" picks what to touch: 5
     * loading, 4 generate layout, 3 image state, 2 checkbox, 1 text. When there is no payload, the
     * full bind runs instead.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Assumes every payload came from createPayload; if RecyclerView merges several
            // payloads for one row, only the first is applied.
            val bundle = payloads[0] as Bundle
            val status = bundle.getInt("status")
            val type = bundle.getInt("type")
            logDebug("status--$status--type--$type")
            if (5 == type) {
                logDebug("refresh-loading2--$position")
                val viewType = getItemViewType(position)
                // Each branch checks the view type first, because casting to LeftChatViewHolder is
                // only valid for agent rows.
                if (viewType == agentViewType) {
                    logDebug("refresh-loading3--$position")
                    val viewHolder = holder as LeftChatViewHolder
                    viewHolder.generateLayout.visibility = View.GONE
                    viewHolder.characterImage.visibility = View.VISIBLE
                    viewHolder.genImgLoading.visibility = View.VISIBLE
                    viewHolder.genImgLoading.loadResourceRounded(
                        R.mipmap.img_loading,
                        12
                    )
                }
            } else if (4 == type) {
                logDebug("last--2")
                val viewType = getItemViewType(position)
                if (viewType == agentViewType) {
                    logDebug("last--3")
                    // Only regenerateVisible decides this; unlike the full bind, it does not check
                    // for the last row, a msgId or imgGenStatus.
                    if (regenerateVisible == 1) {
                        (holder as LeftChatViewHolder).generateLayout.visibility =
                            View.VISIBLE
                    } else {
                        (holder as LeftChatViewHolder).generateLayout.visibility =
                            View.GONE
                    }
                }
            } else if (3 == type) {
                logDebug("refresh-图片来了2--$position")
                val viewType = getItemViewType(position)
                if (viewType == picViewType) {
                    bundle.getString("clearPictureUrl")
                    messages[position]
                } else if (viewType == agentViewType) {
                    // The image state is taken from the message, not the Bundle, so callers must
                    // update messages before notifying.
                    val message = messages[position]
                    val imgGenStatus = message.imgGenStatus
                    val blurStatus = message.blurStatus
                    logDebug("refresh-图片来了3--${position}--imgGenStatus:${imgGenStatus}")
                    // blurStatus 1 shows the remove-blur label; any other value hides it.
                    if (1 == blurStatus) {
                        (holder as LeftChatViewHolder).removeBlurText.visibility =
                            View.VISIBLE
                    } else {
                        (holder as LeftChatViewHolder).removeBlurText.visibility =
                            View.GONE
                    }
                    // imgGenStatus 2 with a non-null URL loads the image. A tap on a blurred image
                    // (blurStatus 1) requests blur removal; otherwise it opens the image.
                    if (2 == imgGenStatus) {
                        (holder as LeftChatViewHolder).generateLayout.visibility =
                            View.GONE
                        val imgUrl = message.imgUrl
                        if (imgUrl != null) {
                            (holder as LeftChatViewHolder).characterImage.visibility =
                                View.VISIBLE
                            (holder as LeftChatViewHolder).characterImage.loadImageRoundedCrop(
                                imgUrl,
                                12
                            )
                            (holder as LeftChatViewHolder).characterImage.setOnClickWithDelay {
                                if (1 == blurStatus) {
                                    itemClickListener.onRemoveBlurClick(position, message.msgId)
                                } else {
                                    itemClickListener.onImageClick(
                                        imgUrl,
                                        (holder as LeftChatViewHolder).characterImage
                                    )
                                }
                            }
                            (holder as LeftChatViewHolder).genImgLoading.visibility =
                                View.GONE
                        }
                    } else {
                        // Only status 0 decides the generate layout here; other statuses that are
                        // not 2 leave it as it was.
                        if (imgGenStatus == 0) {
                            if (1 == regenerateVisible) {
                                (holder as LeftChatViewHolder).generateLayout.visibility =
                                    View.VISIBLE
                            } else {
                                (holder as LeftChatViewHolder).generateLayout.visibility =
                                    View.GONE
                            }
                        }

                        // Status 3 shows the loading drawable over the image area; every other
                        // status in this branch hides both image views.
                        if (3 == imgGenStatus) {
                            (holder as LeftChatViewHolder).characterImage.visibility =
                                View.VISIBLE
                            (holder as LeftChatViewHolder).genImgLoading.visibility =
                                View.VISIBLE
                            (holder as LeftChatViewHolder).genImgLoading.loadResourceRounded(
                                R.mipmap.img_loading,
                                12
                            )
                        } else {
                            (holder as LeftChatViewHolder).genImgLoading.visibility =
                                View.GONE
                            (holder as LeftChatViewHolder).characterImage.visibility =
                                View.GONE
                        }
                    }
                }
            } else if (2 == type) {
                // This holds the value from before the toggle in updateMemoryStatus. A 0 here
                // means the row is now selected, so it gets chat_msg_select; the full bind shows
                // the same icon when memoryStatus is 1.
                val memoryStatus = bundle.getInt("memoryStatus")
                val viewType = getItemViewType(position)
                if (viewType == agentViewType) {
                    if (memoryStatus == 0) {
                        (holder as LeftChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
                    } else {
                        (holder as LeftChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
                    }
                }
                if (getItemViewType(position) == userViewType) {
                    if (memoryStatus == 0) {
                        (holder as RightChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
                    } else {
                        (holder as RightChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
                    }
                }
                if (getItemViewType(position) == spareViewType) {

                }
            } else if (1 == type) {
                // Only status 1 on an agent row does any work here.
                if (1 == status) {
                    if (getItemViewType(position) == agentViewType) {
                        // Placeholders are filled again on each call, because content has just
                        // been replaced by updateContent.
                        val message = fillPlaceholders(
                            messages[position].content,
                            userName.toString(),
                            characterName
                        )
                        if (!TextUtils.isEmpty(message)) {
                            (holder as LeftChatViewHolder).leftChatText.visibility =
                                View.VISIBLE
                            val sendType = messages[position].type
                            // Text-like types and ai_gretting use different colour pairs. Any
                            // other type keeps whatever text was drawn before, while the text view
                            // stays visible.
                            if (sendType == "text" || sendType == "img_text" || sendType == "insufficient_quota"){
                                context.builderMarkDown(
                                    (holder as LeftChatViewHolder).leftChatText,
                                    message,
                                    "#FFFFFF",
                                    "#cccccc"
                                )
                            } else if (sendType == "ai_gretting") {
                                context.builderMarkDown(
                                    (holder as LeftChatViewHolder).leftChatText,
                                    message,
                                    "#FFC3ABEA",
                                    "#FFffff"
                                )
                            }
                        } else {
                            (holder as LeftChatViewHolder).leftChatText.visibility =
                                View.GONE
                        }
                    }
                } else if (2 == status) {
                    if (getItemViewType(position) == userViewType) {}
                } else if (3 == status) {
                    if (getItemViewType(position) == picViewType) {}
                }
            }
        } else {
            // With no payload, the row is rebuilt in full.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Any viewType not matched below, spareViewType included, gets the picture layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == agentViewType) {
            return LeftChatViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_left, parent, false)
            )
        } else if (viewType == userViewType) {
            return RightChatViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_right, parent, false)
            )
        } else if (viewType == memoryViewType) {
            return MemoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_memory, parent, false)
            )
        } else if (viewType == welcomeViewType) {
            return CharacterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_welcome, parent, false)
            )
        } else {
            return PicViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_pic, parent, false)
            )
        }
    }

    /**
     * The checkbox is visible only when checkMode is 1 and the row is a user or agent row;
     * otherwise it is hidden.
     */
    fun updateCheckVisibility(checkMode: Int, checkBox: ImageView, sendType: String) {
        if (checkMode == 1 &&
            ("user" == sendType ||
                    "agent" == sendType)
        ) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
    }

    /**
     * Removes the newest two rows, or the only row when just one exists. With 3 rows, index 2 is
     * removed and then index 1, leaving row 0. Removing the later index first keeps the earlier
     * index valid.
     */
    fun removeLastTwo() {
        if (itemCount > 0) {
            val lastPosition = itemCount - 1
            val secondLastPosition = itemCount - 2
            if (lastPosition < itemCount) {
                messages.removeAt(lastPosition)
            }
            if (secondLastPosition >= 0 && secondLastPosition < itemCount) {
                messages.removeAt(secondLastPosition)
            }
            notifyDataSetChanged()
        }
    }

    fun setEditMode(edit: Boolean) {
        editMode = edit
    }

    /**
     * Sends no notification: the new mode only shows on rows that are fully rebound afterwards.
     */
    fun setCheckMode(checkMode: Int) {
        this.checkMode = checkMode
    }

    /**
     * Sends no notification: bound rows keep their generate layout until a full bind or a type 3
     * or 4 payload.
     */
    fun setRegenerateVisible(regenerateVisible: Int) {
        this.regenerateVisible = regenerateVisible
    }

    /**
     * Looks only at the newest agent row and returns whether its type starts with "text". For
     * example, "img_text" gives false. The result is false when there are no agent rows.
     */
    fun isLastReplyText(): Boolean {
        if (messages.isNotEmpty()) {
            for (i in messages.indices.reversed()) {
                val sendType = messages[i].sendType
                val type = messages[i].type

                if ("agent" == sendType) {
                    return type.startsWith("text")
                }
            }
        }
        return false
    }

    /**
     * Walks back from the second-to-last row to the nearest agent row with imgGenStatus 0. It sets
     * that row to 2, clears its URL and redraws its image views; the last row is never touched.
     * Lists of two rows or fewer are skipped; with 3 rows, only indices 1 and 0 are checked.
     */
    fun resetPendingImage() {
        if (messages.size - 2 > 0) {
            for (i in messages.size - 2 downTo 0) {
                val message = messages[i]
                if (message.imgGenStatus == 0 && "agent" == message.sendType) {
                    message.imgGenStatus = 2
                    message.imgUrl = null
                    messages[i] = message
                    notifyItemChanged(i, createPayload(1, 3))
                    // Stops after the first match, so at most one row changes per call.
                    return
                }
            }
        }
    }

    /**
     * msgId of the newest agent row, or null when there is none.
     */
    fun lastMsgId(): String? = messages.lastOrNull { "agent" == it.sendType }?.msgId

    /**
     * Returns the content of the newest agent row whose type is exactly "text". Agent rows of
     * other types are skipped, and the search goes on past them. When nothing matches, an empty
     * string is returned, not null.
     */
    fun getLastAgentText(): String? {
        if (messages.isNotEmpty()) {
            for (i in messages.indices.reversed()) {
                val message = messages[i]
                val type = message.type
                if ("agent" == message.sendType && type.equals("text")) {
                    val content = message.content
                    return content
                }
            }
        }
        return ""
    }

    /**
     * Stores the msgId, type and imgGenStatus received at the end of a message into the row. It
     * then notifies a range starting at position with no payload, so those rows go through the
     * full bind, which now sees the msgId, and posts RefreshLastDataAction.
     */
    fun applyMsgEnd(position: Int, msg: MsgEnd, recyclerView: RecyclerView) {
        messages[position].msgId = msg.msgId
        messages[position].type = msg.type
        messages[position].imgGenStatus = msg.imgGenStatus
        notifyItemRangeChanged(position, itemCount - 1)
        BaseApplication.post(RefreshLastDataAction(recyclerView, this))
    }

    /**
     * Rebuilds a row entirely from its ChatLog. It uses holder.bindingAdapterPosition instead of
     * the position argument for lookups and for the positions captured in click handlers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPosition = holder.bindingAdapterPosition
        val viewType = getItemViewType(itemPosition)
        if (viewType == agentViewType) {
            val message = messages[itemPosition]
            val content = fillPlaceholders(
                message.content, userName.toString(), characterName
            )

            // imgGenStatus picks the image area: 2 with a URL shows the image, 1 or 3 show the
            // loading drawable, and any other value hides both views.
            val imgGenStatus = message.imgGenStatus
            val blurStatus = message.blurStatus
            logDebug("last--4--imgGenStatus:${imgGenStatus}")

            if (2 == imgGenStatus) {
                (holder as LeftChatViewHolder).generateLayout.visibility = View.GONE
                val imgUrl = message.imgUrl
                if (imgUrl != null) {
                    (holder as LeftChatViewHolder).characterImage.visibility =
                        View.VISIBLE
                    (holder as LeftChatViewHolder).characterImage.loadImageRoundedCrop(
                        imgUrl, 12
                    )
                    (holder as LeftChatViewHolder).characterImage.setOnClickWithDelay {
                        if (1 == blurStatus) {
                            itemClickListener.onRemoveBlurClick(itemPosition, message.msgId)
                        } else {
                            itemClickListener.onImageClick(
                                imgUrl,
                                (holder as LeftChatViewHolder).characterImage
                            )
                        }
                    }
                    (holder as LeftChatViewHolder).genImgLoading.visibility = View.GONE
                }
            } else if (3 == imgGenStatus || 1 == imgGenStatus) {
                logDebug("refresh-loading4--${itemPosition}")
                (holder as LeftChatViewHolder).characterImage.visibility =
                    View.VISIBLE
                (holder as LeftChatViewHolder).genImgLoading.visibility =
                    View.VISIBLE
                (holder as LeftChatViewHolder).genImgLoading.loadResourceRounded(
                    R.mipmap.img_loading,
                    12
                )
            } else {
                (holder as LeftChatViewHolder).genImgLoading.visibility = View.GONE
                (holder as LeftChatViewHolder).characterImage.visibility = View.GONE
                logDebug("pic-loading4--${itemPosition}--${message.type}")
            }

            val msgType = message.type
            // When placeholder filling leaves empty text, the text view is hidden, and only an img
            // row also hides the generate layout.
            if (!TextUtils.isEmpty(content)) {
                logDebug("pic--$position--$msgType")
                (holder as LeftChatViewHolder).leftChatText.visibility = View.VISIBLE
                if (msgType == "text" || msgType == "img_text" || msgType =="insufficient_quota"){
                    context.builderMarkDown(
                        (holder as LeftChatViewHolder).leftChatText,
                        content,
                        "#FFFFFF",
                        "#cccccc"
                    )

                    // The generate layout is considered only for the last row, while
                    // regenerateVisible is 1 and imgGenStatus is 0. It then shows only if the row
                    // has a msgId, such as one stored by applyMsgEnd; with an empty msgId it stays
                    // hidden but still gets its click handler.
                    if (1 == regenerateVisible && messages.isNotEmpty() &&
                        itemPosition == messages.size - 1 && imgGenStatus == 0
                    ) {
                        if (!TextUtils.isEmpty(message.msgId)) {
                            (holder as LeftChatViewHolder).generateLayout.visibility =
                                View.VISIBLE
                        } else {
                            (holder as LeftChatViewHolder).generateLayout.visibility =
                                View.GONE
                        }
                        (holder as LeftChatViewHolder).generateLayout.setOnClickWithDelay {
                            // Sends the row's msgId and position, so the handler can find the row
                            // later, for example through markImageLoading.
                            itemClickListener.onGenerateImageClick(message.msgId, itemPosition)
                        }
                    } else {
                        (holder as LeftChatViewHolder).generateLayout.visibility = View.GONE
                    }
                } else if (msgType == "ai_gretting") {
                    // ai_gretting rows use their own colour pair and never show the generate
                    // layout.
                    context.builderMarkDown(
                        (holder as LeftChatViewHolder).leftChatText,
                        content,
                        "#FFC3ABEA",
                        "#FFffff"
                    )

                    (holder as LeftChatViewHolder).generateLayout.visibility = View.GONE
                } else if (msgType == "img") {
                    (holder as LeftChatViewHolder).generateLayout.visibility = View.GONE
                    // img rows show the remove-blur label when blurStatus is 1.
                    if (1 == blurStatus) {
                        (holder as LeftChatViewHolder).removeBlurText.visibility =
                            View.VISIBLE
                    } else {
                        (holder as LeftChatViewHolder).removeBlurText.visibility =
                            View.GONE
                    }
                }
            } else {
                logDebug("pic-loading5--${itemPosition}--${msgType}")
                (holder as LeftChatViewHolder).leftChatText.visibility = View.GONE
                if (msgType == "img") {
                    (holder as LeftChatViewHolder).generateLayout.visibility = View.GONE
                }
            }

            // Icons follow memoryStatus directly here (1 means selected), unlike the payload path,
            // which gets the pre-toggle value.
            if (1 == message.memoryStatus) {
                (holder as LeftChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
            } else {
                (holder as LeftChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
            }
            updateCheckVisibility(
                checkMode,
                (holder as LeftChatViewHolder).checkBox,
                message.sendType
            )

            (holder as LeftChatViewHolder).checkBox.expandTouchArea(Extension.dp2px(16))
            (holder as LeftChatViewHolder).checkBox.setOnClickWithDelay {
                // memoryStatus is read when the tap happens, not at bind time, so the listener
                // gets the value after any earlier toggles.
                itemClickListener.onCheckClick(itemPosition, messages[itemPosition].memoryStatus)
            }
        } else if (getItemViewType(itemPosition) == userViewType) {
            // User rows show plain text after placeholder filling, with no markdown.
            val message = messages[itemPosition]
            val content = fillPlaceholders(
                messages[itemPosition].content, userName.toString(),
                characterName
            )
            (holder as RightChatViewHolder).rightChatText.text = content
            updateCheckVisibility(
                checkMode,
                (holder as RightChatViewHolder).checkBox,
                message.sendType
            )

            if (1 == message.memoryStatus) {
                (holder as RightChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
            } else {
                (holder as RightChatViewHolder).checkBox.setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
            }
            (holder as RightChatViewHolder).checkBox.expandTouchArea(Extension.dp2px(16))
            (holder as RightChatViewHolder).checkBox.setOnClickWithDelay {
                itemClickListener.onCheckClick(itemPosition, messages[itemPosition].memoryStatus)
            }
        } else if (getItemViewType(itemPosition) == picViewType) {
            val message = messages[itemPosition]
            (holder as PicViewHolder).chatImage.setOnClickWithDelay {}
        } else if (getItemViewType(itemPosition) == memoryViewType) {
            (holder as MemoryViewHolder).memoryText.text = messages[itemPosition].content
        } else if (getItemViewType(itemPosition) == welcomeViewType) {
            // Content holds a JSON CharacterInfo. When it is empty, nothing is set, so a recycled
            // holder keeps the views from its last bind.
            val content = messages[itemPosition].content
            if (!TextUtils.isEmpty(content)) {
                val info = gson.fromJson(content, ChatRecordRes.CharacterInfo::class.java)
                val viewHolder = holder as CharacterViewHolder
                viewHolder.characterImage.loadCircleImage(info.characterPhoto)
                viewHolder.characterName.text = info.characterName
                val introduction =
                    fillPlaceholders(info.introduction, userName.toString(), characterName)
                viewHolder.characterDes.text = introduction
                // Shows the creator's user name with an "@" in front.
                viewHolder.createNameText.text = buildString {
                    append("@")
                    append(info.userName)
                }
            }
        } else if (getItemViewType(itemPosition) == spareViewType) {

        }
    }

    /**
     * Views for a memory row; the adapter sets only memoryText.
     */
    class MemoryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val memoryText: TextView

        private val memoryTimeText: TextView

        init {
            memoryText = item.findViewById(R.id.memory)
            memoryTimeText = item.findViewById(R.id.tvMemoryTime)
        }
    }

    /**
     * Views for the welcome card, filled from the CharacterInfo that the full bind parses.
     */
    class CharacterViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val characterImage: ImageView

        val characterName: TextView

        val characterDes: TextView

        val createNameText: TextView

        init {
            characterImage = item.findViewById(R.id.characterImg)
            characterName = item.findViewById(R.id.characterName)
            characterDes = item.findViewById(R.id.characterDes)
            createNameText = item.findViewById(R.id.createName)
        }
    }

    /**
     * Views for agent rows. Both bind paths change their visibility, so a recycled holder shows
     * only what the latest bind set.
     */
    class LeftChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val leftTimeText: TextView

        val characterImage: ImageView

        val generateLayout: ConstraintLayout

        val genImgLoading: ImageView

        val removeBlurText: TextView

        val checkBox: ImageView

        val leftChatText: TextView

        init {
            leftTimeText = item.findViewById(R.id.tvLeftTime)
            checkBox = item.findViewById(R.id.ivCheck)
            leftChatText = item.findViewById(R.id.leftChat)
            removeBlurText = item.findViewById(R.id.removeBlur)
            characterImage = item.findViewById(R.id.characterImg)
            genImgLoading = item.findViewById(R.id.genImgLoading)
            generateLayout = item.findViewById(R.id.clImgGenerate)
        }
    }

    /**
     * Views for user rows: message text and the selection checkbox.
     */
    class RightChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val rightChatText: TextView

        private val timeText: TextView

        val checkBox: ImageView

        init {
            timeText = item.findViewById(R.id.tvTime)
            checkBox = item.findViewById(R.id.ivCheck)
            rightChatText = item.findViewById(R.id.rightChat)
        }
    }

    /**
     * Views for picture rows, and for any view type onCreateViewHolder does not match.
     */
    class PicViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val chatImage: ImageView

        private val showText: TextView

        private val imgTimeText: TextView

        init {
            chatImage = item.findViewById(R.id.chatImg)
            showText = item.findViewById(R.id.show)
            imgTimeText = item.findViewById(R.id.tvImgTime)
        }
    }
}
