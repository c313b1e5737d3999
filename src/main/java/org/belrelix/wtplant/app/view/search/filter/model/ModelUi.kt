package org.belrelix.wtplant.app.view.search.filter.model
