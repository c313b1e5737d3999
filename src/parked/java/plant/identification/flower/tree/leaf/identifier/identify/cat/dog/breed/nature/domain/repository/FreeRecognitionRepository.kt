/*
 * Declares the free recognition quota: reading how many remain, adding or using up one, and
 * checking whether any are left or access is unlimited.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

interface FreeRecognitionRepository {
    fun getFreeRecognitionsLeft(): Int
    suspend fun addFreeRecognition(): Boolean
    suspend fun reduceFreeRecognition()
    fun hasFreeRecognitions(): Boolean
    fun getTimeTillNextFreeRecognitionStr(): String
    fun hasUnlimitedRecognitions(): Boolean
}
