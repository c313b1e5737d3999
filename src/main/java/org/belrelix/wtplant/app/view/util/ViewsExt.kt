/*
 * Binds UI models to Android views: TextUi text into text views and web views, clickable annotated
 * links, compound drawables, button colors and images loaded through Glide. Linked text flows from
 * setTextWithAction or appendLink into buildSpannedByLink, which turns the span whose Annotation
 * value matches LinkInfo.annotation into a clickable span, optionally colored and styled.
 * LinkMovementMethod is then set so those spans react to taps. Both image loaders pick a source by
 * ImageUi kind and hide the view when there is no image.
 */
package org.belrelix.wtplant.app.view.util

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import org.belrelix.wtplant.app.view.objectinfo.model.GuideLinkUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun TextView.setText(textUi: TextUi?, vararg args: Any?) {
    // TextUi arguments are resolved to text first, so the format receives strings rather than the
    // objects. No text empties the view.
    val convertedArgs = args.map {  if (it is TextUi) it.toCharSequence(context) else it }.toTypedArray()
    text = textUi?.toCharSequence(context, *convertedArgs)
}

fun TextView.setTextWithAction(
    textUi: TextUi,
    linkInfo: LinkInfo?,
    onClick: () -> Unit
) {
    text = buildSpannedByLink(
        context,
        textUi,
        linkInfo,
        onClick
    )
    // Without LinkMovementMethod, a ClickableSpan in the text never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun WebView.setText(textUi: TextUi) {
    // Both the base URL and the history URL are empty, and the TextUi content is loaded as UTF-8
    // HTML.
    loadDataWithBaseURL("", textUi.toCharSequence(context).toString(), "text/html", "UTF-8", "");
}

/**
 * Replaces the view's text with the guide link's text, colors its annotated part with
 * R.color.text_link, and runs decorateLink when that part is tapped.
 */
fun TextView.appendLink(guideLinkUi: GuideLinkUi, decorateLink: () -> Unit) {
    val linkColor = context.getColor(R.color.text_link)
    setTextWithAction(
        guideLinkUi.text,
        LinkInfo(guideLinkUi.annotationName, linkColor),
        decorateLink
    )
    movementMethod = LinkMovementMethod.getInstance()
}

private fun buildSpannedByLink(
    context: Context,
    textUi: TextUi,
    linkInfo: LinkInfo?,
    decorateLink: () -> Unit
): Spanned {
    // The link target is searched among the Annotation spans of this styled text, so text that
    // carries none stays unlinked.
    val content = textUi.toStyledCharSequence(context)
    val spannableText = SpannableString(content)
    // With no link info, the styled text is shown without any clickable part.
    if (linkInfo == null) return spannableText

    val annotations = spannableText.getSpans(0, spannableText.length, Annotation::class.java)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = decorateLink()
    }

    val color = linkInfo.color
    val style = linkInfo.style
    // Only the first annotation whose value equals LinkInfo.annotation is linked, and its start
    // and end bound the clickable span; if none matches, the text is returned unchanged.
    annotations?.find { it.value == linkInfo.annotation }
        ?.let { annotation ->
            spannableText.apply {
                val start = getSpanStart(annotation)
                val end = getSpanEnd(annotation)
                setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Color and style are both optional, and a null one leaves that attribute of the
                // linked part as it was.
                color?.let {
                    setSpan(ForegroundColorSpan(color), start, end, 0)
                }
                style?.let {
                    setSpan(StyleSpan(style), start, end, 0)
                }
            }
        }

    return spannableText
}

fun TextView.setImages(
    start: ImageUi? = null,
    top: ImageUi? = null,
    end: ImageUi? = null,
    bottom: ImageUi? = null
) {
    // Only resource-id images can become compound drawables; any other ImageUi kind, or null,
    // gives 0, which leaves that side without a drawable.
    val startId = if (start is ImageUi.ImageId) start.image else 0
    val topId = if (top is ImageUi.ImageId) top.image else 0
    val endId = if (end is ImageUi.ImageId) end.image else 0
    val bottomId = if (bottom is ImageUi.ImageId) bottom.image else 0

    setCompoundDrawablesRelativeWithIntrinsicBounds(startId, topId, endId, bottomId)
}

fun Button.setTextColorRes(@ColorRes id: Int) {
    setTextColor(resources.getColor(id, null))
}

fun Button.setBgTintColorRes(@ColorRes id: Int) {
    // Tints the current background drawable in place and assigns it back.
    background = background.apply {
        setTint(resources.getColor(id, null))
    }
}

fun ImageView.load(
    image: ImageUi,
    radius: Float = 0f,
    @DrawableRes placeholder: Int = R.drawable.ic_gallery_no_photo
) = load(image, RoundCorners(radius), placeholder)

fun ImageView.loadCircle(
    image: ImageUi,
    @DrawableRes placeholder: Int = R.drawable.ic_gallery_no_photo
) {
    // Each kind loads its own source: the middle-size path, the resource id or the URL, all
    // circle-cropped, with the placeholder shown until the load ends.
    val hasImage = when (image) {
        is ImageUi.ImageComplex -> {
            Glide
                .with(this)
                .load(image.imageSource.middleSizePath)
                .circleCrop()
                .placeholder(placeholder)
                .into(this)
            true
        }

        is ImageUi.ImageId -> {
            Glide
                .with(this)
                .load(image.image)
                .circleCrop()
                .placeholder(placeholder)
                .into(this)
            true
        }

        is ImageUi.ImageRemote -> {
            Glide
                .with(this)
                .load(image.url)
                .circleCrop()
                .placeholder(placeholder)
                .into(this)
            true
        }

        ImageUi.NoImage -> false
    }

    // NoImage starts no load and collapses the view with GONE, while any loaded kind makes it
    // visible again.
    visibility = if (hasImage) View.VISIBLE else View.GONE

}

fun ImageView.load(
    image: ImageUi,
    roundCorners: RoundCorners = RoundCorners(),
    @DrawableRes placeholder: Int = R.drawable.ic_gallery_no_photo,
    animate: Boolean = false
) {
    val hasImage = when (image) {
        is ImageUi.ImageComplex -> {
            Glide
                .with(this)
                .load(image.imageSource.middleSizePath)
                .withRoundCorners(roundCorners)
                .placeholder(placeholder)
                .apply {
                    // Only complex images get the crossfade when animate is true; the id and URL
                    // branches ignore animate.
                    if (animate) transition(DrawableTransitionOptions.withCrossFade())
                }
                .into(this)
            true
        }

        is ImageUi.ImageId -> {
            Glide
                .with(this)
                .load(image.image)
                .withRoundCorners(roundCorners)
                .placeholder(placeholder)
                .into(this)
            true
        }

        is ImageUi.ImageRemote -> {
            Glide
                .with(this)
                .load(image.url)
                .withRoundCorners(roundCorners)
                .placeholder(placeholder)
                .into(this)
            true
        }

        ImageUi.NoImage -> false
    }

    visibility = if (hasImage) View.VISIBLE else View.GONE

}
