package com.brivatec.albaniatrip;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static int ic_launcher_background = 2131099654;

        public static int ic_launcher_foreground = 2131099655;

        private drawable() {
        }
    }

    public static final class font {

        public static int ibm_plex_sans_arabic_bold = 2131165184;

        public static int ibm_plex_sans_arabic_medium = 2131165185;

        public static int ibm_plex_sans_arabic_regular = 2131165186;

        public static int ibm_plex_sans_arabic_semibold = 2131165187;

        private font() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131427328;

        private mipmap() {
        }
    }

    public static final class xml {

        public static int locales_config = 2131689472;

        private xml() {
        }
    }

    public static final class string {
        public static int app_name = 2131492865;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_AlbaniaTrip = 2131558410;

        private style() {
        }
    }
}
