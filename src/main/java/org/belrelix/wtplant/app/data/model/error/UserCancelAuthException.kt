/*
 * Signals that the user canceled the flow, with a fixed message.
 */
package org.belrelix.wtplant.app.data.model.error

class UserCancelAuthException : Exception("User canceled the flow")
