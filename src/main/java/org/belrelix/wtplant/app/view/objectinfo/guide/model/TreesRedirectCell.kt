/*
 * Field-less guide item declared as a data object, so every use shares one instance.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

data object TreesRedirectCell : IGuideItemUi()
