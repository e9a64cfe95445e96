package com.bridario.lib_common.netRequestUtil;

public class ApiConfig {

    /** The backend's address: system property api.base.url, default the local stand-in server. */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8765");
    }

    // The page URLs take the base URL when this class is first loaded.
    public static String UserAgreementUrl = getBaseUrl() + "/page/userAgreement";
    public static String PrivacyAgreementUrl = getBaseUrl() + "/page/privacy";
    public static String ServiceChatUrl = getBaseUrl() + "/page/serviceChat";
    public static String GuidanceUrl = getBaseUrl() + "/page/guidance";
    public static String HelpAndFeedbackUrl = getBaseUrl() + "/page/helpAndFeedback";
}
