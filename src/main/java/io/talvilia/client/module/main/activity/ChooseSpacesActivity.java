/*
 * Shows the spaces of the stored user as a list, or a no-space message when there are none.
 * Picking a space takes two requests: selectSpace fetches the space with SpaceLoadCallback, and
 * selectLocation fetches a location with LocationCallback. Each shows the loading indicator before
 * sending its request.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's spaces. A tap loads the space and then its home location, and goes on to the
 * main screen.
 */
public class ChooseSpacesActivity extends BaseCompatActivity {

    SpacesModel currentSpace;
    View noSpaceView;
    RecyclerView recyclerview;
    TextView nospaceTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_spaces_activity);
        initTitle((RelativeLayout) findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.choose_space));
        noSpaceView = findViewById(R.id.no_space_view);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nospaceTextView = (TextView) findViewById(R.id.nospace_text);

        // Built as a new list, so a null user or null spaces simply leaves it empty.
        List<SpacesModel> spaces = new ArrayList<>();
        UserModelInIf user = UserSession.getUser();
        if (user != null && user.spaces != null) {
            spaces.addAll(user.spaces);
        }
        // With no spaces the adapter is never set and the list stays hidden.
        if (spaces.isEmpty()) {
            noSpaceView.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            nospaceTextView.setText(CustomerApplication.getResString(R.string.no_space));
        } else {
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(new SpacesAdapter(this, spaces));
        }
    }

    void selectSpace(String spaceId) {
        showLoading();
        getApi().getSpace(spaceId).enqueue(new SpaceLoadCallback(this));
    }

    void selectLocation(String locationId) {
        showLoading();
        getApi().getLocation(locationId).enqueue(new LocationCallback(this));
    }
}
