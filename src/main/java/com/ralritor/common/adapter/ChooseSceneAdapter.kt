/*
 * Lists scene styles in a three-column grid of cards whose covers are 1.16 times as tall as they
 * are wide, and keeps at most one scene selected through checkStatus. The id string drives each
 * card: "-1" is the create entry, which shows the add icon and asks the listener for a preview;
 * ids above 0 get the more button and a white name; the rest keep a transparent bottom bar.
 * onClick resets checkStatus across the whole list and redraws before telling the listener.
 * removeScene, updateScene, refreshAll and setData each change the list and redraw everything. Ids
 * are parsed with toInt, so they must be numeric strings.
 */
package com.ralritor.common.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralritor.common.R
import com.ralritor.common.bean.AddSceneRes
import com.ralritor.common.bean.SceneStyle
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.loadRoundedCornerImage
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.Extension.dp2px
import com.ralritor.common.util.ScreenUtils
import java.math.BigDecimal

class ChooseSceneAdapter(
    private val context: Context,
    private val listener: SceneStyleListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val contentWidth: Int
    private val itemWidth: Int
    private val itemHeight: Int
    private var scenes = arrayListOf<SceneStyle>()
    /**
     * Time of the last selection passed to the listener; 0 lets the first tap through.
     */
    private var lastClickTime = 0L

    init {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        contentWidth = screenWidth - 54.dp2px()
        // Example: on a 1080 px screen where 54.dp2px() and 16.dp2px() return 162 and 48,
        // contentWidth is 918 and itemWidth is (918 - 48) / 3 = 290.
        itemWidth = (contentWidth - 16.dp2px()) / 3
        //图片宽高比
        val scale: BigDecimal = BigDecimal("1.16")
        // A BigDecimal made from an Int is exact, so only toInt drops the fraction: 301 × 1.16 =
        // 349.16 gives an itemHeight of 349.
        val target: BigDecimal = BigDecimal(itemWidth).multiply(scale)
        itemHeight = target.toInt()
    }

    override fun getItemCount(): Int {
        return scenes.size
    }

    //--update start--
    fun removeScene(delSceneId: String) {
        if (scenes.size > 0) {
            // An id not in the list gives -1, and nothing changes.
            val index = scenes.indexOfFirst { it.id == delSceneId }
            // The upper bound means the last entry is never removed, even when its id matches.
            if (index > -1 && index < scenes.size - 1) {
                scenes.removeAt(index)
                notifyDataSetChanged()
            }
        }
    }

    fun updateScene(index: Int, scene: AddSceneRes) {
        // Only indices below the last one are updated; the new name comes from the scenenName
        // field of AddSceneRes.
        if (index < scenes.size - 1) {
            scenes[index].backgroundUrl = scene.backgroundUrl
            scenes[index].name = scene.scenenName
            notifyDataSetChanged()
        }
    }

    //--update end--

    fun getData(): List<SceneStyle> {
        // Returns the live backing list, so it reflects clicks that change checkStatus.
        return scenes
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
        // Taps within 1000 ms of the last selection are ignored.
        if (currentTime - lastClickTime > 1000) {
            if (v != null) {
                val position = v.tag as Int
                // A tag from an earlier bind can point past a list that has since shrunk; such
                // taps are skipped.
                if (position < scenes.size) {
                    val scene = scenes[position]
                    // Tapping the create entry changes no selection and does not restart the
                    // one-second window.
                    if (-1 == scene.id.toInt()) {
                        //创建场景
                        listener.onItemPreview(position)
                    } else {
                        // Clearing every entry before setting this one leaves exactly one
                        // checkStatus of 1 after the tap.
                        for (index in scenes.indices) {
                            scenes[index].checkStatus = 0
                        }
                        scenes[position].checkStatus = 1
                        notifyDataSetChanged()

                        lastClickTime = currentTime
                        listener.onItemSelected(position)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_choose_scene, parent, false)
        return SceneViewHolder(view)
    }

    fun refreshAll(sceneStyles: List<SceneStyle>){
        // Replaces the whole list, while setData below appends to it.
        scenes.clear()
        scenes.addAll(sceneStyles)
        notifyDataSetChanged()

    }
    fun setData(sceneStyles: List<SceneStyle>) {
        scenes.addAll(sceneStyles)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scene = scenes[position]
        val viewHolder = holder as SceneViewHolder

        val params = viewHolder.coverImage.layoutParams
        params.width = itemWidth
        params.height = itemHeight
        viewHolder.coverImage.layoutParams = params
        logDebug("img--" + params.width + "--" + params.height)

        viewHolder.coverImage.tag = position
        //加载图片
        if (viewHolder.coverImage.tag == position) {
            // With no background URL the pending Glide load is cleared, so a recycled view does
            // not keep the previous scene's image.
            if (!TextUtils.isEmpty(scene.backgroundUrl)) {
                viewHolder.coverImage.loadRoundedCornerImage(
                    scene.backgroundUrl, 5.dp2px()
                )
            } else {
                Glide.with(context).clear(viewHolder.coverImage)
            }
        } else {
            Glide.with(context).clear(viewHolder.coverImage)
        }


        //限制条件，仅会员
        if (1 == scene.status) {
            viewHolder.memberOnlyText.visibility = View.VISIBLE
            viewHolder.memberOnlyImage.visibility = View.VISIBLE
        } else {
            viewHolder.memberOnlyText.visibility = View.GONE
            viewHolder.memberOnlyImage.visibility = View.GONE
        }

        viewHolder.nameText.text = scene.name


        // A selected card shows the check and status text in place of the name, over a green
        // bottom bar.
        if (1 == scene.checkStatus) {
            //选中
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.bg_choose_scene_check)
            viewHolder.bottomLayout.setBackgroundColor(Color.parseColor("#31BA27"))
            viewHolder.checkImage.visibility = View.VISIBLE
            viewHolder.statusText.visibility = View.VISIBLE
            viewHolder.nameText.visibility = View.GONE
        } else {
            //未选中
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.bg_choose_scene_un_check)
            // Ids of 0 or below, the create entry included, get a transparent bottom bar when not
            // selected; the rest get a grey one.
            if (scene.id.toInt() <= 0) {
                viewHolder.bottomLayout.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
            } else {
                viewHolder.bottomLayout.setBackgroundColor(Color.parseColor("#878787"))
            }

            viewHolder.checkImage.visibility = View.GONE
            viewHolder.statusText.visibility = View.GONE
            viewHolder.nameText.visibility = View.VISIBLE
        }

        if ("-1" == scene.id) {
            viewHolder.addImage.visibility = View.VISIBLE
        } else {
            viewHolder.addImage.visibility = View.GONE
        }

        // Only positive ids get the more button, and its handler keeps this bind's position and
        // scene until the next rebind sets a new one.
        if (scene.id.toInt() > 0) {
            viewHolder.moreImage.visibility = View.VISIBLE
            //扩大图标的可点击范围
            viewHolder.moreImage.expandTouchArea(16.dp2px())
            //更多设置
            viewHolder.moreImage.setOnClickWithDelay {
                listener.onSceneStyleBound(it as ImageView, position, scene)
            }
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"))
        } else {
            viewHolder.moreImage.visibility = View.GONE
            viewHolder.nameText.setTextColor(Color.parseColor("#A534F5"))
        }

        viewHolder.backgroundLayout.tag = position
        // The background layout carries the position tag that onClick reads back.
        viewHolder.backgroundLayout.setOnClickListener(this)
    }

    class SceneViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var backgroundLayout: ConstraintLayout = item.findViewById(R.id.clBg)
        var coverImage: ImageView = item.findViewById(R.id.ivCover)
        var addImage: ImageView = item.findViewById(R.id.sceneAdd)
        var moreImage: ImageView = item.findViewById(R.id.sceneMore)
        var memberOnlyImage: ImageView = item.findViewById(R.id.memberOnlyIv)
        var memberOnlyText: TextView = item.findViewById(R.id.memberOnlyTv)
        var statusText: TextView = item.findViewById(R.id.statusTv)
        var bottomLayout: ConstraintLayout = item.findViewById(R.id.clBottom)
        var nameText: TextView = item.findViewById(R.id.name)
        var checkImage: ImageView = item.findViewById(R.id.ivCheck)
        var limitLayout: ConstraintLayout = item.findViewById(R.id.clLimit)
    }
}
