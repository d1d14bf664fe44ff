/*
 * Shows CharacterAlbum images in RecyclerView cells, each half the screen width minus 30dp wide.
 * An album with unlocked == 0 shows a blurred image built from the CDN_BLUR_URL prefix plus a
 * label; tapping the label reports onItemAction with the imgId. An unlocked album shows its full
 * image, and tapping the cover reports onItemClick. unlockItem updates the model and sends a
 * Bundle payload, so the payload overload of onBindViewHolder redraws only that cell's lock state.
 * refreshAll replaces the whole list, while setData appends to it.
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
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.extension.loadImageSize
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.Constants
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ScreenUtils
import com.ralritor.widget.R
import java.math.BigDecimal

class AlbumAdapter(
    private val context: Context,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectable = false
    /**
     * Example: a 1080px screen at density 3 gives 1080 - 90 = 990, so itemWidth is 495 and
     * itemHeight is 495 × 1.6 = 792. toInt truncates any fraction.
     */
    private val contentWidth = ScreenUtils.getScreenWidth(context) - Extension.dp2px(30)
    private val itemWidth = contentWidth / 2
    private val itemHeight = itemWidth.toBigDecimal().multiply(BigDecimal("1.6")).toInt()

    private val albums = arrayListOf<CharacterAlbum>()
    override fun getItemCount(): Int {
        return albums.size
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /**
     * Positions at or beyond the list size are ignored. The payload value 1 makes the partial
     * rebind take its unlocked branch.
     */
    fun unlockItem(imgUrl: String, position: Int) {
        if (position < albums.size) {
            albums[position].imgUrl = imgUrl
            albums[position].unlocked = 1
            val payload = Bundle()
            payload.putInt("unlock", 1)
            notifyItemChanged(position, payload)
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Partial rebind carrying the unlock state in a Bundle payload
        if (payloads.size > 0) {
            // Only the first payload is read, and it must be a Bundle or the cast throws. A
            // missing "unlock" key reads as 0, which selects the locked branch.
            val unlock = (payloads[0] as Bundle).getInt("unlock")
            val albumInfo = albums[position]
            holder as AlbumViewHolder
            // The locked state loads the blurred image as a square of itemWidth × itemWidth. The
            // unlocked state uses itemWidth × itemHeight.
            if (unlock == 0) {
                holder.showText.visibility = View.VISIBLE
                holder.coverImage.tag = albumInfo.imgUrl
                if (holder.coverImage.tag == albumInfo.imgUrl) {
                    holder.coverImage.loadImageSize(
                        Constants.CDN_BLUR_URL + albumInfo.imgUrl,
                        itemWidth,
                        itemWidth
                    )
                }
                holder.showText.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.im_revome_blur),
                    null, null, null
                )
                holder.showText.setOnClickWithDelay() {
                    listener.onItemAction(albumInfo.imgId, position)
                }

            } else {
                holder.showText.visibility = View.GONE
                holder.showText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.coverImage.tag = albumInfo.imgUrl
                if (holder.coverImage.tag == albumInfo.imgUrl) {
                    holder.coverImage.loadImageSize(
                        albumInfo.imgUrl,
                        itemWidth,
                        itemHeight
                    )
                }
                holder.coverImage.setOnClickWithDelay() {
                    listener.onItemClick(position)
                }
            }
        } else {
            // With no payloads, the full bind below runs.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)
        return AlbumViewHolder(view)
    }

    /**
     * Exposes the backing list itself as a read-only view, so later refreshAll or setData changes
     * are visible through it.
     */
    val data: List<CharacterAlbum>
        get() = albums

    /**
     * The list is cleared before the new items are added, then every cell is redrawn.
     */
    fun refreshAll(list: List<CharacterAlbum>) {
        albums.clear()
        albums.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * New items are added after the existing ones, so repeated calls accumulate.
     */
    fun setData(list: List<CharacterAlbum>) {
        albums.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val albumInfo = albums[position]
        holder as AlbumViewHolder
        // Reassigning layoutParams makes the view lay out again at the fixed cell size.
        holder.coverImage.layoutParams.apply {
            this.width = itemWidth
            this.height = itemHeight
            holder.coverImage.layoutParams = this
        }
        if (albumInfo.unlocked == 0) {
            holder.showText.visibility = View.VISIBLE
            holder.coverImage.tag = albumInfo.imgUrl
            if (holder.coverImage.tag == albumInfo.imgUrl) {
                logDebug("blur--" + Constants.CDN_BLUR_URL + albumInfo.imgUrl)
                holder.coverImage.loadImageSize(
                    Constants.CDN_BLUR_URL + albumInfo.imgUrl,
                    itemWidth,
                    itemWidth
                )
            }
            holder.showText.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.mipmap.im_revome_blur),
                null, null, null
            )
            // A recycled holder may still carry a cover click listener from an unlocked album.
            // Clearing it keeps locked covers from being clickable.
            holder.coverImage.setOnClickListener(null)
            holder.showText.setOnClickWithDelay() {
                listener.onItemAction(albumInfo.imgId, position)
            }

        } else {
            holder.showText.visibility = View.GONE
            holder.showText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.coverImage.tag = albumInfo.imgUrl
            if (holder.coverImage.tag == albumInfo.imgUrl) {
                holder.coverImage.loadImageSize(
                    albumInfo.imgUrl,
                    itemWidth,
                    itemHeight
                )
            }
            // position is captured when the cell is bound and is reported as is on click.
            holder.coverImage.setOnClickWithDelay() {
                listener.onItemClick(position)
            }

        }
        holder.desText.setText(albumInfo.imgTitle)
    }

    /**
     * Caches the child views found in item_album so binds do not look them up again.
     */
    class AlbumViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val cardView: CardView = item.findViewById(R.id.cardView)
        val coverImage: ImageView = item.findViewById(R.id.ivCover)
        val showText: TextView = item.findViewById(R.id.show)
        val desText: TextView = item.findViewById(R.id.des)
    }
}
