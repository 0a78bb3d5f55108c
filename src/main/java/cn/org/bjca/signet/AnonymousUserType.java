package cn.org.bjca.signet;

/**
 * How an anonymous user is identified.
 */
public enum AnonymousUserType {
    ANONYMOUS_MOBILE_USER,
    ANONYMOUS_MAIL_USER
}
