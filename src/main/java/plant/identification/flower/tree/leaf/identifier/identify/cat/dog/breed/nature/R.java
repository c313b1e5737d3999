package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature;

// Holds resource identifier constants.
public final class R {

    private R() {}

    public static final class animator {
        private animator() {}
        public static int custom_mtrl_btn_state_list_anim=0x7f020002;
    }

    public static final class array {
        private array() {}
        public static int feeding_text_arr=0x7f030004;
        public static int misting_text_arr=0x7f030006;
        public static int rotating_text_arr=0x7f030007;
        public static int watering_text_arr=0x7f030008;
    }

    public static final class attr {
        private attr() {}
        public static int actionDrawable=0x7f04000f;
        public static int actionTintColor=0x7f040027;
        public static int actionTintColorStateList=0x7f040028;
        public static int activeZoneColor=0x7f04002b;
        public static int backIcon=0x7f04005a;
        public static int backIconVerticalMargin=0x7f04005b;
        public static int backgroundImage=0x7f04005e;
        public static int beta=0x7f040094;
        public static int bubbleBackgroundColor=0x7f0400ac;
        public static int bubbleTextColor=0x7f0400ad;
        public static int buttonText=0x7f0400be;
        public static int cardBgColor=0x7f0400c2;
        public static int cardBgColorSelected=0x7f0400c3;
        public static int cardPriceTextColor=0x7f0400c9;
        public static int cardRadioButtonTint=0x7f0400ca;
        public static int cardStrokeColorSelected=0x7f0400cb;
        public static int cardTextColor=0x7f0400cc;
        public static int checkableOnClick=0x7f0400e1;
        public static int collapsedMaxLines=0x7f04011c;
        public static int continueBtnColor=0x7f0401a3;
        public static int controlsColor=0x7f0401a6;
        public static int cropSquarePadding=0x7f0401ba;
        public static int dataTypeText=0x7f0401cd;
        public static int description=0x7f0401dd;
        public static int descriptionTextColor=0x7f0401de;
        public static int dividerColor=0x7f0401eb;
        public static int dividerVisible=0x7f0401f5;
        public static int endlessScroll=0x7f040224;
        public static int hasFilters=0x7f0402b6;
        public static int hasTodayOption=0x7f0402b7;
        public static int icon=0x7f0402d1;
        public static int inactiveZoneColor=0x7f0402e6;
        public static int isEditable=0x7f0402f6;
        public static int isOutline=0x7f0402fb;
        public static int isWeeklySelected=0x7f0402fd;
        public static int labelColor=0x7f040325;
        public static int leftChoice=0x7f040382;
        public static int linksColor=0x7f04038a;
        public static int marksColor=0x7f0403bc;
        public static int outlineColor=0x7f040461;
        public static int outlineText=0x7f040462;
        public static int pickerMinWidth=0x7f04047e;
        public static int rightChoice=0x7f0404ba;
        public static int solidText=0x7f04050d;
        public static int switchColorScheme=0x7f04054d;
        public static int switchThumbColor=0x7f040556;
        public static int switchThumbColorSelected=0x7f040557;
        public static int switchTrackColor=0x7f040558;
        public static int switchTrackColorSelected=0x7f040559;
        public static int switchTrackStrokeWidth=0x7f04055a;
        public static int textPriceColor=0x7f0405c9;
        public static int textPriceDescriptionColor=0x7f0405ca;
        public static int textTermAndPrivacyColor=0x7f0405cc;
        public static int textTrialDisabled=0x7f0405cd;
        public static int textTrialEnabled=0x7f0405ce;
        public static int textViewsColor=0x7f0405cf;
        public static int title=0x7f0405f2;
        public static int titleTextColor=0x7f0405ff;
        public static int titleValue=0x7f040602;
        public static int trialCardBgColor=0x7f04062e;
        public static int trialCardBgColorSelected=0x7f04062f;
        public static int trialCardStrokeColor=0x7f040630;
        public static int trialCardStrokeColorSelected=0x7f040631;
        public static int type=0x7f040636;
    }
}
