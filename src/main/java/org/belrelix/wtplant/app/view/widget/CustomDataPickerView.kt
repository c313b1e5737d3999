package org.belrelix.wtplant.app.view.widget
