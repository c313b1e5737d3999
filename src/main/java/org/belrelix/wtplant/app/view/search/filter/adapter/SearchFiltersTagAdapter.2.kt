package org.belrelix.wtplant.app.view.search.filter.adapter
