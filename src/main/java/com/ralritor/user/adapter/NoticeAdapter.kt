/*
 * Shows notice messages as rows with the sender's avatar, name and text. Rows come from setData,
 * which appends, or from refreshAll, which replaces the whole list, and both redraw every row.
 * Binding loads the avatar from the sender's userAvatar, or shows the launcher icon when there is
 * no sender, and puts the sender's name into the message template.
 */
package com.ralritor.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralritor.common.R
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.extension.loadCircleImage
import com.ralritor.user.bean.MsgRes

class NoticeAdapter(
    private val context: Context,
    private val listener: StyleSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var notices: ArrayList<MsgRes> = arrayListOf()

    private var editable: Boolean = false
    private var lastClickTime: Long = 0

    fun setEditable(value: Boolean) {
        this.editable = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.ralritor.user.R.layout.item_notice, parent, false)
        return NoticeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return notices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgRes = notices[position]
        val viewHolder = holder as NoticeViewHolder
        viewHolder.name.text = msgRes.sendUserInfo?.userName
        // Tags the avatar with its position, and each image branch below runs only while the tag
        // still equals this position.
        viewHolder.avatar.tag = position
        msgRes.sendUserInfo?.apply {
            if (viewHolder.avatar.tag == position)
                viewHolder.avatar.loadCircleImage(this.userAvatar)

        } ?: kotlin.run {
            if (viewHolder.avatar.tag == position) {
                viewHolder.avatar.setImageDrawable(null)
                viewHolder.avatar.setBackgroundResource(R.mipmap.ic_launcher)
            }
        }
        // Each "{{name}}" in the content becomes the sender's name, or an empty string when there
        // is no sender or name, so "{{name}} liked you" becomes " liked you".
        viewHolder.content.text = msgRes.content.replace("{{name}}", msgRes.sendUserInfo?.userName ?: "")
    }

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // Accepts at most one tap per 1000 ms and passes the view's Int tag to the listener as a
        // position.
        if (currentClickTime - lastClickTime > 1000) {
            if (null != v) {
                lastClickTime = currentClickTime
                listener.onStyleSelected(v.tag as Int)
            }
        }

    }

    class NoticeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val content: TextView = item.findViewById(com.ralritor.user.R.id.content)
        val avatar: ImageView = item.findViewById(com.ralritor.widget.R.id.ivHead)
        val name: TextView = item.findViewById(com.ralritor.widget.R.id.userName)

    }

    fun setData(list: List<MsgRes>) {
        notices.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clears the list before adding, so the rows match the given list exactly.
     */
    fun refreshAll(list: List<MsgRes>) {
        notices.clear()
        notices.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getData(): MutableList<MsgRes> {
        return notices
    }
}
