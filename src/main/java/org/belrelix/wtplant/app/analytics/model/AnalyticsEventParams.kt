/*
 * Holds string constants for analytics parameters, grouped by name prefix. A bare constant such as
 * READ_MORE_SECTION = "section" is followed by constants that extend its name, such as
 * READ_MORE_SECTION_CARE = "care". Nothing in the object links a group to an AnalyticsEvent entry
 * or checks that a value belongs to its group; that link exists only in the names and in whatever
 * code fills a params map. The same text often sits under several names, so changing one constant
 * leaves the others with the old text.
 */
package org.belrelix.wtplant.app.analytics.model

object AnalyticsEventParams {
    /**
     * TAB_BAR is "tab", and VIEW_CAMERA_SCR_TAB below also holds "tab"; they are separate
     * constants with equal text.
     */
    const val TAB_BAR = "tab"
    const val TAB_BAR_FEED = "feed"
    const val TAB_BAR_EXPLORE = "explore"
    /**
     * "my_yard" here and in VIEW_RESULT_SCREEN_MODE_MY_YARD is one of four spellings in this
     * object. The others are "MyYard", "my yard" with a space and "My Yard", and each is a
     * distinct string.
     */
    const val TAB_BAR_MY_YARD = "my_yard"
    const val TAB_BAR_SETTINGS = "settings"

    /**
     * Though it shares its name with AnalyticsEvent.VIEW_CAMERA_SCR, this constant is the string
     * "mode". VIEW_RESULT_SCREEN_MODE, VIEW_SEARCH_MODE, CAPTURE_TYPE_MODE and
     * ACTION_SWITCH_PHOTO_MODE hold the same text.
     */
    const val VIEW_CAMERA_SCR = "mode"
    const val VIEW_CAMERA_SCR_MY_YARD = "MyYard"
    const val VIEW_CAMERA_SCR_CAROUSEL = "carousel"
    const val VIEW_CAMERA_SCR_TAB = "tab"
    const val VIEW_CAMERA_SCR_DIAGNOSE = "diagnose"

    /**
     * Only flash has suffixed value constants in this group; zoom, iden_type and dis_count stand
     * alone.
     */
    const val ACTION_PHOTO_DONE_ZOOM = "zoom"
    const val ACTION_PHOTO_DONE_IDEN_TYPE = "iden_type"
    const val ACTION_PHOTO_DONE_DIS_COUNT = "dis_count"
    const val ACTION_PHOTO_DONE_FLASH = "flash"
    const val ACTION_PHOTO_DONE_FLASH_ON = "on"
    const val ACTION_PHOTO_DONE_FLASH_OFF = "off"

    const val EVENT_PERMISSIONS_CAMERA = "camera"
    const val EVENT_PERMISSIONS_GALLERY = "gallery"
    const val EVENT_PERMISSIONS_LOCATION = "location"
    const val EVENT_PERMISSIONS_ENABLE = "enable"
    const val EVENT_PERMISSIONS_DISABLE = "disable"

    const val ACTION_OPEN_RESULT_NUMBER = "number"

    const val VIEW_LIST_DISEASES_FROM = "from"
    const val VIEW_LIST_DISEASES_FROM_DIAGNOSING = "diagnosing"
    const val VIEW_LIST_DISEASES_FROM_EXPLORE = "explore"

    const val ACTION_LIST_DISEASES_DONE_TYPE = "type"

    /**
     * This is capitalized "Type", as is ACTION_SWITCH_FEED_VIEW_TYPE, while other groups use
     * lowercase "type". The two spellings are different strings.
     */
    const val ACTION_REG_BUTTON_TYPE = "Type"
    const val ACTION_REG_BUTTON_TYPE_GOOGLE = "google"
    const val ACTION_REG_BUTTON_TYPE_FACEBOOK = "facebook"

    const val VIEW_FROM_BACKGROUND_SCREEN = "Screen"
    const val VIEW_FROM_BACKGROUND_SCREEN_MY_YARD = "my yard"
    const val VIEW_FROM_BACKGROUND_SCREEN_FEED = "feed"
    const val VIEW_FROM_BACKGROUND_SCREEN_EXPLORE = "explore"
    const val VIEW_FROM_BACKGROUND_SCREEN_SETTINGS = "settings"
    const val VIEW_FROM_BACKGROUND_SCREEN_OTHER = "other"

    const val LAUNCH_COUNTER = "launch_counter"

    const val ACTION_SWITCH_FEED_VIEW_TYPE = "Type"
    const val ACTION_SWITCH_FEED_VIEW_LIST = "list"
    const val ACTION_SWITCH_FEED_VIEW_GALLERY = "gallery"

    const val READ_MORE_SECTION = "section"
    const val READ_MORE_SECTION_CARE = "care"
    const val READ_MORE_SECTION_TEMPERATURE = "temperature"
    const val READ_MORE_SECTION_SUNLIGHT = "sunlight"
    const val READ_MORE_SECTION_SOIL = "soil"
    const val READ_MORE_SECTION_WATER = "water"
    const val READ_MORE_SECTION_CHARACTER = "character"
    const val READ_MORE_SECTION_DESCRIPTION = "description"
    const val READ_MORE_SECTION_PESTS_AND_DISEASES = "pests and diseases"

    const val OBJECT_V = "version"
    const val OBJECT_V_1 = "v1"
    const val OBJECT_V_2_SWITCH = "v2_switch"
    const val OBJECT_V_2_NO_SWITCH = "v2_no_switch"

    /**
     * "From" is capitalized here, unlike the lowercase "from" in the other groups.
     */
    const val MY_YARD_ADD_TYPE_FROM = "From"
    const val MY_YARD_ADD_TYPE_FROM_CORUSEL = "Corusel"
    const val MY_YARD_ADD_TYPE_FROM_DESCRIPTION = "Description"
    const val MY_YARD_ADD_TYPE_FROM_MYYARD = "MyYard"

    const val ACTION_CUSTOM_RATE_SEND_STARS = "action_custom_rate_send_stars"

    const val HIDE_AND_REPORT_FROM = "from"
    const val HIDE_AND_REPORT_FROM_FEED = "Feed"
    const val HIDE_AND_REPORT_FROM_DESCRIPTION = "Description"

    const val VIEW_RESULT_SCREEN_MODE = "mode"
    const val VIEW_RESULT_SCREEN_MODE_RECOGNITION = "recognition"
    const val VIEW_RESULT_SCREEN_MODE_SEARCH = "search"
    const val VIEW_RESULT_SCREEN_MODE_FEED = "feed"
    const val VIEW_RESULT_SCREEN_MODE_MY_YARD = "my_yard"
    const val VIEW_RESULT_SCREEN_MODE_TEMPERATURE_GUIDE = "temperature_guide"

    const val VIEW_SEARCH_MODE = "mode"
    const val VIEW_SEARCH_MODE_WRONG_RESULT = "wrong_result"
    const val VIEW_SEARCH_MODE_EXPLORE = "explore"

    const val VIEW_TUTORIAL_SCREEN = "scr"

    const val ACTION_GUIDE_OPEN_BTN_TYPE = "type"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_SOIL = "soil"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_WATERING = "watering"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_TEMPERATURE = "temperature"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_PESTS_DISEASES = "pests_diseases"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_SUNLIGHT = "sunlight"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_REPOTTING = "repotting"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_FERTILIZING = "fertilizing"
    const val ACTION_GUIDE_OPEN_BTN_TYPE_HUMIDITY = "humidity"

    const val ACTION_GUIDE_SCREEN_BTN_TYPE = "type"
    const val ACTION_GUIDE_SCREEN_BTN_TYPE_DISEASE = "disease"
    const val ACTION_GUIDE_SCREEN_BTN_TYPE_LINK = "link"
    const val ACTION_GUIDE_SCREEN_BTN_TYPE_PLANT = "plant"

    /**
     * The text contains a space: "banner id".
     */
    const val BANNER_ID = "banner id"

    const val CAPTURE_TYPE_MODE = "mode"
    const val CAPTURE_TYPE_MODE_DISEASES = "dis"
    const val CAPTURE_TYPE_MODE_IDENTIFICATION = "iden"

    /**
     * SINGLE and MULTI hold "iden" and "dis", the same text as CAPTURE_TYPE_MODE_IDENTIFICATION
     * and CAPTURE_TYPE_MODE_DISEASES.
     */
    const val ACTION_SWITCH_PHOTO_MODE = "mode"
    const val ACTION_SWITCH_PHOTO_MODE_SINGLE = "iden"
    const val ACTION_SWITCH_PHOTO_MODE_MULTI = "dis"

    const val ACTION_BUY_CONSULT_SUCCESS_PARAM = "quantity"

    const val EVENT_FREE_CONSULTS_AFTER_REINSTALL_SKU = "sku"

    const val ACTION_CARD_SETTINGS_FROM = "from"
    const val ACTION_CARD_SETTINGS_FROM_OBJECT_INFO = "ObjectInfo"
    const val ACTION_CARD_SETTINGS_FROM_MY_YARD = "My Yard"
    const val ACTION_CARD_SETTINGS_FROM_PLANT_CARD = "PlantCard"

    /**
     * Editing these four values changes what ReminderType.toAnalyticsReminderType returns.
     */
    const val REMINDER_TYPE = "type"
    const val REMINDER_TYPE_WATERING = "watering"
    const val REMINDER_TYPE_SPRAYING = "spraying"
    const val REMINDER_TYPE_FEEDING = "feeding"
    const val REMINDER_TYPE_ROTATING = "rotating"

    /**
     * The two values are "like" and "unlike".
     */
    const val ACTION_LIKE_POST_INSIGHTS_TYPE = "type"
    const val ACTION_LIKE_POST_INSIGHTS_TYPE_LIKE = "like"
    const val ACTION_LIKE_POST_INSIGHTS_TYPE_UNLIKE = "unlike"
}
