package com.telriren.liveness.cw;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int td_background;
        public static final int td_black;
        public static final int td_colorAccent = 2131101019;
        public static final int td_colorPrimary = 2131101020;
        public static final int td_colorPrimaryDark = 2131101021;
        public static final int td_common_interaction_light_gray = 2131101022;
        public static final int td_common_interaction_light_warm_gray = 2131101023;
        public static final int td_common_interaction_little_dark_gray = 2131101024;
        public static final int td_darkBlue = 2131101025;
        public static final int td_darkGolden = 2131101026;
        public static final int td_darkGrey = 2131101027;
        public static final int td_darkPink;
        public static final int td_golden = 2131101029;
        public static final int td_lightGolden = 2131101030;
        public static final int td_liveness_hint = 2131101031;
        public static final int td_purple_200 = 2131101032;
        public static final int td_purple_500 = 2131101033;
        public static final int td_result_bg_color = 2131101034;
        public static final int td_setting_key = 2131101035;
        public static final int td_teal_200 = 2131101036;
        public static final int td_teal_700 = 2131101037;
        public static final int td_white = 2131101038;

        static {
            td_background = 2131101017;
            td_black = 2131101018;
            td_darkPink = 2131101028;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int td_20 = 2131233007;
        public static final int td_21 = 2131233008;
        public static final int td_22 = 2131233009;
        public static final int td_app_main_integrated_doc_bg_green_normal = 2131233010;
        public static final int td_back_x = 2131233011;
        public static final int td_ic_add_motion = 2131233012;
        public static final int td_icon_back = 2131233013;
        public static final int td_icon_result_fail;
        public static final int td_icon_result_success;
        public static final int td_live_color_1_1 = 2131233016;
        public static final int td_live_color_1_2 = 2131233017;
        public static final int td_live_color_1_3 = 2131233018;
        public static final int td_live_color_1_4 = 2131233019;
        public static final int td_live_color_1_5 = 2131233020;
        public static final int td_live_color_anim;
        public static final int td_live_eye_anim;
        public static final int td_live_eye_end = 2131233023;
        public static final int td_live_eye_start = 2131233024;
        public static final int td_live_head_default;
        public static final int td_live_head_down1 = 2131233026;
        public static final int td_live_head_down2 = 2131233027;
        public static final int td_live_head_down3 = 2131233028;
        public static final int td_live_head_left_1 = 2131233029;
        public static final int td_live_head_left_2 = 2131233030;
        public static final int td_live_head_left_3 = 2131233031;
        public static final int td_live_head_left_4 = 2131233032;
        public static final int td_live_head_left_5 = 2131233033;
        public static final int td_live_head_left_anim = 2131233034;
        public static final int td_live_head_right_1 = 2131233035;
        public static final int td_live_head_right_2 = 2131233036;
        public static final int td_live_head_right_3 = 2131233037;
        public static final int td_live_head_right_4 = 2131233038;
        public static final int td_live_head_right_5 = 2131233039;
        public static final int td_live_head_right_anim = 2131233040;
        public static final int td_live_head_shake1 = 2131233041;
        public static final int td_live_head_shake_anim;
        public static final int td_live_head_up1 = 2131233043;
        public static final int td_live_head_up2 = 2131233044;
        public static final int td_live_head_up3 = 2131233045;
        public static final int td_live_head_up4 = 2131233046;
        public static final int td_live_head_up_down_anim;
        public static final int td_live_mouth_1 = 2131233048;
        public static final int td_live_mouth_2 = 2131233049;
        public static final int td_live_mouth_3 = 2131233050;
        public static final int td_live_mouth_4 = 2131233051;
        public static final int td_live_mouth_anim;
        public static final int td_rectangle_button_selector = 2131233053;

        static {
            td_icon_result_fail = 2131233014;
            td_icon_result_success = 2131233015;
            td_live_color_anim = 2131233021;
            td_live_eye_anim = 2131233022;
            td_live_head_default = 2131233025;
            td_live_head_shake_anim = 2131233042;
            td_live_head_up_down_anim = 2131233047;
            td_live_mouth_anim = 2131233052;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int back;
        public static final int businessID;
        public static final int container;
        public static final int faceFinderView;
        public static final int goHome;
        public static final int hint;
        public static final int layoutCopyright = 2131363074;
        public static final int message = 2131363547;
        public static final int option_liveness = 2131363647;
        public static final int progress_circular = 2131363686;
        public static final int result = 2131363720;
        public static final int resultIcon;
        public static final int resultMessage;
        public static final int showCrop = 2131363852;
        public static final int stage;
        public static final int stageBackground;
        public static final int stageLayer = 2131363902;
        public static final int td_dotCircularProgressView;
        public static final int td_hollowedOutDetectingView;
        public static final int td_iv_back;
        public static final int td_live_tips_imageview;
        public static final int td_postingView;
        public static final int td_resultPreview;
        public static final int td_senseCameraPreview;
        public static final int td_tv_start;
        public static final int td_verifyView;
        public static final int timeHint = 2131363997;
        public static final int txt_version = 2131364532;
        public static final int user_id = 2131364543;

        static {
            back = 2131362351;
            businessID = 2131362404;
            container = 2131362524;
            faceFinderView = 2131362644;
            goHome = 2131362743;
            hint = 2131362760;
            resultIcon = 2131363721;
            resultMessage = 2131363722;
            stage = 2131363900;
            stageBackground = 2131363901;
            td_dotCircularProgressView = 2131363956;
            td_hollowedOutDetectingView = 2131363957;
            td_iv_back = 2131363958;
            td_live_tips_imageview = 2131363959;
            td_postingView = 2131363960;
            td_resultPreview = 2131363961;
            td_senseCameraPreview = 2131363962;
            td_tv_start = 2131363963;
            td_verifyView = 2131363964;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int new_live_action_anim_left_duration = 2131427398;
        public static final int new_live_color_anim_duration = 2131427399;
        public static final int new_live_gd_anim_duration = 2131427400;

        private integer() {
        }
    }

    public static final class layout {
        public static final int td_activity_liveness;
        public static final int td_activity_liveness_color;
        public static final int td_activity_liveness_ready;
        public static final int td_activity_main = 2131559098;
        public static final int td_activity_result;
        public static final int td_dialog_progress = 2131559100;
        public static final int td_layout_copyright = 2131559101;
        public static final int td_layout_face_finder = 2131559102;
        public static final int td_layout_liveness = 2131559103;

        static {
            td_activity_liveness = 2131559095;
            td_activity_liveness_color = 2131559096;
            td_activity_liveness_ready = 2131559097;
            td_activity_result = 2131559099;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int td_appVersion = 2131953687;
        public static final int td_app_name = 2131953688;
        public static final int td_blink = 2131953689;
        public static final int td_color = 2131953690;
        public static final int td_colorAbout = 2131953691;
        public static final int td_common_blink_description;
        public static final int td_common_mouth_description;
        public static final int td_common_nod_description;
        public static final int td_common_ready = 2131953695;
        public static final int td_common_yaw_description;
        public static final int td_error_system = 2131953697;
        public static final int td_face_count_cheek;
        public static final int td_face_status_angle;
        public static final int td_face_status_blur;
        public static final int td_face_status_close_eye;
        public static final int td_face_status_color = 2131953702;
        public static final int td_face_status_eye_closed = 2131953703;
        public static final int td_face_status_motion_end = 2131953704;
        public static final int td_face_status_mouth_open;
        public static final int td_face_status_mouth_open_large = 2131953706;
        public static final int td_face_status_normal;
        public static final int td_face_status_not_found = 2131953708;
        public static final int td_face_status_occlusion_brow;
        public static final int td_face_status_occlusion_cheek;
        public static final int td_face_status_occlusion_eye;
        public static final int td_face_status_occlusion_mouth;
        public static final int td_face_status_occlusion_nose;
        public static final int td_face_status_out_bound;
        public static final int td_face_status_overexposure;
        public static final int td_face_status_too_close;
        public static final int td_face_status_too_dark;
        public static final int td_face_status_too_far;
        public static final int td_goHome = 2131953719;
        public static final int td_interactive = 2131953720;
        public static final int td_interactiveAbout = 2131953721;
        public static final int td_liveness = 2131953722;
        public static final int td_liveness_power_by_telriren = 2131953723;
        public static final int td_liveness_preparing = 2131953724;
        public static final int td_liveness_restart_recording = 2131953725;
        public static final int td_liveness_selfie_time = 2131953726;
        public static final int td_liveness_selfie_time_ready = 2131953727;
        public static final int td_liveness_tips_1 = 2131953728;
        public static final int td_liveness_tips_2 = 2131953729;
        public static final int td_liveness_tips_3 = 2131953730;
        public static final int td_motion = 2131953731;
        public static final int td_mouth = 2131953732;
        public static final int td_nod = 2131953733;
        public static final int td_prefixSignature = 2131953734;
        public static final int td_quality = 2131953735;
        public static final int td_resultCancel;
        public static final int td_resultFail = 2131953737;
        public static final int td_resultFailColor = 2131953738;
        public static final int td_resultFailColorLightCaptcha = 2131953739;
        public static final int td_resultFailColorLightCaptchaSample = 2131953740;
        public static final int td_resultFailColorLivenessAgnostic = 2131953741;
        public static final int td_resultFailColorSample = 2131953742;
        public static final int td_resultFailColorTimeOut;
        public static final int td_resultFailColorWeakLight = 2131953744;
        public static final int td_resultFailDefake = 2131953745;
        public static final int td_resultFailDefakeFrames = 2131953746;
        public static final int td_resultFailLicense;
        public static final int td_resultFailLicenseDisable;
        public static final int td_resultFailLost;
        public static final int td_resultFailOnlineTimeOut;
        public static final int td_resultFailTimeOut;
        public static final int td_resultSuccess;
        public static final int td_save = 2131953753;
        public static final int td_sense = 2131953754;
        public static final int td_setting = 2131953755;
        public static final int td_silent = 2131953756;
        public static final int td_silentAbout = 2131953757;
        public static final int td_start_recording = 2131953758;
        public static final int td_status_check = 2131953759;
        public static final int td_threshold_setting = 2131953760;
        public static final int td_toastPermissionFail = 2131953761;
        public static final int td_yaw = 2131953762;

        static {
            td_common_blink_description = 2131953692;
            td_common_mouth_description = 2131953693;
            td_common_nod_description = 2131953694;
            td_common_yaw_description = 2131953696;
            td_face_count_cheek = 2131953698;
            td_face_status_angle = 2131953699;
            td_face_status_blur = 2131953700;
            td_face_status_close_eye = 2131953701;
            td_face_status_mouth_open = 2131953705;
            td_face_status_normal = 2131953707;
            td_face_status_occlusion_brow = 2131953709;
            td_face_status_occlusion_cheek = 2131953710;
            td_face_status_occlusion_eye = 2131953711;
            td_face_status_occlusion_mouth = 2131953712;
            td_face_status_occlusion_nose = 2131953713;
            td_face_status_out_bound = 2131953714;
            td_face_status_overexposure = 2131953715;
            td_face_status_too_close = 2131953716;
            td_face_status_too_dark = 2131953717;
            td_face_status_too_far = 2131953718;
            td_resultCancel = 2131953736;
            td_resultFailColorTimeOut = 2131953743;
            td_resultFailLicense = 2131953747;
            td_resultFailLicenseDisable = 2131953748;
            td_resultFailLost = 2131953749;
            td_resultFailOnlineTimeOut = 2131953750;
            td_resultFailTimeOut = 2131953751;
            td_resultSuccess = 2131953752;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int TD_Dialog_Progress = 2132017634;
        public static final int TD_Translucent_Theme = 2132017635;

        private style() {
        }
    }
}
