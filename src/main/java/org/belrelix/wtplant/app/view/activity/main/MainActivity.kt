package org.belrelix.wtplant.app.view.activity.main

import androidx.appcompat.app.AppCompatActivity

/**
 * The program's host activity. AppStateManager takes the app to the foreground while it is started
 * and installs it as the current activity; the receivers and workers open it from their
 * notifications. Its screen (the NavHost with MainFragment) comes with the program's shell.
 */
class MainActivity : AppCompatActivity()
