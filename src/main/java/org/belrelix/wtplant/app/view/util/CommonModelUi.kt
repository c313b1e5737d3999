/*
 * Converts raw strings, resource ids and dates into TextUi and ImageUi values for views to render.
 * Null or empty strings become TextUi.NoText or ImageUi.NoImage instead of an empty item, while
 * blank strings such as " " still pass through as content.
 */
package org.belrelix.wtplant.app.view.util

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import java.util.Date

import org.belrelix.wtplant.app.data.model.ImageSource

fun String?.toTextUi(): TextUi = when (isNullOrEmpty()) {
    true -> TextUi.NoText
    false -> TextUi.Text(text = this)
}

fun @receiver:StringRes Int.toTextUi(): TextUi = TextUi.TextId(this)

/**
 * The vararg array is turned into a list, so both overloads build the same TextResFormatted shape.
 */
fun @receiver:StringRes Int.toFormattedTextUi(vararg args: Any): TextUi
    = TextUi.TextResFormatted(this, args.toList())

fun @receiver:StringRes Int.toFormattedTextUi(args: List<Any>): TextUi
    = TextUi.TextResFormatted(this, args)

fun @receiver:PluralsRes Int.toPluralTextUi(value: Int): TextUi
    = TextUi.TextPluralWithValueId(this, value)

fun Date.toTextUi(style: TextDateStyleUi = TextDateStyleUi.DEFAULT_NO_TIME): TextUi = TextUi.TextDate(this, style)


fun @receiver:DrawableRes Int.toImageUi(): ImageUi = ImageUi.ImageId(this)

fun String?.toImageLocalUi(): ImageUi = when (isNullOrEmpty()) {
    true -> ImageUi.NoImage
    false -> ImageUi.ImageComplex(ImageSource.Local(this, null))
}

fun String?.toImageRemoteUi(): ImageUi = when (isNullOrEmpty()) {
    true -> ImageUi.NoImage
    false -> ImageUi.ImageRemote(this)
}

/**
 * Unlike toImageRemoteUi, a non-empty URL here is wrapped as ImageSource.Remote inside
 * ImageComplex.
 */
fun String?.toImageUi(): ImageUi = when (isNullOrEmpty()) {
    true -> ImageUi.NoImage
    false -> ImageUi.ImageComplex(ImageSource.Remote(this))
}
