/*
 * Defines the fixed set of analytics events, each pairing an enum constant with the exact name
 * string in eventName and an optional parameter map in params. The constant name and the reported
 * string often differ, so eventName, not the constant's name(), is the text that identifies an
 * event. Each constant is one shared instance for the whole process, so params is state shared by
 * every caller that uses that constant. A map assigned to it stays until it is replaced or set
 * back to null. No constant here passes params, so each starts as null.
 */
package org.belrelix.wtplant.app.analytics.model

/**
 * eventName is a val fixed per constant, while params is a var. For example, if one caller assigns
 * mapOf("tab" to "feed") to ACTION_TAP_TO_TAB_BAR.params, any later read of
 * ACTION_TAP_TO_TAB_BAR.params anywhere sees that same map until it is assigned again.
 */
enum class AnalyticsEvent(
    val eventName: String,
    var params: Map<String, Any>? = null
) {
    /**
     * This first block uses lowercase snake case with action_ or view_ prefixes. The strings are
     * case-sensitive, so their exact spelling is the event's identity.
     */
    ACTION_SHARE(
        eventName = "action_share_btn"
    ),
    /**
     * The reported name is "action_rr_btn", which is not built from the constant name.
     */
    ACTION_RATE(
        eventName = "action_rr_btn"
    ),
    ACTION_SUPPORT(
        eventName = "action_support_btn"
    ),
    ACTION_TERMS(
        eventName = "action_terms_btn"
    ),
    ACTION_POLICY(
        eventName = "action_policy_btn"
    ),
    ACTION_TAP_TO_TAB_BAR(
        eventName = "action_tap_to_tabbar"
    ),
    VIEW_TAB_BAR(
        eventName = "view_tabbar"
    ),
    VIEW_CAMERA_SCR(
        eventName = "view_camera_scr"
    ),
    VIEW_GALLERY_SCR(
        eventName = "view_gallery_scr"
    ),
    ACTION_PHOTO_DONE(
        eventName = "action_photo_done"
    ),
    ACTION_PHOTO_DONE_DIS(
        eventName = "action_photo_done_dis"
    ),
    ACTION_PHOTO_CLOSE_BTN_SCR(
        eventName = "action_close_btn_photo_scr"
    ),
    ACTION_PHOTO_SWITCH(
        eventName = "action_switch_photo"
    ),
    ACTION_PHOTO_ALERT_TOO_SMALL(
        eventName = "alert_too_small"
    ),
    EVENT_PERMISSIONS(
        eventName = "event_permissions"
    ),
    VIEW_RESULT_SCREEN(
        eventName = "view_result_screen"
    ),
    /**
     * VIEW_SEARCH_SCR ("view_search_scr") and VIEW_SEARCH ("view_search") are separate events,
     * even though one string begins with the other.
     */
    VIEW_SEARCH_SCR(
        eventName = "view_search_scr"
    ),
    ACTION_CLOSE_BTN_SEARCH_SCR(
        eventName = "action_close_btn_search_scr"
    ),
    ACTION_OPEN_RESULT(
        eventName = "action_open_result"
    ),
    ACTION_ARTICLE_I_BTN(
        eventName = "action_article_i_btn"
    ),
    VIEW_DIAGNOSING(
        eventName = "view_diagnosing"
    ),
    ACTION_CLOSE_DIAGNOSING(
        eventName = "action_close_diagnosing"
    ),
    ACTION_DELETE_PHOTO(
        eventName = "action_delete_photo"
    ),
    VIEW_LIST_DISEASES(
        eventName = "view_list_diseases"
    ),
    ACTION_DONE_LIST_DISEASES(
        eventName = "action_done_list_diseases"
    ),
    VIEW_RESULT_DISEASES(
        eventName = "view_result_diseases"
    ),
    ACTION_BACK_RESULT_DISEASES(
        eventName = "action_back_result_diseases"
    ),
    ACTION_CANCEL_RESULT_DISEASES(
        eventName = "action_cancel_result_diseases"
    ),
    VIEW_DESCRIBE_DISEASES(
        eventName = "view_describe_diseases"
    ),
    ACTION_BACK_DESCRIBE_DISEASES(
        eventName = "action_back_describe_diseases"
    ),
    VIEW_SEARCH(
        eventName = "view_search"
    ),
    FIRST_LAUNCH(
        eventName = "event_first_launch"
    ),
    START_SESSION(
        eventName = "app_start_session"
    ),
    VIEW_SETTINGS(
        eventName = "view_settings_scr"
    ),
    /**
     * FEED_REFRESH reports "feed_dwnld_down" and FEED_LOAD_MORE reports "feed_dwnld_up", so
     * neither constant name appears in its string.
     */
    FEED_REFRESH(
        eventName = "feed_dwnld_down"
    ),
    FEED_LOAD_MORE(
        eventName = "feed_dwnld_up"
    ),
    /**
     * POST_OPEN reports "action_card".
     */
    POST_OPEN(
        eventName = "action_card"
    ),
    DETAILS_SWIPE_UP(
        eventName = "swipe_description_up"
    ),
    DETAILS_SWIPE_DOWN(
        eventName = "swipe_description_down"
    ),

    /**
     * From here the string style varies. MY_YARD_ADD and MY_YARD_REMOVE use camel case with no
     * prefix. HINT_ADD_TO_MY_YARD starts with "action_hint_", but HINT_REMOVE_MY_YARD puts "_hint"
     * at the end.
     */
    MY_YARD_ADD(
        eventName = "addToMyYard"
    ),
    MY_YARD_REMOVE(
        eventName = "removeFromMyYard"
    ),
    HINT_ADD_TO_MY_YARD(
        eventName = "action_hint_AddToMyYard"
    ),
    HINT_REMOVE_MY_YARD(
        eventName = "removeFromMyYard_hint"
    ),
    HIDE_AND_REPORT_VIEW(
        eventName = "view_hide_and_report"
    ),
    HIDE_AND_REPORT_ACTION_CONFIRM(
        eventName = "action_hide_and_report"
    ),
    HIDE_AND_REPORT_ACTION_CANCEL(
        eventName = "action_cancel_hide_and_report"
    ),
    /**
     * This block starts its strings with a capital letter ("Action_", "View_"). ACTION_SHARE_BTN
     * reports "Action_share_btn", which differs from ACTION_SHARE's "action_share_btn" only in
     * that first letter, so the two are different names.
     */
    ACTION_BACK_DESCRIPTION_BTN(
        eventName = "Action_BackDescription_btn"
    ),
    ACTION_SHARE_BTN(
        eventName = "Action_share_btn"
    ),
    ACTION_SWITCH_FEED_VIEW_BTN(
        eventName = "Action_SwitchFeedView_btn"
    ),
    ACTION_REG_BUTTON(
        eventName = "Action_reg_button"
    ),
    VIEW_FROM_BACKGROUND(
        eventName = "View_frombackground"
    ),
    VIEW_MAINSCR_FIRSTLY(
        eventName = "View_mainscr_firstly"
    ),
    VIEW_RATE_REVIEW(
        eventName = "view_rate_review"
    ),
    EVENT_RATE_REVIEW_CLOSE(
        eventName = "event_rate_review_close"
    ),
    ACTION_UP(
        eventName = "Action_up"
    ),
    READ_MORE(
        eventName = "action_ReadMore"
    ),
    VIEW_SNAP_TIPS(
        eventName = "view_snap_tips"
    ),
    VIEW_DIS_ALERT(
        eventName = "view_dis_alert"
    ),

    /**
     * The constant has an EVENT_ prefix, but the string it reports, "action_shop_link", does not.
     */
    EVENT_ACTION_SHOP_LINK (
        eventName = "action_shop_link"
    ),
    VIEW_PRESENT_ALERT(
        eventName = "view_present_alert"
    ),
    /**
     * VIEW_TUTORIAL reports "view_hint_cut".
     */
    VIEW_TUTORIAL(
        eventName = "view_hint_cut"
    ),
    ACTION_HINT_CAMERA(
        eventName = "action_hint_camera"
    ),
    VIEW_PURCHASE_BANNER(
        eventName = "view_purchase_banner"
    ),
    ACTION_CONTINUE_BTN(
        eventName = "action_continue_btn"
    ),
    ACTION_CANCEL_BTN(
        eventName = "action_cancel_btn"
    ),
    ACTION_RESTORE_BTN(
        eventName = "action_restore_btn"
    ),
    ACTION_TOU_BTN(
        eventName = "action_tou_btn"
    ),
    ACTION_PP_BTN(
        eventName = "action_pp_btn"
    ),
    ACTION_CONSULTATION_BTN(
        eventName = "action_consultation_btn"
    ),
    /**
     * The four step constants differ only by the digit inside the camel-case string; step 3, for
     * example, is "action_consultationStep3_btn".
     */
    ACTION_CONSULTATION_STEP_1_BTN(
        eventName = "action_consultationStep1_btn"
    ),
    ACTION_CONSULTATION_STEP_2_BTN(
        eventName = "action_consultationStep2_btn"
    ),
    ACTION_CONSULTATION_STEP_3_BTN(
        eventName = "action_consultationStep3_btn"
    ),
    ACTION_CONSULTATION_STEP_4_BTN(
        eventName = "action_consultationStep4_btn"
    ),
    ACTION_CARD_SETTINGS_BTN(
        eventName = "action_CardSettings_btn"
    ),
    ACTION_CARD_EDIT_NAME_PLANT_BTN(
        eventName = "action_EditPlantCardName_btn"
    ),
    ACTION_CARD_EDIT_PHOTO_PLANT_BTN(
        eventName = "action_editPlantCardPhoto_btn"
    ),
    ACTION_CARD_DELETE_PLANT_BTN(
        eventName = "action_DeletePlantCard_btn"
    ),
    VIEW_REMINDER_SRC(
        eventName = "view_reminder_src"
    ),
    ACTION_EDIT_REMINDER_BTN(
        eventName = "action_editReminder_btn"
    ),
    ACTION_ENABLE_REMINDER(
        eventName = "action_enableReminder"
    ),
    ACTION_DISABLE_REMINDER(
        eventName = "action_disableReminder"
    ),
    ACTION_REMINDER_PUSH(
        eventName = "action_Reminder_push"
    ),
    ACTION_SAVE_REMINDER_BTN(
        eventName = "action_SaveReminder_btn"
    ),
    ACTION_INSIGHTS_BTN (
        eventName = "action_insights_btn"
    ),
    ACTION_CONTINUE_READING_INSIGHTS(
        eventName = "action_ContinueReading_insights"
    ),
    ACTION_LIKE_POST_INSIGHTS(
        eventName = "action_LikePost_insights"
    ),
    ACTION_SCROLL_DOWN_INSIGHTS(
        eventName = "action_scrolldown_insights"
    ),
    VIEW_CUSTOM_RATE(
        eventName = "view_custom_rate"
    ),
    ACTION_CUSTOM_RATE_SEND(
        eventName = "action_custom_rate_send"
    ),
    ACTION_CUSTOM_RATE_CANCEL(
        eventName = "action_custom_rate_cancel"
    ),
    ALERT_BLUR(
        eventName = "alert_blur"
    ),
    VIEW_CROP_SCR(
        eventName = "view_crop_scr"
    ),
    ACTION_CROP_DONE(
        eventName = "action_crop_done"
    ),
    ACTION_RETAKE_CROP_BTN(
        eventName = "action_retake_crop_btn"
    ),

    VIEW_CONSULTATION_BANNER(
        eventName = "view_consultationBanner"
    ),
    ACTION_BUY_CONSULT_SUCCESS(
        eventName = "event_buyConsult_success"
    ),
    EVENT_FREE_CONSULTS_AFTER_REINSTALL(
        eventName = "event_free_consultations_after_reinstall"
    ),
    ACTION_PLANT_PROFILE_BTN(
        eventName = "action_plantProfile_btn"
    ),
    ACTION_HOW_TO_CARE_BTN(
        eventName = "action_howToCare_btn"
    ),
    ACTION_ICON_BTN(
        eventName = "action_icon_btn"
    ),
    ACTION_GUIDE_OPEN_BTN(
        eventName = "action_guideOpen_btn"
    ),
    ACTION_GUIDE_SCREEN_BTN(
        eventName = "action_guideScreen_btn"
    ),
    VIEW_SPECIAL_OFFER_BANNER(
        eventName = "view_specialOffer_ban"
    ),
    /**
     * The semicolon ends the constant list. A new constant goes above it, with a comma after the
     * entry before it.
     */
    EVENT_BUY_SPECIAL_OFFER(
        eventName = "event_buySpecialOffer_success"
    );
}
