/*
 * Checks the mail and password against local rules, then sends a login request with the hashed
 * password. On success it saves the returned profile and the credentials to preferences before it
 * notifies the listener.
 */
package com.torvania.asoconsole.app.mvp.login;

import com.torvania.asoconsole.utils.Preferences;
import com.torvania.asoconsole.utils.Validator;
import com.torvania.asoconsole.utils.crypto.SHA1;
import com.torvania.asoconsole.webapi.Requests;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;

public class LoginInteractorImpl implements LoginInteractor {

    @Override
    public void login(String mail, String pass, OnLoginFinishedListener listener) {
        if (!Validator.isValidEmail(mail) || mail.length() < 6 || mail.length() > 36 || pass.length() < 3 || pass.length() > 26) {
            if (listener != null)
                listener.onLoginValidateError();
            return;
        }

        String passSha1 = SHA1.getSHA1(pass);
        Requests.add(Requests.RequestType.LOGIN,
                new ValueGetCallback<Object, Object>() {
                    @Override
                    public void ok(Object result) {
                        // The success result must be a String array with the name at index 0 and
                        // the balance at index 1.
                        String[] res = (String[]) result;
                        String name = res[0];
                        String balance = res[1];

                        Preferences.INSTANCE.set("name", name);
                        Preferences.INSTANCE.set("balance", balance);
                        Preferences.INSTANCE.set("mail", mail);
                        Preferences.INSTANCE.set("pass", passSha1);
                        // LoginActivity reads this flag on start to decide whether to skip the
                        // login screen.
                        Preferences.INSTANCE.set("loggedin", true);

                        if (listener != null)
                            listener.onLoginSuccess();
                    }

                    @Override
                    public void error(Object err) {
                        if (listener != null)
                            listener.onLoginError();
                    }
                }, mail, passSha1);
    }
}
