package com.brivefen.android.highwaymania;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int score_color = 2130968576;
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int close = 2130837505;
        public static final int close_btn = 2130837506;
        public static final int close_down = 2130837507;
        public static final int icon = 2130837508;
        public static final int logo = 2130837509;
        public static final int mile = 2130837510;
        public static final int missile = 2130837511;
        public static final int points = 2130837512;
        public static final int push_icon = 2130837513;
        public static final int restart = 2130837514;
        public static final int restart_btn = 2130837515;
        public static final int restart_down = 2130837516;
        public static final int start = 2130837517;
        public static final int start_btn = 2130837518;
        public static final int start_down = 2130837519;
        public static final int tilt = 2130837520;
        public static final int tilt_big = 2130837521;
        public static final int zebilabs = 2130837522;
        public static final int zebilabs_click = 2130837523;
    }

    public static final class id {
        public static final int TopFLayout = 2131165186;
        public static final int closeApp = 2131165189;
        public static final int coinsCount = 2131165195;
        public static final int coinsView = 2131165194;
        public static final int enterBtn = 2131165188;
        public static final int imageView = 2131165184;
        public static final int milesCount = 2131165193;
        public static final int milesView = 2131165192;
        public static final int otherIconsFrame = 2131165198;
        public static final int pointsCount = 2131165197;
        public static final int pointsView = 2131165196;
        public static final int restartBtn = 2131165199;
        public static final int resultScreenContent = 2131165191;
        public static final int textView = 2131165185;
        public static final int topFLayout = 2131165190;
        public static final int welcomeScreenContent = 2131165187;
    }

    public static final class layout {
        public static final int airpush_notify = 2130903040;
        public static final int main = 2130903041;
        public static final int main_big = 2130903042;
        public static final int score = 2130903043;
        public static final int score_big = 2130903044;
        public static final int score_normal = 2130903045;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppTheme = 2131034151;
        public static final int close = 2131034157;
        public static final int close_logo_popup1 = 2131034120;
        public static final int close_popup = 2131034138;
        public static final int coinsCount = 2131034129;
        public static final int coinsCount_small = 2131034147;
        public static final int coinsView = 2131034127;
        public static final int coinsView_normal = 2131034128;
        public static final int coinsView_small = 2131034146;
        public static final int enterBtn = 2131034154;
        public static final int enterBtnBig = 2131034155;
        public static final int fill_top_lay = 2131034112;
        public static final int likeus_popup = 2131034137;
        public static final int logo = 2131034156;
        public static final int mainIconsFrame = 2131034114;
        public static final int milesCount = 2131034126;
        public static final int milesCount_small = 2131034145;
        public static final int milesView = 2131034125;
        public static final int milesView_small = 2131034144;
        public static final int nameEdit = 2131034118;
        public static final int nameEdit_small = 2131034142;
        public static final int nameInputField = 2131034123;
        public static final int name_popup = 2131034121;
        public static final int otherIconsFrame = 2131034139;
        public static final int pointsCount = 2131034131;
        public static final int pointsCount_small = 2131034149;
        public static final int pointsView = 2131034130;
        public static final int pointsView_small = 2131034148;
        public static final int rateus1 = 2131034135;
        public static final int restartBtn = 2131034134;
        public static final int restartBtn_big = 2131034132;
        public static final int restartBtn_normal = 2131034133;
        public static final int restartBtn_small = 2131034150;
        public static final int resultScreen = 2131034113;
        public static final int scoreboard_popup = 2131034136;
        public static final int submitName = 2131034124;
        public static final int userName = 2131034117;
        public static final int userNameFrame = 2131034115;
        public static final int userNameLabel = 2131034122;
        public static final int userName_small = 2131034141;
        public static final int userWelcomeLabel = 2131034116;
        public static final int userWelcomeLabel_small = 2131034140;
        public static final int viewUsers = 2131034119;
        public static final int viewUsers_small = 2131034143;
        public static final int welcomeScreen = 2131034152;
        public static final int welcomeScreenBig = 2131034153;
    }
}
