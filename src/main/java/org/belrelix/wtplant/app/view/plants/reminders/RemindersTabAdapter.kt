package org.belrelix.wtplant.app.view.plants.reminders
