/*
 * Declares an empty interface with no members to implement.
 */
package org.belrelix.wtplant.app.view.common

interface ViewTypeModule {}
