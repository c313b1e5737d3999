package org.belrelix.wtplant.html.banner.data.injectdata
