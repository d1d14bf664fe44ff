package com.ralritor.memory;

public final class R {

    private R() {
    }

    public static final class id {


        public static int tvTrending;


        public static int tvMale;


        public static int tvNon;


        public static int tvFemale;


        public static int tvRecent;


        public static int tvNew;


        public static int tvPopular;


        public static int ryMemory;


        public static int refresh;


        public static int sort;


        public static int sex;


        public static int noData;

        static {

            tvTrending = 0x7f080412;

            tvMale = 0x7f080400;

            tvNon = 0x7f080406;

            tvFemale = 0x7f0803fd;

            tvRecent = 0x7f08040c;

            tvNew = 0x7f080405;

            tvPopular = 0x7f08040b;

            ryMemory = 0x7f08031c;

            refresh = 0x7f0802f6;

            sort = 0x7f080378;

            sex = 0x7f08035f;

            noData = 0x7f08029c;

        }
    }

    public static final class layout {


        public static int fragment_memory;

        static {

            fragment_memory = 0x7f0b0072;

        }
    }

    public static final class string {


        public static int memory_female;


        public static int memory_non_binary;


        public static int memory_new;


        public static int memory_trending;


        public static int memory_recent;


        public static int memory_popular;


        public static int memory_male;

        static {

            memory_female = 0x7f0f012c;

            memory_non_binary = 0x7f0f012f;

            memory_new = 0x7f0f012e;

            memory_trending = 0x7f0f0132;

            memory_recent = 0x7f0f0131;

            memory_popular = 0x7f0f0130;

            memory_male = 0x7f0f012d;

        }
    }
}
