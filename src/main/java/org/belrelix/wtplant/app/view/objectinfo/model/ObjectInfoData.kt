package org.belrelix.wtplant.app.view.objectinfo.model
