package com.example.kronolink;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int logo = 2130968582;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_app_logo = 2131230720;
        public static int ic_app_logo_round = 2131230721;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131296259;
    }

    public static final class style {
        private style() {}

        public static int Theme_Kronolink = 2131361801;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131492864;
        public static int data_extraction_rules = 2131492865;
    }
}
