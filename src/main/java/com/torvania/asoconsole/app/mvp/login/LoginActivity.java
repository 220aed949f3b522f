/*
 * Login screen that opens the main screen at once when a stored loggedin flag is set; otherwise it
 * pre-fills the mail and password fields from preferences and passes button presses to a
 * presenter. The presenter checks the input and logs in through an interactor, then calls back
 * through the LoginView methods to show a toast or open the main screen. onDestroy detaches the
 * activity from the presenter, so callbacks that arrive later are dropped.
 */
package com.torvania.asoconsole.app.mvp.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.app.activities.MainActivity;
import com.torvania.asoconsole.utils.IntentUtils;
import com.torvania.asoconsole.utils.Preferences;
import com.torvania.asoconsole.utils.Utils;

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Created only when the user is not logged in; it stays null when onCreate navigates away at
     * once.
     */
    private LoginPresenter presenter;

    @BindView(R.id.editMail)
    EditText editMail;

    @BindView(R.id.editPass)
    EditText editPass;

    private ImageView btnLogin;

    private TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so that the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        btnLogin = findViewById(R.id.btnLogin);
        tvInfo = findViewById(R.id.tv_info);

        // The interactor sets this flag to true after a successful login, so a returning user
        // skips this screen.
        if (Preferences.INSTANCE.get("loggedin", false) == true) {
            navigateToMain();
        } else {
            presenter = new LoginPresenterImpl(this);

            editMail.setText(Preferences.INSTANCE.get("mail", ""));
            editPass.setText(Preferences.INSTANCE.get("pass", ""));

            tvInfo.setText(Html.fromHtml("This application is stands for those users" +
                " who registered on the following website: <a href='http://portal.example'>portal.example</a>"));
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first; when offline, a press shows a toast and never
                // reaches the presenter.
                if (Utils.isInternetOn(LoginActivity.this)) {
                    presenter.validateCredentials(editMail.getText().toString(), editPass.getText().toString());
                } else {
                    Utils.toast(LoginActivity.this, "No Internet Connection");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when the stored flag meant the presenter was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setLoginValidateError() {
        Utils.toast(LoginActivity.this, "Not valid login credentials!");
    }

    @Override
    public void setLoginError() {
        Utils.toast(LoginActivity.this, "Error in login!");
    }

    @Override
    public void navigateToMain() {
        // finish removes the login screen so Back does not return to it.
        IntentUtils.openNewIntentOnce(this, MainActivity.class);
        finish();
    }
}
