/*
 * Contract for running a login with a mail and password and reporting one of three outcomes to a
 * listener.
 */
package com.torvania.asoconsole.app.mvp.login;

public interface LoginInteractor {

    public interface OnLoginFinishedListener {

        void onLoginValidateError();

        void onLoginError();

        void onLoginSuccess();

    }

    void login(String mail, String pass, OnLoginFinishedListener listener);

}
