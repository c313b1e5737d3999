/*
 * Defines a Throwable whose message is always the fixed no-connection text.
 */
package org.belrelix.wtplant.app.view.util

class NetworkException : Throwable("No Internet Connection")
