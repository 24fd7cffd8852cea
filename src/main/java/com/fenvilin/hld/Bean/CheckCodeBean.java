package com.fenvilin.hld.Bean;

/**
 * Reply of the SMS code check (/app/user/login): only the envelope is read.
 */
public class CheckCodeBean extends ResDataBean {
}
