/*
 * Callbacks the presenter uses to show login errors or to move on to the main screen.
 */
package com.torvania.asoconsole.app.mvp.login;

public interface LoginView {

    void setLoginValidateError();

    void setLoginError();

    void navigateToMain();

}
