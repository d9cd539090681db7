// Stand-in for Umeng's SocializeException: why a sign-in failed.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SocializeException(String message) {
        super(message);
    }
}
