package com.beltanex.jeyvisionpro;

/**
 * Resource ids for the app; the values must match the ids in the packaged resource table, or
 * lookups fail or load the wrong resource.
 */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        /**
         * Fields are public and not final, so values are read at runtime and are not inlined into
         * callers at compile time.
         */
        public static int black = 2131099681;
        public static int jv_accent = 2131099741;
        public static int jv_card = 2131099742;
        public static int jv_dark = 2131099743;
        public static int jv_error = 2131099744;
        public static int jv_primary = 2131099745;
        public static int jv_surface = 2131099746;
        public static int jv_text = 2131099747;
        public static int jv_text_secondary = 2131099748;
        public static int white = 2131099858;
    }

    public static final class drawable {
        private drawable() {}

        /**
         * Each nested class groups the ids of one resource type; ids of the same type share a high
         * prefix, as seen here.
         */
        public static int logo_banner = 2131231207;
        public static int splash_icon = 2131231368;
        public static int tv_banner = 2131231372;
    }

    public static final class id {
        private id() {}

        public static int media_route_menu_item = 2131427705;
    }

    public static final class menu {
        private menu() {}

        public static int cast_expanded_controller = 2131689472;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131951646;
        public static int cast_media_route_title = 2131951676;
    }

    public static final class style {
        private style() {}

        public static int Theme_JeyVision = 2132017509;
        public static int Theme_JeyVision_Splash = 2132017510;
    }

    public static final class xml {
        private xml() {}

        /**
         * Id of the XML file referenced as the network security configuration.
         */
        public static int network_security_config = 2132213760;
    }
}
