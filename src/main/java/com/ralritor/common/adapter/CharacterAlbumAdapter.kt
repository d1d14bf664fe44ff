/*
 * Shows character albums as square covers in a RecyclerView, sized for four per row, and reports
 * card taps to a StyleSelectListener by position. The cover size is worked out once from the
 * screen width in init, so each bind only applies it. setData appends and redraws.
 * onBindViewHolder loads the full or blurred image, or the fixed "more" art for the final item,
 * and tags the card with its position so onClick can pass that index on. Taps that come within a
 * second of the last accepted one are dropped.
 */
package com.ralritor.common.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.R
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.extension.loadImageSize
import com.ralritor.common.extension.logDebug
import com.ralritor.common.util.Constants
import com.ralritor.common.util.Extension.dp2px
import com.ralritor.common.util.ScreenUtils

class CharacterAlbumAdapter(
    private val context: Context,
    private val listener: StyleSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val contentWidth: Int
    private val itemWidth: Int
    private var albums = arrayListOf<CharacterAlbum>()
    /**
     * Time of the last tap passed to the listener; it starts at 0, so the first tap always goes
     * through.
     */
    private var lastClickTime = 0L

    init {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        contentWidth = screenWidth - 30.dp2px()
        // Example: on a 1080 px screen where 30.dp2px() and 54.dp2px() return 90 and 162,
        // contentWidth is 990 and itemWidth is (990 - 162) / 4 = 207, with integer division
        // dropping any remainder.
        itemWidth = (contentWidth - 54.dp2px()) / 4
    }

    fun getData(): List<CharacterAlbum> {
        // Returns the adapter's own backing list, not a copy, so it shows later setData calls.
        return albums
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    //只刷新某一项
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            val data = payloads[0] as Bundle

        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Taps within 1000 ms of the last accepted one are ignored, and a null view neither passes
        // nor restarts the window.
        if (currentTime - lastClickTime > 1000) {
            if (v != null) {
                lastClickTime = currentTime
                // The tag is the position stored in onBindViewHolder, so the final "more" item
                // also reaches the listener with its index.
                listener.onStyleSelected(v.tag as Int)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.character_album, parent, false)
        return CharacterAlbumViewHolder(view)
    }

    fun setData(styles: List<CharacterAlbum>) {
        // Appends rather than replaces, so calling it twice keeps both batches, duplicates
        // included.
        albums.addAll(styles)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val album = albums[position]
        val viewHolder = holder as CharacterAlbumViewHolder

        val params = viewHolder.coverImage.layoutParams
        params.width = itemWidth
        params.height = itemWidth
        viewHolder.coverImage.layoutParams = params
        logDebug("img--" + params.width + "--" + params.height)

        viewHolder.coverImage.tag = position
        //加载图片
        if (itemCount - 1 == position) {
            viewHolder.coverImage.setImageDrawable(null)
            viewHolder.coverImage.setBackgroundResource(R.mipmap.im_album_more)
        } else {
            // An unlocked value of 1 loads the album's own URL; any other value loads the same
            // path prefixed with Constants.CDN_BLUR_URL.
            if (1 == album.unlocked) {
                if (viewHolder.coverImage.tag == position) {
                    loadImageSize(
                        viewHolder.coverImage, album.imgUrl, itemWidth, itemWidth
                    )
                }
            } else {
                if (viewHolder.coverImage.tag == position) {
                    loadImageSize(
                        viewHolder.coverImage, Constants.CDN_BLUR_URL + album.imgUrl, itemWidth, itemWidth
                    )
                }
            }

        }

        viewHolder.cardView.tag = position
        // The adapter itself is the listener, so every card shares one lastClickTime throttle.
        viewHolder.cardView.setOnClickListener(this)
    }

    class CharacterAlbumViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var cardView: CardView = item.findViewById(R.id.cardView)
        var coverImage: ImageView = item.findViewById(R.id.ivCover)
    }
}
