/*
 * Three constants for the kind of subject: plant, cat or dog.
 */
package org.belrelix.wtplant.app.data.model

enum class SourceType {
    PLANT,
    CAT,
    DOG
}
