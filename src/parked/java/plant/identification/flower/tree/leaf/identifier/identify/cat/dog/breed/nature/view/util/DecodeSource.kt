package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

/**
 * Sealed choice of image input, either a file path or an open stream, so a when over it can cover
 * both cases.
 */
sealed class DecodeSource {

  data class Filepath(val filepath: String) : DecodeSource()
  data class InputStream(val inputStream: java.io.InputStream) : DecodeSource()

}
