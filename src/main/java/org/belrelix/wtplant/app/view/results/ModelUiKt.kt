package org.belrelix.wtplant.app.view.results
