/*
 * Shows the conversation list as swipeable rows that carry character name, introduction, avatar,
 * time, pin state and member badge. The list is filled by refreshAll, which replaces it, or
 * setData, which appends to it. It is changed in place by removeItem and updatePin, and each
 * change redraws every row. Row taps and the swipe buttons do not change data themselves: they
 * report the row's position and conversation to ConversationActionListener. The caller is expected
 * to answer with removeItem or updatePin using that same position.
 */
package com.ralritor.im.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.extension.loadCircleImage
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.DateTimeUtil
import com.ralritor.common.util.KVUtil
import com.ralritor.im.R
import com.ralritor.im.bean.ConversationPinReq
import com.ralritor.im.bean.ConversationRes
import com.ralritor.widget.SwipeMenuLayout
import org.greenrobot.eventbus.EventBus

class ChatListAdapter(
    private val context: Context,
    private val listener: ConversationActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Adapter positions are indices into this list, so every position passed to or from the
     * listener refers to its current order.
     */
    private val conversations = ArrayList<ConversationRes.Content>()

    /**
     * Positions at or past the end are ignored. A full redraw rebinds every row, so click lambdas
     * that captured old positions are replaced.
     */
    fun removeItem(position: Int) {
        if (position < conversations.size) {
            conversations.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Pinning moves the item to index 0. For example, pinning position 3 makes it row 0 and shifts
     * rows 0 to 2 down by one. Unpinning only stores the new flag and posts EventEntity(2). The
     * row is neither moved nor redrawn here.
     */
    fun updatePin(conversationPinReq: ConversationPinReq) {
        val pos = conversationPinReq.position
        if (pos < conversations.size) {
            val content = conversations[pos]
            content.pinEnable = conversationPinReq.pinEnable
            if (1 == conversationPinReq.pinEnable) { //置顶
                conversations.removeAt(pos)
                conversations.add(0, content)
                notifyDataSetChanged()
            } else { //取消置顶
                EventBus.getDefault().post(EventEntity(2))
            }
        }
    }

    /**
     * Exposes the backing list itself as a read-only List, so later changes show through.
     */
    val data: List<ConversationRes.Content> get() = conversations

    fun refreshAll(list: List<ConversationRes.Content>) {
        conversations.clear()
        conversations.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends after the current rows, as for a further page, while refreshAll replaces them.
     */
    fun setData(list: List<ConversationRes.Content>) {
        conversations.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity: ConversationRes.Content = conversations[position]
        val chatViewHolder = holder as ChatViewHolder
        entity.run {
            // A missing modification time shows an empty string, so a recycled row does not keep
            // another row's time.
            if (null != this.gmtModified) {
                chatViewHolder.time.text = DateTimeUtil.formatChatEnTime(this.gmtModified)
            } else {
                chatViewHolder.time.text = ""
            }
            val characterInfo = this.characterInfo
            chatViewHolder.userName.text = characterInfo.characterName
            chatViewHolder.chatContent.text = characterInfo.introduction
            chatViewHolder.head.loadCircleImage(characterInfo.characterThumb)
            // Rows whose character belongs to the current user show the OC label and head
            // background. Otherwise ocText is GONE while headBg is INVISIBLE, which keeps its
            // space in the layout.
            if (KVUtil.getUserId() == characterInfo.userId) {
                chatViewHolder.headBg.visibility = View.VISIBLE
                chatViewHolder.ocText.visibility = View.VISIBLE
            } else {
                chatViewHolder.ocText.visibility = View.GONE
                chatViewHolder.headBg.visibility = View.INVISIBLE
            }
            chatViewHolder.removeButton.setOnClickWithDelay {
                listener.onItemRemove(position, this.conversationId, this.characterInfo)
            }
            chatViewHolder.pinButton.setOnClickWithDelay {
                // Sends the toggled value: 1 becomes 0, and any other value becomes 1.
                listener.onPinChanged(position, this.conversationId, if (this.pinEnable == 1) 0 else 1)
            }
            // Both branches set the background, icon and label, because recycled holders still
            // carry the previous row's pin look.
            if (this.pinEnable == 1) {
                chatViewHolder.contentLayout.setBackgroundColor(Color.parseColor("#303030"))
                chatViewHolder.pinButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null, chatViewHolder.pinButton.context.getDrawable(
                            com.ralritor.im.R.mipmap.chat_un_pin
                        ), null, null
                    )
                chatViewHolder.pinButton.text = context.getString(com.ralritor.im.R.string.im_unpin)
            } else {
                chatViewHolder.contentLayout.setBackgroundColor(Color.TRANSPARENT)
                chatViewHolder.pinButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null, chatViewHolder.pinButton.context.getDrawable(
                            com.ralritor.im.R.mipmap.chat_pin
                        ), null, null
                    )
                chatViewHolder.pinButton.text = context.getString(com.ralritor.im.R.string.im_pin)
            }

            if (this.memberOnly == 1) {
                chatViewHolder.memberOnly.visibility = View.VISIBLE
            } else {
                chatViewHolder.memberOnly.visibility = View.GONE
            }
        }
        // The position is stored as the view tag so the single shared onClick can find the row.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
    }

    private var lastClickTime = 0L  // 使用0作为初始值
    /**
     * One throttle covers all rows, and only accepted clicks reset it. For example, if a click is
     * accepted at 5000 ms, a click at 5800 is dropped and one at 6001 is accepted.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 1000) {
            if (null != v) {
                lastClickTime = currentTime
                listener.onItemClick(v.tag as Int)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_list, parent, false)
        return ChatViewHolder(inflate)
    }

    var isPinMode = false

    // Set when a page comes back empty, cleared on a refresh.
    private var noMoreData = false

    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    class ChatViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val headBg: ImageView = itemView.findViewById(R.id.ivHeadBg)
        val head: ImageView = itemView.findViewById(R.id.ivHead)
        val memberOnly: ImageView = itemView.findViewById(R.id.memberOnly)
        val ocText: TextView = itemView.findViewById(R.id.tvOc)
        val userName: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val removeButton: TextView = itemView.findViewById(R.id.remove)
        val pinButton: TextView = itemView.findViewById(R.id.pin)
        val swipeLayout: SwipeMenuLayout = itemView.findViewById(R.id.layout)
        val contentLayout: RelativeLayout = itemView.findViewById(R.id.rl)
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)
    }

}
