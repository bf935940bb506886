package sk.renreza.krok;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int blue = 0x7f050022;
        public static final int btn = 0x7f050029;
        public static final int btnTransparent = 0x7f05002a;
        public static final int green = 0x7f05005f;
        public static final int purple_200 = 0x7f050252;
        public static final int purple_500 = 0x7f050253;
        public static final int purple_700 = 0x7f050254;
        public static final int teal_200 = 0x7f050261;
        public static final int teal_700 = 0x7f050262;
        public static final int white = 0x7f050265;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int btnBig = 0x7f060054;
        public static final int btnMed = 0x7f060055;
        public static final int margBig = 0x7f060170;
        public static final int margBig2 = 0x7f060171;
        public static final int margNormal = 0x7f060172;
        public static final int textBig = 0x7f06026a;
        public static final int textNormal = 0x7f06026b;
        public static final int textSmall = 0x7f06026c;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int apka = 0x7f070072;
        public static final int button_default = 0x7f07007d;
        public static final int button_disabled = 0x7f07007e;
        public static final int button_pressed = 0x7f07007f;
        public static final int custom_button = 0x7f070080;
        public static final int ic_launcher_background = 0x7f070088;
        public static final int ic_launcher_foreground = 0x7f070089;
        public static final int praier = 0x7f0700d5;
        public static final int stop = 0x7f0700d6;
        public static final int sync = 0x7f0700d7;
        public static final int varin = 0x7f0700db;
        public static final int walk = 0x7f0700dc;
        public static final int zoznam = 0x7f0700dd;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnAddGroup = 0x7f080062;
        public static final int btnCloneGroup = 0x7f080063;
        public static final int btnDeleteGroup = 0x7f080064;
        public static final int btnGroup = 0x7f080065;
        public static final int btnLogin = 0x7f080066;
        public static final int btnRegister = 0x7f080067;
        public static final int btnStart = 0x7f080068;
        public static final int btnStats = 0x7f080069;
        public static final int btnSync = 0x7f08006a;
        public static final int btnTimeBegin = 0x7f08006b;
        public static final int btnTimeEnd = 0x7f08006c;
        public static final int editGroupDescription = 0x7f0800b5;
        public static final int editGroupName = 0x7f0800b6;
        public static final int editGroupStepInterval = 0x7f0800b7;
        public static final int editLogin = 0x7f0800b8;
        public static final int editNotificationDescription = 0x7f0800b9;
        public static final int groupList = 0x7f0800da;
        public static final int grouplist = 0x7f0800dd;
        public static final int imageView = 0x7f0800ec;
        public static final int labGroup = 0x7f0800f7;
        public static final int labGroupDescription = 0x7f0800f8;
        public static final int labGroupInterval = 0x7f0800f9;
        public static final int labGroupName = 0x7f0800fa;
        public static final int labGroupTimeBegin = 0x7f0800fb;
        public static final int labGroupTimeEnd = 0x7f0800fc;
        public static final int labLastSteps = 0x7f0800fd;
        public static final int labLastUpdate = 0x7f0800fe;
        public static final int labLogin = 0x7f0800ff;
        public static final int labMyStepCounter = 0x7f080100;
        public static final int labNotificationDescription = 0x7f080101;
        public static final int labPercent = 0x7f080102;
        public static final int labSkupina = 0x7f080103;
        public static final int labStaticGroup = 0x7f080104;
        public static final int labStaticGroupTimeBegin = 0x7f080105;
        public static final int labStaticGroupTimeEnd = 0x7f080106;
        public static final int labStaticLogin = 0x7f080107;
        public static final int labUserLogin = 0x7f080108;
        public static final int listMembers = 0x7f080111;
        public static final int qrcode = 0x7f080176;
        public static final int valMyStepCounter = 0x7f0801f1;
        public static final int walkAvatar = 0x7f0801fb;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_group = 0x7f0b001c;
        public static final int activity_group = 0x7f0b001d;
        public static final int activity_krokomer = 0x7f0b001e;
        public static final int activity_login = 0x7f0b001f;
        public static final int activity_main = 0x7f0b0020;
        public static final int activity_stats = 0x7f0b0021;
        public static final int custom_simple_list_item = 0x7f0b0023;
        public static final int custom_stats_list = 0x7f0b0024;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_round = 0x7f0d0001;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int add = 0x7f0f0000;
        public static final int add128 = 0x7f0f0001;
        public static final int cal40 = 0x7f0f0002;
        public static final int calendar = 0x7f0f0003;
        public static final int clone110 = 0x7f0f0004;
        public static final int clone128 = 0x7f0f0005;
        public static final int delete110 = 0x7f0f0006;
        public static final int delete128 = 0x7f0f0007;
        public static final int group128 = 0x7f0f0008;
        public static final int group128_2 = 0x7f0f0009;
        public static final int person128 = 0x7f0f000a;
        public static final int plus110 = 0x7f0f000b;
        public static final int qr_code = 0x7f0f000c;
        public static final int stop = 0x7f0f000d;
        public static final int stop2 = 0x7f0f000e;
        public static final int varin2 = 0x7f0f000f;
        public static final int varin3 = 0x7f0f0010;
        public static final int walk = 0x7f0f0011;
        public static final int walk2 = 0x7f0f0012;
        public static final int ypap = 0x7f0f0013;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f10001c;
        public static final int btnAddGroup = 0x7f100024;
        public static final int btnGroup = 0x7f100025;
        public static final int btnLogin = 0x7f100026;
        public static final int btnLogout = 0x7f100027;
        public static final int btnReg = 0x7f100028;
        public static final int btnStart = 0x7f100029;
        public static final int btnStop = 0x7f10002a;
        public static final int clone = 0x7f10002f;
        public static final int createGroupOk = 0x7f100030;
        public static final int defaultGroupDesc = 0x7f100031;
        public static final int defaultGroupInterval = 0x7f100032;
        public static final int defaultGroupName = 0x7f100033;
        public static final int defaultGroupTotal = 0x7f100034;
        public static final int descVarin = 0x7f100035;
        public static final int errConnection = 0x7f100036;
        public static final int errCreateGroup = 0x7f100037;
        public static final int errDatesMismatch = 0x7f100038;
        public static final int errFormOK = 0x7f100039;
        public static final int errGroupDesc = 0x7f10003a;
        public static final int errGroupName = 0x7f10003b;
        public static final int errIdentity = 0x7f10003c;
        public static final int errMinStepInterval = 0x7f10003d;
        public static final int errMinStepTotal = 0x7f10003e;
        public static final int errMissingDateFrom = 0x7f10003f;
        public static final int errMissingDateTo = 0x7f100040;
        public static final int errNoGroups = 0x7f100041;
        public static final int errNoLogin = 0x7f100042;
        public static final int errNoStepCounterText = 0x7f100043;
        public static final int errNoStepCounterTitle = 0x7f100044;
        public static final int errNotifDescr = 0x7f100045;
        public static final int errReg = 0x7f100046;
        public static final int errStepIntervalFormat = 0x7f100047;
        public static final int errStepTotalFormat = 0x7f100048;
        public static final int errSynchronize = 0x7f100049;
        public static final int groupCheck = 0x7f10004f;
        public static final int hintAddGroup = 0x7f100051;
        public static final int hintGroupDescription = 0x7f100052;
        public static final int hintGroupName = 0x7f100053;
        public static final int hintGroupStepInterval = 0x7f100054;
        public static final int hintGroupStepTotal = 0x7f100055;
        public static final int hintLogin = 0x7f100056;
        public static final int hintNotificationDescription = 0x7f100057;
        public static final int interval = 0x7f100059;
        public static final int labGroupDescription = 0x7f10005b;
        public static final int labGroupName = 0x7f10005c;
        public static final int labGroupStepInterval = 0x7f10005d;
        public static final int labGroupStepTotal = 0x7f10005e;
        public static final int labGroupTimeBegin = 0x7f10005f;
        public static final int labGroupTimeEnd = 0x7f100060;
        public static final int labMyStepCounter = 0x7f100061;
        public static final int labNotificationDescription = 0x7f100062;
        public static final int labStepCounter = 0x7f100063;
        public static final int lgnInUse = 0x7f100064;
        public static final int lgnNotUser = 0x7f100065;
        public static final int lgnRegOk = 0x7f100066;
        public static final int lgnSuccess = 0x7f100067;
        public static final int lgnUser = 0x7f100068;
        public static final int login = 0x7f100069;
        public static final int minus = 0x7f100089;
        public static final int noGroup = 0x7f1000c2;
        public static final int noLogin = 0x7f1000c3;
        public static final int noStepMeter = 0x7f1000c4;
        public static final int notifChannelDesc = 0x7f1000c5;
        public static final int notifChannelName = 0x7f1000c6;
        public static final int notifContent = 0x7f1000c7;
        public static final int notifTitle = 0x7f1000c8;
        public static final int plus = 0x7f1000ce;
        public static final int synchronizeOk = 0x7f1000d1;
        public static final int title_activity_login = 0x7f1000d2;
        public static final int total = 0x7f1000d3;
        public static final int zero = 0x7f1000d4;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomButton = 0x7f110111;
        public static final int Theme_Krok = 0x7f110202;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int network_security_config = 0x7f130002;

        private xml() {
        }
    }
}
