/*
 * Sets up the password screen, reads the stored application password and the chat peer's extras,
 * then leaves all checking to a PasswordTextWatcher. The watcher receives this activity, so it can
 * read the passwordHash, userName and userIcon fields filled here.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;

/**
 * Asks for the 4-digit app password before a protected chat opens. Started with the chat peer's
 * account ("userName") and avatar ("userIcon").
 */
public class SetPasswordActivity extends BaseCompatActivity {

    String passwordHash;
    String userName;
    String userIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity);
        initTitle((RelativeLayout) findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.psd));
        // Read once in onCreate, so a password stored later while this screen is open is not seen;
        // a missing extra leaves userName or userIcon null.
        passwordHash = CustomerApplication.getStorage().getString("application_password");
        userName = getIntent().getStringExtra("userName");
        userIcon = getIntent().getStringExtra("userIcon");

        EditText passwordInput = (EditText) findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
