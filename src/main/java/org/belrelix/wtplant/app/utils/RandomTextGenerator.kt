/*
 * Builds random strings from digits and lowercase letters with java.util.Random.
 */
package org.belrelix.wtplant.app.utils

import java.util.Random

object RandomTextGenerator {

    private const val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
    private const val TRACKING_ID_LENGTH = 33

    /**
     * Each position picks one of the 36 allowed characters on its own. A size of 0 gives an empty
     * string, and a negative size makes StringBuilder throw.
     */
    fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString)
            sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }
}
