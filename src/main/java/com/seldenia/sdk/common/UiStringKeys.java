/*
 * Holds string identifiers as public static fields, grouped by feature prefixes such as pay_,
 * reg_, bind_phone_, cservice_, topic_, sms_pay_ and account. There are no methods and no instance
 * state: callers read a field and use its value. Most values are the field name rewritten in lower
 * snake case. Every field is non-final, so the value is assigned when the class initializes and
 * any code may reassign it later. Readers therefore always see the most recent assignment, not
 * necessarily the literal shown here.
 */
package com.seldenia.sdk.common;

/**
 * Keeps IDE unused-declaration inspections quiet, since no field is read anywhere inside this
 * class itself.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class UiStringKeys {
    /***************************credits start*************/
    public static String currencyYuan = "yuan";
    // The pay_by_ values here share one prefix across five fields, from alipay through recharge
    // card. Code that groups keys by prefix will treat these five as a single family.
    public static String payByAlipay = "pay_by_alipay";
    public static String payByUnionpay = "pay_by_unionpay";
    public static String payByCreditCard = "pay_by_credit_card";
    public static String payByCoin = "pay_by_ _coin";
    public static String payByRechargeCard = "pay_by_recharge_card";
    public static String goingToPaymentCenter = "going_to_payment_center";
    // Because none of these fields is final, none is a compile-time constant. A switch statement
    // cannot use them as case labels, and an annotation cannot take them as attribute values.
    public static String otherAmount = "other_amount";
    public static String tapToInput = "tap_to_input";
    // These values come from string literals and so start out interned, which lets == match them
    // by accident. After any reassignment a field may point to a different object, so compare keys
    // with equals.
    public static String coin = "coin";
    public static String minAmount = "min_amount";
    public static String maxAmount = "max_amount";
    public static String cardNum = "card_num";
    // Despite its name, this field holds only the identifier password; it carries no credential.
    public static String password = "password";
    // The reinput_ and error_ keys come as card-number and card-password pairs. Within each pair
    // the values differ only in their last word.
    public static String reinputCardNum = "reinput_card_num";
    public static String reinputCardPassword = "reinput_card_password";
    public static String errorCardNum = "error_card_num";
    public static String errorCardPassword = "error_card_password";
    public static String webPageError = "web_page_error";
    public static String restartThenRefresh = "restart_then_refresh";
    public static String refresh = "refresh";
    public static String turnOff = "turn_off";
    public static String turnOn = "turn_on";
    // Connectivity-related identifiers: wait_for_wifi_opt, wait_for_data_connect and
    // flight_mode_forbid_data carry no pay_ or recharge_ prefix, unlike the keys around them.
    public static String waitForWifiOpt = "wait_for_wifi_opt";
    public static String waitForDataConnect = "wait_for_data_connect";
    public static String flightModeForbidData = "flight_mode_forbid_data";
    public static String rechargePay = "recharge_pay";
    // The order_ keys name submitted, on-handling and submitted-tip states.
    // order_submitted_query_record_later, further down, extends the same order_submitted prefix.
    public static String congratulatePaySucceed = "congratulate_pay_succeed";
    public static String orderSubmitted = "order_submitted";
    public static String orderOnHandling = "order_on_handling";
    public static String orderSubmittedTip = "order_submitted_tip";
    public static String continueRecharge = "continue_recharge";
    public static String backToGame = "back_to_game";
    public static String exchangeGoldSucceed = "exchange_gold_succeed";
    public static String account = "account";
    public static String purchase = "purchase";
    public static String priceInYuan = "price_in_yuan";
    // The Num suffix in a field name maps to num in its value, as with cardNum above.
    public static String orderNum = "order_num";
    public static String rechargeIllustration = "recharge_illustration";
    public static String orderAccount = "order_account";
    public static String rechargeAmmount = "recharge_ammount";
    public static String rechargeMode = "recharge_mode";
    public static String rechargeRecordAmmount = "recharge_record_ammount";
    // pay_result is followed by four outcome keys: succeed, fail, cancel and proceeding.
    // pay_fail_info and pay_fail_info_order then extend the fail key with suffixes.
    public static String payResult = "pay_result";
    public static String paySucceed = "pay_succeed";
    public static String payFail = "pay_fail";
    public static String payCancel = "pay_cancel";
    public static String payProceeding = "pay_proceeding";
    public static String payFailInfo = "pay_fail_info";
    public static String payFailInfoOrder = "pay_fail_info_order";
    public static String payFailRepeateOrder = "pay_fail_repeate_order";
    public static String noRechargeRecord = "no_recharge_record";
    public static String productEntry = "product_entry";
    public static String youHasExchanged = "you_has_exchanged";
    public static String rechargeCenter = "recharge_center";
    public static String layouPeifuPage = "layou_peifu_page";
    public static String liangSilver = "liang_silver";
    public static String orderSubmittedQueryRecordLater = "order_submitted_query_record_later";
    public static String wrongCustomAmount = "wrong_custom_amount";
    public static String unpayErrorAmount = "unpay_error_amount";
    public static String pleaseSelect = "please_select";
    public static String faceValue = "face_value";
    public static String exchangeFromCoin = "exchange_from_ _coin";
    public static String exchangeFromRenminbi = "exchange_from_renminbi";
    public static String rechargeRecord = "recharge_record";
    public static String payMobileCardTip = "pay_mobile_card_tip";
    public static String paymentAmountWithMoney = "payment_amount_with_money";
    public static String paymentProductName = "payment_product_name";
    public static String paymentUserName = "payment_user_name";
    // The pay_login_ prefix runs from payLoginTip through payLoginForgetPwd and resumes at
    // payLoginTxt. pay_qr_register_txt sits between them with a different prefix, so grouping by
    // prefix would leave it out.
    public static String payLoginTip = "pay_login_tip";
    public static String payLoginExpiry = "pay_login_expiry";
    public static String payLoginAccountInvalid = "pay_login_account_invalid";
    public static String payLoginNameCanNotBeEmpty = "pay_login_name_can_not_be_empty";
    public static String payLoginNameOrPwdError = "pay_login_name_or_pwd_error";
    public static String payLoginTooTimes = "pay_login_too_times";
    public static String payLoginFail = "pay_login_fail";
    public static String payLoginNotExist ="pay_login_not_exist";
    public static String payLoginUserNameTip = "pay_login_user_name_tip";
    public static String payLoginUserPwdTip = "pay_login_user_pwd_tip";
    public static String payLoginUserNameHintTip = "pay_login_user_name_hint_tip";
    public static String payLoginUserPwdHintTip = "pay_login_user_pwd_hint_tip";
    public static String payLoginMemoryPwd = "pay_login_memory_pwd";
    public static String payLoginForgetPwd = "pay_login_forget_pwd";
    public static String payQrRegisterTxt = "pay_qr_register_txt";
    public static String payLoginTxt = "pay_login_txt";
    // Three pay_security_code_ keys (tip, hint tip and error) come with
    // pay_click_security_code_tip, whose extra click word breaks the shared prefix.
    public static String paySecurityCodeTip = "pay_security_code_tip";
    public static String paySecurityCodeHintTip = "pay_security_code_hint_tip";
    public static String payClickSecurityCodeTip = "pay_click_security_code_tip";
    public static String paySecurityCodeError = "pay_security_code_error";
    public static String payFindPasswordTip = "pay_find_password_tip";
    public static String payIknowBtn = "pay_iknow_btn";
    public static String payUsernameOrPasswordNull = "pay_username_or_password_null";
    // my_pay_record_text heads the record keys. The success, fail and all variants each follow the
    // pay_X_record pattern.
    public static String myPayRecordText = "my_pay_record_text";
    public static String paySuccessRecord = "pay_success_record";
    public static String payFailRecord = "pay_fail_record";
    public static String payAllRecord = "pay_all_record";
    public static String paySucceedTip = "pay_succeed_tip";
    public static String payFailedTip = "pay_failed_tip";
    // Each channel tip key ends in _tips. The quickly and unpay channels also each have a
    // _max_tips variant declared right after them.
    public static String payZfbTips = "pay_zfb_tips";
    public static String payMobileCardTips = "pay_mobile_card_tips";
    public static String payLayouCardTips = "pay_layou_card_tips";
    public static String payLayouBiTips = "pay_layou_bi_tips";
    public static String payJcardTips = "pay_jcard_tips";
    public static String payQuicklyTips = "pay_quickly_tips";
    public static String payUnpayTips = "pay_unpay_tips";
    public static String payQuicklyMaxTips = "pay_quickly_max_tips";
    public static String payUnpayMaxTips = "pay_unpay_max_tips";
    public static String payLayouBiNotEnough = "pay_layou_bi_not_enough";
    public static String payErrorCode1 = "pay_errorcode_ ";
    public static String payErrorCode2 = "pay_errorcode_ ";
    public static String payErrorCode3 = "pay_errorcode_ ";
    public static String payErrorCode4 = "pay_errorcode_ ";
    public static String payErrorCode5 = "pay_errorcode_ ";
    public static String payErrorCode6 = "pay_errorcode_ ";
    public static String payErrorCode7 = "pay_errorcode_ ";
    public static String payErrorCodePrefix = "pay_errorcode_prefix";
    public static String payLearnMore = "pay_learn_more";
    public static String paySupportBankTips = "pay_support_bank_tips";
    public static String inputInteger = "input_integer";
    public static String inputIntegerMax = "input_integer_max_ ";
    public static String securityCodeTip = "security_code_tip";
    public static String denominationTip = "denomination_tip";
    // congratulate_exchange_succeed mirrors congratulate_pay_succeed from the start of this block,
    // with pay replaced by exchange.
    public static String congratulateExchangeSucceed = "congratulate_exchange_succeed";
    /***************************credits end*************/

    /***************************user register start******************/
    public static String pageTitleReg = "page_title_reg";
    public static String pageTitleContract = "page_title_contract";
    public static String pageTileExperience = "page_tile_experience";

    // Registration values start with reg_, and blank lines split them into sub-groups. In order:
    // buttons; tabs, links and navigation; input hints; name checks; mail; account checks;
    // password checks; request errors; results and server states; phone and SMS checks.
    public static String regBtn = "reg_btn";
    public static String regCancle = "reg_cancle";

    public static String regPhoneTab = "reg_phone_tab";
    public static String regNameTab = "reg_name_tab";
    public static String regShowPwd = "reg_show_pwd";
    public static String regUserContract = "reg_user_contract";
    public static String regApproveContract = "reg_approve_contract";
    public static String regUserExperience = "reg_user_experience";
    public static String regBackCheck = "reg_back_check";
    public static String regBackLogin = "reg_back_login";

    // reg_name_hint, reg_mail_format and reg_pwd_hint are the three input-prompt identifiers of
    // the registration form fields named in their values.
    public static String regNameHint = "reg_name_hint";
    public static String regMailFormat = "reg_mail_format";
    public static String regPwdHint = "reg_pwd_hint";

    // reg_name_ outcome keys cover used, vacant, invalid, empty, too short, too long, digit-only
    // and special-character results.
    public static String regNameUsed = "reg_name_used";
    public static String regNameVacant = "reg_name_vacant";
    public static String regNameInvalid = "reg_name_invalid";
    public static String regNameEmpty = "reg_name_empty";
    public static String regNameTooShort = "reg_name_too_short";
    public static String regNameTooLong = "reg_name_too_long";
    public static String regNameOnlyDigit = "reg_name_only_digit";
    public static String regNameStartU = "reg_name_start_ U";
    public static String regNameWithSpecial = "reg_name_with_special";

    public static String regMailTooLong = "reg_mail_too_long";

    // The reg_account_ keys cover process, vacant, type, length, invalid and used. They partly
    // overlap the reg_name_ results, but each value is a distinct identifier.
    public static String regAccountProcess = "reg_account_process";
    public static String regAccountVacant = "reg_account_vacant";
    public static String regAccountType = "reg_account_type";
    public static String regAccountLength = "reg_account_length";
    public static String regAccountInvalid = "reg_account_invalid";
    public static String regAccountUsed = "reg_account_used";

    // reg_pwd_ keys parallel the name keys: invalid, empty, too short and too long appear in both,
    // and poor exists only for passwords.
    public static String regPwdInvalid = "reg_pwd_invalid";
    public static String regPwdEmpty = "reg_pwd_empty";
    public static String regPwdPoor = "reg_pwd_poor";
    public static String regPwdTooShort = "reg_pwd_too_short";
    public static String regPwdTooLong = "reg_pwd_too_long";

    // These three values contain no name_, pwd_ or account_ part, so none of them refers to one of
    // those input fields.
    public static String regReqSource = "reg_req_source";
    public static String regEncryptionInvalid = "reg_encryption_invalid";
    public static String regMidInvalid = "reg_mid_invalid";

    // reg_network_error here and reg_net_err below are two distinct identifiers. Each lookup gets
    // its own text, and swapping them changes what is returned.
    public static String regNetworkError = "reg_network_error";
    public static String regSuccess = "reg_success";
    public static String regFail = "reg_fail";
    public static String regSysErrPlsTryAgain = "reg_sys_err_pls_try_again";
    public static String regMissingParams = "reg_missing_params";
    public static String regSysUpdatingPlsTryLater = "reg_sys_updating_pls_try_later";
    public static String regSysMaintenance = "reg_sys_maintenance";

    public static String regPhoneTips = "reg_phone_tips ";
    public static String regPhoneTipsTwo = "reg_phone_tips ";
    // reg_phone_invalid, reg_phone_inuse and reg_phone_no_sim concern the phone number. The
    // reg_sms_ and reg_verify_ keys after them concern the SMS and verification step.
    public static String regPhoneInvalid = "reg_phone_invalid";
    public static String regPhoneInuse = "reg_phone_inuse";
    public static String regPhoneNoSim = "reg_phone_no_sim";
    public static String regNetErr = "reg_net_err";
    public static String regSmsErr = "reg_sms_err";
    public static String regSmsFail = "reg_sms_fail";
    public static String regVerifyNeed = "reg_verify_need";
    public static String regVerifyError = "reg_verify_error";

    // Distinct from bind_phone_invalid_request further down: each flow has its own identifier for
    // an invalid request.
    public static String regInvalidRequest = "reg_invalid_request";
    /***************************user register end******************/

    public static String sslErrorMsg = "ssl_error_msg";
    public static String notAskIntallAgain = "not_ask_intall_again";
    // ask_install_title and ask_install_message form a title-and-body pair. ask_update_message is
    // the update counterpart of the body key and has no title of its own.
    public static String askInstallTitle = "ask_install_title";
    public static String askInstallMessage = "ask_install_message";
    public static String askUpdateMessage = "ask_update_message";
    public static String installFailedCosIo = "install_failed_cos_io";
    // Login-session identifiers: login in progress, account switching, welcome and game start.
    public static String loginOngoing = "login_ongoing";
    public static String switchAccount = "switch_account";
    public static String userSpaced = "user ";
    public static String welcome = "welcome";
    public static String startingGame = "starting_game";
    public static String mailChoiceTitle = "mail_choice_title";
    // kefu_email_tips and kefu_email differ only by the _tips suffix, so a field mix-up still
    // yields a valid but different key.
    public static String kefuEmailTips = "kefu_email_tips";
    public static String kefuEmail = "kefu_email";
    // The real_name_reg_ keys run from a logo tip and overall tip, through per-field tips, hints
    // and correction prompts for name and ID number, to process and request states.
    // realNameRegIdNumberInvalid, declared after the quit keys, shares this prefix.
    public static String realNameRegLogoTip = "real_name_reg_logo_tip";
    public static String realNameRegTip = "real_name_reg_tip";
    public static String realNameRegNameTip = "real_name_reg_name_tip";
    public static String realNameRegIdNumberTip = "real_name_reg_id_number_tip";
    public static String realNameRegNameHint = "real_name_reg_name_hint";
    public static String realNameRegIdNumberHint = "real_name_reg_id_number_hint";
    public static String realNameRegNameInputRightName = "real_name_reg_name_input_right_name";
    public static String realNameRegIdNumberInputRightNumber = "real_name_reg_id_number_input_right_number";
    public static String realNameRegAccountProcess = "real_name_reg_account_process";
    public static String realNameRegAccountRequest = "real_name_reg_account_request";
    // quit_alert_ keys give a title, text and tips. to_bbs_btn and quit_btn are the two buttons
    // declared among them.
    public static String quitAlertTitle = "quit_alert_title";
    public static String toBbsBtn = "to_bbs_btn";
    public static String quitBtn = "quit_btn";
    public static String quitAlertTxt = "quit_alert_txt";
    public static String quitAlertTips = "quit_alert_tips";
    public static String realNameRegIdNumberInvalid = "real_name_reg_id_number_invalid";
    // Shares the pay_login_ prefix with the payment login keys far above, though it is declared
    // here.
    public static String payLoginParentGuardianshipTip = "pay_login_parent_guardianship_tip";
    public static String regUserExperienceJoin = "reg_user_experience_join";

    // The four qib_ keys pair a balance label and an insufficient-balance message with query
    // success and failure.
    public static String qibBalanceLabel = "qib_balance_label";
    public static String qibBalanceNotEnough = "qib_balance_not_enough";
    public static String qibQuerySuccess = "qib_query_success";
    public static String qibQueryFail = "qib_query_fail";

    public static String goBack = "go_back";
    /************* ytxt sdk common string start ********************/
    public static String appChoiceTips = "app_choice_tips";
    public static String noAppChoiceTips = "no_app_choice_tips";
    public static String appOpenFial = "app_open_fial";
    // time_out, illegal_args, io_exception and ssl_exception are named after error conditions.
    // ssl_exception is a separate identifier from ssl_error_msg declared earlier.
    public static String timeOut = "time_out";
    public static String illegalArgs = "illegal_args";
    public static String noteTips = "note_tips";
    public static String ioException = "io_exception";
    // http_req_success and http_req_fail are a matched pair differing only in their last word.
    public static String httpReqSuccess = "http_req_success";
    public static String httpReqFail = "http_req_fail";
    public static String sslException = "ssl_exception";
    public static String confirmTips = "confirm_tips";
    public static String apnWapTips = "apn_wap_tips";
    public static String cardMoneyChoice = "card_money_choice";
    // Trial-account outcomes: registered, changed to formal, and expired.
    // missing_try_account_name_or_id also concerns a trial account but puts missing first, so it
    // does not share the try_account_ prefix.
    public static String tryAccountIsRegistered = "try_account_is_registered";
    public static String tryAccountChangedToFormalAccount = "try_account_changed_to_formal_account";
    public static String tryAccountIsExpired = "try_account_is_expired";
    public static String missingTryAccountNameOrId = "missing_try_account_name_or_id";
    public static String regQidUsed = "reg_qid_used";
    // Cancellation and failure identifiers for login, quick play and try play, each a separate
    // key.
    public static String userCancelLogin = "user_cancel_login";
    public static String quickPlayFailed = "quick_play_failed";
    public static String tryPlayFailed = "try_play_failed";
    public static String debugModePro = "debug_mode_pro";
    public static String sandboxAppAbsent = "sandbox_app_absent";

    public static String unknownError = "unknown_error";
    // Four progress keys for phone actions: logging in, verifying, binding and unbinding. All
    // share the phone_ prefix.
    public static String phoneLogining = "phone_logining";
    public static String phoneNumVerifing = "phone_num_verifing";
    public static String phoneNumBinding = "phone_num_binding";
    public static String phoneNumUnbinding = "phone_num_unbinding";
    public static String userHtml = "user _html";
    // Binding and modifying each have a title key and a suggest or modify text key.
    // suggest_bind_new_phone_text covers the new-phone case.
    public static String bindPhoneTitle = "bind_phone_title";
    public static String modifyBindPhoneTitle = "modify_bind_phone_title";
    public static String suggestBindText = "suggest_bind_text";
    public static String suggestBindNewPhoneText = "suggest_bind_new_phone_text";
    public static String modifyBindText = "modify_bind_text";
    // Label and hint keys come in pairs: login_password_is with input_password_hint, phone_num_is
    // with input_phone_num_hint, and sms_code_is with input_sms_code_hint.
    public static String loginPasswordIs = "login_password_is";
    public static String inputPasswordHint = "input_password_hint";
    public static String phoneNumIs = "phone_num_is";
    public static String inputPhoneNumHint = "input_phone_num_hint";
    public static String sendSmsCodeNote = "send_sms_code_note";
    public static String smsCodeIs = "sms_code_is";
    public static String inputSmsCodeHint = "input_sms_code_hint";
    public static String getSmsCode = "get_sms_code";
    // The x is literal text within the identifier; nothing in this class substitutes a number into
    // it. The same holds for bind_x_phone_success.
    public static String afterXSecGetNewSmsCode = "after_x_sec_get_new_sms_code";
    // Action identifiers: bind now, do it later, next step, cancel modify and bind new phone,
    // followed by a binding note.
    public static String bindPhoneNow = "bind_phone_now";
    public static String doItLater = "do_it_later";
    public static String nextStep = "next_step";
    public static String cancelModify = "cancel_modify";
    public static String bindNewPhone = "bind_new_phone";
    public static String bindPhoneNote = "bind_phone_note";
    public static String bindXPhoneSuccess = "bind_x_phone_success";
    // settings_ keys name five entries (bbs, screenshot, bind phone, close and service). They are
    // followed by SD-card and picture-saving outcomes and a wrong-context tip.
    public static String settingsBbsText = "settings_bbs_text";
    public static String settingsScreenshotText = "settings_screenshot_text";
    public static String settingsBindphoneText = "settings_bindphone_text";
    public static String settingsCloseText = "settings_close_text";
    public static String settingsServiceText = "settings_service_text";
    public static String settingsSdCardNotExist = "settings_sd_card_not_exist";
    public static String settingsSdCardIsFull = "settings_sd_card_is_full";
    public static String settingsSavePictureSuccess = "settings_save_picture_success";
    public static String settingsSavePictureFail = "settings_save_picture_fail";
    public static String settingsContextWrongTip = "settings_context_wrong_tip";


    public static String phoneSmsCodeTooManyErrors = "phone_sms_code_too_many_errors";
    // cservice_ keys cover reply and send states, the send button, sending progress, the editor
    // hint and its length limit, the last-refresh label and send failure.
    public static String cserviceNewReplied = "cservice_new_replied";
    public static String cserviceHadReply = "cservice_had_reply";
    public static String cserviceHadSend = "cservice_had_send";
    public static String cserviceBtnSend = "cservice_btn_send";
    public static String cserviceMsgSending = "cservice_msg_sending";
    public static String cserviceEditorHint = "cservice_editor_hint";
    public static String cserviceLastRefresh = "cservice_last_refresh";
    public static String cserviceMsgSendFailure = "cservice_msg_send_failure";
    public static String cserviceEditorTooMore = "cservice_editor_too_more";

    // bind_phone_ error keys: empty password or account, wrong params, wrong password or captcha,
    // already unbound, not logged in, showing a captcha, invalid request, the wrong-password
    // limit, and two unknown cases, one of them errno.
    public static String bindPhonePasswordCannotEmpty = "bind_phone_password_cannot_empty";
    public static String bindPhoneWrongParams = "bind_phone_wrong_params";
    public static String bindPhoneAccountCannotEmpty = "bind_phone_account_cannot_empty";
    public static String bindPhoneAlreadyUnbind = "bind_phone_already_unbind";
    public static String bindPhoneAccountNotLogin = "bind_phone_account_not_login";
    public static String bindPhoneWrongPassword = "bind_phone_wrong_password";
    public static String bindPhoneShowCaptcha = "bind_phone_show_captcha";
    public static String bindPhoneWrongCaptcha = "bind_phone_wrong_captcha";
    public static String bindPhoneInvalidRequest = "bind_phone_invalid_request";
    public static String bindPhoneReachMaxWrongPasswordLimit = "bind_phone_reach_max_wrong_password_limit";
    public static String bindPhoneUnknown = "bind_phone_unknown";
    public static String bindPhoneUnknownErrno = "bind_phone_unknown_errno";
    public static String bindPhoneWarnTips = "bind_phone_warn_tips";

    // Phone-number checks (illegal, wrong length, not existing, bound to another account, empty)
    // come first. They are followed by send_sms_code_ limits on condition, interval, daily count,
    // and forbidden IP or phone.
    public static String plsInputSmsCode = "pls_input_sms_code";
    public static String phoneNumIllegal = "phone_num_illegal";
    public static String phoneNumLengthIllegal = "phone_num_length_illegal";
    public static String phoneNumNotExist = "phone_num_not_exist";
    public static String phoneNumAlreadyBindOtherAccount = "phone_num_already_bind_other_account";
    public static String phoneNumCannotEmpty = "phone_num_cannot_empty";
    public static String sendSmsCodeConditionIllegal = "send_sms_code_condition_illegal";
    public static String sendSmsCodeIntervalTooShort = "send_sms_code_interval_too_short";
    public static String sendSmsCodeTooManyTimesToday = "send_sms_code_too_many_times_today";
    public static String sendSmsCodeErrIpForbid = "send_sms_code_err_ip_forbid";
    public static String sendSmsCodeErrPhoneForbid = "send_sms_code_err_phone_forbid";
    public static String plsLoginToContinue = "pls_login_to_continue";
    public static String onlyPhoneAccountCannotModifyBindQucErr = "only_phone_account_cannot_modify_bind_quc_err_ ";
    public static String accountTypeIllegal = "account_type_illegal";
    // sms_code_cannot_empty and sms_code_err split the SMS-code check into empty input and wrong
    // input.
    public static String smsCodeCannotEmpty = "sms_code_cannot_empty";
    public static String smsCodeErr = "sms_code_err";
    // already_bind_a_phone_num and already_bind_this_phone_num differ by one word, so check which
    // one is meant before reusing either.
    public static String alreadyBindAPhoneNum = "already_bind_a_phone_num";
    public static String wrongPhoneNumPlsInputAgain = "wrong_phone_num_pls_input_again";
    public static String alreadyBindThisPhoneNum = "already_bind_this_phone_num";
    public static String smsCodeKeyword = "sms_code_keyword";
    /******************************** Set user name **************************/
    public static String setUserNameNote = "set_user_name_note";
    public static String userNameIs = "user_name_is";
    public static String inputUserNameHint = "input_user_name_hint";
    public static String settingUserName = "setting_user_name";
    public static String userNameCannotEmpty = "user_name_cannot_empty";
    public static String userNameSetPls = "user_name_set_pls";
    // account_type_error is a separate identifier from account_type_illegal above; the two are not
    // interchangeable in a lookup.
    public static String accountTypeError = "account_type_error";
    public static String userNameLengthError = "user_name_length_error";
    public static String userNameContainImproperContent = "user_name_contain_improper_content";
    public static String userNameInvalid = "user_name_invalid";
    public static String userNotExist = "user_not_exist";
    public static String userNameAlreadySet = "user_name_already_set";
    /******************************** Bbs posting and topic list **************************/
    public static String  bbsHeaderTitle      = "bbs_header_title";
    public static String  topicHeaderTitle    = "topic_header_title";
    public static String  topicUserNameHint   = "topic_user_name_hint";
    public static String  topicTitleHint      = "topic_title_hint";
    public static String  topicContentHint    = "topic_content_hint";
    public static String  topicPostBtn        = "topic_post_btn";
    public static String  topicChangeImgBtn   = "topic_change_img_btn";
    public static String  topicDelImgBtn      = "topic_del_img_btn";
    public static String  topicViewBtn        = "topic_view_btn";
    public static String  topicRetryBtn       = "topic_retry_btn";
    public static String  topicPostingTips    = "topic_posting_tips";
    public static String  topicPostSuccessTips= "topic_post_success_tips";
    public static String  topicPostFailTips   = "topic_post_fail_tips";
    public static String  topicPostFastTips   = "topic_post_fast_tips";
    public static String  topicTitleEmptyTips = "topic_title_empty_tips";
    public static String  topicTitleTooLongTips= "topic_title_too_long_tips";
    public static String  topicContentEmptyTips = "topic_content_empty_tips";
    public static String  topicContentTooShortTips= "topic_content_too_short_tips";
    public static String  topicContentTooLongTips= "topic_content_too_long_tips";
    // Image checks for a post: over the limit, failed to open, not existing, and wrong type.
    public static String  topicImgOverLimitTips= "topic_img_over_limit_tips";
    public static String  topicImgOpenFailedTips= "topic_img_open_failed_tips";
    public static String  topicImgNotExistTips  = "topic_img_not_exist_tips";
    public static String  topicImgTypeErrorTips = "topic_img_type_error_tips";
    /******************************** Set user name **************************/
    public static String nameSetBtn = "name_set_btn";
    public static String nameSettingTips = "name_setting_tips";
    public static String nameSetError = "name_set_error";
    public static String suggestNameNoneTips = "suggest_name_none_tips";
    public static String suggestNameTips = "suggest_name_tips";
    public static String nameSetTips = "name_set_tips";
    public static String queryUserInfo = "query_user_info";
    /******************************** Pay user guide **************************/
    public static String payUserGuideMoneyTitle = "pay_user_guide_money_title";
    public static String payUserGuideMoneyTips = "pay_user_guide_money_tips";
    public static String payUserGuideGuardTitle = "pay_user_guide_guard_title";
    public static String payUserGuideGuardTips = "pay_user_guide_guard_tips";
    public static String payUserGuideJumpBtn = "pay_user_guide_jump_btn";
    public static String payUserGuideTryBtn = "pay_user_guide_try_btn";
    /******************************** Sms pay **************************/
    public static String smsPaySmsSendingFail = "sms_pay_sms_sending_fail";
    public static String smsPaySmsSendingSuccess = "sms_pay_sms_sending_success";
    public static String smsPaySmsOnlySupportCmcc = "sms_pay_sms_only_support_cmcc";
    public static String smsPaySmsOnlySupportFixedAmount = "sms_pay_sms_only_support_fixed_amount";
    public static String smsPaySmsPleaseSetParams = "sms_pay_sms_please_set_params";
    public static String smsPaySmsPleaseAddWhite = "sms_pay_sms_please_add_white";
    /******************************** Account center home page **************************/
    public static String accountSetting = "account_setting";
    public static String accountRecharge = "account_recharge";
    public static String manageBindBankCard = "manage_bind_bank_card";
    public static String manageBindPhoneNum = "manage_bind_phone_num";
    public static String accountRechargeRecord = "account_recharge_record";
    public static String accountName = "account_ _name";
    public static String bindCardLabel = "bind_card_label";
    public static String bindCardTips = "bind_card_tips";
    public static String bindNoCardTips = "bind_no_card_tips";
    // unbind_btn comes with unbind_success_tips and unbind_fail_tips, one key for each outcome.
    public static String unbindBtn = "unbind_btn";
    public static String unbindSuccessTips = "unbind_success_tips";
    public static String unbindFailTips = "unbind_fail_tips";
    public static String bindPhoneTips = "bind_phone_tips";

    public static String bindPhoneCommentOne = "bind_phone_comment ";
    public static String bindPhoneCommentTwo = "bind_phone_comment ";
    // unbind_phone_comment, modify_phone_comment and unbind_phone_tips end the class. Like every
    // field here, they can be reassigned at runtime because none is final.
    public static String unbindPhoneComment = "unbind_phone_comment";
    public static String modifyPhoneComment = "modify_phone_comment";
    public static String unbindPhoneTips = "unbind_phone_tips";
}
