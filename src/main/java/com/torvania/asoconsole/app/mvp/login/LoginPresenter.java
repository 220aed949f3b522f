/*
 * Contract the login view uses to start checking credentials and to detach itself when it is
 * destroyed.
 */
package com.torvania.asoconsole.app.mvp.login;

public interface LoginPresenter {

    void validateCredentials(String mail, String pass);

    void onDestroy();

}
