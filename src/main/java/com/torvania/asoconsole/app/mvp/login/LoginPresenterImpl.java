/*
 * Sits between a LoginView and a LoginInteractorImpl that it creates itself. It forwards
 * credentials to the interactor, passes itself as the listener, and relays each outcome to the
 * view while one is attached.
 */
package com.torvania.asoconsole.app.mvp.login;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener {

    private LoginView loginView;
    private LoginInteractor loginInteractor;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        this.loginInteractor = new LoginInteractorImpl();
    }

    @Override
    public void validateCredentials(String mail, String pass) {
        loginInteractor.login(mail, pass, this);
    }

    @Override
    public void onDestroy() {
        // Clearing the view turns every later interactor callback into a no-op, because each
        // callback checks for null first.
        loginView = null;
    }

    @Override
    public void onLoginValidateError() {
        if (loginView != null)
            loginView.setLoginValidateError();
    }

    @Override
    public void onLoginError() {
        if (loginView != null)
            loginView.setLoginError();
    }

    @Override
    public void onLoginSuccess() {
        if (loginView != null)
            loginView.navigateToMain();
    }
}
