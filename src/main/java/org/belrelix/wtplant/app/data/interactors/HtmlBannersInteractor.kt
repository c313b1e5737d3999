package org.belrelix.wtplant.app.data.interactors
