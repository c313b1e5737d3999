/*
 * Common marker type for default and selective banner UI states.
 */
package org.belrelix.wtplant.app.view.subscription.model

interface BannerUi
