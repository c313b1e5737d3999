package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

/**
 * Only diagnosing captures three shots; every other task captures a single one.
 */
internal fun TaskForInvoke.toCaptureType(): CaptureViewModel.CaptureType {
    return if (this is TaskForInvoke.Diagnosing) {
        CaptureViewModel.CaptureType.TRIPLE
    } else {
        CaptureViewModel.CaptureType.SINGLE
    }
}
