package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature;

public final class R {

    public static final class style {
        public static int AccountTextInputLayout = 2132082688;
        public static int BottomDialogOptionItem = 2132082993;
        public static int BottomDialogOptionTitle = 2132082994;
        public static int BottomNavigationViewItemAppearance = 2132082995;
        public static int BtnActionStyle = 2132082996;
        public static int CapsuleButton = 2132082997;
        public static int CapsuleButton_Green = 2132082998;
        public static int CapsuleButton_Green_Dark = 2132082999;
        public static int CapsuleButton_Green_Dark_NoElevation = 2132083000;
        public static int CapsuleButton_Green_NoElevation = 2132083001;
        public static int CapsuleButton_Grey = 2132083002;
        public static int CapsuleButton_Grey_NoElevation = 2132083003;
        public static int CapsuleButton_NoElevation = 2132083004;
        public static int CapsuleButton_Orange = 2132083005;
        public static int CapsuleButton_Orange_NoElevation = 2132083006;
        public static int CapsuleButton_Purple = 2132083007;
        public static int CapsuleButton_Purple_NoElevation = 2132083008;
        public static int CapsuleButton_Red = 2132083009;
        public static int CapsuleButton_Red_NoElevation = 2132083010;
        public static int CapsuleButton_ReminderGray = 2132083011;
        public static int CapsuleButton_Transparent = 2132083012;
        public static int CapsuleButton_Transparent_NoElevation = 2132083013;
        public static int ConsultButton = 2132083017;
        public static int ConsultDialog = 2132083018;
        public static int ConsultMessage = 2132083019;
        public static int ConsultPurchaseButton = 2132083020;
        public static int ConsultPurchaseDiscountBadge = 2132083021;
        public static int ConsultRadioButton = 2132083022;
        public static int ConsultSlider = 2132083023;
        public static int ConsultTextInput = 2132083024;
        public static int ConsultTitle = 2132083025;
        public static int DiagnosingBadeBeta = 2132083026;
        public static int DiagnosingBadeBeta_Gray = 2132083027;
        public static int DiagnosingBadeBeta_White = 2132083028;
        public static int DiagnosingDiseaseSectionTitle = 2132083029;
        public static int DiagnosingDiseaseSectionTitle_Detailed = 2132083030;
        public static int DiagnosingDiseaseSectionTitle_Group = 2132083031;
        public static int DiagnosingDiseaseText = 2132083032;
        public static int DiagnosingDiseaseTextPoint = 2132083035;
        public static int DiagnosingDiseaseTextPoint_Circle = 2132083036;
        public static int DiagnosingDiseaseTextPoint_Square = 2132083037;
        public static int DiagnosingDiseaseText_Common = 2132083033;
        public static int DiagnosingDiseaseText_Common_Symptoms = 2132083034;
        public static int DiagnosingItemText = 2132083038;
        public static int DiagnosingItemText_MostLikely = 2132083039;
        public static int DiagnosingItemTitle = 2132083040;
        public static int DiagnosingItemTitle_MostLikely = 2132083041;
        public static int EmptyData_Description = 2132083043;
        public static int EmptyData_Title = 2132083044;
        public static int Explore_Bookmark_Mark = 2132083045;
        public static int Explore_Bookmark_Mark_Light = 2132083046;
        public static int Explore_Bookmark_Mark_Small = 2132083047;
        public static int Explore_Bookmark_Mark_Small_Transparent = 2132083048;
        public static int Explore_Content_Botanical_Additional = 2132083049;
        public static int Explore_Content_Botanical_Name = 2132083050;
        public static int Explore_Content_Botanical_Note = 2132083051;
        public static int Explore_Content_Botanical_Quote = 2132083052;
        public static int Explore_Content_Botanical_Quote_Name = 2132083053;
        public static int Explore_Content_Description = 2132083054;
        public static int Explore_Content_Header = 2132083055;
        public static int Explore_Content_Title = 2132083056;
        public static int Explore_DailyInsight_Intro = 2132083057;
        public static int Explore_Filter_Item_TextAppearance = 2132083058;
        public static int Explore_Guide_Description = 2132083059;
        public static int Explore_Item_Title = 2132083060;
        public static int Explore_Item_Title_Dark = 2132083061;
        public static int Explore_Label_New = 2132083062;
        public static int Explore_Label_Rubricator = 2132083063;
        public static int Explore_PopularPlant_Care_Description = 2132083064;
        public static int Explore_PopularPlant_Care_Header = 2132083065;
        public static int Explore_Recommends_Description = 2132083066;
        public static int Explore_Recommends_Title = 2132083067;
        public static int Explore_Survey_Answer_Description = 2132083068;
        public static int Explore_Survey_Answer_Name = 2132083069;
        public static int Explore_Survey_Name = 2132083070;
        public static int Explore_Survey_Title = 2132083071;
        public static int Explore_Video_Card = 2132083072;
        public static int HomeCardBtn = 2132083074;
        public static int HomeCardBtn_Identification = 2132083075;
        public static int HomeCardBtn_Other = 2132083076;
        public static int HomeCardBtn_Tool = 2132083077;
        public static int HomeCardDescription = 2132083078;
        public static int HomeCardSearch = 2132083079;
        public static int HomeCardTitle = 2132083080;
        public static int InterviewTextInputLayout = 2132083082;
        public static int Interview_Text = 2132083081;
        public static int ItemObject_Card = 2132083083;
        public static int ItemObject_Card_Reminder = 2132083084;
        public static int ItemObject_Description = 2132083085;
        public static int ItemObject_Description_ReadMore = 2132083086;
        public static int ItemObject_Description_Warning = 2132083087;
        public static int ItemObject_Diagnose_Description = 2132083088;
        public static int ItemObject_Header = 2132083089;
        public static int ItemObject_Info_SubTitle = 2132083090;
        public static int ItemObject_Info_Title = 2132083091;
        public static int ItemObject_Profile_Header = 2132083092;
        public static int ItemObject_Profile_Season = 2132083093;
        public static int ItemObject_Profile_Value = 2132083094;
        public static int ItemObject_SubTitle = 2132083095;
        public static int ItemObject_SubTitle_Warning = 2132083096;
        public static int ItemObject_Title = 2132083097;
        public static int Journal_Filter_Item_TextAppearance = 2132083098;
        public static int LabelNew_Red = 2132083099;
        public static int MoonPhase_Calendar_WeekDay = 2132083121;
        public static int MyPlantItemReminderLabel = 2132083128;
        public static int MyPlantsFabButton = 2132083129;
        public static int MyPlantsFolderTitle = 2132083130;
        public static int MyPlantsItemForegroundCard = 2132083131;
        public static int NotificationLog_BackgroundCard = 2132083132;
        public static int NotificationLog_ForegroundCard = 2132083133;
        public static int NotificationLog_Item_Button_Green = 2132083134;
        public static int NotificationLog_Item_Description = 2132083135;
        public static int NotificationLog_Item_Header = 2132083136;
        public static int NotificationLog_Item_Title = 2132083137;
        public static int NotificationLog_ReminderType = 2132083138;
        public static int RateReviewBannerDialog = 2132083184;
        public static int RefreshButton = 2132083185;
        public static int ReminderDescriptionTextInputLayout = 2132083186;
        public static int ReminderDescriptionTextInputLayout_Overlay = 2132083187;
        public static int ReminderDescriptionTextInputLayout_Overlay_Height = 2132083188;
        public static int RemindersDaysPeriodPicker = 2132083189;
        public static int RemindersDontRememberCheckboxThemeOverlay = 2132083190;
        public static int RemindersItemCard = 2132083191;
        public static int RemindersItemCard_Button_Complete = 2132083192;
        public static int RemindersItemCard_Button_Snooze = 2132083193;
        public static int RemindersItemCard_Desc = 2132083194;
        public static int RemindersItemCard_Name = 2132083195;
        public static int SearchError_MessageAppearance = 2132083213;
        public static int SearchError_TitleAppearance = 2132083214;
        public static int SearchFiltersHeaderText = 2132083215;
        public static int SearchFiltersTag = 2132083216;
        public static int SetReminderPropertyCard = 2132083220;
        public static int SetReminderProperty_FirstRemind = 2132083217;
        public static int SetReminderProperty_Name = 2132083218;
        public static int SetReminderProperty_Value = 2132083219;
        public static int SetReminderTips = 2132083221;
        public static int SetReminderTips_Body = 2132083222;
        public static int SetReminderTips_Button = 2132083223;
        public static int SetReminderTips_Title = 2132083224;
        public static int ShapeAppearance_IdentifyImage2 = 2132083225;
        public static int ShapeAppearance_Radius12 = 2132083298;
        public static int ShapeAppearance_Radius16 = 2132083299;
        public static int ShapeAppearance_Radius18 = 2132083300;
        public static int ShapeAppearance_Radius20 = 2132083301;
        public static int ShapeAppearance_Radius24 = 2132083302;
        public static int ShapeAppearance_Radius28 = 2132083303;
        public static int ShapeAppearance_Radius5 = 2132083304;
        public static int ShapeAppearance_Radius8 = 2132083305;
        public static int SnapTipsText = 2132083326;
        public static int SnapTipsTitle = 2132083327;
        public static int SubsItemTextAppearance = 2132083328;
        public static int SubsItemTextAppearance_004 = 2132083329;
        public static int SubsItemTextAppearance_Reward = 2132083330;
        public static int SubsRadioButton = 2132083331;
        public static int SubscriptionBannerCard = 2132083332;
        public static int TabTextAppearance = 2132083333;
        public static int Theme_AppSplash = 2132083511;
        public static int Theme_VideoFullscreen = 2132083601;
        public static int Theme_WTPlant = 2132083602;
        public static int Theme_WTPlant_BottomSheetDialog = 2132083603;
        public static int Theme_WTPlant_BottomSheetDialog_Interview = 2132083604;
        public static int Theme_WTPlant_BottomSheetDialog_Radius18 = 2132083605;
        public static int Theme_WTPlant_BottomSheetDialog_WhatsNew = 2132083606;
        public static int VacationModeInfoDialog = 2132083727;
        public static int WTPlant_BottomSheetStyle_Modal = 2132083728;
        public static int WTPlant_BottomSheetStyle_Modal_Radius18 = 2132083729;
        public static int WTPlant_BottomSheetStyle_Modal_WhatsNew = 2132083730;
        public static int WTPlant_Material3_AlertDialog = 2132083731;
        public static int WTPlant_MaterialAlertDialog_Alert = 2132083732;
        public static int WTPlant_MaterialDatePicker_ShapeAppearance_Rounded16 = 2132083733;
        public static int WTPlant_ThemeOverlay_MaterialDatePicker = 2132083734;
        public static int WTPlant_ThemeOverlay_MaterialTimePicker = 2132083735;
        public static int WTPlant_Widget_Badge = 2132083736;
        public static int WTPlant_Widget_CardView_Elevated = 2132083737;
        public static int WTPlant_Widget_Material3Switch = 2132083738;
        public static int WTPlant_Widget_MaterialAlertDialog_Body_Text = 2132083739;
        public static int WTPlant_Widget_MaterialAlertDialog_Button = 2132083740;
        public static int WTPlant_Widget_MaterialAlertDialog_Title_Text = 2132083741;
        public static int WTPlant_Widget_MaterialButton = 2132083742;
        public static int WTPlant_Widget_MaterialButton_Icon = 2132083743;
        public static int WTPlant_Widget_MaterialButton_Text = 2132083744;
        public static int WTPlant_Widget_MaterialDatePicker_Title = 2132083745;
        public static int WTPlant_Widget_MaterialTimePicker_ImageButton = 2132083746;
        public static int WTPlant_Widget_MaterialTimePicker_Title = 2132083747;
        public static int WTPlant_Widget_RecyclerView = 2132083748;
        public static int WaterCalculatorDataPicker = 2132083751;
        public static int WaterCalculatorDataText = 2132083752;
        public static int WaterCalculatorPropertyCard = 2132083757;
        public static int WaterCalculatorPropertyCard_Disabled = 2132083758;
        public static int WaterCalculatorProperty_Name = 2132083753;
        public static int WaterCalculatorProperty_Note = 2132083754;
        public static int WaterCalculatorProperty_Value = 2132083755;
        public static int WaterCalculatorProperty_Value_Disabled = 2132083756;
        public static int WaterCalculatorResultDialog = 2132083759;
        public static int WaterCalculatorTextInput = 2132083760;
        public static int WaterCalculatorTextInput_Suffix = 2132083761;
        public static int WaterCalculator_MainButton = 2132083749;
        public static int WaterCalculator_PotMeterButton = 2132083750;
        public static int WeatherAlert_Description = 2132083762;
        public static int WeatherAlert_Mark = 2132083763;
        public static int WeatherAlert_Title = 2132083764;
        public static int WeatherLocation = 2132083765;
        public static int WeatherLocation_Large = 2132083766;
        public static int WeatherLocation_Small = 2132083767;
        public static int WeatherTemperature = 2132083768;
        public static int WeatherTemperatureRange_Large = 2132083771;
        public static int WeatherTemperatureRange_Small = 2132083772;
        public static int WeatherTemperature_Large = 2132083769;
        public static int WeatherTemperature_Small = 2132083770;
        public static int WhatsNewDescription = 2132083773;

        private style() {}
    }

    public static final class styleable {
        public static int AnimatedOutlineButton_android_paddingEnd = 0x1;
        public static int AnimatedOutlineButton_android_paddingStart = 0x0;
        public static int AnimatedOutlineButton_isOutline = 0x2;
        public static int AnimatedOutlineButton_outlineColor = 0x3;
        public static int AnimatedOutlineButton_outlineText = 0x4;
        public static int AnimatedOutlineButton_solidText = 0x5;
        public static int ConsultTwoChoiceQuestionView_icon = 0x0;
        public static int ConsultTwoChoiceQuestionView_leftChoice = 0x1;
        public static int ConsultTwoChoiceQuestionView_rightChoice = 0x2;
        public static int ConsultTwoChoiceQuestionView_title = 0x3;
        public static int CropImageView_cropSquarePadding = 0x0;
        public static int CustomDataPickerView_dataTypeText = 0x0;
        public static int CustomDataPickerView_endlessScroll = 0x1;
        public static int CustomDataPickerView_pickerMinWidth = 0x2;
        public static int DaysPeriodPickerView_hasTodayOption = 0x0;
        public static int DefaultSubsBlockView_controlsColor = 0x0;
        public static int DefaultSubsBlockView_switchColorScheme = 0x1;
        public static int DefaultSubsBlockView_textPriceColor = 0x2;
        public static int DefaultSubsBlockView_textPriceDescriptionColor = 0x3;
        public static int DefaultSubsBlockView_textTermAndPrivacyColor = 0x4;
        public static int DefaultSubsBlockView_textTrialDisabled = 0x5;
        public static int DefaultSubsBlockView_textTrialEnabled = 0x6;
        public static int DescriptionView_buttonText = 0x0;
        public static int DescriptionView_icon = 0x1;
        public static int DescriptionView_title = 0x2;
        public static int HomeActionButton_backIcon = 0x0;
        public static int HomeActionButton_backIconVerticalMargin = 0x1;
        public static int HomeActionButton_backgroundImage = 0x2;
        public static int HomeActionButton_beta = 0x3;
        public static int HomeActionButton_description = 0x4;
        public static int HomeActionButton_descriptionTextColor = 0x5;
        public static int HomeActionButton_icon = 0x6;
        public static int HomeActionButton_title = 0x7;
        public static int HomeActionButton_titleTextColor = 0x8;
        public static int HomeToolButton_backIcon = 0x0;
        public static int HomeToolButton_description = 0x1;
        public static int HomeToolButton_descriptionTextColor = 0x2;
        public static int HomeToolButton_icon = 0x3;
        public static int HomeToolButton_title = 0x4;
        public static int HomeToolButton_titleTextColor = 0x5;
        public static int IconBtnView_icon = 0x0;
        public static int Material3Switch_android_checked = 0x0;
        public static int Material3Switch_android_minHeight = 0x2;
        public static int Material3Switch_android_minWidth = 0x1;
        public static int Material3Switch_checkableOnClick = 0x3;
        public static int Material3Switch_switchThumbColor = 0x4;
        public static int Material3Switch_switchThumbColorSelected = 0x5;
        public static int Material3Switch_switchTrackColor = 0x6;
        public static int Material3Switch_switchTrackColorSelected = 0x7;
        public static int Material3Switch_switchTrackStrokeWidth = 0x8;
        public static int NewCollapsableTextView_collapsedMaxLines = 0x0;
        public static int PlantPlaceholderView_type = 0x0;
        public static int SearchableView_hasFilters = 0x0;
        public static int SearchableView_isEditable = 0x1;
        public static int SelectiveSubsBlockView_cardBgColor = 0x0;
        public static int SelectiveSubsBlockView_cardBgColorSelected = 0x1;
        public static int SelectiveSubsBlockView_cardPriceTextColor = 0x2;
        public static int SelectiveSubsBlockView_cardRadioButtonTint = 0x3;
        public static int SelectiveSubsBlockView_cardStrokeColorSelected = 0x4;
        public static int SelectiveSubsBlockView_cardTextColor = 0x5;
        public static int SelectiveSubsBlockView_continueBtnColor = 0x6;
        public static int SelectiveSubsBlockView_isWeeklySelected = 0x7;
        public static int SelectiveSubsBlockView_linksColor = 0x8;
        public static int SelectiveSubsBlockView_switchColorScheme = 0x9;
        public static int SelectiveSubsBlockView_trialCardBgColor = 0xa;
        public static int SelectiveSubsBlockView_trialCardBgColorSelected = 0xb;
        public static int SelectiveSubsBlockView_trialCardStrokeColor = 0xc;
        public static int SelectiveSubsBlockView_trialCardStrokeColorSelected = 0xd;
        public static int SoilView_bubbleBackgroundColor = 0x0;
        public static int SoilView_bubbleTextColor = 0x1;
        public static int TemperatureView_activeZoneColor = 0x0;
        public static int TemperatureView_bubbleBackgroundColor = 0x1;
        public static int TemperatureView_bubbleTextColor = 0x2;
        public static int TemperatureView_inactiveZoneColor = 0x3;
        public static int TemperatureView_labelColor = 0x4;
        public static int TemperatureView_marksColor = 0x5;
        public static int TitleBarView_actionDrawable = 0x0;
        public static int TitleBarView_actionTintColor = 0x1;
        public static int TitleBarView_actionTintColorStateList = 0x2;
        public static int TitleBarView_dividerColor = 0x3;
        public static int TitleBarView_dividerVisible = 0x4;
        public static int TitleBarView_textViewsColor = 0x5;
        public static int TitleBarView_titleValue = 0x6;
        public static int[] AnimatedOutlineButton = {
            16843699, 16843700, 2130969339, 2130969697,
            2130969698, 2130969869
        };
        public static int[] ConsultTwoChoiceQuestionView = {
            2130969297, 2130969474, 2130969786, 2130970098
        };
        public static int[] CropImageView = {
            2130969018
        };
        public static int[] CustomDataPickerView = {
            2130969037, 2130969124, 2130969726
        };
        public static int[] DaysPeriodPickerView = {
            2130969271
        };
        public static int[] DefaultSubsBlockView = {
            2130968998, 2130969933, 2130970057, 2130970058,
            2130970060, 2130970061, 2130970062
        };
        public static int[] DescriptionView = {
            2130968766, 2130969297, 2130970098
        };
        public static int[] HomeActionButton = {
            2130968666, 2130968667, 2130968670, 2130968724,
            2130969053, 2130969054, 2130969297, 2130970098,
            2130970111
        };
        public static int[] HomeToolButton = {
            2130968666, 2130969053, 2130969054, 2130969297,
            2130970098, 2130970111
        };
        public static int[] IconBtnView = {
            2130969297
        };
        public static int[] Material3Switch = {
            16843014, 16843071, 16843072, 2130968801,
            2130969942, 2130969943, 2130969944, 2130969945,
            2130969946
        };
        public static int[] NewCollapsableTextView = {
            2130968860
        };
        public static int[] PlantPlaceholderView = {
            2130970166
        };
        public static int[] SearchableView = {
            2130969270, 2130969334
        };
        public static int[] SelectiveSubsBlockView = {
            2130968770, 2130968771, 2130968777, 2130968778,
            2130968779, 2130968780, 2130968995, 2130969341,
            2130969482, 2130969933, 2130970158, 2130970159,
            2130970160, 2130970161
        };
        public static int[] SoilView = {
            2130968748, 2130968749
        };
        public static int[] TemperatureView = {
            2130968619, 2130968748, 2130968749, 2130969318,
            2130969381, 2130969532
        };
        public static int[] TitleBarView = {
            2130968591, 2130968615, 2130968616, 2130969067,
            2130969077, 2130970063, 2130970114
        };

        private styleable() {}
    }

    public static final class xml {
        public static int appwidget_info_identify_plant = 2132213763;
        public static int appwidget_info_reminders_large = 2132213764;
        public static int data_extraction_rules = 2132213766;
        public static int locales_config = 2132213768;
        public static int network_security_config = 2132213773;
        public static int remote_config_defaults = 2132213774;
        public static int scene_set_reminder_frequency = 2132213775;
        public static int scene_set_reminder_previous_action = 2132213776;
        public static int scene_set_reminder_repeat_action = 2132213777;
        public static int scene_water_calculator_humidity = 2132213778;
        public static int scene_water_calculator_pot_size = 2132213779;
        public static int scene_water_calculator_temperature = 2132213780;
        public static int shareable_file_paths = 2132213781;
        public static int shortcuts = 2132213782;

        private xml() {}
    }
}
