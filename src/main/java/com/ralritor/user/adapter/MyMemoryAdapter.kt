/*
 * Displays a list of MemoryListRes items in a RecyclerView, one row each. A row shows the user and
 * character, counts, a last-talk date, a visibility badge and at most three message previews. The
 * memories field holds the data, and refreshAll, appendData, setMemoryVisibility, renameMemory and
 * removeMemory edit it and send the matching RecyclerView notification. Taps on row controls go to
 * a MemoryActionListener along with a row index. The name and visibility edits post a Bundle
 * payload with "follow" set, so the payload overload of onBindViewHolder redraws only those views
 * instead of the whole row.
 */
package com.ralritor.user.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.extension.createLeftMemoryTextView
import com.ralritor.common.extension.createRightMemoryTextView
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.DateFormatUtils
import com.ralritor.common.util.Extension
import com.ralritor.user.R
import com.ralritor.widget.HeadView
import com.ralritor.widget.R as WidgetR

/**
 * Acts as its own View.OnClickListener, so one instance serves every row's content area and finds
 * the row through the view's tag.
 */
class MyMemoryAdapter(
    val context: Context,
    val listener: MemoryActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Row i shows memories[i]; code that edits this list directly must send its own notification.
     */
    var memories = arrayListOf<MemoryListRes>()
    /**
     * Time in ms of the last accepted onClick, shared by all rows, so an accepted tap on one row
     * blocks taps on every row for a second.
     */
    private var lastClickTime = 0L

    /**
     * Empties and refills the same list object, then rebinds every row.
     */
    fun refreshAll(list: List<MemoryListRes>) {
        memories.clear()
        memories.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * New rows start at the old size: with 20 rows and 10 appended, positions 20 to 29 are
     * announced as inserted.
     */
    fun appendData(dataList: List<MemoryListRes>) {
        val positionStart = memories.size
        memories.addAll(dataList)
        notifyItemRangeInserted(positionStart, dataList.size)
    }

    fun setMemoryVisibility(position: Int, visibility: Int) {
        // Position -1 and positions at or beyond the size are ignored.
        if (position == -1 || position >= memories.size) return
        memories[position].visibility = visibility
        // The "follow" payload routes the change to the partial bind, which redraws the name and
        // the badge.
        val bundle = Bundle()
        bundle.putBoolean("follow", true)
        notifyItemChanged(position, bundle)
    }

    fun renameMemory(position: Int, name: String) {
        // Same guard and payload as setMemoryVisibility; only the name field changes.
        if (position == -1 || position >= memories.size) return
        memories[position].memoryName = name
        val bundle = Bundle()
        bundle.putBoolean("follow", true)
        notifyItemChanged(position, bundle)
    }

    /**
     * Later rows shift down by one index, and RecyclerView is told only of the removal.
     */
    fun removeMemory(position: Int) {
        if (position == -1 || position >= memories.size) return
        memories.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Codes 0 and 1 share one background and text colour, with the private and unlisted labels.
     * Codes 2 and 3 share another, with the public and anonymity labels. Any other code leaves the
     * views untouched, so a recycled holder keeps the badge of the row it showed before.
     */
    fun bindVisibility(
        context: Context,
        visibility: Int,
        visibilityLayout: ConstraintLayout,
        visibilityIcon: ImageView,
        visibilityText: TextView,
    ) {
        if (visibility == 0) {
            visibilityLayout.apply {
                setBackgroundResource(WidgetR.drawable.shape_8_fff75ecd)
            }
            visibilityIcon.apply {
                setBackgroundResource(WidgetR.drawable.shape_fff75ced)
            }
            visibilityText.apply {
                setTextColor(Color.parseColor("#FFF75ECD"))
                text = context.getString(R.string.user_private)
            }
        } else if (1 == visibility) {
            visibilityLayout.apply {
                setBackgroundResource(WidgetR.drawable.shape_8_fff75ecd)
            }
            visibilityIcon.apply {
                setBackgroundResource(WidgetR.drawable.shape_fff75ced)
            }
            visibilityText.apply {
                setTextColor(Color.parseColor("#FFF75ECD"))
                text = context.getString(R.string.user_unlisted)
            }
        } else if (2 == visibility) {
            visibilityLayout.apply {
                setBackgroundResource(WidgetR.drawable.shape_8_ff85a100)
            }
            visibilityIcon.apply {
                setBackgroundResource(WidgetR.drawable.shape_ffdfff4a)
            }
            visibilityText.apply {
                setTextColor(Color.parseColor("#ffdfff4a"))
                text = context.getString(R.string.user_public)
            }

        } else if (3 == visibility) {
            visibilityLayout.apply {
                setBackgroundResource(WidgetR.drawable.shape_8_ff85a100)
            }
            visibilityIcon.apply {
                setBackgroundResource(WidgetR.drawable.shape_ffdfff4a)
            }
            visibilityText.apply {
                setTextColor(Color.parseColor("#ffdfff4a"))
                text = context.getString(R.string.user_anonymity)
            }
        }
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind reuses the
     * references.
     */
    class MemoryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val memoryNameText: TextView = item.findViewById(WidgetR.id.memoryName)
        val leftNameText: TextView = item.findViewById(WidgetR.id.leftName)
        val leftHead: HeadView = item.findViewById(WidgetR.id.leftHead) as HeadView
        val rightHead: HeadView = item.findViewById(WidgetR.id.rightHead)
        val rightNameText: TextView = item.findViewById(WidgetR.id.rightName)
        val totalText: TextView = item.findViewById(WidgetR.id.memoryTotal)
        val memoryContentLayout: LinearLayout = item.findViewById(WidgetR.id.lyMemory)
        val contentLayout: ConstraintLayout = item.findViewById(WidgetR.id.clLayout)
        val visibilityLayout: ConstraintLayout = item.findViewById(WidgetR.id.visibility)
        val visibilityIcon: ImageView = item.findViewById(WidgetR.id.ivVisibility)
        val visibilityText: TextView = item.findViewById(WidgetR.id.tvVisibility)
        val lastTalkText: TextView = item.findViewById(WidgetR.id.lastTalk)
        val interactionsText: TextView = item.findViewById(WidgetR.id.interactions)
        val memoriesText: TextView = item.findViewById(WidgetR.id.memories)
        val viewsText: TextView = item.findViewById(WidgetR.id.views)
        val clearButton: ImageView = item.findViewById(WidgetR.id.clearMemory)
        val shareButton: ImageView = item.findViewById(WidgetR.id.shareMemory)
        val setAccessText: TextView = item.findViewById(WidgetR.id.setAccess)
        val loadMemoryText: TextView = item.findViewById(WidgetR.id.loadMemory)
    }

    /**
     * Only one view type exists, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(WidgetR.layout.item_memory_me, parent, false)
        return MemoryViewHolder(view)
    }

    /**
     * rowPosition is the index into memories for this row and is passed to every listener as the row
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowPosition = holder.layoutPosition
        val res = memories[rowPosition]
        // Casts the holder so its fields can be reached below; a holder of another class would
        // throw ClassCastException.
        holder as MyMemoryAdapter.MemoryViewHolder
        holder.memoryNameText.text = res.memoryName
        holder.leftNameText.text = res.userName
        holder.leftHead.loadImage(res.userAvatar)
        holder.rightHead.loadImage(res.characterThumb)
        holder.rightNameText.text = res.characterName
        // The click lambdas capture res and rowPosition at bind time; the next bind replaces them.
        holder.memoryNameText.setOnClickWithDelay {
            // The row index is passed as the userKey argument.
            listener.onRenameMemory(res.memoryId, rowPosition, res.memoryName)
        }
        holder.interactionsText.text = res.shareCount.toString() + " Interactions"
        holder.memoriesText.text = res.totalMemories.toString() + " Total Memories"
        holder.viewsText.text = res.viewCount.toString() + " Views"
        holder.lastTalkText.text = "Last talk: ${
            DateFormatUtils.format(
                res.gmtModified,
                "MM/dd/yyyy"
            )
        }"
        // For totalMemories 12 this shows "12  memories >>", with two spaces.
        holder.totalText.text = res.totalMemories.toString() + "  memories >>"
        bindVisibility(
            context,
            res.visibility,
            holder.visibilityLayout,
            holder.visibilityIcon,
            holder.visibilityText
        )
        // Reads the holder's adapterPosition when clicked and looks up the memory at that index; a
        // click while the holder has no position (NO_POSITION) is dropped.
        holder.clearButton.setOnClickWithDelay {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener.onClearMemory(memories[pos].memoryId, pos)
            }
        }
        holder.shareButton.setOnClickWithDelay {
            listener.onShareMemory(res)
        }
        holder.setAccessText.setOnClickWithDelay {
            listener.onSetAccess(rowPosition, res.memoryId)
        }
        holder.loadMemoryText.setOnClickWithDelay {
            listener.onLoadMemory(rowPosition, res.characterId, res.memoryId, res.characterName)
        }
        // Enlarges this label's tap area by 16 dp, converted to pixels.
        holder.totalText.expandTouchArea(Extension.dp2px(16))
        holder.totalText.setOnClickWithDelay {
            listener.onOpenChat(res.memoryId, res.memoryName, res.characterId, res.characterName)
        }
        val contents = res.memoryContents
        // The holder may be recycled, so the previous row's preview views are removed before new
        // ones are added; without this they would pile up.
        holder.memoryContentLayout.removeAllViews()
        contents?.let {
            if (contents.size > 0) {
                // Caps the previews at three: a list of 5 uses indices 0 to 2 through a subList
                // view of the same list.
                val newData: MutableList<MemoryListRes.MemoryContent> = if (contents.size > 3) {
                    contents.subList(0, 3)
                } else {
                    contents
                }
                for ((contentKey, content: MemoryListRes.MemoryContent) in newData.withIndex()) {
                    // Fills in placeholders: {{user}} with userName, or an empty string if that is
                    // empty, and {{char}} with characterName. With userName "Sam" and
                    // characterName "Max", "{{user}} meets {{char}}" becomes "Sam meets Max".
                    val value =
                        content.content.replace(
                            "{{user}}",
                            if (!TextUtils.isEmpty(res.userName)) res.userName else ""
                        )
                            .replace("{{char}}", res.characterName)

                    val type = content.sendType

                    // Entries with an empty sendType add no view. Type "user" gets a view from
                    // createRightMemoryTextView, and any other type gets one from
                    // createLeftMemoryTextView.
                    if (!TextUtils.isEmpty(type)) {
                        if ("user" == type) {
                            val textShow = context.createRightMemoryTextView()
                            textShow.text = textShow.matcherStrToSpannable(context, value, false)
                            holder.memoryContentLayout.addView(textShow)
                        } else {
                            val textShow = context.createLeftMemoryTextView()
                            textShow.text = textShow.matcherStrToSpannable(context, value, false)
                            holder.memoryContentLayout.addView(textShow)
                        }
                    }
                }
            }
        }
        //set click listener
        holder.contentLayout.tag = holder
        // The holder travels in the tag; onClick reads its current position.
        holder.contentLayout.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return memories.size
    }

    /**
     * Sends onItemClick with the holder's current adapter position and ignores taps that come
     * within 1000 ms of the last accepted tap on any row. If a tap is accepted at t=5000, taps at
     * 5800 and 6000 are dropped and a tap at 6001 passes. The tag must be a ViewHolder, as set in
     * onBindViewHolder, or the cast throws.
     */
    override fun onClick(v: View?) {
        val cTime = System.currentTimeMillis()
        // 1s double click
        if (cTime - lastClickTime > 1000 && v != null) {
            lastClickTime = cTime
            val pos = (v.tag as RecyclerView.ViewHolder).adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos)
        }
    }

    /**
     * Partial bind: when payloads exist, only the name and, if the "follow" flag is set, the badge
     * are redrawn from memories[position].
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only payloads[0] is read, and it must be a Bundle or the cast throws.
        if (payloads.size > 0) {
            val bundle = payloads[0] as Bundle
            if (bundle.getBoolean("follow")) {
                (holder as MemoryViewHolder).memoryNameText.text = memories[position].memoryName
                bindVisibility(
                    context,
                    memories[position].visibility,
                    holder.visibilityLayout,
                    holder.visibilityIcon,
                    holder.visibilityText
                )
            }
            (holder as MemoryViewHolder).memoryNameText.text = memories[position].memoryName
        } else {
            // An empty payload list, as after notifyDataSetChanged or notifyItemRangeInserted,
            // leads to a full rebind.
            onBindViewHolder(holder, position)
        }
    }

}
