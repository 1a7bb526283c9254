package com.lormerio.goldradar;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050006;
        public static final int blue=0x7f050005;
        public static final int burnt_umber=0x7f050002;
        public static final int categorytext_color=0x7f050007;
        public static final int forest_green=0x7f050001;
        public static final int objekatinfo_border=0x7f050009;
        public static final int objekatinfo_pozadina=0x7f050008;
        public static final int red=0x7f050004;
        public static final int white=0x7f050003;
        public static final int yellow_orange=0x7f050000;
    }
    public static final class drawable {
        public static final int blob=0x7f020000;
        public static final int btnagain=0x7f020001;
        public static final int btnstart=0x7f020002;
        public static final int btnstop=0x7f020003;
        public static final int gold=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int ic_menu_star=0x7f020006;
        public static final int logo=0x7f020007;
        public static final int radar=0x7f020008;
        public static final int radars=0x7f020009;
    }
    public static final class id {
        public static final int adView=0x7f070008;
        public static final int adlayout=0x7f070007;
        public static final int al=0x7f070002;
        public static final int btn_again=0x7f07000c;
        public static final int btnradar=0x7f070006;
        public static final int imageView1=0x7f07000a;
        public static final int imageView2=0x7f070009;
        public static final int imgBlob=0x7f070003;
        public static final int imgBlob2=0x7f070004;
        public static final int imgBlob3=0x7f070005;
        public static final int imgRadar=0x7f070001;
        public static final int logo=0x7f070000;
        public static final int res_txt=0x7f07000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int result=0x7f030001;
        public static final int splash=0x7f030002;
    }
    public static final class raw {
        public static final int bleep=0x7f040000;
        public static final int chip=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
