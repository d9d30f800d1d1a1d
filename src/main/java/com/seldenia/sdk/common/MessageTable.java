/*
 * Builds one shared table that maps UiStringKeys constants to display text, filled once by the
 * static initializer when the class is first initialized. The class has no lookup method, so every
 * reader calls get on the public messages field directly. Many values are not finished text. Some
 * are java.util.Formatter templates with %d, %1$s, %2$s or %3$s placeholders, some embed HTML
 * tags, and some start, end or break with newline or space characters. Callers must therefore
 * format or render a value before showing it, and treat the padding and line breaks as part of the
 * text.
 */
package com.seldenia.sdk.common;

import java.util.HashMap;

/**
 * Declared final and given only static members, so it cannot be subclassed and keeps no
 * per-instance state. Java supplies a public no-argument constructor because none is written, but
 * an instance would add nothing beyond the static map. Every change to the table, here or
 * elsewhere, goes through put calls on messages.
 */
public final class MessageTable {
    /**
     * Lookup table from UiStringKeys constants to display text. A key that was never put here
     * yields null, not an empty string. The map is public and mutable, and HashMap has no internal
     * locking, so any code that changes it while other threads read it needs its own
     * synchronization.
     */
    public static HashMap<String, String> messages = new HashMap<String, String>();

    static {
        // The static block runs once, during class initialization, which the JVM starts on the
        // first access to messages. Class initialization runs under a JVM lock, so every put in
        // this block happens-before any other thread can use the class; that guarantee covers only
        // these puts, not later changes. If any statement here throws, the first access fails with
        // ExceptionInInitializerError and every later access with NoClassDefFoundError. Each
        // expression in this block must therefore be one that cannot fail.
        messages.put(UiStringKeys.goBack,"\u8fd4\u56de");
        // HashMap starts with 16 buckets and a 0.75 load factor, so it doubles its table whenever
        // the entry count passes the current threshold: after 12 entries, then 24, 48, 96, 192 and
        // 384. With several hundred puts this block rehashes several times. That is a one-time
        // cost during class initialization and does not change what get returns for any key.
        messages.put(UiStringKeys.rechargeCenter,"\u652f\u4ed8\u4e2d\u5fc3");
        // The value opens with two ASCII spaces stored as part of the text, so a caller that trims
        // or compares it sees them. pageTitleContract, realNameRegLogoTip, pageTileExperience,
        // bbsHeaderTitle and topicHeaderTitle carry the same two-space prefix.
        messages.put(UiStringKeys.pageTitleReg,"  \u8fa3\u6e38\u8d26\u53f7\u6ce8\u518c");
        messages.put(UiStringKeys.pageTitleContract,"  \u8fa3\u6e38\u7528\u6237\u670d\u52a1\u534f\u8bae");
        // Unicode escapes are translated before the compiler splits the source into tokens. An
        // escape for a double quote or a line break inside one of these literals would therefore
        // end or split the string. New text must write those characters as \" and \n, as the
        // existing entries do.
        messages.put(UiStringKeys.confirmTips,"\u60a8\u786e\u5b9a\u5417\uff1f");
        messages.put(UiStringKeys.currencyYuan,"\u5143");

        // Every line here calls put and discards its return value. If two UiStringKeys constants
        // hold equal strings, the later put silently replaces the earlier one, and both constants
        // then read back the later text; nothing in this block would notice. Each key string must
        // stay unique when constants are added.
        messages.put(UiStringKeys.payByAlipay,"\u652f\u4ed8\u5b9d\u652f\u4ed8");
        messages.put(UiStringKeys.payByUnionpay,"\u94f6\u8054\u652f\u4ed8");
        messages.put(UiStringKeys.payByCreditCard,"\u4fe1\u7528\u5361\u5feb\u6377\u652f\u4ed8");
        messages.put(UiStringKeys.payByCoin,"\u8fa3\u94bb\u652f\u4ed8");
        // HashMap iteration follows bucket order, not insertion order. Looping over messages, for
        // example to list the payment-method entries above, does not return them in the order they
        // are put here. Any screen that needs a fixed order must name the keys itself.
        messages.put(UiStringKeys.payByRechargeCard,"\u5145\u503c\u5361\u652f\u4ed8");

        messages.put(UiStringKeys.payZfbTips,"\u8bf7\u786e\u8ba4\u652f\u4ed8\u4fe1\u606f\u540e\uff0c\u5230\u652f\u4ed8\u5b9d\u652f\u4ed8");
        messages.put(UiStringKeys.payMobileCardTips,"\u652f\u6301\u79fb\u52a8\u3001\u8054\u901a\u3001\u7535\u4fe1\u5145\u503c\u5361");
        messages.put(UiStringKeys.payLayouCardTips,"\u5361\u5185\u4f59\u989d\u5c06\u5145\u5165\u60a8\u7684\u8fa3\u94bb\u4e2d");
        messages.put(UiStringKeys.payLayouBiTips,"\u8bf7\u786e\u8ba4\u652f\u4ed8\u4fe1\u606f\u540e\uff0c\u5230\u652f\u4ed8\u4e2d\u5fc3\u652f\u4ed8");
        messages.put(UiStringKeys.payJcardTips,"\u4e3a\u4e86\u4fdd\u8bc1\u8d26\u6237\u5b89\u5168\uff0c\u8bf7\u786e\u8ba4\u652f\u4ed8\u4fe1\u606f");
        messages.put(UiStringKeys.payQuicklyTips,"\u8bf7\u786e\u8ba4\u652f\u4ed8\u4fe1\u606f\u540e\uff0c\u4f7f\u7528\u50a8\u84c4\u5361\u4ed8\u8d39");
        messages.put(UiStringKeys.payUnpayTips,"\u8bf7\u786e\u8ba4\u652f\u4ed8\u4fe1\u606f\u540e\uff0c\u5230\u94f6\u8054\u652f\u4ed8");

        // The value starts with a newline, so shown on its own its first line is empty, and
        // appended to other text it begins on a new line. payLayouBiNotEnough opens the same way.
        messages.put(UiStringKeys.payQuicklyMaxTips,"\n\u8ba2\u5355\u91d1\u989d\u8fc7\u5927\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f");
        // %d is an integral conversion in java.util.Formatter. With String.format the argument
        // must be an Integer, Long, Short, Byte or BigInteger. A String or Double throws
        // IllegalFormatConversionException, and no argument at all throws
        // MissingFormatArgumentException. For example, String.format(value, 500) puts 500 where %d
        // stands.
        messages.put(UiStringKeys.payUnpayMaxTips,"\u8ba2\u5355\u91d1\u989d\u8d85\u8fc7%d\u5143\uff0c\u8bf7\u4f7f\u7528\u5176\u5b83\u652f\u4ed8\u65b9\u5f0f");
        // Besides the leading newline, the value holds HTML: a <br/> break and an anchor element
        // whose attribute quotes are written as \" in the Java source. The tags are ordinary
        // characters in the string, so they appear verbatim unless the display path interprets
        // HTML.
        messages.put(UiStringKeys.payLayouBiNotEnough,"\n\u8fa3\u94bb\u4f59\u989d\u4e0d\u8db3!<br/>\u8bf7\u8bbf\u95ee <a href=\"https://pay.\u8fa3\u6e38.example/\">pay.\u8fa3\u6e38.example</a> \u5145\u503c\uff0c\u6216\u4f7f\u7528\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f");
        messages.put(UiStringKeys.goingToPaymentCenter,"\u6b63\u5728\u524d\u5f80\u652f\u4ed8\u4e2d\u5fc3\uff0c\u8bf7\u7a0d\u5019\u2026\u2026");
        messages.put(UiStringKeys.otherAmount, "\u652f\u4ed8\u91d1\u989d\uff1a");
        messages.put(UiStringKeys.tapToInput, "\u70b9\u51fb\u8f93\u5165");
        messages.put(UiStringKeys.coin, "\u4e2a\u94bb");
        messages.put(UiStringKeys.minAmount, "\u6700\u5c0f\u91d1\u989d\uff1a");
        messages.put(UiStringKeys.maxAmount, "\u6700\u5927\u91d1\u989d\uff1a");
        messages.put(UiStringKeys.denominationTip, "\u9762\u3000\u3000\u503c\uff1a");
        messages.put(UiStringKeys.cardNum, "\u5361\u3000\u3000\u53f7\uff1a");
        messages.put(UiStringKeys.password, "\u5bc6\u3000\u3000\u7801\uff1a");
        messages.put(UiStringKeys.reinputCardNum, "\u8bf7\u8f93\u5165\u5361\u53f7");
        // reinputCardPassword stores exactly the same text as regPwdEmpty in the register group.
        // They are independent entries, so rewording one leaves the other unchanged.
        messages.put(UiStringKeys.reinputCardPassword, "\u8bf7\u8f93\u5165\u5bc6\u7801");
        messages.put(UiStringKeys.errorCardNum, "\u5361\u53f7\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
        messages.put(UiStringKeys.errorCardPassword, "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");

        messages.put(UiStringKeys.webPageError, "\u60a8\u8bbf\u95ee\u7684\u9875\u9762\u65e0\u6cd5\u663e\u793a\uff01");
        messages.put(UiStringKeys.restartThenRefresh, "\u91cd\u65b0\u542f\u52a8\u7f51\u7edc\u518d\u5237\u65b0\u8bd5\u8bd5\uff1a");
        messages.put(UiStringKeys.refresh, "\u5237\u65b0");
        messages.put(UiStringKeys.turnOff, "\u5173\u95ed");
        messages.put(UiStringKeys.turnOn, "\u5f00\u542f");
        // %1$s is an explicit argument index, so the formatter always takes the first argument for
        // it whatever else is passed. String.format(value, "X") yields the text with X in place of
        // %1$s. A null argument prints as the four letters null, extra arguments are ignored, and
        // a missing one throws MissingFormatArgumentException. waitForDataConnect on the next line
        // takes the same single argument.
        messages.put(UiStringKeys.waitForWifiOpt, "\u6b63\u5728%1$sWifi,\u8bf7\u7a0d\u5019...");
        messages.put(UiStringKeys.waitForDataConnect, "\u6b63\u5728%1$s\u6570\u636e\u8fde\u63a5,\u8bf7\u7a0d\u5019...");
        messages.put(UiStringKeys.flightModeForbidData, "\u98de\u884c\u6a21\u5f0f\u65e0\u6cd5\u64cd\u4f5c\u6570\u636e\u8fde\u63a5...");

        messages.put(UiStringKeys.rechargePay, "\u5145\u503c\u652f\u4ed8");
        messages.put(UiStringKeys.congratulatePaySucceed, "\u606d\u559c\u60a8\u5df2\u652f\u4ed8\u6210\u529f\uff01");
        messages.put(UiStringKeys.orderSubmitted, "\u8ba2\u5355\u5df2\u63d0\u4ea4\uff01");
        messages.put(UiStringKeys.orderOnHandling, "\u7cfb\u7edf\u6b63\u5728\u5904\u7406\u60a8\u7684\u8ba2\u5355\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u540e\u67e5\u770b\u5230\u8d26\u60c5\u51b5\u3002");
        messages.put(UiStringKeys.orderSubmittedTip, "\u7cfb\u7edf\u6b63\u5728\u5904\u7406\u60a8\u7684\u8ba2\u5355\u8bf7\u6c42\uff0c\u5230\u8d26\u65f6\u95f4\u7ea6\u4e3a1-2\u5206\u949f\uff0c\u8bf7\u7a0d\u540e\u5230\u5145\u503c\u8bb0\u5f55\u6216\u5e94\u7528\u4e2d\u67e5\u770b\u5230\u8d26\u60c5\u51b5\u3002");
        messages.put(UiStringKeys.continueRecharge, "\u7ee7\u7eed\u8d2d\u4e70");
        messages.put(UiStringKeys.backToGame, "\u8fd4\u56de\u6e38\u620f");
        // Once a value is passed to String.format, every percent sign in it is read as a
        // conversion. Text added to a template like this one must write a literal percent as %%,
        // or formatting throws UnknownFormatConversionException or misplaces the arguments.
        messages.put(UiStringKeys.exchangeGoldSucceed, "\u60a8\u5df2\u7ecf\u6210\u529f\u5151\u6362\u4e86%1$s\u4e24\u9ec4\u91d1");
        messages.put(UiStringKeys.account, "\u7528\u3000\u3000\u6237\uff1a");
        messages.put(UiStringKeys.purchase, "\u8d2d\u4e70\uff1a");
        // priceInYuan, rechargeAmmount and rechargeRecordAmmount store the identical escape
        // sequence. They are three independent entries, so editing one leaves the other two
        // unchanged.
        messages.put(UiStringKeys.priceInYuan, "\u91d1\u989d\uff1a");
        messages.put(UiStringKeys.orderNum, "\u8ba2\u5355\u53f7\uff1a");
        messages.put(UiStringKeys.rechargeIllustration, "\u5145\u503c\u8bf4\u660e");
        messages.put(UiStringKeys.orderAccount, "\u8ba2\u5355\u8d26\u53f7\uff1a");
        messages.put(UiStringKeys.rechargeAmmount, "\u91d1\u989d\uff1a");
        messages.put(UiStringKeys.rechargeMode, "\u5145\u503c\u65b9\u5f0f\uff1a");
        messages.put(UiStringKeys.rechargeRecordAmmount, "\u91d1\u989d\uff1a");

        messages.put(UiStringKeys.payResult, "\u652f\u4ed8\u7ed3\u679c");
        // paySucceed and payFail store the same texts as paySuccessRecord and payFailRecord
        // further down. Each pair is two separate entries, not one value shared under two names.
        messages.put(UiStringKeys.paySucceed, "\u6210\u529f");
        messages.put(UiStringKeys.payFail, "\u672a\u6210\u529f");
        messages.put(UiStringKeys.payFailInfo, "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5......");
        messages.put(UiStringKeys.payFailInfoOrder, "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u6e38\u620f\u91cd\u65b0\u4e0b\u5355");
        messages.put(UiStringKeys.payFailRepeateOrder, "\u8ba2\u5355\u5df2\u5931\u6548\uff0c\u8bf7\u8fd4\u56de\u6e38\u620f\u91cd\u65b0\u4e0b\u5355");
        messages.put(UiStringKeys.payCancel, "\u652f\u4ed8\u53d6\u6d88");
        messages.put(UiStringKeys.payProceeding, "\u652f\u4ed8\u8fdb\u884c\u4e2d");

        messages.put(UiStringKeys.noRechargeRecord, "\u6682\u65e0\u5145\u503c\u8bb0\u5f55");
        messages.put(UiStringKeys.productEntry, "\u5546\u54c1\u6570\u91cf\uff1a");
        messages.put(UiStringKeys.youHasExchanged, "\u606d\u559c\u60a8\u6210\u529f\u8d2d\u4e70");
        messages.put(UiStringKeys.layouPeifuPage, "\u8fa3\u6e38\u5148\u884c\u8d54\u4ed8");

        messages.put(UiStringKeys.liangSilver, "\u4e24\u94f6\u5b50");
        messages.put(UiStringKeys.orderSubmittedQueryRecordLater, "\u8ba2\u5355\u5df2\u63d0\u4ea4\uff0c\u8bf7\u7a0d\u540e\u67e5\u8be2\u5145\u503c\u8bb0\u5f55\u7ed3\u679c\uff01");
        messages.put(UiStringKeys.wrongCustomAmount, "\u9519\u8bef\u7684\u652f\u4ed8\u91d1\u989d\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u6216\u8f93\u5165");
        // unpayErrorAmount stores exactly the same %d template as payUnpayMaxTips. It needs an
        // integral argument in the same way, and the two must be edited separately if their
        // wording has to stay matched.
        messages.put(UiStringKeys.unpayErrorAmount,"\u8ba2\u5355\u91d1\u989d\u8d85\u8fc7%d\u5143\uff0c\u8bf7\u4f7f\u7528\u5176\u5b83\u652f\u4ed8\u65b9\u5f0f");
        messages.put(UiStringKeys.pleaseSelect,"\u8bf7\u9009\u62e9");
        messages.put(UiStringKeys.faceValue,"\u9762\u503c\uff1a");
        // exchangeFromCoin and exchangeFromRenminbi each end with an ASCII equals sign and have no
        // placeholder. Whatever follows the sign on screen must be joined on by concatenation,
        // because formatting these values alone adds nothing.
        messages.put(UiStringKeys.exchangeFromCoin,"\u4e2a\u94bb=");
        messages.put(UiStringKeys.exchangeFromRenminbi,"\u5143=");
        messages.put(UiStringKeys.rechargeRecord,"\u5145\u503c\u8bb0\u5f55");
        // payMobileCardTip holds exactly the same escape sequence as payMobileCardTips in the
        // payment group. The keys differ only by their final letter and are independent entries.
        messages.put(UiStringKeys.payMobileCardTip,"\u652f\u6301\u79fb\u52a8\u3001\u8054\u901a\u3001\u7535\u4fe1\u5145\u503c\u5361");
        // Two placeholders sit back to back with nothing between them, so the first and second
        // arguments are joined directly. Formatting with "6" and "Y" appends 6Y to the label text,
        // and swapping the arguments swaps them in the output. If this key were absent, get would
        // return null, and String.format(null, ...) throws NullPointerException.
        messages.put(UiStringKeys.paymentAmountWithMoney,"\u652f\u4ed8\u91d1\u989d\uff1a%1$s%2$s");
        messages.put(UiStringKeys.paymentProductName,"\u5546\u54c1\uff1a%1$s");
        messages.put(UiStringKeys.paymentUserName,"\u7528\u6237\uff1a%1$s");
        messages.put(UiStringKeys.cardMoneyChoice,"\u8bf7\u9009\u62e9\u5145\u503c\u5361\u9762\u503c");

        // login pages
        messages.put(UiStringKeys.payLoginFail,"\u767b\u5f55\u5931\u8d25");
        messages.put(UiStringKeys.payLoginNotExist,"\u7528\u6237\u4e0d\u5b58\u5728");
        messages.put(UiStringKeys.payLoginAccountInvalid,"\u8d26\u53f7\u4e0d\u53ef\u767b\u5f55");
        messages.put(UiStringKeys.payLoginExpiry,"\u7528\u6237\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        // payLoginNameCanNotBeEmpty has the same text as regNameVacant and userNameCannotEmpty
        // further down. The three are kept as separate entries.
        messages.put(UiStringKeys.payLoginNameCanNotBeEmpty,"\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.payLoginNameOrPwdError,"\u7528\u6237\u540d\u6216\u5bc6\u7801\u4e0d\u6b63\u786e");
        // The digits in payLoginTooTimes are literal characters, not a placeholder, so they never
        // reflect a value computed at run time. The same holds for the digits inside
        // payQrRegisterTxt, orderSubmittedTip, regPhoneTipsTwo, sendSmsCodeIntervalTooShort and
        // topicImgOverLimitTips.
        messages.put(UiStringKeys.payLoginTooTimes,"\u767b\u5f55\u91cd\u8bd5\u6b21\u6570\u592a\u591a\uff0c\u8d26\u53f7\u5c01\u950124\u5c0f\u65f6");
        messages.put(UiStringKeys.payLoginTip,"\u8fa3\u6e38\u8d26\u53f7\u767b\u5f55");
        messages.put(UiStringKeys.payLoginUserNameTip,"\u7528\u6237\u540d:");
        messages.put(UiStringKeys.payLoginUserNameHintTip,"\u8fa3\u6e38\u8d26\u53f7/\u624b\u673a\u53f7/\u90ae\u7bb1");
        messages.put(UiStringKeys.payLoginUserPwdTip,"\u5bc6\u3000\u7801:");
        messages.put(UiStringKeys.payLoginUserPwdHintTip,"\u5bc6\u7801");
        messages.put(UiStringKeys.payLoginMemoryPwd,"\u8bb0\u4f4f\u5bc6\u7801");
        messages.put(UiStringKeys.payLoginForgetPwd,"\u5fd8\u8bb0\u5bc6\u7801");
        messages.put(UiStringKeys.payQrRegisterTxt,"\u5feb\u901f\u6ce8\u518c150");
        messages.put(UiStringKeys.payLoginTxt,"\u7acb\u5373\u767b\u5f55");
        messages.put(UiStringKeys.paySecurityCodeTip,"\u6821\u9a8c\u7801:");
        messages.put(UiStringKeys.paySecurityCodeHintTip,"\u8bf7\u8f93\u5165\u6821\u9a8c\u7801");
        messages.put(UiStringKeys.payClickSecurityCodeTip,"\u70b9\u51fb\u6821\u9a8c\u7801,\u6362\u4e00\u5f20");
        // paySecurityCodeError and bindPhoneWrongCaptcha store identical text, as do
        // paySecurityCodeHintTip and inputSmsCodeHint. Each is an independent entry.
        messages.put(UiStringKeys.paySecurityCodeError, "\u6821\u9a8c\u7801\u9519\u8bef");
        // The value holds two newlines in a row, so when line breaks are honoured it shows as
        // three lines with an empty one in the middle. Each visible line starts with an ASCII
        // question mark and a space.
        messages.put(UiStringKeys.payFindPasswordTip, "? \u8bf7\u901a\u8fc7\u8bbf\u95ee http://i.\u8fa3\u6e38.example/findpwdwap \u627e\u56de\u5bc6\u7801\n\n? \u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u4ee5\u4e0b\u65b9\u5f0f\u8054\u7cfb\u6211\u4eec");
        messages.put(UiStringKeys.payIknowBtn,"\u77e5\u9053\u4e86");

        messages.put(UiStringKeys.payUsernameOrPasswordNull, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");

        messages.put(UiStringKeys.myPayRecordText, "\u6211\u7684\u5145\u503c\u8bb0\u5f55\uff1a");
        messages.put(UiStringKeys.paySuccessRecord, "\u6210\u529f");
        messages.put(UiStringKeys.payFailRecord, "\u672a\u6210\u529f");
        messages.put(UiStringKeys.payAllRecord, "\u5168\u90e8");
        // There are three placeholders: %1$s first, then %2$s and %3$s side by side. A caller must
        // pass all three in index order. Arguments "30", "300" and "Z" give the first escaped
        // phrase, then 30, the middle phrase, then 300Z and the closing text. Leaving off the
        // third argument throws MissingFormatArgumentException.
        messages.put(UiStringKeys.paySucceedTip,"\u60a8\u5df2\u6210\u529f\u5145\u503c%1$s\u5143\uff0c\u5151\u6362\u4e86%2$s%3$s\u3002");
        // payFailedTip ends in an ASCII comma and has no placeholder. Any reason shown after it
        // must be appended by the caller; formatting the value alone yields only the text up to
        // that comma.
        messages.put(UiStringKeys.payFailedTip, "\u5145\u503c\u672a\u6210\u529f,");
        // payErrorCode1 through payErrorCode7 are seven independent keys. This class holds no
        // mapping from a numeric code to one of them, so code that shows one chooses the key
        // itself.
        messages.put(UiStringKeys.payErrorCode1, "\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u4e0d\u8981\u91cd\u590d\u63d0\u4ea4\u3002");
        messages.put(UiStringKeys.payErrorCode2, "\u5df2\u6263\u8d39\uff0c\u6e38\u620f\u6b63\u5728\u53d1\u8d27\u4e2d\uff0c\u82e5\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u6e38\u620f\u5ba2\u670d\u3002");
        messages.put(UiStringKeys.payErrorCode3, "\u5df2\u4f7f\u7528\u8fc7\uff0c\u8bf7\u5230\u6e38\u620f\u4e2d\u67e5\u8be2\u5230\u8d26\u60c5\u51b5\u3002");
        messages.put(UiStringKeys.payErrorCode4, "\u5145\u503c\u672a\u6210\u529f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
        messages.put(UiStringKeys.payErrorCode5, "\u5df2\u4f7f\u7528\u8fc7\uff0c\u8bf7\u6362\u5f20\u5361\u8bd5\u8bd5\u5427\u3002\u82e5\u60a8\u4e4b\u524d\u5df2\u4f7f\u7528\u8be5\u5361\u6210\u529f\u5145\u503c\uff0c\u8bf7\u5230\u6e38\u620f\u4e2d\u67e5\u8be2\u5230\u8d26\u60c5\u51b5\u3002");
        messages.put(UiStringKeys.payErrorCode6, "\u5361\u53f7\u5bc6\u7801\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");

        messages.put(UiStringKeys.payErrorCode7, "\u76ee\u524d\u4e0d\u652f\u6301\u8be5\u9762\u503c\u7684\u5145\u503c\u5361\u3002");
        // payErrorCodePrefix places the first argument before an opening parenthesis and the
        // second inside it, after an escaped label. Arguments "msg" and "1234" produce msg(
        // followed by the label and then 1234).
        messages.put(UiStringKeys.payErrorCodePrefix, "%1$s(\u5c3e\u53f7:%2$s)");

        messages.put(UiStringKeys.inputInteger, "\u8bf7\u8f93\u5165\u6574\u6570");

        messages.put(UiStringKeys.securityCodeTip, "\u6821\u9a8c\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.congratulateExchangeSucceed, "\u606d\u559c\u60a8\u5df2\u6210\u529f\u5151\u6362");
        messages.put(UiStringKeys.payLearnMore, "\u4e86\u89e3\u66f4\u591a");
        messages.put(UiStringKeys.paySupportBankTips,"\u76ee\u524d\u4ec5\u652f\u6301\u4ee5\u4e0b\u94f6\u884c\u7684\u50a8\u84c4\u5361");
        // register pages
        messages.put(UiStringKeys.regBtn,"\u6ce8\u518c");
        messages.put(UiStringKeys.regCancle,"\u53d6\u6d88\u6ce8\u518c");
        messages.put(UiStringKeys.regPhoneTab,"\u624b\u673a\u53f7\u6ce8\u518c");
        messages.put(UiStringKeys.regNameTab,"\u7528\u6237\u540d\u6ce8\u518c");
        // regShowPwd has two leading spaces and regUserContract one. The spaces are stored text,
        // so a caller that concatenates these after other text keeps that gap.
        messages.put(UiStringKeys.regShowPwd,"  \u663e\u793a\u5bc6\u7801");
        messages.put(UiStringKeys.regUserContract," \u8fa3\u6e38\u7528\u6237\u670d\u52a1\u534f\u8bae");
        // The font attribute uses single quotes, so the Java literal needs no escaping, and the
        // color is a literal hex code. The leading and trailing <br/> tags add a break before and
        // after the sentence only when the text is rendered as HTML; otherwise they show as
        // characters.
        messages.put(UiStringKeys.regApproveContract,"<br/><font color='#ddaa00'>\u60a8\u5c1a\u672a\u540c\u610f\u8fa3\u6e38\u7528\u6237\u670d\u52a1\u534f\u8bae\u548c\u4f53\u9a8c\u6539\u8fdb\u8ba1\u5212</font><br/>");
        messages.put(UiStringKeys.regBackCheck,"\u8fd4\u56de\u52fe\u9009");
        messages.put(UiStringKeys.regBackLogin,"\u8fd4\u56de\u767b\u5f55");
        messages.put(UiStringKeys.regNameEmpty,"\u8bf7\u8f93\u5165\u7528\u6237\u540d");
        messages.put(UiStringKeys.regNameUsed,"\u7528\u6237\u540d\u5df2\u7ecf\u88ab\u4f7f\u7528");
        messages.put(UiStringKeys.regNameVacant,"\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.regNameInvalid,"\u7528\u6237\u540d\u5305\u542b\u4e0d\u9002\u5f53\u5185\u5bb9");
        // %s accepts any object, so an Integer such as 16 prints as 16 without the caller
        // converting it first. regNameTooShort, regMailTooLong, regPwdTooLong and regPwdTooShort
        // use the same single-argument pattern.
        messages.put(UiStringKeys.regNameTooLong,"\u7528\u6237\u540d\u592a\u957f\uff0c\u8bf7\u4f7f\u7528%1$s\u4f4d\u4ee5\u5185\u5b57\u7b26");
        messages.put(UiStringKeys.regNameTooShort,"\u7528\u6237\u540d\u592a\u77ed\uff0c\u8bf7\u4f7f\u7528%1$s\u4f4d\u4ee5\u4e0a\u5b57\u7b26");
        messages.put(UiStringKeys.regNameOnlyDigit,"\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57");
        messages.put(UiStringKeys.regNameStartU,"\u7528\u6237\u540d\u4e0d\u80fd\u4ee5 \u8fa3\u6e38U\u5f00\u5934");
        messages.put(UiStringKeys.regNameWithSpecial,"\u7528\u6237\u540d\u4e0d\u80fd\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
        messages.put(UiStringKeys.regMailFormat,"\u90ae\u7bb1\u683c\u5f0f\u9519\u8bef");
        messages.put(UiStringKeys.regMailTooLong,"\u90ae\u7bb1\u7528\u6237\u540d\uff0c\u8bf7\u4f7f\u7528%1$s\u4f4d\u4ee5\u5185\u5b57\u7b26");
        // regNameHint stores the same text as inputUserNameHint in the set-user-name group, and
        // the two are edited separately.
        messages.put(UiStringKeys.regNameHint,"\u6570\u5b57\u5b57\u6bcd\u7ec4\u5408\uff0c\u4e0d\u542b\u7279\u6b8a\u7b26\u53f7");
        // regAccountProcess is padded with four ASCII spaces on each side.
        // realNameRegAccountProcess and realNameRegAccountRequest carry the same padding, which is
        // part of each stored value.
        messages.put(UiStringKeys.regAccountProcess,"    \u6b63\u5728\u521b\u5efa\u8d26\u53f7...    ");
        messages.put(UiStringKeys.regAccountVacant,"\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        // regAccountType differs from accountTypeIllegal and accountTypeError in its first escaped
        // character. Those two are identical to each other, but the three strings are not
        // interchangeable.
        messages.put(UiStringKeys.regAccountType,"\u8d26\u53f7\u7c7b\u578b\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regAccountLength,"\u8d26\u53f7\u957f\u5ea6\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regAccountInvalid,"\u8d26\u53f7\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regAccountUsed,"\u8d26\u53f7\u5df2\u5b58\u5728");
        messages.put(UiStringKeys.regPhoneTips,"\u5c06\u4f7f\u7528\u5f53\u524d\u624b\u673a\u53f7\u7801\u4f5c\u4e3a\u60a8\u7684\u8fa3\u6e38\u8d26\u53f7");
        messages.put(UiStringKeys.regPhoneTipsTwo,"\u5c06\u5411\u670d\u52a1\u5668\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u8eab\u4efd\uff0c0.1\u5143\u901a\u4fe1\u8d39\u7531\u8fd0\u8425\u5546\u6536\u53d6");
        // These values put HTML inside the string with attribute quotes escaped as \" in the
        // source. regApproveContract and regSuccess use single quotes instead; both forms leave
        // quote characters in the value. Each of these is wrapped in <br/> tags and a font element
        // with a size and a literal hex color.
        messages.put(UiStringKeys.regPhoneInvalid,"<br/><font size=\"18\" color=\"#ddaa00\">\u624b\u673a\u53f7\u4e0d\u5408\u6cd5<br/>\u60a8\u53ef\u4ee5\u4f7f\u7528\u7528\u6237\u540d\u5feb\u901f\u6ce8\u518c</font><br/>");
        messages.put(UiStringKeys.regPhoneInuse,"<br/><font size=\"18\" color=\"#ddaa00\">\u624b\u673a\u53f7\u7801\u5df2\u88ab\u6ce8\u518c\u8fc7\uff01<br/>\u8fd4\u56de\u767b\u5f55\u6216\u7528\u6237\u540d\u91cd\u65b0\u6ce8\u518c</font><br/>");
        messages.put(UiStringKeys.regPhoneNoSim,"<br/><font size=\"18\" color=\"#ddaa00\">\u672a\u68c0\u6d4b\u5230SIM\u5361\uff01<br/>\u60a8\u53ef\u4ee5\u4f7f\u7528\u7528\u6237\u540d\u5feb\u901f\u6ce8\u518c</font><br/>");
        messages.put(UiStringKeys.regNetErr,"<br/><font size=\"18\" color=\"#ddaa00\">\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6!<br/>\u60a8\u53ef\u4ee5\u4f7f\u7528\u7528\u6237\u540d\u5feb\u901f\u6ce8\u518c</font><br/>");
        // The %1$s argument is inserted into the markup exactly as given. Formatting does no HTML
        // escaping, so characters such as < or & in the argument become part of the HTML when the
        // text is rendered.
        messages.put(UiStringKeys.regSmsErr,"<br/><font size=\"18\" color=\"#ddaa00\">\u672c\u673a\u53f7\u6821\u9a8c\u5931\u8d25\uff1a%1$s<br/>\u60a8\u53ef\u4ee5\u4f7f\u7528\u7528\u6237\u540d\u5feb\u901f\u6ce8\u518c</font><br/>");
        messages.put(UiStringKeys.regSmsFail,"<br/><font size=\"18\" color=\"#ddaa00\">\u672c\u673a\u53f7\u6821\u9a8c\u5931\u8d25<br/>\u60a8\u53ef\u4ee5\u4f7f\u7528\u7528\u6237\u540d\u5feb\u901f\u6ce8\u518c</font><br/>");
        messages.put(UiStringKeys.regPwdEmpty,"\u8bf7\u8f93\u5165\u5bc6\u7801");
        // The two placeholders are joined by an ASCII hyphen, so arguments "6" and "20" yield 6-20
        // followed by the escaped text. The first argument always appears on the left, whatever
        // the two values are.
        messages.put(UiStringKeys.regPwdHint,"%1$s-%2$s\u4e2a\u5b57\u7b26\uff0c\u533a\u5206\u5927\u5c0f\u5199");
        messages.put(UiStringKeys.regPwdInvalid,"\u5bc6\u7801\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regPwdTooLong,"\u5bc6\u7801\u592a\u957f\uff0c\u8bf7\u4f7f\u7528%1$s\u4f4d\u4ee5\u5185\u5b57\u7b26");
        messages.put(UiStringKeys.regPwdTooShort,"\u5bc6\u7801\u592a\u77ed\uff0c\u8bf7\u4f7f\u7528%1$s\u4f4d\u4ee5\u4e0a\u5b57\u7b26");
        messages.put(UiStringKeys.regPwdPoor,"\u5bc6\u7801\u8fc7\u4e8e\u7b80\u5355\uff0c\u5b89\u5168\u7ea7\u522b\u592a\u4f4e");
        messages.put(UiStringKeys.regReqSource,"\u8bf7\u6c42\u6765\u6e90\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regEncryptionInvalid,"\u52a0\u5bc6\u65b9\u5f0f\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regMidInvalid,"\u5ba2\u6237\u7aef\u4ea7\u54c1\u6807\u793amid\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regNetworkError,"\u7f51\u7edc\u9519\u8bef\uff0c\u6ce8\u518c\u5931\u8d25\uff01");
        // The single %1$s sits inside its own font element with its own color, between other
        // tagged runs. As with the other HTML values, how it looks depends on the display path
        // interpreting the tags, and the argument is not escaped.
        messages.put(UiStringKeys.regSuccess,"<br/><font>\u6ce8\u518c\u6210\u529f\uff01</font><br/>\u8fa3\u6e38\u8d26\u53f7: <font color='#55aa55'>%1$s</font><br/><font color='#ddaa00'>\u8be5\u8d26\u6237\u53ef\u5728\u8fa3\u6e38\u6240\u4ee5\u4ea7\u54c1\u4e2d\u4f7f\u7528</font><br/>");
        messages.put(UiStringKeys.regFail,"\u64cd\u4f5c\u5931\u8d25");
        messages.put(UiStringKeys.regSysErrPlsTryAgain,"\u7cfb\u7edf\u9519\u8bef\u8bf7\u91cd\u8bd5!");
        messages.put(UiStringKeys.regMissingParams,"\u7f3a\u5c11\u53c2\u6570");
        messages.put(UiStringKeys.regSysUpdatingPlsTryLater,"\u7cfb\u7edf\u5347\u7ea7\u4e2d, \u8bf7\u7a0d\u5019\u518d\u8bd5");
        messages.put(UiStringKeys.regSysMaintenance,"\u7cfb\u7edf\u7ef4\u62a4\u4e2d\uff0c\u6682\u505c\u6ce8\u518c\u548c\u4fee\u6539\u64cd\u4f5c");
        messages.put(UiStringKeys.regVerifyNeed,"\u8fde\u7eed\u6ce8\u518c\u8fc7\u591a\uff0c\u8bf7\u8f93\u5165\u6821\u9a8c\u7801");
        messages.put(UiStringKeys.regVerifyError,"\u6821\u9a8c\u7801\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.regInvalidRequest,"\u65e0\u6548\u7684\u8bf7\u6c42");
        messages.put(UiStringKeys.sslErrorMsg,"SSL\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u624b\u673a\u65e5\u671f\u3002");
        messages.put(UiStringKeys.notAskIntallAgain,"\u4e0d\u518d\u63d0\u793a");
        messages.put(UiStringKeys.askInstallTitle,"\u5b89\u88c5");
        messages.put(UiStringKeys.askInstallMessage,"\u4e3a\u4fdd\u969c\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u5b89\u88c5\u8fa3\u6e38\u8d26\u53f7\u5b89\u5168\u767b\u5f55\u5668");

        // The embedded newline splits the text into two lines when line breaks are honoured. The
        // break is part of the stored value, not something added at display time.
        messages.put(UiStringKeys.askUpdateMessage,"\u68c0\u6d4b\u5230\u5b89\u5168\u767b\u5f55\u5668\u6709\u66f4\u65b0\u3002\n\u7acb\u5373\u5b89\u88c5\uff1f");
        messages.put(UiStringKeys.installFailedCosIo,"\u8bfb\u5199\u5931\u8d25\u5bfc\u81f4\u65e0\u6cd5\u5b89\u88c5");

        messages.put(UiStringKeys.loginOngoing,"\u6b63\u5728\u767b\u5f55\u2026\u2026");
        messages.put(UiStringKeys.switchAccount,"\u5207\u6362\u8d26\u53f7");
        messages.put(UiStringKeys.userSpaced,"\u8fa3\u6e38\u7528\u6237");
        // welcome begins with an ASCII comma and has no placeholder. Any text meant to precede it
        // must be joined on by the caller rather than by formatting.
        messages.put(UiStringKeys.welcome,",\u6b22\u8fce\u60a8\uff01");
        messages.put(UiStringKeys.startingGame,"\u6b63\u5728\u8fdb\u5165\u6e38\u620f\uff0c\u8bf7\u7a0d\u5019...");
        // customer service
        messages.put(UiStringKeys.mailChoiceTitle, "\u9009\u62e9\u7535\u5b50\u90ae\u4ef6\u5ba2\u6237\u7aef");
        messages.put(UiStringKeys.kefuEmailTips, " \u5ba2\u670d\u90ae\u7bb1\uff1a");
        messages.put(UiStringKeys.kefuEmail, "m-kefu@\u8fa3\u6e38.example");

        messages.put(UiStringKeys.realNameRegLogoTip,"  \u8fa3\u6e38\u624b\u673a\u6e38\u620f\u5b9e\u540d\u6ce8\u518c");
        messages.put(UiStringKeys.realNameRegTip,"\u6839\u636e\u300a\u7f51\u6e38\u6e38\u620f\u7ba1\u7406\u6682\u884c\u529e\u6cd5\u300b\uff0c\u624b\u673a\u6e38\u620f\u7528\u6237\u9700\u4f7f\u7528\u6709\u6548\u8eab\u4efd\u8bc1\u8fdb\u884c\u5b9e\u540d\u6ce8\u518c\u3002");
        messages.put(UiStringKeys.realNameRegNameTip,"\u59d3\u3000\u540d\uff1a");
        messages.put(UiStringKeys.realNameRegIdNumberTip,"\u8eab\u4efd\u8bc1\uff1a");
        messages.put(UiStringKeys.realNameRegNameHint,"\u5f20\u4e09");
        messages.put(UiStringKeys.realNameRegIdNumberHint,"110101199001010000");
        messages.put(UiStringKeys.realNameRegNameInputRightName,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u59d3\u540d");
        messages.put(UiStringKeys.realNameRegIdNumberInputRightNumber,"\u8bf7\u8f93\u5165\u6b63\u786e\u8eab\u4efd\u8bc1\u53f7");
        messages.put(UiStringKeys.realNameRegIdNumberInvalid,"\u8eab\u4efd\u8bc1\u6821\u9a8c\u672a\u901a\u8fc7");
        messages.put(UiStringKeys.realNameRegAccountProcess,"    \u6b63\u5728\u5b9e\u540d\u6ce8\u518c...    ");
        messages.put(UiStringKeys.realNameRegAccountRequest,"    \u6b63\u5728\u53d1\u9001\u8bf7\u6c42...    ");

        //quit
        messages.put(UiStringKeys.quitAlertTitle, "\u9000\u51fa");
        messages.put(UiStringKeys.toBbsBtn, "\u8fdb\u5165\u8bba\u575b");
        messages.put(UiStringKeys.quitBtn, "\u9000\u51fa\u6e38\u620f");
        messages.put(UiStringKeys.quitAlertTxt, "\u8fdb\u5165\u8fa3\u6e38\u8bba\u575b\uff0c\u70ab\u6218\u7ee9\uff0c\u6c42\u653b\u7565\u3002");
        messages.put(UiStringKeys.quitAlertTips, "\u8fdb\u5165\u8bba\u575b\u5c06\u6253\u5f00\u6d4f\u89c8\u5668\uff0c\u5e76\u9000\u51fa\u6e38\u620f");
        //parent guardianship project
        messages.put(UiStringKeys.payLoginParentGuardianshipTip, "\u672a\u6210\u5e74\u4eba\u5bb6\u957f\u76d1\u62a4\u5de5\u7a0b");

        messages.put(UiStringKeys.regUserExperience,"\u4f53\u9a8c\u6539\u8fdb\u8ba1\u5212");
        messages.put(UiStringKeys.pageTileExperience,"  \u4f53\u9a8c\u6539\u8fdb\u8ba1\u5212");
        messages.put(UiStringKeys.regUserExperienceJoin,"\u53c2\u52a0\u7528\u6237\u4f53\u9a8c\u6539\u8fdb\u8ba1\u5212");

        // balance related
        messages.put(UiStringKeys.qibBalanceNotEnough,"\u4f59\u989d\u4e0d\u8db3");
        messages.put(UiStringKeys.qibBalanceLabel,"\u8fa3\u94bb\u4f59\u989d\uff1a");
        messages.put(UiStringKeys.qibQuerySuccess,"\u4f59\u989d\u67e5\u8be2\u6210\u529f");
        messages.put(UiStringKeys.qibQueryFail,"\u4f59\u989d\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

        // app choice and request results
        messages.put(UiStringKeys.appChoiceTips, "\u8bf7\u9009\u62e9\u5e94\u7528\u7a0b\u5e8f\uff1a");
        messages.put(UiStringKeys.noAppChoiceTips, "\u6ca1\u6709\u53ef\u7528\u7684\u5e94\u7528\u7a0b\u5e8f");
        messages.put(UiStringKeys.appOpenFial, "\u6253\u5f00\u5e94\u7528\u7a0b\u5e8f\u5931\u8d25");
        messages.put(UiStringKeys.timeOut,"\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff5e");
        messages.put(UiStringKeys.illegalArgs,"\u9519\u8bef\u7684\u8bf7\u6c42\u53c2\u6570\uff5e");
        messages.put(UiStringKeys.noteTips, "\u8bf4\u660e\uff1a");
        messages.put(UiStringKeys.ioException,"\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff5e");
        messages.put(UiStringKeys.httpReqSuccess,"\u8bf7\u6c42\u6210\u529f");
        messages.put(UiStringKeys.httpReqFail,"\u4e0d\u53ef\u9884\u6599\u7684\u8bf7\u6c42\u7ed3\u679c");
        messages.put(UiStringKeys.sslException, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u6b63\u786e\u8bbe\u7f6e\u624b\u673a\u65e5\u671f\u540e\u91cd\u8bd5");
        messages.put(UiStringKeys.apnWapTips,"wap\u63a5\u5165\u70b9\u5f02\u5e38\uff0c\u8bf7\u5207\u6362\u7f51\u7edc\u81f3net\u63a5\u5165\u70b9");


        messages.put(UiStringKeys.tryAccountIsRegistered,"\u60a8\u5df2\u7ecf\u6709\u8fa3\u6e38\u8d26\u53f7\uff0c\u8bf7\u4f7f\u7528\u8fa3\u6e38\u8d26\u53f7\u767b\u5f55");
        // tryAccountChangedToFormalAccount ends with a newline and has no placeholder, so text
        // appended after it starts on a fresh line.
        messages.put(UiStringKeys.tryAccountChangedToFormalAccount,"\u60a8\u7684\u8bd5\u73a9\u8d26\u53f7\u5df2\u6ce8\u518c\u4e3a\u6b63\u5f0f\u8fa3\u6e38\u8d26\u53f7\uff1a\n");
        messages.put(UiStringKeys.tryAccountIsExpired,"\u60a8\u7684\u8bd5\u73a9\u8d26\u53f7\u5df2\u8fc7\u671f\uff0c\u5c06\u751f\u6210\u65b0\u8bd5\u73a9\u8d26\u53f7");
        messages.put(UiStringKeys.missingTryAccountNameOrId,"\u7f3a\u5c11\u8bd5\u73a9\u8d26\u53f7name\u6216id");
        messages.put(UiStringKeys.regQidUsed,"\u8be5\u8bd5\u73a9\u8d26\u53f7\u5df2\u6ce8\u518c\u4e3a\u8fa3\u6e38\u8d26\u53f7\uff0c\u8bf7\u767b\u5f55");
        messages.put(UiStringKeys.userCancelLogin,"\u7528\u6237\u53d6\u6d88\u767b\u5f55");

        messages.put(UiStringKeys.quickPlayFailed,"\u5feb\u901f\u6e38\u620f\u5931\u8d25");
        messages.put(UiStringKeys.tryPlayFailed,"\u8bd5\u73a9\u5931\u8d25");
        messages.put(UiStringKeys.debugModePro, "\u60a8\u6b63\u5728\u4f7f\u7528Debug\u6a21\u5f0f\u7684pro.jar\u5305");
        messages.put(UiStringKeys.sandboxAppAbsent,"\u8bf7\u5b89\u88c5\u6c99\u76d2\u6d4b\u8bd5\u7a0b\u5e8f");
        messages.put(UiStringKeys.unknownError,"\u672a\u77e5\u9519\u8bef");

        //bind phone
        messages.put(UiStringKeys.phoneLogining,"\u6b63\u5728\u767b\u5f55...");
        messages.put(UiStringKeys.phoneNumVerifing,"\u6b63\u5728\u6821\u9a8c\u624b\u673a\u53f7...");
        messages.put(UiStringKeys.phoneNumUnbinding,"\u6b63\u5728\u89e3\u7ed1\u5f53\u524d\u624b\u673a\u53f7...");
        messages.put(UiStringKeys.phoneNumBinding,"\u6b63\u5728\u7ed1\u5b9a\u624b\u673a\u53f7...");


        // userHtml holds two font elements, one with a named color and one with a hex color. %1$s
        // goes inside the second, so the argument takes that color when rendered, again without
        // any escaping.
        messages.put(UiStringKeys.userHtml,"<font color='black'>\u8fa3\u6e38\u7528\u6237\uff1a</font><font color='#019a35'>%1$s</font>");
        messages.put(UiStringKeys.bindPhoneTitle,"\u8fa3\u6e38\u8d26\u53f7\u7ed1\u5b9a\u624b\u673a\u53f7");
        messages.put(UiStringKeys.modifyBindPhoneTitle, "\u8fa3\u6e38\u8d26\u53f7\u4fee\u6539\u7ed1\u5b9a\u624b\u673a\u53f7");
        messages.put(UiStringKeys.suggestBindText,"\u4e3a\u4e86\u65b9\u4fbf\u60a8\u627e\u56de\u5bc6\u7801\uff0c\u5efa\u8bae\u7ed1\u5b9a\u624b\u673a\u53f7");
        messages.put(UiStringKeys.suggestBindNewPhoneText, "\u4e3a\u4e86\u65b9\u4fbf\u60a8\u627e\u56de\u5bc6\u7801\uff0c\u5efa\u8bae\u7ed1\u5b9a\u65b0\u624b\u673a\u53f7");
        // modifyBindText takes one argument placed in the middle of the sentence.
        // bindXPhoneSuccess further down takes one placed at the very end, so in both the caller
        // supplies exactly one value.
        messages.put(UiStringKeys.modifyBindText,"\u60a8\u5df2\u7ed1\u5b9a%1$s\uff0c\u4fee\u6539\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u9700\u9a8c\u8bc1\u7528\u6237\u8eab\u4efd");
        messages.put(UiStringKeys.loginPasswordIs,"\u767b\u5f55\u5bc6\u7801\uff1a");
        messages.put(UiStringKeys.inputPasswordHint,"\u8bf7\u8f93\u5165\u767b\u5f55\u5bc6\u7801");
        messages.put(UiStringKeys.phoneNumIs,"\u624b\u673a\u53f7\u7801\uff1a");
        messages.put(UiStringKeys.inputPhoneNumHint,"\u8bf7\u8f93\u5165\u60a8\u672c\u4eba\u7684\u624b\u673a\u53f7\u7801");
        messages.put(UiStringKeys.sendSmsCodeNote,"\u5c06\u53d1\u9001\u6821\u9a8c\u7801\u5230\u60a8\u7684\u624b\u673a\u5e76\u81ea\u52a8\u6821\u9a8c\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
        messages.put(UiStringKeys.smsCodeIs,"\u6821\u9a8c\u7801\uff1a");
        messages.put(UiStringKeys.inputSmsCodeHint,"\u8bf7\u8f93\u5165\u6821\u9a8c\u7801");
        messages.put(UiStringKeys.getSmsCode,"\u83b7\u53d6\u6821\u9a8c\u7801");
        // afterXSecGetNewSmsCode starts with its placeholder. For argument 60 the result is 60
        // followed immediately by the escaped text, with no space, because none is written.
        messages.put(UiStringKeys.afterXSecGetNewSmsCode,"%1$s\u79d2\u91cd\u65b0\u83b7\u53d6");
        messages.put(UiStringKeys.bindPhoneNow,"\u7acb\u5373\u7ed1\u5b9a\u624b\u673a");
        messages.put(UiStringKeys.doItLater,"\u4ee5\u540e\u518d\u8bf4");
        messages.put(UiStringKeys.nextStep,"\u4e0b\u4e00\u6b65");
        messages.put(UiStringKeys.bindNewPhone,"\u7ed1\u5b9a\u65b0\u624b\u673a\u53f7");
        messages.put(UiStringKeys.cancelModify,"\u53d6\u6d88\u4fee\u6539");
        // bindPhoneNote holds three lines, each opening with an ASCII digit 1, 2 or 3 and each
        // ending in a newline, including the last. The value therefore ends in a line break.
        messages.put(UiStringKeys.bindPhoneNote,"1\u3001\u5fd8\u8bb0\u5bc6\u7801\u6216\u8d26\u53f7\u88ab\u76d7\u65f6\u53ef\u4ee5\u901a\u8fc7\u624b\u673a\u53f7\u5feb\u6377\u7684\u627e\u56de\u5bc6\u7801\n2\u3001\u7ed1\u5b9a\u624b\u673a\u53f7\u540e\uff0c\u53ef\u4ee5\u4f7f\u7528\u624b\u673a\u53f7+\u5bc6\u7801\u767b\u5f55\u8fa3\u6e38\n3\u3001\u624b\u673a\u53f7\u4ec5\u4f5c\u4e3a\u60a8\u7684\u8eab\u4efd\u6821\u9a8c\uff0c\u8fa3\u6e38\u4e0d\u4f1a\u7528\u4e8e\u5176\u5b83\u9014\u5f84\n");
        messages.put(UiStringKeys.bindXPhoneSuccess,"\u60a8\u5df2\u6210\u529f\u7ed1\u5b9a\u624b\u673a\u53f7%1$s");
        messages.put(UiStringKeys.phoneSmsCodeTooManyErrors,"\u6821\u9a8c\u7801\u9519\u8bef\u6b21\u6570\u8fc7\u591a\uff0c\u8bf7\u6539\u5929\u518d\u8bd5\u5427");
        messages.put(UiStringKeys.bindPhoneTips, "\u8bba\u575b");

        // settings
        messages.put(UiStringKeys.settingsScreenshotText, "\u622a\u5c4f");
        messages.put(UiStringKeys.settingsBindphoneText, "\u7ed1\u5b9a\u624b\u673a");
        messages.put(UiStringKeys.settingsCloseText, "\u9690\u85cf\u56fe\u6807");
        messages.put(UiStringKeys.settingsServiceText, "\u5ba2\u670d");
        messages.put(UiStringKeys.settingsSdCardNotExist, "SD\u5361\u4e0d\u5b58\u5728!");
        messages.put(UiStringKeys.settingsSdCardIsFull, "SD\u5361\u7a7a\u95f4\u4e0d\u8db3!");
        // settingsSavePictureSuccess ends without a placeholder, so anything shown after it must
        // be concatenated by the caller. bindPhoneUnknownErrno below ends with an ASCII colon and
        // works the same way.
        messages.put(UiStringKeys.settingsSavePictureSuccess, "\u622a\u56fe\u6210\u529f\u4fdd\u5b58\u81f3\uff1a");
        messages.put(UiStringKeys.settingsSavePictureFail, "\u622a\u56fe\u4fdd\u5b58\u5931\u8d25!");
        messages.put(UiStringKeys.settingsContextWrongTip, "\u4fdd\u5b58\u5931\u8d25!");

        // customer service messages
        messages.put(UiStringKeys.cserviceNewReplied, "\u65b0\u56de\u590d");
        messages.put(UiStringKeys.cserviceHadReply, "\u5df2\u56de\u590d");
        messages.put(UiStringKeys.cserviceHadSend, "\u7b49\u5f85\u56de\u590d");
        messages.put(UiStringKeys.cserviceBtnSend, "\u53d1\u9001");
        messages.put(UiStringKeys.cserviceMsgSending, "\u6d88\u606f\u53d1\u9001\u4e2d");
        messages.put(UiStringKeys.cserviceEditorHint, "\u8bf7\u7ee7\u7eed\u8bf4\u660e\u60a8\u9047\u5230\u7684\u95ee\u9898");
        messages.put(UiStringKeys.cserviceLastRefresh, "\u6700\u540e\u66f4\u65b0\uff1a");
        messages.put(UiStringKeys.cserviceMsgSendFailure, "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
        messages.put(UiStringKeys.cserviceEditorTooMore, "\u60a8\u7684\u56de\u590d\u592a\u8fc7\u9891\u7e41\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u5ba2\u670d\u56de\u5e94");

        // bind phone errors
        messages.put(UiStringKeys.bindPhonePasswordCannotEmpty, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.bindPhoneWrongParams, "\u53c2\u6570\u4e0d\u6b63\u786e");
        messages.put(UiStringKeys.bindPhoneAccountCannotEmpty, "\u5e10\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.bindPhoneAlreadyUnbind, "\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u89e3\u9664\u7ed1\u5b9a\u4e86");
        messages.put(UiStringKeys.bindPhoneAccountNotLogin, "\u5e10\u53f7\u4e0d\u53ef\u767b\u5f55");
        messages.put(UiStringKeys.bindPhoneWrongPassword, "\u5bc6\u7801\u9519\u8bef");
        messages.put(UiStringKeys.bindPhoneShowCaptcha, "\u9700\u8981\u663e\u793a\u6821\u9a8c\u7801");
        messages.put(UiStringKeys.bindPhoneWrongCaptcha, "\u6821\u9a8c\u7801\u9519\u8bef");
        // bindPhoneInvalidRequest stores the same text as regInvalidRequest, and bindPhoneUnknown
        // the same text as unknownError. Each pair is kept as separate entries.
        messages.put(UiStringKeys.bindPhoneInvalidRequest, "\u65e0\u6548\u7684\u8bf7\u6c42");
        messages.put(UiStringKeys.bindPhoneReachMaxWrongPasswordLimit, "\u5bc6\u7801\u9519\u8bef\u6b21\u6570\u8d85\u9650\uff0c\u8bf7\u6539\u5929\u518d\u8bd5");
        messages.put(UiStringKeys.bindPhoneUnknown, "\u672a\u77e5\u9519\u8bef");
        messages.put(UiStringKeys.bindPhoneUnknownErrno, "\u672a\u77e5\u9519\u8bef\u7801:");
        messages.put(UiStringKeys.bindPhoneWarnTips, "\u4e3a\u4e86\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u5efa\u8bae\u60a8\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u53ef\u51ed\u624b\u673a\u627e\u56de\u5bc6\u7801");

        // sms code and phone number errors in phone binding
        messages.put(UiStringKeys.plsInputSmsCode,"\u8bf7\u624b\u52a8\u8f93\u5165\u6821\u9a8c\u7801");
        messages.put(UiStringKeys.phoneNumIllegal,"\u624b\u673a\u53f7\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.phoneNumLengthIllegal,"\u624b\u673a\u53f7\u957f\u5ea6\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.phoneNumNotExist, "\u624b\u673a\u53f7\u4e0d\u5b58\u5728");
        messages.put(UiStringKeys.phoneNumAlreadyBindOtherAccount, "\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u7ed1\u5b9a\u4e86\u5176\u5b83\u8fa3\u6e38\u8d26\u53f7");
        messages.put(UiStringKeys.phoneNumCannotEmpty, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.sendSmsCodeConditionIllegal, "\u77ed\u4fe1\u53d1\u9001\u6761\u4ef6\u4e0d\u5408\u6cd5");
        // The parenthesised part of sendSmsCodeIntervalTooShort is ASCII text written directly
        // into the literal. It is not substituted at run time.
        messages.put(UiStringKeys.sendSmsCodeIntervalTooShort, "\u53d1\u9001\u95f4\u9694\u592a\u77ed (\u9650\u5236\u95f4\u9694 120\u79d2)");
        messages.put(UiStringKeys.sendSmsCodeTooManyTimesToday, "\u53d1\u9001\u77ed\u4fe1\u6b21\u6570\u8fc7\u591a\uff0c\u8bf7\u6539\u5929\u518d\u8bd5\u5427");
        messages.put(UiStringKeys.sendSmsCodeErrIpForbid, "IP\u88ab\u5c01\u7981");
        messages.put(UiStringKeys.sendSmsCodeErrPhoneForbid, "\u624b\u673a\u53f7\u88ab\u5c01\u7981");
        messages.put(UiStringKeys.plsLoginToContinue,"\u8bf7\u91cd\u65b0\u767b\u5f55\u518d\u64cd\u4f5c");
        messages.put(UiStringKeys.onlyPhoneAccountCannotModifyBindQucErr,"\u65e0\u6cd5\u4fee\u6539\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u5426\u5219\u5c06\u4e0d\u80fd\u6b63\u5e38\u767b\u5f55");
        messages.put(UiStringKeys.accountTypeIllegal,"\u5e10\u53f7\u7c7b\u578b\u4e0d\u5408\u6cd5");

        //validate sms code
        messages.put(UiStringKeys.smsCodeCannotEmpty, "\u624b\u673a\u77ed\u4fe1\u6821\u9a8c\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.smsCodeErr,"\u6821\u9a8c\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u83b7\u53d6");
        messages.put(UiStringKeys.alreadyBindAPhoneNum,"\u60a8\u7684\u8fa3\u6e38\u8d26\u53f7\u5df2\u7ecf\u7ed1\u5b9a\u8fc7\u624b\u673a\u53f7\u4e86");
        messages.put(UiStringKeys.wrongPhoneNumPlsInputAgain, "\u624b\u673a\u53f7\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
        messages.put(UiStringKeys.alreadyBindThisPhoneNum,"\u60a8\u7684\u8fa3\u6e38\u8d26\u53f7\u5df2\u7ecf\u7ed1\u5b9a\u8be5\u624b\u673a\u53f7\u4e86");
        messages.put(UiStringKeys.smsCodeKeyword,"\u8fa3\u6e38\u5b89\u5168\u4e2d\u5fc3");

        //set user name
        messages.put(UiStringKeys.setUserNameNote,"\u60a8\u662f\u624b\u673a\u53f7\u6ce8\u518c\u7528\u6237\uff0c\u4e3a\u907f\u514d\u89e3\u7ed1\u540e\u65e0\u6cd5\u767b\u5f55\uff0c\u8bf7\u8bbe\u7f6e\u767b\u5f55\u7528\u6237\u540d");
        messages.put(UiStringKeys.userNameIs,"\u7528\u6237\u540d\uff1a");
        messages.put(UiStringKeys.inputUserNameHint,"\u6570\u5b57\u5b57\u6bcd\u7ec4\u5408\uff0c\u4e0d\u542b\u7279\u6b8a\u7b26\u53f7");
        messages.put(UiStringKeys.settingUserName,"\u6b63\u5728\u8bbe\u7f6e\u7528\u6237\u540d...");
        messages.put(UiStringKeys.userNameCannotEmpty,"\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.userNameSetPls,"\u8bf7\u8bbe\u7f6e\u767b\u5f55\u7528\u6237\u540d");
        messages.put(UiStringKeys.accountTypeError,"\u5e10\u53f7\u7c7b\u578b\u4e0d\u5408\u6cd5");
        messages.put(UiStringKeys.userNameLengthError,"\u7528\u6237\u540d\u957f\u5ea6\u4e0d\u5408\u6cd5");
        // userNameContainImproperContent matches regNameInvalid exactly. Like the other repeated
        // texts, they live under independent keys.
        messages.put(UiStringKeys.userNameContainImproperContent,"\u7528\u6237\u540d\u5305\u542b\u4e0d\u9002\u5f53\u5185\u5bb9");
        messages.put(UiStringKeys.userNameInvalid,"\u7528\u6237\u540d\u65e0\u6548");
        messages.put(UiStringKeys.userNotExist,"\u7528\u6237\u540d\u4e0d\u5b58\u5728");
        messages.put(UiStringKeys.userNameAlreadySet,"\u7528\u6237\u540d\u5df2\u8bbe\u7f6e");

        //bbs functionality
        messages.put(UiStringKeys.bbsHeaderTitle, "  \u8fa3\u6e38\u8bba\u575b");
        messages.put(UiStringKeys.topicHeaderTitle, "  \u53d1\u5e16\u5230\u6e38\u620f\u8bba\u575b");
        messages.put(UiStringKeys.topicUserNameHint, "\u5148\u7ed9\u81ea\u5df1\u53d6\u4e2a\u7528\u6237\u540d\u5427");
        messages.put(UiStringKeys.topicTitleHint, "\u8bf7\u8f93\u5165\u5e16\u5b50\u7684\u6807\u9898");
        messages.put(UiStringKeys.topicContentHint, "\u8bf4\u70b9\u4ec0\u4e48\u5427~");
        messages.put(UiStringKeys.topicPostBtn, "\u53d1\u8868\u5e16\u5b50");
        messages.put(UiStringKeys.topicChangeImgBtn, "\u66f4\u6362\u56fe\u7247");
        messages.put(UiStringKeys.topicDelImgBtn, "\u5220\u9664\u56fe\u7247");
        messages.put(UiStringKeys.topicViewBtn, "\u53bb\u770b\u770b");
        messages.put(UiStringKeys.topicRetryBtn, "\u518d\u8bd5\u4e00\u6b21");
        messages.put(UiStringKeys.topicPostingTips, "\u53d1\u9001\u4e2d");
        messages.put(UiStringKeys.topicPostSuccessTips, "\u53d1\u5e16\u6210\u529f");
        messages.put(UiStringKeys.topicPostFailTips, "\u53d1\u5e16\u5931\u8d25");
        messages.put(UiStringKeys.topicPostFastTips, "\u60a8\u7684\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u4f11\u606f\u7247\u523b");
        messages.put(UiStringKeys.topicImgOverLimitTips, "\u8bf7\u9009\u62e95MB\u4ee5\u5185\u7684\u622a\u56fe\uff0c\u8fdb\u884c\u4e0a\u4f20");
        messages.put(UiStringKeys.topicImgOpenFailedTips, "\u60a8\u9009\u62e9\u7684\u622a\u56fe\u53ef\u80fd\u592a\u5927\u4e86\uff0c\u65e0\u6cd5\u6253\u5f00");
        // The image extensions appear only as text in this message, separated by ASCII bars.
        // Nothing in this class checks a file's type, so the wording and any check made elsewhere
        // must be kept in step by hand.
        messages.put(UiStringKeys.topicImgTypeErrorTips, "\u8bf7\u9009\u62e9|.jpg|.jpeg|.gif|.png|\u683c\u5f0f\u622a\u56fe\uff0c\u8fdb\u884c\u4e0a\u4f20");
        messages.put(UiStringKeys.topicImgNotExistTips, "\u60a8\u9009\u62e9\u7684\u622a\u56fe\u4e0d\u5b58\u5728\u6216\u65e0\u6cd5\u6253\u5f00");
        messages.put(UiStringKeys.topicTitleEmptyTips, "\u5e16\u5b50\u7684\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
        // topicTitleTooLongTips, topicContentTooShortTips and topicContentTooLongTips each take
        // one argument printed where %1$s stands. For example, 30 gives 30 inside the sentence.
        messages.put(UiStringKeys.topicTitleTooLongTips, "\u5e16\u5b50\u7684\u6807\u9898\u4e0d\u80fd\u8d85\u51fa%1$s\u4e2a\u5b57\u7b26");
        messages.put(UiStringKeys.topicContentEmptyTips, "\u5e16\u5b50\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        messages.put(UiStringKeys.topicContentTooShortTips, "\u5e16\u5b50\u7684\u5185\u5bb9\u4e0d\u80fd\u4f4e\u51fa%1$s\u4e2a\u5b57\u7b26");
        messages.put(UiStringKeys.topicContentTooLongTips, "\u5e16\u5b50\u7684\u5185\u5bb9\u4e0d\u80fd\u8d85\u51fa%1$s\u4e2a\u5b57\u7b26");
        messages.put(UiStringKeys.nameSetTips, "\u7528\u6237\u540d\u662f\u8fa3\u6e38\u8eab\u4efd\u7684\u5c55\u793a\uff0c\u4e00\u7ecf\u786e\u8ba4\uff0c\u4e0d\u53ef\u4fee\u6539");
        messages.put(UiStringKeys.nameSetError, "\u8bbe\u7f6e\u7528\u6237\u540d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        messages.put(UiStringKeys.suggestNameNoneTips, "\u7528\u6237\u540d\u5df2\u88ab\u5360\u7528");
        messages.put(UiStringKeys.suggestNameTips, "\u7528\u6237\u540d\u5df2\u88ab\u5360\u7528\uff0c\u63a8\u8350\u7528\u6237\u540d\uff1a");
        // Unlike the escaped entries, nameSettingTips, nameSetBtn and queryUserInfo are written
        // with literal non-ASCII characters. javac reads those using the source encoding it is
        // given, or the platform default. Unicode escapes are pure ASCII and read the same under
        // any encoding. Compiling with a mismatched encoding therefore changes these values while
        // leaving the escaped ones intact.
        messages.put(UiStringKeys.nameSettingTips, "正在设置用户名,请稍候...");
        messages.put(UiStringKeys.nameSetBtn, "立即设置");
        messages.put(UiStringKeys.queryUserInfo, "正在检测用户信息...");

        //pay guide popup
        messages.put(UiStringKeys.payUserGuideMoneyTitle, "\u6562\u4e70\u6562\u8d54\u7684 \"\u5148\u8d54\u673a\u5236\"");
        messages.put(UiStringKeys.payUserGuideMoneyTips, "\u624b\u673a\u6e38\u620f\u672c\u8eab\u6076\u610f\u6263\u8d39\uff0c\u8fa3\u6e38\u5c06\u5148\u884c\u8d54\u4ed8");
        messages.put(UiStringKeys.payUserGuideGuardTitle, "\u8fa3\u6e38\u624b\u673a\u536b\u58eb\u4e3a\u652f\u4ed8\u4fdd\u9a7e\u62a4\u822a");
        messages.put(UiStringKeys.payUserGuideGuardTips, "\u4e3a\u60a8\u5168\u65b9\u4f4d\u6253\u9020\u653e\u5fc3\u7684\u4ed8\u8d39\u73af\u5883");
        messages.put(UiStringKeys.payUserGuideJumpBtn, "\u8df3\u8fc7");
        messages.put(UiStringKeys.payUserGuideTryBtn, "\u7acb\u5373\u4f53\u9a8c>");
        // The smsPay entries are also written with literal non-ASCII text rather than escapes.
        // They depend on the compile-time source encoding in the same way.
        messages.put(UiStringKeys.smsPaySmsSendingSuccess, "支付短信发送成功！");
        messages.put(UiStringKeys.smsPaySmsSendingFail, "支付短信发送失败！");
        messages.put(UiStringKeys.smsPaySmsOnlySupportCmcc, "目前短信支付只支持移动卡！");
        messages.put(UiStringKeys.smsPaySmsOnlySupportFixedAmount, "目前短信支付只支持定额支付！");
        messages.put(UiStringKeys.smsPaySmsPleaseSetParams, "请设置正确的短信支付参数!");
        messages.put(UiStringKeys.smsPaySmsPleaseAddWhite, "使用短信支付的应用程序需要加入到白名单!");
        //account center
        messages.put(UiStringKeys.accountSetting, "\u8d26\u6237\u7ba1\u7406");
        messages.put(UiStringKeys.accountRecharge, "\u8d26\u6237\u5145\u503c");
        messages.put(UiStringKeys.manageBindBankCard, "\u94f6\u884c\u5361\u7ba1\u7406");
        messages.put(UiStringKeys.manageBindPhoneNum, "\u624b\u673a\u53f7\u7ba1\u7406");
        messages.put(UiStringKeys.accountRechargeRecord, "\u4ea4\u6613\u8bb0\u5f55");
        messages.put(UiStringKeys.accountName, "\u8fa3\u6e38\u5e10\u53f7\uff1a");
        messages.put(UiStringKeys.unbindBtn, "\u89e3\u9664\u7ed1\u5b9a");
        messages.put(UiStringKeys.unbindSuccessTips, "\u89e3\u7ed1\u6210\u529f\uff01");
        messages.put(UiStringKeys.unbindFailTips, "\u89e3\u7ed1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        // bindCardLabel prints three groups of four asterisks and then the argument. Formatting
        // with "4321" yields the escaped label followed by **** **** **** 4321. The masked groups
        // are fixed text; only the last group comes from the caller.
        messages.put(UiStringKeys.bindCardLabel, "\u5361\u53f7\uff1a**** **** **** %1$s");
        //account bind card
        messages.put(UiStringKeys.bindCardTips, "\u5df2\u7ed1\u5b9a\u7684\u94f6\u884c\u5361");
        messages.put(UiStringKeys.bindNoCardTips, "\u4f60\u5c1a\u672a\u7ed1\u5b9a\u4efb\u4f55\u94f6\u884c\u5361");
        //account bind phone
        messages.put(UiStringKeys.bindPhoneCommentOne, "\u5df2\u7ed1\u5b9a\u7684\u624b\u673a\u53f7");
        messages.put(UiStringKeys.bindPhoneCommentTwo, "\u4ea4\u6613\u51fa\u73b0\u98ce\u9669\u65f6\uff0c\u7528\u4e8e\u63a5\u6536\u77ed\u4fe1\u6821\u9a8c\u7801\u3002\u5982\u9700\u89e3\u7ed1\u8bf7\u5728\u7535\u8111\u4e0a\u767b\u5f55\u8fa3\u6e38\u4e2a\u4eba\u4e2d\u5fc3\u8fdb\u884c\u64cd\u4f5c\u3002");
        messages.put(UiStringKeys.unbindPhoneTips, "\u8bf7\u7ed1\u5b9a\u672c\u4eba\u624b\u673a\u53f7\uff0c\u51fa\u73b0\u652f\u4ed8\u98ce\u9669\u65f6\u7528\u4e8e\u63a5\u6536\u77ed\u4fe1\u6821\u9a8c\u7801\u3002");
        messages.put(UiStringKeys.unbindPhoneComment, "\u89e3\u9664\u7ed1\u5b9a\u7684\u624b\u673a\u53f7");
        messages.put(UiStringKeys.modifyPhoneComment, "\u4fee\u6539\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u9700\u8981\u9a8c\u8bc1\u7528\u6237\u8eab\u4efd\u3002");
    }
}
