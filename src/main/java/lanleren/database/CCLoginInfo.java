package lanleren.database;

import lanleren.common.CCFinal;

/**
 * The current login. Nothing in the library logs in, so it starts as this machine's own login; a
 * program that logs its users in replaces INSTANCE.
 */
public class CCLoginInfo {

    public static CCLoginInfo INSTANCE = new CCLoginInfo(CCFinal.LOCALHOST, System.getProperty("user.name"));

    private String domain;
    private String logUser;

    public CCLoginInfo(String domain, String logUser) {
        this.domain = domain;
        this.logUser = logUser;
    }

    public static String INSTANCE_getDomain() {
        return INSTANCE.domain;
    }

    public static String INSTANCE_getLogUser() {
        return INSTANCE.logUser;
    }
}
