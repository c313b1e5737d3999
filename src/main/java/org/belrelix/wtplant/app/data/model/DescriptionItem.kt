/*
 * Kinds of description entries to render; only Image holds a non-null value, the others hold
 * nullable strings.
 */
package org.belrelix.wtplant.app.data.model

sealed class DescriptionItem {

    class Header(val value: String?) : DescriptionItem()

    class Text(val value: String?) : DescriptionItem()

    class Image(val imageSource: ImageSource) : DescriptionItem()

    class Button(val text: String?) : DescriptionItem()
}
