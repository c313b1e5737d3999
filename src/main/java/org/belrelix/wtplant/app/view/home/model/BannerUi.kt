/*
 * Data-free singleton; the type itself stands for the banner.
 */
package org.belrelix.wtplant.app.view.home.model

object BannerUi
