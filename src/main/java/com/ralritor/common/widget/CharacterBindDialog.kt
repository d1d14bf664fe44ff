/*
 * Shows a character card dialog. onCreateDialog reads the arguments into the characterInfo and
 * albums fields. onActivityCreated then sizes the cover image, fills the text views, wires the
 * like toggle and builds a four-column album grid through setupAlbums. User actions go out through
 * ActionListener, which must be set with setListener before clicks arrive, since every callback is
 * skipped while it is null. A like change is applied to the local CharacterInfo and to the views
 * only when the listener's canLike or canUnlike returns true.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DialogCharacterBinding
import com.ralritor.common.R
import com.ralritor.common.adapter.CharacterAlbumAdapter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.formatCount
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.util.addTags
import dialog.BaseDialog
import java.math.BigDecimal
import java.util.Objects

class CharacterBindDialog : BaseDialog<DialogCharacterBinding>() {
    private var listener: ActionListener? = null
    private var characterInfo: ChatRecordRes.CharacterInfo? = null
    private var albums: ArrayList<CharacterAlbum>? = null
    private var albumAdapter: CharacterAlbumAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCharacterBinding {
        return DialogCharacterBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Needs a non-empty list, because the short-list branch reads albums[0]; onActivityCreated
     * only calls it after checking that. Each call creates a new adapter and adds another spacing
     * decoration to the same RecyclerView.
     */
    fun setupAlbums(albums: ArrayList<CharacterAlbum>) {
        albumAdapter = CharacterAlbumAdapter(requireActivity(), object : StyleSelectListener {
            override fun onStyleSelected(position: Int) {
                val style = albumAdapter?.getData()?.get(position)

                if (KVUtil.isUserLogin()) {
                    Objects.nonNull(style)
                }
            }
        })

        // 设置RecyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerList.layoutManager = gridLayoutManager
        binding.recyclerList.adapter = albumAdapter

        // 添加间距
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_between_album)
        binding.recyclerList.addItemDecoration(GridSpacingItemDecoration(4, spacing, false))

        // 根据item数量决定数据
        val displayItems = ArrayList<CharacterAlbum>()
        // Four or more albums show only the first four, copied into a new list; for example, 6
        // albums give items 0 to 3.
        if (albums.size >= 4) {
            displayItems.addAll(albums.subList(0, 4))
            albumAdapter?.setData(displayItems)
        } else {
            // 复制第一个item追加到末尾
            albums.add(albums[0])
            albumAdapter?.setData(albums)
        }

        // The dialog is dismissed before onAlbumClick runs.
        binding.viewAlbum.setOnClickWithDelay {
            this@CharacterBindDialog.dismiss()
            listener?.onAlbumClick()
        }
    }

    fun setListener(onClickListener: ActionListener) {
        this.listener = onClickListener
    }

    /**
     * Arguments are read here so the fields are set before onActivityCreated uses them; a missing
     * key leaves its field null, and the matching section is skipped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            characterInfo = it.getParcelable("characterInfo")
            albums = it.getParcelableArrayList<CharacterAlbum>("albums")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        characterInfo?.let { info ->
            binding.img.layoutParams.apply {
                // Image width is the screen width less 30 dp, and height is that width times 1.43,
                // truncated: a 1000 px width gives 1430 px.
                width = ScreenUtils.getScreenWidth(requireActivity()) - Extension.dp2px(30)
                height = BigDecimal(width).multiply(BigDecimal("1.43")).toInt()
            }.let { bgmParams ->
                binding.img.layoutParams = bgmParams
            }
            binding.img.loadImageNoFade(info.characterPhoto)

            (dialog as Dialog).window?.let {
                // The current window attributes are copied so that only width and height change,
                // and they must be assigned back to take effect; the dialog then spans the screen
                // width.
                val params = WindowManager.LayoutParams()
                params.copyFrom(it.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = params
            }
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)

            binding.textTitle.text = info.characterName
            binding.textCount.text = "@${info.userName}"
            info.characterTags?.takeIf { it.isNotEmpty() }?.let {
                binding.tags.tag = 0
                context?.addTags(binding.tags, it, R.drawable.bg_character_item_tags)
            }

            binding.textDescription.text = info.introduction
            binding.textSubtitle.text = formatCount(info.msgCount.toInt()).toString()
            binding.zanNum.text = formatCount(info.favoriteCount).toString()

            // A likeStatus of 1 shows the liked icon; any other value shows the unliked one.
            if (1 == info.likeStatus) {
                binding.zanNum.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.mipmap.im_zan), null, null, null)
            } else {
                binding.zanNum.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.mipmap.im_un_zan), null, null, null)
            }
            binding.zanNum.setOnClickWithDelay {
                // A tap flips the state only when the listener approves; with no listener the null
                // result is not true, and nothing changes. Count and icon are updated locally, so
                // a liked count of 12 becomes an unliked 11.
                if (info.likeStatus == 1) {
                    if (listener?.canUnlike() == true) {
                        info.likeStatus = 0
                        info.favoriteCount -= 1
                        binding.zanNum.text = formatCount(info.favoriteCount).toString()
                        binding.zanNum.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.mipmap.im_un_zan), null, null, null)
                    }
                } else {
                    if (listener?.canLike() == true) {
                        info.likeStatus = 1
                        info.favoriteCount += 1
                        binding.zanNum.text = formatCount(info.favoriteCount).toString()
                        binding.zanNum.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.mipmap.im_zan), null, null, null)
                    }
                }
            }
        }
        // Albums are set up only when the list is non-empty, which keeps setupAlbums from reading
        // albums[0] of an empty list.
        albums?.takeIf { it.isNotEmpty() }?.let {
            setupAlbums(it)
        }
        binding.ivMore.expandTouchArea(Extension.dp2px(16))
        binding.ivMore.setOnClickWithDelay {
            listener?.onMoreClick()
        }
        // The share button only dismisses the dialog here.
        binding.imShare.setOnClickWithDelay {
            this@CharacterBindDialog.dismiss()
        }
    }

    interface ActionListener {
        fun canLike(): Boolean
        fun canUnlike(): Boolean
        fun onMoreClick()
        fun onAlbumClick()
    }

}
