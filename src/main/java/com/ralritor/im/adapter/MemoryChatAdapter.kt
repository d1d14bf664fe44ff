/*
 * Shows a memory's chat messages in a RecyclerView, with one row layout per message kind.
 * getItemViewType maps each item's sendType to a left, right or picture view type, and
 * onCreateViewHolder inflates the matching holder. The full bind swaps the {{user}} and {{char}}
 * placeholders for names taken from memoryDetail, then decides whether the time label shows.
 * setData must run first, because memoryDetail is only set there. updateSelection and the payload
 * overload of onBindViewHolder refresh only part of a row, passing a Bundle built by
 * createPayload.
 */
package com.ralritor.im.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralritor.common.bean.MemoryContentDetail
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.util.DateTimeUtil
import com.ralritor.im.R

class MemoryChatAdapter(private val context: Context, private val itemClickListener: ChatItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies userName and characterName for placeholder substitution; while it is null, a full
     * bind of a text row sets nothing on the row's views.
     */
    private var memoryDetail: MemoryDetail? = null

    /**
     * Type 0 is shared by system and assistant messages; rightViewType 1 and pictureViewType 2 are
     * declared further down.
     */
    private var leftViewType = 0
    /**
     * Backing list; every adapter position, including the previous-item lookup in updateTimeView,
     * indexes into it.
     */
    private var dataList = ArrayList<MemoryContentDetail>()

    // 定义ViewHolder类
    class LeftChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        // The views are looked up once per inflated row and then reused through the getters each
        // time the holder is rebound.
        private var timeView: TextView = itemView.findViewById<TextView>(R.id.tvLeftTime)
        private var checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.ivCheck)
        private var chatView: TextView = itemView.findViewById<TextView>(R.id.leftChat)


        fun getCheckIcon(): ImageView {
            return checkIcon
        }

        fun getChatView(): TextView {
            return this.chatView
        }

        fun getTimeView(): TextView {
            return this.timeView
        }

    }

    /**
     * Same shape as LeftChatViewHolder, but it reads the right-side layout ids.
     */
    class RightChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private var chatView: TextView = itemView.findViewById<TextView>(R.id.rightChat)
        private var timeView: TextView = itemView.findViewById<TextView>(R.id.tvTime)
        private var checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.ivCheck)

        fun getCheckIcon(): ImageView {
            return checkIcon
        }

        fun getChatView(): TextView {
            return this.chatView
        }

        fun getTimeView(): TextView {
            return this.timeView
        }

    }

    class PicChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private var chatImage: ImageView = itemView.findViewById<ImageView>(R.id.chatImg)
        private var contentView: TextView = itemView.findViewById<TextView>(R.id.show)
        private var imageTimeView: TextView = itemView.findViewById<TextView>(R.id.tvImgTime)

    }


    private val rightViewType: Int = 1
    private val pictureViewType: Int = 2

    /**
     * Shows the time label when this message is more than 3 minutes after the previous one. For
     * example, gmtCreate 0 then 200000 ms is over the 180000 ms limit. Position 0 always hides the
     * label; a gap of 3 minutes or less also hides it.
     */
    private fun updateTimeView(position: Int, time: TextView) {
        val previousIndex = position - 1
        if (previousIndex >= 0 && previousIndex < dataList.size) {
            val previousTimeDifference = dataList[previousIndex].gmtCreate
            val currentTimeDifference = dataList[position].gmtCreate
            logDebug("time----$previousTimeDifference---$currentTimeDifference")
            if (currentTimeDifference - previousTimeDifference > 3 * DateUtils.MINUTE_IN_MILLIS) {
                time.visibility = View.VISIBLE
                // The millisecond timestamp is handed to DateTimeUtil as its decimal string.
                time.text = DateTimeUtil.formatChatEnTime(currentTimeDifference.toString())
            } else {
                time.visibility = View.GONE
            }
        } else {
            logDebug("time----gone")
            time.visibility = View.GONE
        }
    }

    /**
     * Empties the list and redraws every row; memoryDetail keeps its last value.
     */
    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    private var selectedPosition = -1

    /**
     * The "status" and "type" keys are read back by the payload overload of onBindViewHolder.
     */
    private fun createPayload(status: Int, type: Int): Bundle {
        val payload = Bundle()
        payload.putInt("status", status)
        payload.putInt("type", type)
        return payload
    }

    /**
     * Flips the stored memoryStatus: 1 becomes 0, and any other value becomes 1. It then asks for
     * a type 2 partial rebind. The payload carries the argument, not the new value, so
     * updateSelection(p, 1) stores 0, but the icon shows chat_msg_unselect, since only 0 selects.
     */
    fun updateSelection(position: Int, memoryStatus: Int) {
        if (memoryStatus == 1) {
            dataList.get(position).memoryStatus = 0
        } else {
            dataList.get(position).memoryStatus = 1
        }
        // Status 3 is never checked on the type 2 path; only the type decides the branch.
        val payload = createPayload(3, 2)
        payload.putInt("memoryStatus", memoryStatus)
        notifyItemChanged(position, payload)
    }


    /**
     * Appends to the current list rather than replacing it, so two calls without clearData show
     * both lists one after the other; memoryDetail is overwritten.
     */
    fun setData(it: MemoryDetail, list: List<MemoryContentDetail>) {
        memoryDetail = it
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    /**
     * Any sendType other than these three exact strings maps to pictureViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val sendType = dataList[position].sendType
        return when (sendType) {
            "user" -> {
                rightViewType
            }

            "system" -> {
                leftViewType
            }

            "assistant" -> {
                leftViewType
            }

            else -> pictureViewType
        }
    }

    /**
     * Only the first payload is read, and it is cast to Bundle; an empty payload list falls back
     * to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // 局部刷新：type 2 更新选择状态，type 1 更新内容
            val payload = payloads[0] as Bundle
            val status = payload.getInt("status")
            val type = payload.getInt("type")
            // Type 3 payloads, and any type other than 1 or 2, change nothing on the row.
            if (3 != type) {
                if (2 == type) {
                    val memoryStatus = payload.getInt("memoryStatus")
                    if (getItemViewType(position) == leftViewType) {
                        if (memoryStatus == 0) {
                            (holder as LeftChatViewHolder).getCheckIcon()
                                .setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
                        } else {
                            (holder as LeftChatViewHolder).getCheckIcon()
                                .setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
                        }
                    }
                    if (getItemViewType(position) == rightViewType) {
                        if (memoryStatus == 0) {
                            (holder as RightChatViewHolder).getCheckIcon()
                                .setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_select)
                        } else {
                            (holder as RightChatViewHolder).getCheckIcon()
                                .setBackgroundResource(com.ralritor.widget.R.mipmap.chat_msg_unselect)
                        }
                    }
                    if (getItemViewType(position) == pictureViewType) {

                    }
                } else if (1 == type) {
                    // Sets the raw content without the {{user}}/{{char}} substitution the full
                    // bind performs, and only on left rows.
                    if (1 == status) {
                        if (getItemViewType(position) == leftViewType) {
                            (holder as LeftChatViewHolder).getChatView().text =
                                matcherStrToSpannable(
                                    holder.getChatView(), context,
                                    dataList[position].content, true
                                )
                        }
                    } else if (2 == status) {
                        if (getItemViewType(position) == pictureViewType) {

                        }
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Any view type other than left or right inflates the picture layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            leftViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left, parent, false)
                LeftChatViewHolder(
                    view
                )
            }

            rightViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_right, parent, false)
                RightChatViewHolder(
                    view
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_pic, parent, false)
                PicChatViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Takes the position from the holder rather than from the argument, and uses it for both
        // the type check and the data lookup.
        val pos = holder.bindingAdapterPosition
        when (getItemViewType(pos)) {
            leftViewType -> {
                val chatLog = dataList[pos]
                var name = ""
                memoryDetail?.let {
                    // The name stays empty when userName is null or empty, so {{user}} is removed
                    // from the text.
                    if (!TextUtils.isEmpty(memoryDetail?.userName)) {
                        name = memoryDetail?.userName ?: ""
                    }
                    val charName = memoryDetail?.characterName ?: ""
                    val contentStr = chatLog.content
                        .replace("{{user}}", name)
                        .replace("{{char}}", charName)
                    (holder as LeftChatViewHolder).getChatView().text = matcherStrToSpannable(
                        holder.getChatView(), context, contentStr, true
                    )
                    // The label depends on the gap between this item's gmtCreate and the previous
                    // item's gmtCreate in dataList.
                    updateTimeView(pos, holder.getTimeView())
                }
            }
            // Same binding as the left branch, applied to the right-side holder.
            rightViewType -> {
                val chatLog = dataList[pos]
                var name = ""
                memoryDetail?.let {
                    if (!TextUtils.isEmpty(memoryDetail?.userName)) {
                        name = memoryDetail?.userName ?: ""
                    }
                    val charName = memoryDetail?.characterName ?: ""
                    val contentStr = chatLog.content
                        .replace("{{user}}", name)
                        .replace("{{char}}", charName)
                    (holder as RightChatViewHolder).getChatView().text = matcherStrToSpannable(
                        holder.getChatView(), context, contentStr, true
                    )
                    updateTimeView(pos, holder.getTimeView())
                }
            }
            pictureViewType -> {

            }
        }
    }

}
