package com.tortavio.lovecalc;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int slideup=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int love=0x7f020001;
        public static final int spacer=0x7f020002;
        public static final int thermo2=0x7f020003;
    }
    public static final class id {
        public static final int button1=0x7f070007;
        public static final int button2=0x7f07000e;
        public static final int details=0x7f070000;
        public static final int editText1=0x7f070004;
        public static final int editText2=0x7f070006;
        public static final int imageView1=0x7f07000b;
        public static final int imageView2=0x7f07000a;
        public static final int imageView3=0x7f070002;
        public static final int imageView4=0x7f070009;
        public static final int rscreen=0x7f070008;
        public static final int rtextView1=0x7f07000c;
        public static final int rtextView2=0x7f07000d;
        public static final int startscreen=0x7f070001;
        public static final int textView1=0x7f070003;
        public static final int textView2=0x7f070005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int trombone=0x7f050000;
        public static final int wolfwhistle=0x7f050001;
        public static final int yawn=0x7f050002;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
