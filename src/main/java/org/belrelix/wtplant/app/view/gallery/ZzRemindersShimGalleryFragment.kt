package org.belrelix.wtplant.app.view.gallery

// Until the gallery screen lands (the object-info area writes GalleryFragment): the one member the
// vacation-mode preview calls. The lead drops this file at the merge.
class GalleryFragment { companion object { fun buildArgsVacationPdfPreview(images: List<org.belrelix.wtplant.app.data.model.ImageSource>, selectedPosition: Int) = android.os.Bundle() } }
