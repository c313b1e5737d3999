/*
 * Signals a missing object, and its message carries the requested id.
 */
package org.belrelix.wtplant.app.data.model.error

class ObjectNotFoundException(objectId: String) : Exception("Not found object with id=$objectId")
