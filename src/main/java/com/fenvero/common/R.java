package com.fenvero.common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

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

    public static int isShowPress = 2130969036;

    public static int left_bottom_radius = 2130969144;

    public static int left_top_radius = 2130969145;

    public static int miv_border_color = 2130969252;

    public static int miv_border_overlay = 2130969253;

    public static int miv_border_width = 2130969254;

    public static int miv_corner_radius = 2130969255;

    public static int miv_fill_color = 2130969256;

    public static int miv_rotate_angle = 2130969257;

    public static int miv_sides = 2130969258;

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

    public static int startColor = 2130969519;

    public static int strokeColor = 2130969534;

    public static int strokeSize = 2130969535;

    public static int type = 2130969725;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099686;

    public static int purple_200 = 2131099907;

    public static int purple_500 = 2131099908;

    public static int purple_700 = 2131099909;

    public static int teal_200 = 2131099932;

    public static int teal_700 = 2131099933;

    public static int white = 2131099979;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131230954;

    public static int ic_launcher_foreground = 2131230955;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131624035;

    public static int ic_launcher_round = 2131624036;

    public static int icon_defult_pic = 2131624118;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820585;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] MultiImageView = {
      2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
      2130969258, 2130969725
    };

    public static int MultiImageView_miv_border_color;

    public static int MultiImageView_miv_border_overlay = 1;

    public static int MultiImageView_miv_border_width = 2;

    public static int MultiImageView_miv_corner_radius = 3;

    public static int MultiImageView_miv_fill_color = 4;

    public static int MultiImageView_miv_rotate_angle = 5;

    public static int MultiImageView_miv_sides = 6;

    public static int MultiImageView_type = 7;

    public static int[] RoundCornerImageView = {
      2130969367, 2130969368, 2130969369, 2130969370, 2130969371
    };

    public static int RoundCornerImageView_round_left_bottom_radius;

    public static int RoundCornerImageView_round_left_top_radius = 1;

    public static int RoundCornerImageView_round_radius = 2;

    public static int RoundCornerImageView_round_right_bottom_radius = 3;

    public static int RoundCornerImageView_round_right_top_radius = 4;

    public static int[] gradientView = {
      2130968716, 2130968807, 2130968815, 2130968822, 2130968824, 2130968825,
      2130968899, 2130969013, 2130969017, 2130969018, 2130969036, 2130969144,
      2130969145, 2130969342, 2130969343, 2130969344, 2130969353, 2130969364,
      2130969365, 2130969519, 2130969534, 2130969535
    };

    public static int gradientView_centerColor;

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
  }
}
