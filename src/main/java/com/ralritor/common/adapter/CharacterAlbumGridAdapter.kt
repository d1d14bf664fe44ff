/*
 * Shows a grid of character album covers in a RecyclerView, sized for five square items per row,
 * and reports card taps to a StyleSelectListener by position. The cover size is fixed once in init
 * from the screen width. setData appends and redraws. Each bind loads the full or blurred cover
 * and tags the card with its position for onClick. Unlike CharacterAlbumAdapter, no item is
 * replaced by "more" artwork. Taps within a second of the last accepted one are dropped.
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

//适用于专辑合集
class CharacterAlbumGridAdapter(
    private val context: Context,
    private val listener: StyleSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val contentWidth: Int
    private val itemWidth: Int
    private var albums = arrayListOf<CharacterAlbum>()
    /**
     * Time of the last tap that reached the listener; 0 lets the first tap through.
     */
    private var lastClickTime = 0L

    init {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        contentWidth = screenWidth - 30.dp2px()
        // Example: on a 1080 px screen where 30.dp2px() and 32.dp2px() return 90 and 96,
        // contentWidth is 990 and itemWidth is (990 - 96) / 5 = 178, since 178.8 is cut by integer
        // division.
        itemWidth = (contentWidth - 32.dp2px()) / 5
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
        // Only taps more than 1000 ms after the last accepted one reach the listener; a null view
        // leaves the window unchanged.
        if (currentTime - lastClickTime > 1000) {
            if (v != null) {
                lastClickTime = currentTime
                // The tag holds the position set at bind time, which is the index passed to
                // onStyleSelected.
                listener.onStyleSelected(v.tag as Int)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.character_album, parent, false)
        return GridAlbumViewHolder(view)
    }

    fun setData(styles: List<CharacterAlbum>) {
        // Adds to the existing albums rather than replacing them.
        albums.addAll(styles)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val album = albums[position]
        val viewHolder = holder as GridAlbumViewHolder

        val params = viewHolder.coverImage.layoutParams
        params.width = itemWidth
        params.height = itemWidth
        viewHolder.coverImage.layoutParams = params
        logDebug("img--" + params.width + "--" + params.height)

        viewHolder.coverImage.tag = position
        //加载图片
        if (1 == album.unlocked) {
            if (viewHolder.coverImage.tag == position) {
                viewHolder.coverImage.loadImageSize(
                    album.imgUrl, itemWidth, itemWidth
                )
            }
        } else {
            if (viewHolder.coverImage.tag == position) {
                viewHolder.coverImage.loadImageSize(
                    Constants.CDN_BLUR_URL + album.imgUrl, itemWidth, itemWidth
                )
            }
        }

        viewHolder.cardView.tag = position
        // All cards share this adapter as listener and so share one click throttle.
        viewHolder.cardView.setOnClickListener(this)
    }

    class GridAlbumViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var cardView: CardView = item.findViewById(R.id.cardView)
        var coverImage: ImageView = item.findViewById(R.id.ivCover)
    }
}
