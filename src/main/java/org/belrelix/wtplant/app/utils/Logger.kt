package org.belrelix.wtplant.app.utils
