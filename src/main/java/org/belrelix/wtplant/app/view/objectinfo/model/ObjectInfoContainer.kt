/*
 * Declares no members, so it only serves as a common type for classes to implement.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

interface ObjectInfoContainer
