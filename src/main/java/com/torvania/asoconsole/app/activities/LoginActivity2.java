/*
 * Signs the user in. If a previous login is recorded it goes straight to MainActivity; otherwise
 * it shows the form, prefilled with the stored mail and pass. loginClick, wired from the layout,
 * hashes the typed password with SHA1 and sends a LOGIN request. On success the returned name and
 * balance, the mail, the hashed pass and the loggedin flag are saved to Preferences, and
 * MainActivity replaces this screen; a failure only shows a toast.
 */
package com.torvania.asoconsole.app.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.utils.IntentUtils;
import com.torvania.asoconsole.utils.Preferences;
import com.torvania.asoconsole.utils.Utils;
import com.torvania.asoconsole.utils.crypto.SHA1;
import com.torvania.asoconsole.webapi.Requests;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;

public class LoginActivity2 extends AppCompatActivity {
    
    @BindView(R.id.editMail)EditText editMail;
    @BindView(R.id.editPass)EditText editPass;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // finish() after opening MainActivity keeps the login screen off the back stack, though
        // the rest of onCreate still runs before the activity closes.
        if (Preferences.INSTANCE.get("loggedin", false)){
            IntentUtils.openNewIntentOnce(this, MainActivity.class);
            finish();
        }

        String mail = Preferences.INSTANCE.get("mail", "");
        String pass = Preferences.INSTANCE.get("pass", "");
        editMail.setText(mail);
        editPass.setText(pass);
    }

    public void loginClick(View view) {
        String mail = editMail.getText().toString();
        // Only the SHA1 hash is sent and later stored, not the typed text.
        String pass = SHA1.getSHA1(editPass.getText().toString());
        Requests.add(Requests.RequestType.LOGIN, new ValueGetCallback<Object, Object>() {

            @Override
            public void ok(Object result) {
                // The result must be a String array with the user name at index 0 and the balance
                // at index 1.
                String[] res = (String[]) result;
                String name = res[0];
                String balance = res[1];
                Preferences.INSTANCE.set("name", name);
                Preferences.INSTANCE.set("balance", balance);
                Preferences.INSTANCE.set("mail", mail);
                Preferences.INSTANCE.set("pass", pass);
                // Setting loggedin lets the next launch skip the form through the check in
                // onCreate.
                Preferences.INSTANCE.set("loggedin", true);
                IntentUtils.openNewIntentOnce(LoginActivity2.this, MainActivity.class);
                finish();
            }

            @Override
            public void error(Object err) {
                Utils.toast(LoginActivity2.this, "Error in login!");
            }
        }, mail, pass);
    }

}
