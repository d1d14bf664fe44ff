/*
 * Shows one character's image, name and description by inflating a layout into this LinearLayout
 * and filling its child views through setters. The child views are bound once at construction, so
 * each setter only writes to its view and does nothing if the lookup found no view. A character id
 * is stored alongside it, and setCharacterId and the mCharacterId property both read and write
 * that same field.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralritor.common.extension.loadImageCrossFade

class CharacterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private var characterImage: ImageView? = null
    private var characterNameText: TextView? = null
    private var characterDesText: TextView? = null
    private var characterId: String? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // With attachToRoot set to true, the layout is added to this view and the call returns
        // this view, so the lookups below search the newly inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_character, this, true)
        characterImage = view.findViewById(R.id.characterImg)
        characterNameText = view.findViewById(R.id.characterName)
        characterDesText = view.findViewById(R.id.characterDes)
    }

    fun setCharacterName(name: String) {
        characterNameText?.text = name
    }

    fun setCharacterDes(des: String) {
        characterDesText?.text = des
    }

    fun setCharacterImg(imgUrl: String) {
        characterImage?.loadImageCrossFade(imgUrl)
    }

    fun setCharacterId(id: String?) {
        characterId = id
    }

    // Click listeners are accepted but not kept by this view.
    fun setOnClickListener(onClickListener: CharacterClickListener) {
    }

    interface CharacterClickListener {

    }

    var mCharacterId: String?
        get() = characterId
        set(value) {
            characterId = value
        }

    // Always reports no listener; assigned values are ignored.
    var mOnClickListener: CharacterClickListener?
        get() = null
        set(value) {}
}
