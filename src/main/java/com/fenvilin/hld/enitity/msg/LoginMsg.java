/*
 * Specializes AbstractEntityMsg to carry a Login, adding no members.
 */
package com.fenvilin.hld.enitity.msg;

import com.fenvilin.hld.enitity.base.AbstractEntityMsg;
import com.fenvilin.hld.enitity.enities.Login;

public class LoginMsg extends AbstractEntityMsg<Login> {

}
