package org.belrelix.wtplant.app.view.main.model

/**
 * MY_PLANTS_SHORTCUT keeps a shortcut opening apart from an ordinary MY_PLANTS selection.
 */
enum class OpenTabUi {

    /**
     * Значит, что вкладка еще не была выбрана ни одной из существующих вкладок
     * */
    NONE,

    /**
     * вкладка my plants
     * */
    MY_PLANTS,

    /**
     * вкладка my plants открыта с помошью shortcut
     * */
    MY_PLANTS_SHORTCUT,

    /**
     * вкладка diagnose
     * */
    DIAGNOSE,

    /**
     * вкладка explore
     * */
    EXPLORE
}
