/*
 * Plain Exception subclass that carries only a message, with no cause.
 */
package org.belrelix.wtplant.app.view.subscription.html

class ProductInfoNotFoundException(message: String) : Exception(message)
