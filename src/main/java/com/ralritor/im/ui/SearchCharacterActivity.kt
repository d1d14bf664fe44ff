/*
 * Hosts a search screen with a back button, an input field with a clear icon, and a frame that
 * holds either the search landing (SearchFragment) or a CharacterItemFragment tagged
 * "searchCharacter". The first query comes from the "SEARCH_CONTENT" intent extra and picks which
 * fragment fills the frame. Pressing Done with non-blank text and tapping the clear icon both go
 * through sendSearchText, which either passes the text to the tagged fragment or swaps that
 * fragment in. Each text change is debounced by 100 ms on the main thread before the clear icon's
 * visibility is set.
 */
package com.ralritor.im.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import app.databinding2.SearchCharacterBinding
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.extension.hideKeyboard
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.home.ui.CharacterItemFragment
import com.ralritor.search.ui.SearchFragment
import com.ralritor.user.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered under this path so ARouter can build and open it by string.
 */
@Route(path = "/chat/ui/SearchCharacterActivity")
class SearchCharacterActivity : BaseActivity<SearchCharacterBinding>() {

    /**
     * Set in init from the intent extra; getStringExtra returns null when the extra is missing,
     * hence the nullable type.
     */
    private var searchContent: String? = ""
    /**
     * Pending clear-icon update, replaced on every text change.
     */
    private var debounceJob: Job? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_search_character
    }

    override fun observe() {

    }

    /**
     * Looks the results fragment up by its tag on each call instead of keeping a reference.
     * Example: while the landing is shown, "" does nothing and "cat" swaps in results for "cat";
     * once results are shown, both strings go to CharacterItemFragment.search.
     */
    fun sendSearchText(sendText: String) {
        val searchFragment = supportFragmentManager.findFragmentByTag("searchCharacter")
        // While the search landing fills the frame, the first search replaces it with the results.
        if (null != searchFragment) {
            (searchFragment as CharacterItemFragment).search(sendText)
        } else if (sendText.isNotEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, CharacterItemFragment.newInstance(sendText, 1), "searchCharacter").commit()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.backIcon.setOnClickWithDelayDefault {
            finish()
        }
        searchContent = intent.getStringExtra("SEARCH_CONTENT")
        mBind.searchInput.setText(searchContent)
        // Clearing also sends "", which reaches the results fragment if one is shown and is
        // ignored while the landing is up.
        mBind.ivDel.setOnClickWithDelayDefault {
            mBind.searchInput.setText("")
            sendSearchText("")
        }


        val transaction = supportFragmentManager.beginTransaction()
        // Nothing searched yet (Home's search box always sends ""): the search landing fills the
        // frame until the first search.
        if (searchContent.isNullOrEmpty()) {
            transaction.replace(R.id.frameLayout, SearchFragment())
        } else {
            val characterFragment =
                CharacterItemFragment.newInstance(searchContent, 1)
            // Only the results fragment gets the tag, which is how sendSearchText tells the two
            // apart.
            transaction.replace(R.id.frameLayout, characterFragment, "searchCharacter")
        }
        transaction.commit()


        // Done with blank text is consumed (returns true) without searching; other IME actions
        // return false so the default handling still runs.
        mBind.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val sendText = mBind.searchInput.text.toString()
                    if (sendText.isBlank()) {
                        return true
                    }
                    hideKeyboard(this@SearchCharacterActivity, mBind.searchInput)
                    sendSearchText(sendText)
                    return true
                }
                return false
            }
        })

        // Only afterTextChanged is used; it also fires for programmatic setText, so the clear
        // button's own reset hides the icon.
        mBind.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateDebounced(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }


    /**
     * Cancelling the previous job means fast typing yields one update 100 ms after the last
     * change; typing "ab" quickly cancels the job for "a" and only "ab" is applied.
     */
    private fun updateDebounced(input: String) {
        debounceJob?.cancel()
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            // Empty or whitespace-only input hides the clear icon; anything else shows it.
            if (input.isBlank()) {
                mBind.ivDel.isVisible = false
            } else {
                mBind.ivDel.isVisible = true
            }
        }

    }



}
