package com.ralritor.widget;

public final class R {
  private R() {}

  public static final class attr {
    public static int border_color = 2130773305;

    public static int img = 2130773306;

    public static int isClickMenuAndClose = 2130773307;

    public static int isEnableLeftMenu = 2130773308;

    public static int isEnableSwipe = 2130773309;

    public static int isOpenChoke = 2130773310;

    public static int isUserFont = 2130773318;

    public static int tag_bg = 2130773311;

    public static int tag_height = 2130773312;

    public static int tag_icon = 2130773313;

    public static int tag_title = 2130773314;

    public static int tag_titleColor = 2130773315;

    public static int tag_titleSize = 2130773316;

    public static int tag_width = 2130773317;

    public static int title = 2130773043;
  }

  public static final class color {
    public static int collect_title_color = 2131034179;

    public static int divider_color = 2131034233;

    public static int end_color = 2131034234;

    public static int start_color = 2131034905;

    public static int theme_bg_color = 2131034922;

    public static int theme_title_bar_bg_color = 2131034926;

    public static int wd_status_color = 2131034938;

    public static int wd_toolbar_bg = 2131034939;
  }

  public static final class drawable {
    public static int bg_head = 2131165323;

    public static int bg_memory_item = 2131165332;

    public static int bg_plan = 2131165333;

    public static int bg_tag_normal = 2131165344;

    public static int divider_line = 2131165383;

    public static int select_home = 2131165505;

    public static int select_home_left = 2131165506;

    public static int select_home_text = 2131165507;

    public static int select_new_left = 2131165508;

    public static int select_recent_left = 2131165510;

    public static int select_trend_left = 2131165512;

    public static int shape_13_ff0076a2 = 2131165519;

    public static int shape_16_363233 = 2131165521;

    public static int shape_18dp_ff141415 = 2131165522;

    public static int shape_36dp_252435 = 2131165536;

    public static int shape_80_ffb426ff = 2131165541;

    public static int shape_8_303260 = 2131165543;

    public static int shape_8_4347a8 = 2131165544;

    public static int shape_8_6445e3 = 2131165545;

    public static int shape_8_ff323463_1 = 2131165547;

    public static int shape_8_ff73207f_1 = 2131165548;

    public static int shape_8_ff85a100 = 2131165549;

    public static int shape_8_fff75ecd = 2131165550;

    public static int shape_8_fff75ecd_1 = 2131165551;

    public static int shape_8_right_323463 = 2131165552;

    public static int shape_8_top_f75ecd = 2131165553;

    public static int shape_chat_img = 2131165561;

    public static int shape_chat_left = 2131165562;

    public static int shape_chat_memory = 2131165563;

    public static int shape_chat_right = 2131165564;

    public static int shape_chat_welcome = 2131165565;

    public static int shape_ffdfff4a = 2131165573;

    public static int shape_fff75ced = 2131165574;

    public static int shape_oval_323463 = 2131165579;

    public static int shape_oval_ff7a3c = 2131165580;

    public static int shape_oval_ffeb00 = 2131165581;

    public static int shape_oval_ffffff = 2131165582;

    public static int shape_search_bg = 2131165587;
  }

  public static final class id {
    public static int calendar = 2131230869;

    public static int cardView = 2131230874;

    public static int characterDes = 2131230886;

    public static int characterImg = 2131230888;

    public static int characterName = 2131230889;

    public static int characters = 2131230890;

    public static int clHome = 2131230937;

    public static int clHomeBg = 2131230938;

    public static int clLayout = 2131230943;

    public static int clMemory = 2131230945;

    public static int clMemoryName = 2131230946;

    public static int clNum = 2131230951;

    public static int clSub = 2131230964;

    public static int clTag = 2131230967;

    public static int clearMemory = 2131230973;

    public static int collect = 2131230988;

    public static int des = 2131231028;

    public static int et = 2131231077;

    public static int imNext = 2131231161;

    public static int imTips = 2131231164;

    public static int interactions = 2131231177;

    public static int iv = 2131231189;

    public static int ivBack = 2131231192;

    public static int ivChats = 2131231195;

    public static int ivCover = 2131231199;

    public static int ivHead = 2131231205;

    public static int ivIcon = 2131231207;

    public static int ivMore = 2131231210;

    public static int ivTag = 2131231218;

    public static int ivVisibility = 2131231222;

    public static int lastTalk = 2131231229;

    public static int leftChat = 2131231234;

    public static int leftHead = 2131231235;

    public static int leftName = 2131231236;

    public static int line = 2131231242;

    public static int loadMemory = 2131231249;

    public static int lyMemory = 2131231269;

    public static int mask = 2131231291;

    public static int memberOnly = 2131231321;

    public static int memories = 2131231324;

    public static int memoryName = 2131231326;

    public static int memoryTotal = 2131231328;

    public static int nfsw = 2131231387;

    public static int operate = 2131231406;

    public static int rightChat = 2131231494;

    public static int rightHead = 2131231495;

    public static int rightName = 2131231496;

    public static int rl = 2131231500;

    public static int rlToolbar = 2131231501;

    public static int search = 2131231546;

    public static int setAccess = 2131231582;

    public static int shareMemory = 2131231588;

    public static int show = 2131231595;

    public static int tag1 = 2131231662;

    public static int tag3 = 2131231663;

    public static int tags = 2131231677;

    public static int tagsBg = 2131231678;

    public static int tipsDes = 2131231707;

    public static int title = 2131231710;

    public static int tvChat = 2131231738;

    public static int tvDes = 2131231740;

    public static int tvLeftTime = 2131231743;

    public static int tvName = 2131231748;

    public static int tvNote = 2131231751;

    public static int tvTime = 2131231760;

    public static int tvTitle = 2131231761;

    public static int tvVisibility = 2131231765;

    public static int userName = 2131231784;

    public static int views = 2131231810;

    public static int visibility = 2131231814;
  }

  public static final class layout {
    public static int head_view = 2131427454;

    public static int home_search = 2131427455;

    public static int item_album = 2131427459;

    public static int item_character = 2131427460;

    public static int item_memory = 2131427474;

    public static int item_memory_character = 2131427475;

    public static int item_memory_me = 2131427476;

    public static int item_search_user = 2131427484;

    public static int item_share_left = 2131427485;

    public static int item_share_right = 2131427486;

    public static int item_tags = 2131427487;

    public static int item_tips = 2131427488;

    public static int item_user = 2131427489;

    public static int item_user_character = 2131427490;

    public static int pop_calendar = 2131427568;

    public static int privileges_view = 2131427574;

    public static int tag_view = 2131427583;

    public static int yx_toolbar = 2131427586;
  }

  public static final class mipmap {
    public static int chat = 2131558404;

    public static int chat_block = 2131558405;

    public static int chat_collect = 2131558406;

    public static int chat_msg_select = 2131558409;

    public static int chat_msg_unselect = 2131558410;

    public static int chat_num = 2131558412;

    public static int chat_report = 2131558414;

    public static int chat_share = 2131558417;

    public static int chat_un_zan = 2131558419;

    public static int chat_zan = 2131558420;

    public static int collect = 2131558423;

    public static int collected = 2131558424;

    public static int common_search = 2131558447;

    public static int home_sex = 2131558454;

    public static int home_sort_new = 2131558455;

    public static int home_sort_new_select = 2131558456;

    public static int home_sort_pop = 2131558457;

    public static int home_sort_pop_select = 2131558458;

    public static int home_sort_recent = 2131558459;

    public static int home_sort_recent_select = 2131558460;

    public static int home_sort_trend = 2131558461;

    public static int home_sort_trend_select = 2131558462;

    public static int im_next = 2131558487;

    public static int im_revome_blur = 2131558493;

    public static int im_tips = 2131558498;

    public static int memory = 2131558509;

    public static int memory_line = 2131558510;

    public static int memory_tag = 2131558511;

    public static int memory_tag_1 = 2131558512;

    public static int memory_tag_2 = 2131558513;

    public static int memory_tag_3 = 2131558514;

    public static int pay_ava = 2131558517;

    public static int pay_unava = 2131558521;

    public static int rush_btn_bg = 2131558523;

    public static int toolbar_back = 2131558564;

    public static int user_edit_memory = 2131558575;

    public static int user_memory_clear = 2131558586;

    public static int user_memory_share = 2131558587;

    public static int user_share = 2131558596;
  }

  public static final class string {
    public static int cancel = 2131689523;

    public static int confirm = 2131689656;

    public static int confirm_next = 2131689657;

    public static int confirm_ok = 2131689658;

    public static int edit_search_hint = 2131689666;

    public static int n_a = 2131689841;

    public static int tips_delete_account = 2131689887;

    public static int tips_quit_login = 2131689889;

    public static int unsubscribe_des = 2131689890;

    public static int unsubscribe_title = 2131689891;

    public static int unsubscribe_un_des = 2131689892;

    public static int wg_0_interactions = 2131690034;

    public static int wg_characters = 2131690035;

    public static int wg_follow = 2131690036;

    public static int wg_following = 2131690037;

    public static int wg_load_memory = 2131690038;

    public static int wg_memories = 2131690039;

    public static int wg_nsfw = 2131690040;

    public static int wg_set_access = 2131690041;

    public static int wg_show = 2131690042;

    public static int wg_total_memories = 2131690043;

    public static int wg_unlock = 2131690044;

    public static int wg_views = 2131690045;
  }

  public static final class style {
    public static int calendarText = 2131756124;

    public static int dateCalendarText = 2131756126;

    public static int style_common_top_layout_title_black = 2131756129;

    public static int style_common_top_layout_yx = 2131756130;
  }

  public static final class styleable {
    public static int[] HeadView = {
      2130773305, 2130773306
    };

    public static int HeadView_border_color = 0;

    public static int HeadView_img = 1;

    public static int[] SwipeMenuLayout = {
      2130773307, 2130773308, 2130773309, 2130773310
    };

    public static int SwipeMenuLayout_isClickMenuAndClose = 0;

    public static int SwipeMenuLayout_isEnableLeftMenu = 1;

    public static int SwipeMenuLayout_isEnableSwipe = 2;

    public static int SwipeMenuLayout_isOpenChoke = 3;

    public static int[] TagView = {
      2130773311, 2130773312, 2130773313, 2130773314, 2130773315, 2130773316, 2130773317
    };

    public static int TagView_tag_bg = 0;

    public static int TagView_tag_height = 1;

    public static int TagView_tag_icon = 2;

    public static int TagView_tag_title = 3;

    public static int TagView_tag_titleColor = 4;

    public static int TagView_tag_titleSize = 5;

    public static int TagView_tag_width = 6;

    public static int[] YxToolBar = {
      2130773043, 2130773318
    };

    public static int YxToolBar_isUserFont = 1;

    public static int YxToolBar_title = 0;
  }
}
