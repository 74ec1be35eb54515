/*
 * Shows a shared static member list as a multiple-choice list and edits each UserModel's
 * isSelected in place. When opened for a reservation, the title bar's finish action also sends the
 * selected ids. ARG_SOURCE decides both which list is edited
 * (ReserveSuccessFragment.organizationMembers or OrderDetailFragment.organizationMembers) and
 * whether finish calls updateReservationAttendees. For the order source the selection stays only
 * in the shared models.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Toggles isSelected on the organization members of the order or of the booked reservation.
 * "Done" closes the picker; for a reservation it also saves its attendees.
 */
public class SelectMembersFragment extends CustomerBaseFragment {

    /**
     * Argument key whose value is SOURCE_ORDER or SOURCE_RESERVATION.
     */
    static final String ARG_SOURCE = "source";
    static final String SOURCE_ORDER = "order";
    static final String SOURCE_RESERVATION = "reservation";

    /**
     * The same object as the chosen static list, or a new empty list when that list is null.
     */
    private List<UserModel> members;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_items_fragment, container, false);
        // Any value other than SOURCE_RESERVATION, including a missing argument, selects the
        // order's list.
        members = SOURCE_RESERVATION.equals(getArgument(ARG_SOURCE)) ? ReserveSuccessFragment.organizationMembers : OrderDetailFragment.organizationMembers;
        if (members == null) {
            // The empty fallback is not written back to the static field and shows no rows.
            members = new ArrayList<>();
        }
        setTitleBarWithAction((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.choose_participants), CustomerApplication.getResString(R.string.finish));
        List<String> names = new ArrayList<>();
        for (UserModel member : members) {
            names.add(member.name);
        }
        ListView list = (ListView) view.findViewById(R.id.lv_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        // Check marks start from each member's current isSelected, so reopening the picker shows
        // earlier choices.
        for (int i = 0; i < members.size(); i++) {
            list.setItemChecked(i, members.get(i).isSelected);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Flips the model alongside the ListView's own toggle; both start from isSelected,
                // so they stay equal.
                members.get(position).isSelected = !members.get(position).isSelected;
            }
        });
        return view;
    }

    @Override
    public void onTitleBarActionClick(View view) {
        // The base action runs first; the save below runs only for the reservation source.
        super.onTitleBarActionClick(view);
        if (!SOURCE_RESERVATION.equals(getArgument(ARG_SOURCE))) {
            return;
        }
        // Each selected id is followed by a comma, so ids 3 and 7 become 3,7, and selecting no one
        // sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (UserModel member : members) {
            if (member.isSelected) {
                ids.append(member.id).append(",");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_ids", ids.toString());
        // reservation_id comes from the arguments set by the success screen's grid listener. Any
        // HTTP status, error codes included, reaches onResponse, where it is only logged with its
        // code.
        RetrofitClient.createService(ApiService.class)
                .updateReservationAttendees((String) getArgument("reservation_id"), params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.i(TAG, "Attendees saved: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure is logged, and the save is not retried.
                        Log.e(TAG, "Failed to save attendees: " + t);
                    }
                });
    }
}
