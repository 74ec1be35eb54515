/*
 * Lets the user pick male or female. onCreate binds the views with ButterKnife, marks the incoming
 * choice and gives each row a SexClickListener that calls choose. choose marks the row at once and
 * sends the update. SexSaveCallback calls saved only after the server answers with a user, so a
 * result goes back only when the save succeeded.
 */
package io.talvilia.client.module.Util.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Choose male or female. The current choice comes in as the "sex" extra ("male"/"female"); the
 * tapped one is saved on the server and goes back as the "sex" extra of RESULT_OK.
 */
public class SexActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sex_activity);
        // Binding must come before initTitle and showChoice, because both use the bound fields;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initTitle(toolbar, CustomerApplication.getResString(R.string.sex));
        showChoice(getIntent().getStringExtra("sex"));
        rlMale.setOnClickListener(new SexClickListener(this, "male"));
        rlFemale.setOnClickListener(new SexClickListener(this, "female"));
    }

    /**
     * Shows the check mark for the given value and hides the other one. Null or any other string
     * hides both, and INVISIBLE keeps each row's layout size unchanged.
     */
    private void showChoice(String sex) {
        ivMale.setVisibility("male".equals(sex) ? View.VISIBLE : View.INVISIBLE);
        ivFemale.setVisibility("female".equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Marks the tapped row and saves it on the server; SexSaveCallback then calls saved.
     */
    void choose(String sex) {
        // The mark changes before the request is sent, so after a failed save the new row stays
        // marked while the screen stays open.
        showChoice(sex);
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        getApi().updateUserInfo(params).enqueue(new SexSaveCallback(this, sex));
    }

    void saved(String sex) {
        Intent data = new Intent();
        data.putExtra("sex", sex);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
