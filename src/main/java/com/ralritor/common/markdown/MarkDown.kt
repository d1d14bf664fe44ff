/*
 * Renders a Markdown string into a TextView with Markwon, building a new Markwon instance on every
 * call. Glide-backed plugins load images. An inline plugin sets theme colours and replaces the
 * span factories for bold text, inline code and links. A soft-break plugin turns single line
 * breaks into new lines. The caller's two colour strings are parsed only when a matching node is
 * rendered, not when the function is entered.
 */
package com.ralritor.common.markdown

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.myapplication.plugin.ImageLinkResolver
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.image.glide.GlideImagesPlugin
import org.commonmark.node.Code
import org.commonmark.node.Link
import org.commonmark.node.StrongEmphasis

/**
 * boldColor and serifColor must be strings that Color.parseColor accepts, such as "#FF8800". An
 * unparseable value throws IllegalArgumentException, but only once the text actually contains bold
 * text or inline code.
 */
fun Context.builderMarkDown(
    tv: TextView,
    str: String,
    boldColor: String,
    serifColor: String
) {
    // Nothing is cached: each call rebuilds all plugins and the Glide requests, so frequent
    // re-rendering pays this setup cost every time.
    val markwon = Markwon.builder(this)
        .usePlugin(GlideImagesPlugin.create(this))
        .usePlugin(GlideImagesPlugin.create(Glide.with(this)))
        .usePlugin(GlideImagesPlugin.create(GifGlideStore(Glide.with(this))))
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            }

            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.blockQuoteColor(Color.parseColor("#4d000000"))
                    .linkColor(Color.WHITE)
                    .headingTypeface(Typeface.DEFAULT_BOLD)
                    .build()
            }

            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                // setFactory replaces the default factory, so bold text receives only this colour
                // span and loses the bold style span.
                builder.setFactory(StrongEmphasis::class.java) { _, _ ->
                    ForegroundColorSpan(Color.parseColor(boldColor))
                }
                // Inline code likewise keeps only the foreground colour and drops Markwon's
                // default code styling.
                builder.setFactory(Code::class.java) { _, _ ->
                    ForegroundColorSpan(Color.parseColor(serifColor))
                }
                // Links are opened through ImageLinkResolver, which wraps the configured resolver
                builder.setFactory(Link::class.java) { config, props ->
                    val destination = CoreProps.LINK_DESTINATION.require(props)
                    // setFactory replaces the default link factory, so a link carries only this
                    // span, and passes the configured resolver on to ImageLinkResolver.
                    LinkSpan(config.theme(), destination, ImageLinkResolver(this@builderMarkDown,config.linkResolver()))
                }
            }
        })
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .build()
    // Parses the text, renders it to spans and sets the result on tv.
    markwon.setMarkdown(tv, str)
}
