package com.landevia.baseutils;

public final class R {
    private R() {}

    public static final class attr {
        public static int baselineColor = 2130968658;
        public static int centerColor = 2130968716;
        public static int contentColor = 2130968807;
        public static int contentMarginLeft = 2130968815;
        public static int contentSize = 2130968822;
        public static int content_gravity = 2130968824;
        public static int contents = 2130968825;
        public static int endColor = 2130968899;
        public static int image = 2130969013;
        public static int image_height = 2130969017;
        public static int image_widget = 2130969018;
        public static int invalidateTime = 2130969023;
        public static int ios = 2130969024;
        public static int isShowPress = 2130969036;
        public static int leftSwipe = 2130969143;
        public static int left_bottom_radius = 2130969144;
        public static int left_top_radius = 2130969145;
        public static int maxValue = 2130969240;
        public static int miv_border_color = 2130969252;
        public static int miv_border_overlay = 2130969253;
        public static int miv_border_width = 2130969254;
        public static int miv_corner_radius = 2130969255;
        public static int miv_fill_color = 2130969256;
        public static int miv_rotate_angle = 2130969257;
        public static int miv_sides = 2130969258;
        public static int nts_active_color = 2130969283;
        public static int nts_animation_duration = 2130969284;
        public static int nts_bold = 2130969285;
        public static int nts_color = 2130969286;
        public static int nts_corners_radius = 2130969287;
        public static int nts_factor = 2130969288;
        public static int nts_gravity = 2130969289;
        public static int nts_inactive_color = 2130969290;
        public static int nts_size = 2130969291;
        public static int nts_titles = 2130969292;
        public static int nts_type = 2130969293;
        public static int nts_typeface = 2130969294;
        public static int nts_weight = 2130969295;
        public static int pressEndColor = 2130969342;
        public static int pressStartColor = 2130969343;
        public static int pressTextColor = 2130969344;
        public static int radius = 2130969353;
        public static int right_bottom_radius = 2130969364;
        public static int right_top_radius = 2130969365;
        public static int round_left_bottom_radius = 2130969367;
        public static int round_left_top_radius = 2130969368;
        public static int round_radius = 2130969369;
        public static int round_right_bottom_radius = 2130969370;
        public static int round_right_top_radius = 2130969371;
        public static int space = 2130969432;
        public static int startColor = 2130969519;
        public static int strokeColor = 2130969534;
        public static int strokeSize = 2130969535;
        public static int swipeEnable = 2130969568;
        public static int type = 2130969725;
        public static int waveColor = 2130969734;
        public static int waveStokeWidth = 2130969735;

        private attr() {}
    }

    public static final class color {
        public static int gray = 2131099810;
        public static int speed_line = 2131099923;
        public static int speed_outline = 2131099924;
        public static int speed_text = 2131099925;
        public static int white = 2131099979;

        private color() {}
    }

    public static final class id {
        public static int bottom = 2131296408;
        public static int line = 2131296689;
        public static int point = 2131297136;
        public static int top = 2131297295;

        private id() {}
    }

    public static final class mipmap {
        public static int clear = 2131623975;
        public static int icon_defult_head = 2131624116;
        public static int icon_defult_pic = 2131624118;

        private mipmap() {}
    }

    public static final class styleable {
        public static int[] MultiImageView = { 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969725 };
        public static int MultiImageView_miv_border_color = 0;
        public static int MultiImageView_miv_border_overlay = 1;
        public static int MultiImageView_miv_border_width = 2;
        public static int MultiImageView_miv_corner_radius = 3;
        public static int MultiImageView_miv_fill_color = 4;
        public static int MultiImageView_miv_rotate_angle = 5;
        public static int MultiImageView_miv_sides = 6;
        public static int MultiImageView_type = 7;
        public static int[] NavigationTabStrip = { 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295 };
        public static int NavigationTabStrip_nts_active_color = 0;
        public static int NavigationTabStrip_nts_animation_duration = 1;
        public static int NavigationTabStrip_nts_bold = 2;
        public static int NavigationTabStrip_nts_color = 3;
        public static int NavigationTabStrip_nts_corners_radius = 4;
        public static int NavigationTabStrip_nts_factor = 5;
        public static int NavigationTabStrip_nts_gravity = 6;
        public static int NavigationTabStrip_nts_inactive_color = 7;
        public static int NavigationTabStrip_nts_size = 8;
        public static int NavigationTabStrip_nts_titles = 9;
        public static int NavigationTabStrip_nts_type = 10;
        public static int NavigationTabStrip_nts_typeface = 11;
        public static int NavigationTabStrip_nts_weight = 12;
        public static int[] RoundCornerImageView = { 2130969367, 2130969368, 2130969369, 2130969370, 2130969371 };
        public static int RoundCornerImageView_round_left_bottom_radius = 0;
        public static int RoundCornerImageView_round_left_top_radius = 1;
        public static int RoundCornerImageView_round_radius = 2;
        public static int RoundCornerImageView_round_right_bottom_radius = 3;
        public static int RoundCornerImageView_round_right_top_radius = 4;
        public static int[] SwipeMenuLayout = { 2130969024, 2130969143, 2130969568 };
        public static int SwipeMenuLayout_ios = 0;
        public static int SwipeMenuLayout_leftSwipe = 1;
        public static int SwipeMenuLayout_swipeEnable = 2;
        public static int[] WaveView = { 2130968658, 2130969023, 2130969240, 2130969432, 2130969734, 2130969735 };
        public static int WaveView_baselineColor = 0;
        public static int WaveView_invalidateTime = 1;
        public static int WaveView_maxValue = 2;
        public static int WaveView_space = 3;
        public static int WaveView_waveColor = 4;
        public static int WaveView_waveStokeWidth = 5;
        public static int[] gradientView = { 2130968716, 2130968807, 2130968815, 2130968822, 2130968824, 2130968825, 2130968899, 2130969013, 2130969017, 2130969018, 2130969036, 2130969144, 2130969145, 2130969342, 2130969343, 2130969344, 2130969353, 2130969364, 2130969365, 2130969519, 2130969534, 2130969535 };
        public static int gradientView_centerColor = 0;
        public static int gradientView_contentColor = 1;
        public static int gradientView_contentMarginLeft = 2;
        public static int gradientView_contentSize = 3;
        public static int gradientView_content_gravity = 4;
        public static int gradientView_contents = 5;
        public static int gradientView_endColor = 6;
        public static int gradientView_image = 7;
        public static int gradientView_image_height = 8;
        public static int gradientView_image_widget = 9;
        public static int gradientView_isShowPress = 10;
        public static int gradientView_left_bottom_radius = 11;
        public static int gradientView_left_top_radius = 12;
        public static int gradientView_pressEndColor = 13;
        public static int gradientView_pressStartColor = 14;
        public static int gradientView_pressTextColor = 15;
        public static int gradientView_radius = 16;
        public static int gradientView_right_bottom_radius = 17;
        public static int gradientView_right_top_radius = 18;
        public static int gradientView_startColor = 19;
        public static int gradientView_strokeColor = 20;
        public static int gradientView_strokeSize = 21;

        private styleable() {}
    }
}
