/*
 * Lists users in a RecyclerView whose row style depends on a fixed itemType. Types 1, 2 and 4 show
 * a follow or following button, type 3 shows an unlock button, and type 4 also shows the bio and
 * character count. Row and button taps reach UserActionListener through setOnClickWithDelay
 * lambdas that capture the row's position and entry at bind time. updateFollowState sends a Bundle
 * payload, which the three-argument bind writes into the entry and uses to repaint the button.
 * removeItem drops a row and rebinds the rows after it, so their captured positions shift down.
 */
package com.ralritor.widget.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.widget.R
import com.ralritor.widget.bean.CommonUserRes

/**
 * itemType is fixed for the adapter's life, so every row takes the same branch in onBindViewHolder
 * and reused holders never mix row styles.
 */
class UserAdapter(
    private val context: Context,
    private val itemType: Int,
    private val listener: UserActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private var lastClickTime = 0L

    private var clickEnabled = false

    /**
     * getData returns this list itself, and the payload bind writes follow values into its
     * entries.
     */
    private var data = arrayListOf<CommonUserRes>()

    fun getData(): List<CommonUserRes> {
        return data
    }

    fun refreshAll(list: List<CommonUserRes>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, then redraws all rows.
     */
    fun setData(list: List<CommonUserRes>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Delivers the new state as a payload to the three-argument bind, which updates the entry's
     * follow field; this method does not change the entry.
     */
    fun updateFollowState(position: Int, follow: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("follow", follow)
        notifyItemChanged(position, bundle)
    }

    fun setClickEnabled(enabled: Boolean) {
        this.clickEnabled = enabled
    }

    fun removeItem(position: Int, follow: Boolean) {
        // Skips -1, which is RecyclerView's no-position value, and any index past the end.
        if(position == -1 || position >= data.size) {
            return
        }
        val bundle = Bundle()
        bundle.putBoolean("follow", follow)
        data.removeAt(position)
        notifyItemRemoved(position)
        // The rows after the removed one are rebound so that their click lambdas capture the new
        // positions. For example, removing index 2 of 5 leaves 4 items and rebinds indices 2 and
        // 3.
        notifyItemRangeChanged(position, data.size - position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = data.get(position)
        val itemHolder = holder as UserViewHolder
        itemHolder.getNameView().text = itemData.userName
        // Only type 4 sets these views, so for other types they keep their inflated visibility.
        if (4 == itemType) {
            itemHolder.getDescView().visibility = View.VISIBLE
            itemHolder.getDescView().text = itemData.userBio
            itemHolder.getCharactersView().visibility = View.VISIBLE
            itemHolder.getCharactersView().text =
                context.getString(R.string.wg_characters, itemData.characterCount)
        }
        itemHolder.getAvatarView().loadImageRounded(itemData.userAvatar, 72)
        if (1 == itemType || 2 == itemType || 4 == itemType) {
            if (itemData.follow) {
                itemHolder.getOperateView().setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                itemHolder.getOperateView().setTextColor(Color.parseColor("#FF7D80AD"))
                itemHolder.getOperateView().text = context.getString(R.string.wg_following)
            } else {
                itemHolder.getOperateView().setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                itemHolder.getOperateView().setTextColor(Color.parseColor("#FFFFFFFF"))
                itemHolder.getOperateView().text = context.getString(R.string.wg_follow)
            }

            // Reports the follow state as it was before the tap. itemData is the same object the
            // payload bind updates, so after updateFollowState(p, true) the next tap reports true.
            itemHolder.getOperateView().setOnClickWithDelay(){
                listener.onFollowClick(position, itemData.userId, itemData.follow)
            }
        } else if (3 == itemType) {
            itemHolder.getOperateView().setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff85a100)
            itemHolder.getOperateView().setTextColor(Color.parseColor("#FFFFFF"))
            itemHolder.getOperateView().text = context.getString(R.string.wg_unlock)

            itemHolder.getOperateView().setOnClickWithDelay(){
                listener.onFollowClick(position, itemData.userId, itemData.follow)
            }
        }
        // The lambda captures position at bind time, which is why removeItem rebinds the later
        // rows.
        holder.itemView.setOnClickWithDelay(){
            listener.onUserClick(position, itemData.userId)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView's default three-argument bind calls the two-argument one, so the full row
        // is bound before the payload branch repaints the button.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.size > 0) {
            val follow = (payloads[0] as Bundle).getBoolean("follow")
            // Stored back into the entry so that later full binds and the bound click lambdas see
            // the new state.
            data.get(position).follow = follow
            if (follow) {
                val itemHolder = holder as UserViewHolder
                itemHolder.getOperateView().setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                itemHolder.getOperateView().setTextColor(Color.parseColor("#FF7D80AD"))
                itemHolder.getOperateView().text = context.getString(R.string.wg_following)
            } else {
                val itemHolder = holder as UserViewHolder
                itemHolder.getOperateView().setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                itemHolder.getOperateView().setTextColor(Color.parseColor("#FFFFFFFF"))
                itemHolder.getOperateView().text = context.getString(R.string.wg_follow)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 1000 && v != null) {
            lastClickTime = currentTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user, parent, false)
        return UserViewHolder(view = view)
    }

    /**
     * operateView serves as the follow, following or unlock button, depending on itemType.
     */
    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val avatarView = view.findViewById<ImageView>(R.id.ivHead)
        private val nameView = view.findViewById<TextView>(R.id.userName)
        private val operateView = view.findViewById<TextView>(R.id.operate)
        private val charactersView = view.findViewById<TextView>(R.id.characters)
        private val descView = view.findViewById<TextView>(R.id.des)

        fun getAvatarView() = avatarView

        fun getNameView() = nameView

        fun getOperateView() = operateView

        fun getDescView() = descView

        fun getCharactersView() = charactersView

    }
}
