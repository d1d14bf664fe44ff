/*
 * Shows a RecyclerView list of users found by a search, with the row look chosen by the mode fixed
 * at construction. Mode 4 also shows the bio and character count; modes 1, 2 and 4 show a follow
 * or following button, and mode 3 shows an unlock button. Button taps send the position, userId
 * and follow flag to onFollowClick, and row taps go to onUserClick. updateFollow sends a Bundle
 * payload; the payload bind stores the new flag in the item and restyles the button. refreshAll
 * replaces the list, setData adds to it, and data exposes the backing list.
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

class SearchUserAdapter(
    val context: Context,
    private val mode: Int,
    private val listener: UserActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {
    /**
     * Backing list; the data property returns this same ArrayList.
     */
    private var items = ArrayList<CommonUserRes>()
    /**
     * Time in milliseconds of the last click that onClick accepted.
     */
    private var lastClickTime = 0L
    private var clickEnabled = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchUserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_user, parent, false)
        )
    }

    /**
     * Caches the views of item_search_user for each recycled holder.
     */
    class SearchUserViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val headView = item.findViewById<ImageView>(R.id.ivHead)
        val userNameView = item.findViewById<TextView>(R.id.userName)
        val operateView = item.findViewById<TextView>(R.id.operate)
        val charactersView = item.findViewById<TextView>(R.id.characters)
        val descView = item.findViewById<TextView>(R.id.des)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        val itemView = holder as SearchUserViewHolder
        itemView.userNameView.text = data.userName
        itemView.headView.loadImageRounded(data.userAvatar, 72)
        // Only mode 4 makes the bio and character views visible here; other modes leave their
        // visibility unchanged.
        if (4 == mode) {
            itemView.descView.visibility = View.VISIBLE
            itemView.descView.text = data.userBio
            itemView.charactersView.visibility = View.VISIBLE
            itemView.charactersView.text = context.getString(R.string.wg_characters,data.characterCount)
        }
        // Modes 1, 2 and 4 show the follow toggle, mode 3 shows the unlock button
        when (mode) {
            1,
            2,
            4 -> {
                if (data.follow) {
                    itemView.operateView.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                    itemView.operateView.setTextColor(Color.parseColor("#FF7D80AD"))
                    itemView.operateView.text = context.getString(R.string.wg_following)
                } else {
                    itemView.operateView.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                    itemView.operateView.setTextColor(Color.parseColor("#FFFFFFFF"))
                    itemView.operateView.text = context.getString(R.string.wg_follow)
                }
                // The lambda reads data.follow when tapped, not when bound, so it sees a flag the
                // payload bind has stored since.
                itemView.operateView.setOnClickWithDelay {
                    listener.onFollowClick(position, data.userId, data.follow)
                }
            }
            // Mode 3 reports through the same onFollowClick callback, with the current follow
            // flag. Modes outside 1 to 4 get no button style or button listener from this bind.
            3 -> {

                itemView.operateView.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff85a100)
                itemView.operateView.setTextColor(Color.parseColor("#FFFFFF"))
                itemView.operateView.text = context.getString(R.string.wg_unlock)
                itemView.operateView.setOnClickWithDelay {
                    listener.onFollowClick(position, data.userId, data.follow)
                }
            }
        }
        // The bio text is set for every mode, even where this bind does not make descView visible.
        itemView.descView.text = data.userBio
        holder.itemView.setOnClickWithDelay {
            listener.onUserClick(position, data.userId)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // RecyclerView's default implementation of this method calls the two-argument bind, so the
        // whole row is bound before the payload is applied.
        super.onBindViewHolder(holder, position, payloads)
        if(payloads.size > 0){
            // Only the first payload is read, and it must be a Bundle holding "follow".
            val bundle: Bundle = payloads[0] as Bundle
            val follow = bundle.getBoolean("follow")
            // Writing the flag into the item keeps the model in step with the button, so later
            // full binds and taps use the new state.
            items[position].follow = follow
            val itemView = holder as SearchUserViewHolder
            if(follow){
                itemView.operateView.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                itemView.operateView.setTextColor(Color.parseColor("#FF7D80AD"))
                itemView.operateView.text = context.getString(R.string.wg_following)
            }else{
                itemView.operateView.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                itemView.operateView.setTextColor(Color.parseColor("#FFFFFFFF"))
                itemView.operateView.text = context.getString(R.string.wg_follow)
            }
        }else{
            onBindViewHolder(holder, position)
        }
    }

    fun refreshAll(list: List<CommonUserRes>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Adds to the current list without clearing it, then redraws every row.
     */
    fun setData(items: List<CommonUserRes>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    val data: List<CommonUserRes>
        get() = items

    /**
     * Records the time of a click only if more than 1000 ms have passed since the last accepted
     * one and the view is not null.
     */
    override fun onClick(p0: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 1000 && p0 != null) {
            lastClickTime = now
        }
    }

    /**
     * Leaves items unchanged itself; the flag reaches items[position] only when the payload bind
     * runs for that row.
     */
    fun updateFollow(position: Int, follow: Boolean){
        val bundle = Bundle()
        bundle.putBoolean("follow", follow)
        notifyItemChanged(position, bundle)
    }

    fun setClickEnabled(clickEnabled: Boolean){
        this.clickEnabled = clickEnabled
    }
}
