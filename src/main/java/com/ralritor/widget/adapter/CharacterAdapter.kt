/*
 * Shows character cards in a RecyclerView, each half the screen width less a margin and 1.6 times
 * as tall as it is wide. Callers fill the backing list through refreshAll, appendData or setData,
 * and each entry becomes a card with cover, name, tags, introduction, chat count and badges. Card
 * taps pass a one-second debounce that all cards share, then reach CharacterClickListener with the
 * position stored in the card's tag at bind time. updateFavorite sends a Bundle payload, and the
 * three-argument bind handles it in place of a full rebind.
 */
package com.ralritor.widget.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.extension.formatCount
import com.ralritor.common.extension.loadImageSize
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.util.addTags
import com.ralritor.widget.R
import java.math.BigDecimal

class CharacterAdapter(private val context: Context, private val listener: CharacterClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Time of the last accepted tap. There is one value for the whole adapter, so a tap on any
     * card blocks taps on every other card for a second.
     */
    private var lastClickTime = 0L

    /**
     * Computed once at construction from the screen width, so a later rotation or resize does not
     * change the card size.
     */
    private val itemWidth = ScreenUtils.getScreenWidth(context) - Extension.dp2px(30)

    private val cardWidth = itemWidth / 2

    /**
     * Example: if itemWidth is 990 px, each card is 495 px wide and 495 × 1.6 = 792 px tall. toInt
     * drops any fraction, so a width of 401 gives a height of 641.
     */
    private val cardHeight = cardWidth.toBigDecimal().multiply(BigDecimal("1.6")).toInt()

    /**
     * Public backing list; changing it directly skips the notify calls that the methods below
     * make.
     */
    val data = arrayListOf<ChatRecordRes.CharacterInfo>()

    fun refreshAll(list: List<ChatRecordRes.CharacterInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Notifies only the new tail range, so existing cards keep their bound positions; for example,
     * 10 items plus 5 more gives an insert of 5 at index 10.
     */
    fun appendData(datas: List<ChatRecordRes.CharacterInfo>) {
        val dataSize = data.size
        data.addAll(datas)
        notifyItemRangeInserted(dataSize, datas.size)
    }

    /**
     * Appends without clearing, unlike refreshAll, and then redraws the whole list.
     */
    fun setData(list: List<ChatRecordRes.CharacterInfo>) {
        data.addAll(list)
        notifyDataSetChanged()
    }


    fun updateFavorite(favorite: Boolean, position: Int) {
        // Skips -1, which is RecyclerView's no-position value, and any index past the end.
        if (position == -1 || position >= data.size) {
            return
        }

        val bundle = Bundle()
        bundle.putBoolean("favorite", favorite)
        // The Bundle reaches the payload bind below, so the card is not fully redrawn.
        notifyItemChanged(position, bundle)
    }

    fun setClickEnabled(enabled: Boolean) {
        this.clickEnabled = enabled
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val itemData = data.get(position)
        val itemHolder = holder as CharacterViewHolder
        // The size is forced on every bind so that a recycled holder matches the computed card
        // size before the image loads at that size.
        itemHolder.getCoverView().layoutParams.let {
            it.width = cardWidth
            it.height = cardHeight
            itemHolder.getCoverView().layoutParams = it
        }
        itemHolder.getCoverView().loadImageSize(itemData.characterPhoto, cardWidth, cardHeight)
        itemHolder.getNameView().text = itemData.characterName
        // Cleared first because a recycled holder still carries the tag views of its previous
        // item.
        itemHolder.getTagsLayout().removeAllViews()
        val tags = itemData.characterTags
        if (tags != null) {
            itemHolder.getTagsLayout().tag = position
            context.addTags(
                itemHolder.getTagsLayout(), tags, com.ralritor.common.R.drawable.bg_item_tags, position = position
            )
        }
        itemHolder.getDescView().text = itemData.introduction
        // Both branches set visibility, here and for the member badge, so a recycled card never
        // keeps a badge from another item.
        if (1 == itemData.rating) {
            itemHolder.getNsfwView().visibility = View.VISIBLE
            itemHolder.getNsfwView().text = "NSFW"
        } else {
            itemHolder.getNsfwView().visibility = View.GONE
        }

        itemHolder.getChatView().text = formatCount(itemData.chatCount)
        if (1 == itemData.memberOnly) {
            itemHolder.getMemberOnlyView().visibility = View.VISIBLE
        } else {
            itemHolder.getMemberOnlyView().visibility = View.GONE
        }
        // onClick reads this bind-time position back and passes it to the listener.
        itemHolder.getCardView().tag = position
        itemHolder.getCardView().setOnClickListener(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload skips the full bind. Only the first payload is read, and it must be a
        // Bundle.
        if (payloads.size > 0) {
            (payloads[0] as Bundle).getBoolean("favorite")
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private var clickEnabled = false

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap within 1000 ms of the last accepted one is dropped, and the stored time is left
        // unchanged.
        if (currentTime - lastClickTime > 1000 && v != null) {
            lastClickTime = currentTime
            listener.onCharacterClick(v.tag as Int)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_character, parent, false)
        return CharacterViewHolder(view = view)
    }


    /**
     * Looks up each child view once at creation, so binds avoid repeated findViewById calls.
     */
    class CharacterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val cardView = view.findViewById<CardView>(R.id.cardView)
        private val coverView = view.findViewById<ImageView>(R.id.ivCover)
        private val memberOnlyView = view.findViewById<ImageView>(R.id.memberOnly)
        private val nameView = view.findViewById<TextView>(R.id.tvName)
        private val descView = view.findViewById<TextView>(R.id.tvDes)
        private val tagsLayout = view.findViewById<FlexboxLayout>(R.id.tags)
        private val nsfwView = view.findViewById<TextView>(R.id.nfsw)
        private val chatView = view.findViewById<TextView>(R.id.tvChat)

        fun getCardView() = cardView

        fun getNsfwView() = nsfwView

        fun getCoverView() = coverView

        fun getNameView() = nameView

        fun getTagsLayout() = tagsLayout

        fun getChatView() = chatView

        fun getMemberOnlyView() = memberOnlyView

        fun getDescView() = descView
    }
}
