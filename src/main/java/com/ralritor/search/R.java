package com.ralritor.search;

public final class R {

    private R() {
    }

    public static final class id {


        public static int fire;


        public static int ivHead;


        public static int rySearchList;


        public static int refresh;


        public static int homeExpendContent;


        public static int ryRecentSearch;


        public static int searView;


        public static int rankTitle;


        public static int recentSearch;


        public static int userName;


        public static int homeExpendViewpager;


        public static int clHead;


        public static int index;


        public static int clBg;


        public static int tvDes;


        public static int clearRecentSearch;


        public static int homeExpendTab;


        public static int ryPopularSearch;


        public static int hot;


        public static int tvNum;

        static {

            fire = 0x7f08017a;

            ivHead = 0x7f0801e5;

            rySearchList = 0x7f080320;

            refresh = 0x7f0802f6;

            homeExpendContent = 0x7f0801aa;

            ryRecentSearch = 0x7f08031f;

            searView = 0x7f080339;

            rankTitle = 0x7f0802e1;

            recentSearch = 0x7f0802f3;

            userName = 0x7f080428;

            homeExpendViewpager = 0x7f0801ac;

            clHead = 0x7f0800d8;

            index = 0x7f0801c6;

            clBg = 0x7f0800c5;

            tvDes = 0x7f0803fc;

            clearRecentSearch = 0x7f0800fe;

            homeExpendTab = 0x7f0801ab;

            ryPopularSearch = 0x7f08031e;

            hot = 0x7f0801af;

            tvNum = 0x7f080408;

        }
    }

    public static final class layout {


        public static int item_search;


        public static int fragment_search;


        public static int fragment_search_list;

        static {

            item_search = 0x7f0b009b;

            fragment_search = 0x7f0b0079;

            fragment_search_list = 0x7f0b007a;

        }
    }

    public static final class mipmap {


        public static int search_chat_on_0;


        public static int search_fire;


        public static int search_fire_on;


        public static int search_chat_on_2;


        public static int search_chat_on_1;


        public static int search_chat_on;


        public static int search_fire_on_0;


        public static int search_chat;


        public static int search_fire_on_2;


        public static int search_fire_on_1;


        public static int search_clear;

        static {

            search_chat_on_0 = 0x7f0d0086;

            search_fire = 0x7f0d008b;

            search_fire_on = 0x7f0d008c;

            search_chat_on_2 = 0x7f0d0088;

            search_chat_on_1 = 0x7f0d0087;

            search_chat_on = 0x7f0d0085;

            search_fire_on_0 = 0x7f0d008d;

            search_chat = 0x7f0d0084;

            search_fire_on_2 = 0x7f0d008f;

            search_fire_on_1 = 0x7f0d008e;

            search_clear = 0x7f0d0089;

        }
    }

    public static final class string {


        public static int search_rank;


        public static int search_des;


        public static int search_recent_search;

        static {

            search_rank = 0x7f0f018b;

            search_des = 0x7f0f0189;

            search_recent_search = 0x7f0f018c;

        }
    }
}
