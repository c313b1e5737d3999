/*
 * Holds the keys and values attached to analytics events as compile-time string constants.
 * Constants come in groups: a key such as "mode", "type" or "from" comes first, followed by the
 * values it may carry, whose names start with the key's name. Several groups share the same key
 * text, so many constants hold identical strings, and only the event's own name tells them apart.
 * Case, spaces and spelling are part of each value, so "Type" and "type", or "my yard" and
 * "my_yard", count as different strings wherever they are received.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics

internal object AnalyticsEventParams {
    const val VIEW_TUTORIAL_SCREEN = "scr"

    const val ACTION_DONE_LIST_DISEASES_TYPE = "type"
    const val ACTION_SWITCH_PHOTO_MODE = "mode"
    /**
     * Photo modes are sent as short codes, "iden" for single and "dis" for multi, the same two
     * strings the CAPTURE_TYPE_MODE values below use.
     */
    const val ACTION_SWITCH_PHOTO_MODE_SINGLE = "iden"
    const val ACTION_SWITCH_PHOTO_MODE_MULTI = "dis"
    const val ACTION_PHOTO_DONE_FLASH = "flash"
    const val ACTION_PHOTO_DONE_FLASH_ON = "on"
    const val ACTION_PHOTO_DONE_FLASH_OFF = "off"
    const val ACTION_PHOTO_DONE_IDEN_TYPE = "iden_type"
    const val ACTION_PHOTO_DONE_ZOOM = "zoom"
    const val ACTION_PHOTO_DONE_DIS_COUNT = "dis_count"

    /**
     * These origin values keep a space and camel case ("My Yard", "PlantCard"), unlike the
     * lower-case values in most other groups.
     */
    const val ACTION_CARDSETTINGS_FROM = "from"
    const val ACTION_CARDSETTINGS_FROM_MY_YARD = "My Yard"
    const val ACTION_CARDSETTINGS_FROM_PLANT_CARD = "PlantCard"

    const val ACTION_FILTER_INSIGHTS_MODE = "mode"
    const val ACTION_OPEN_RESULT_NUMBER = "number"

    const val ACTION_LIKEPOST_INSIGHTS_TYPE = "type"
    const val ACTION_LIKEPOST_INSIGHTS_TYPE_LIKE = "like"
    const val ACTION_LIKEPOST_INSIGHTS_TYPE_UNLIKE = "unlike"

    const val ACTION_BTN_FILTER_MODE = "mode"
    const val ACTION_BTN_FILTER_MODE_FEED = "feed"
    const val ACTION_BTN_FILTER_MODE_FAVORITES = "favorites"
    const val ACTION_BTN_FILTER_MODE_SEARCH = "search"

    const val ACTION_BUY_CONSULT_SUCCESS_PARAM = "quantity"

    const val TABBAR = "tab"
    const val TABBAR_MY_YARD = "my_yard"
    const val TABBAR_FEED = "feed"
    const val TABBAR_EXPLORE = "explore"
    const val TABBAR_SETTINGS = "settings"

    /**
     * The key is the capitalised "Type", unlike the lower-case "type" used in other groups;
     * ACTION_SWITCH_FEED_VIEW_TYPE uses the same capitalised form.
     */
    const val ACTION_REG_BUTTON_TYPE = "Type"
    const val ACTION_REG_BUTTON_TYPE_FACEBOOK = "facebook"
    const val ACTION_REG_BUTTON_TYPE_GOOGLE = "google"

    /**
     * Key "Screen". Its values match the tab-bar names above except that "my yard" has a space
     * where TABBAR_MY_YARD has an underscore, and OTHER adds a fifth value.
     */
    const val VIEW_FROM_BACKGROUND_SCREEN = "Screen"
    const val VIEW_FROM_BACKGROUND_SCREEN_MY_YARD = "my yard"
    const val VIEW_FROM_BACKGROUND_SCREEN_FEED = "feed"
    const val VIEW_FROM_BACKGROUND_SCREEN_EXPLORE = "explore"
    const val VIEW_FROM_BACKGROUND_SCREEN_SETTINGS = "settings"
    const val VIEW_FROM_BACKGROUND_SCREEN_OTHER = "other"

    const val VIEW_SEARCH_MODE = "mode"
    const val VIEW_SEARCH_MODE_EXPLORE = "explore"
    const val VIEW_SEARCH_MODE_WRONG_RESULT = "wrong_result"

    const val VIEW_RESULT_SCREEN_MODE = "mode"
    const val VIEW_RESULT_SCREEN_MODE_SEARCH = "search"

    const val VIEW_LIST_DISEASES_FROM = "from"
    const val VIEW_LIST_DISEASES_FROM_EXPLORE = "explore"
    const val VIEW_LIST_DISEASES_FROM_DESCRIPTION = "description"

    const val CAPTURE_TYPE_MODE = "mode"
    const val CAPTURE_TYPE_MODE_IDENTIFICATION = "iden"
    const val CAPTURE_TYPE_MODE_DISEASES = "dis"

    /**
     * Unlike its neighbours, this constant holds a full snake-case name rather than a short key or
     * value.
     */
    const val ACTION_CUSTOM_RATE_SEND_STARS = "action_custom_rate_send_stars"

    /**
     * The values that follow belong to the "From" key; this object declares no values for the
     * "type" key.
     */
    const val MY_YARD_ADD_TYPE = "type"
    const val MY_YARD_ADD_TYPE_FROM = "From"
    const val MY_YARD_ADD_TYPE_FROM_MYYARD = "MyYard"
    const val MY_YARD_ADD_TYPE_FROM_CORUSEL = "Corusel"
    const val MY_YARD_ADD_TYPE_FROM_DESCRIPTION = "Description"

    const val ACTION_SWITCH_FEED_VIEW_TYPE = "Type"
    const val ACTION_SWITCH_FEED_VIEW_LIST = "list"
    const val ACTION_SWITCH_FEED_VIEW_GALLERY = "gallery"

    const val HIDE_AND_REPORT_FROM = "from"
    const val HIDE_AND_REPORT_FROM_FEED = "Feed"
    const val HIDE_AND_REPORT_FROM_DESCRIPTION = "Description"

    /**
     * toAnalyticsReminderType chooses among these values, and SPRAYING is the one sent for the
     * MISTING reminder.
     */
    const val REMINDER_TYPE = "type"
    const val REMINDER_TYPE_WATERING = "watering"
    const val REMINDER_TYPE_FEEDING = "feeding"
    const val REMINDER_TYPE_SPRAYING = "spraying"
    const val REMINDER_TYPE_ROTATING = "rotating"

    const val OBJECT_TYPE = "type"

    /**
     * toAnalyticsObjectType chooses among these three values, whether it starts from an ObjectType
     * or a FilterType.
     */
    const val OBJECT_TYPE_PLANT = "plant"
    const val OBJECT_TYPE_TYPE_CAT = "cat"
    const val OBJECT_TYPE_TYPE_DOG = "dog"

    const val READ_MORE_SECTION = "section"

    const val READ_MORE_SECTION_DESCRIPTION = "description"
    const val READ_MORE_SECTION_CARE = "care"
    const val READ_MORE_SECTION_SUNLIGHT = "sunlight"
    const val READ_MORE_SECTION_TEMPERATURE = "temperature"
    const val READ_MORE_SECTION_WATER = "water"
    const val READ_MORE_SECTION_SOIL = "soil"
    const val READ_MORE_SECTION_CHARACTER = "character"
    /**
     * This is the only section value that contains spaces, and it is sent exactly as written.
     */
    const val READ_MORE_SECTION_PESTS_AND_DISEASES = "pests and diseases"

    const val LAUNCH_COUNTER = "launch_counter"

    /**
     * The key itself contains a space, unlike the underscore style of most keys here.
     */
    const val BANNER_ID = "banner id"
    /**
     * Permission values come in two pairs: a state, enable or disable, and a source, gallery or
     * camera.
     */
    const val EVENT_PERMISSIONS_ENABLE = "enable"
    const val EVENT_PERMISSIONS_DISABLE = "disable"
    const val EVENT_PERMISSIONS_GALLERY = "gallery"
    const val EVENT_PERMISSIONS_CAMERA = "camera"

    const val EVENT_PURCHASE_SUCCESS_SUB_ID = "sub_id"
    const val EVENT_FREE_CONSULTS_AFTER_REINSTALL_SKU = "sku"

    /**
     * The key text is "mode", not "scr". Its values mix the camel-case "MyYard" with lower-case
     * codes.
     */
    const val VIEW_CAMERA_SCR = "mode"
    const val VIEW_CAMERA_SCR_TAB = "tab"
    const val VIEW_CAMERA_SCR_MY_YARD = "MyYard"
    const val VIEW_CAMERA_SCR_CAROUSEL = "carousel"
    const val VIEW_CAMERA_SCR_DIAGNOSE = "diagnose"
}
