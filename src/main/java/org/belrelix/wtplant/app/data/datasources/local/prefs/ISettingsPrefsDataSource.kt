/*
 * Combines language, unit system and media-saving preferences into one settings contract.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface ISettingsPrefsDataSource :
    ILangPrefsDataSource,
    IUnitSystemPrefsDataSource,
    ISaveMediaFilesPrefsDataSource
