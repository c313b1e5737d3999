package org.belrelix.wtplant.app.view.objectinfo.profile

import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The profile header: with a user photo (an identification result) the header shows both images,
 * otherwise the object's own image with the label.
 */
fun buildProfileHeaderItem(
    titleImage: ImageUi,
    userImage: ImageUi,
    title: TextUi,
    guide: TextUi = TextUi.NoText,
    label: TextUi = TextUi.NoText,
): List<ProfileHeaderUi> = listOf(
    if (userImage is ImageUi.ImageComplex) {
        ProfileHeaderUi.InResult(image = titleImage, userImage = userImage, title = title, subtitle = guide)
    } else {
        ProfileHeaderUi.Regular(image = titleImage, title = title, subtitle = guide, label = label)
    }
)

/**
 * The version 1 article: each content item becomes a header or a text (items with neither are
 * dropped), followed by the read-more button when the object has a wiki url.
 */
fun buildDescriptionV1(objectInfo: ObjectInfoV1): List<DescriptionV1Ui> = buildList {
    objectInfo.content.forEach { item ->
        when {
            item.header != null -> add(DescriptionV1Ui.Header(item.header.toTextUi()))
            item.text != null -> add(DescriptionV1Ui.Text(item.text.toTextUi()))
        }
    }
    if (!objectInfo.urlInfo.isNullOrEmpty()) {
        add(DescriptionV1Ui.BtnWiki(R.string.object_info_common_read_more.toTextUi(), objectInfo.urlInfo))
    }
}
