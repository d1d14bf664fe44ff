/*
 * Shows a RecyclerView list of memory records. Each row shows the memory name, the user and
 * character avatars and names, a like tag with its count, a total, and up to three message
 * bubbles. Data comes in through refreshAll, which replaces the list, or through setData and
 * appendData, which add to it. updateLike changes one item's like state and count, then sends a
 * Bundle payload so the payload bind restyles only the like tag. Row taps reach onClick through
 * the position stored in the root layout's tag, and like-tag taps call the same listener method
 * directly.
 */
package com.ralritor.widget.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.extension.createLeftMemoryTextView
import com.ralritor.common.extension.createRightMemoryTextView
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.widget.HeadView
import com.ralritor.widget.R
import com.ralritor.widget.TagView

class MemoryListAdapter(val context: Context, private val listener: ItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Backing list owned by the adapter; getData hands out this same ArrayList.
     */
    private var items = ArrayList<MemoryListRes>()
    /**
     * Time in milliseconds of the last row click that onClick accepted; starting at 0 lets the
     * first click through.
     */
    private var lastClickTime = 0L
    private var clickEnabled = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_memory, parent, false)
        )
    }

    /**
     * Looks up the views of item_memory once per holder, so binding does not search the layout
     * again.
     */
    class MemoryViewHolder(item: View) : RecyclerView.ViewHolder(item)  {
        val rootLayout = item.findViewById<ConstraintLayout>(R.id.clLayout)
        val memoryName = item.findViewById<TextView>(R.id.memoryName)
        val leftName = item.findViewById<TextView>(R.id.leftName)
        val leftHead = item.findViewById<HeadView>(R.id.leftHead)
        val rightHead = item.findViewById<HeadView>(R.id.rightHead)
        val rightName = item.findViewById<TextView>(R.id.rightName)
        val memory = item.findViewById<LinearLayout>(R.id.lyMemory)
        val collect = item.findViewById<TagView>(R.id.collect)
        val memoryTotal = item.findViewById<TextView>(R.id.memoryTotal)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        val itemView = holder as MemoryViewHolder
        itemView.memoryName.text = data.memoryName
        itemView.leftName.text = data.userName
        itemView.leftHead.loadImage(data.userAvatar)
        itemView.rightHead.loadImage(data.characterThumb)
        itemView.rightName.text = data.characterName
        itemView.collect.setTitle(data.likeCount.toString())
        itemView.memoryTotal.text = context.getString(R.string.wg_memories,data.totalMemories)
        // Both bind paths style the tag with the same two helpers, so a full bind and a like
        // payload look the same.
        if (data.like) applyLikedStyle(itemView.collect) else applyUnlikedStyle(itemView.collect)
        itemView.collect.setOnClickWithDelay {
            listener.onItemSelected(position)
        }
        val list = data.memoryContents
        // Holders are recycled, so bubbles from the row this holder showed before must be cleared,
        // or they would pile up.
        itemView.memory.removeAllViews()
        if(null != list && list.size > 0){
            // Show at most the first three memory entries
            val tempList = if(list.size > 3) { list.subList(0,3) } else list
            tempList.forEachIndexed { index, memory ->
                // Replace the template placeholders with the user and character names
                val left = "{{user}}"
                val right = "{{char}}"
                var content = ""
                // An empty userName turns the user placeholder into nothing; for example,
                // "{{user}} met {{char}}" with userName "U" and characterName "C" becomes "U met
                // C".
                content = memory.content.replace(left,(if(TextUtils.isEmpty(data.userName)) "" else data.userName).toString())
                content = content.replace(right,data.characterName)
                val sendType = memory.sendType
                // Entries with an empty sendType add no bubble; "user" gets a right-side bubble
                // and any other value a left-side one.
                if (!TextUtils.isEmpty(sendType)) {
                    if ("user" == sendType) {
                        val view = context.createRightMemoryTextView()
                        view.text = matcherStrToSpannable(view, context, content, false)
                        itemView.memory.addView(view)
                    } else {
                        val view = context.createLeftMemoryTextView()
                        view.text = matcherStrToSpannable(view, context, content, false)
                        itemView.memory.addView(view)
                    }
                }
            }
        }
        // The shared onClick reads this tag to learn the row, and it casts the tag to Int, so it
        // must stay an Int.
        itemView.rootLayout.tag = position
        itemView.rootLayout.setOnClickListener(this)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Only the first payload is read, and it must be a Bundle; the count comes from items,
        // which updateLike has already changed. With no payload, the row is bound in full.
        if(payloads.size > 0){
            val bundle: Bundle = payloads[0] as Bundle
            val itemView = holder as MemoryViewHolder
            val like = bundle.getBoolean("like")
            if(like){
                applyLikedStyle(itemView.collect)
            }else{
                applyUnlikedStyle(itemView.collect)
            }
            itemView.collect.setTitle(items[position].likeCount.toString())
        }else{
            onBindViewHolder(holder, position)
        }
    }

    fun refreshAll(list: List<MemoryListRes>){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Adds to the current list without clearing it, but redraws every row.
     */
    fun setData(items: List<MemoryListRes>){
        this.items.addAll(items)
        notifyDataSetChanged()
    }
    fun appendData(items: List<MemoryListRes>){
        // Only the new range is announced; for example, 10 existing items plus 5 new gives
        // notifyItemRangeInserted(10, 5).
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun getData(): List<MemoryListRes> = items

    fun applyLikedStyle(collect: TagView){
        collect.setIcon(R.mipmap.chat_zan)
        collect.setClBg(R.drawable.shape_13_ff0076a2)
        collect.setTitleColor(context.resources.getColor(R.color.collect_title_color))
    }
    fun applyUnlikedStyle(collect: TagView){
        collect.setIcon(R.mipmap.chat_un_zan)
        collect.setClBg(R.drawable.bg_tag_normal)
        collect.setTitleColor(context.resources.getColor(com.ralritor.common.R.color.white))
    }

    /**
     * Positions of -1 or past the end are ignored. Liking adds one to the count. Unliking
     * subtracts one but clamps at zero, so a count of 0 stays 0.
     */
    fun updateLike(position: Int, like: Boolean){
        if(-1 == position || position >= items.size) return
        items[position].setLike(like)
        if(like){
            items[position].likeCount = items[position].likeCount + 1
        }else{
            val count =  items[position].likeCount - 1
            items[position].likeCount = if(count < 0) 0 else count
        }
        val bundle = Bundle()
        bundle.putBoolean("like", like)
        notifyItemChanged(position, bundle)
    }

    fun setClickEnabled(clickEnabled: Boolean){
        this.clickEnabled = clickEnabled
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one; clicks at
     * 0, 600 and 1200 ms give calls at 0 and 1200 ms.
     */
    override fun onClick(p0: View?) {
        val now = System.currentTimeMillis()
        if(now - lastClickTime > 1000 && p0 != null){
            lastClickTime = now
            listener.onItemSelected(p0.tag as Int)
        }
    }
}
