package com.torvania.asoconsole.utils;

import android.text.TextUtils;
import android.util.Patterns;

public final class Validator {

    private Validator() {
    }

    public static boolean isValidEmail(String mail) {
        return !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }
}
