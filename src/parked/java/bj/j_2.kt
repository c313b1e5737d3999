/*
 * Holds one fj.c0_2 module descriptor, exposed as the JVM field a.
 */
package bj

import fj.c0_2

class j_2(ownerModuleDescriptor: c0_2) {
    @JvmField
    val a: c0_2 = ownerModuleDescriptor
}
