/*
 * Lists pending requests to join the organization, each with name, phone and buttons to accept,
 * delete or call. onCreate fetches every requisition in one page through loadRequisitions.
 * deleteRequisition and acceptRequisition each show the progress dialog and send the change with
 * their own callback. Delete and call go through ActionDialog, which reports back to onAction with
 * a request code and a value. RequisitionsListAdapter gives each row's buttons listeners tied to
 * that row's position.
 */
package io.talvilia.client.module.employees;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.permission.AndPermission;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.dialog.ActionDialog;
import io.talvilia.client.callback.ActionCallback;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.RequisitionsModel;
import io.talvilia.client.model.UserModelInIf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequisitionsListFragment extends CustomerBaseFragment implements ActionCallback {
    protected UserModelInIf user;
    RequisitionsListAdapter adapter;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    protected List<PostModel> posts = new ArrayList<PostModel>();
    int callRequestCode = 1;
    private int deleteRequestCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserSession.getCurrentUser();
        // The progress dialog is shown before the request starts, and the false flag reaches
        // RequisitionsLoadCallback as notifyOnSuccess.
        showProgressDialog();
        loadRequisitions(user.organization.id, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.requisitions_posts_list, container, false);//关联布局
        ButterKnife.bind(this, rootView);//注册控件
        // The view starts with the empty-state panel showing and the list hidden.
        mTvNoData.setText("暂时没有申请");
        mRlNoData.setVisibility(View.VISIBLE);
        mRlList.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void loadRequisitions(String id, final boolean notifyOnSuccess) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Using Integer.MAX_VALUE as the page size asks for every requisition on page 1.
        map.put("per_page", String.valueOf(Integer.MAX_VALUE));
        getApi().getEmployeeRequisitions(id, map)
                .enqueue(new RequisitionsLoadCallback(this, notifyOnSuccess));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any ActionDialog still open so it does not outlive the fragment.
        ActionDialog.dismiss();
    }

    /**
     * Deletes by organization id and requisition id; onAction reaches this after the user confirms
     * the dialog.
     */
    private void deleteRequisition(String id, String postId) {
        showProgressDialog();
        getApi().deleteEmployeeRequisition(id, postId)
                .enqueue(new RequisitionsReloadCallback(this));
    }

    /**
     * Approval uses RequisitionsReloadWithFlagCallback, unlike deletion, which uses
     * RequisitionsReloadCallback.
     */
    final void acceptRequisition(String id, String postId) {
        showProgressDialog();
        getApi().approveEmployeeRequisition(id, postId)
                .enqueue(new RequisitionsReloadWithFlagCallback(this));
    }

    public void showDeleteMessageDialog(String username, String id) {
        // The title is the username followed by a fixed deletion prompt, and id comes back as the
        // value in onAction.
        ActionDialog.show(getActivity(), username + "是否删除该消息", this, deleteRequestCode, id);
    }


    @Override
    public void onAction(int requestCode,String value) {
        // value is the requisition id for a delete and the phone number for a call.
        if (requestCode == deleteRequestCode) {
            deleteRequisition(user.organization.id, value);
        } else if (requestCode == callRequestCode) {
            if (AndPermission.hasPermission(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE})) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value));
                startActivity(intent);
            } else {
                // Only a permission request with code 100 is started; the call is not retried
                // here.
                AndPermission.with(getActivity()).requestCode(100).permission(new String[]{android.Manifest.permission.CALL_PHONE}).start();
            }

        }
    }

    /**
     * Shows each registration's name and phone in list order, with no sorting or letter headers.
     */
    class RequisitionsListAdapter extends BaseAdapter {
        List<RequisitionsModel.UserRegistrationsBean> registrations = null;
        private Context context;
        final RequisitionsListFragment fragment = RequisitionsListFragment.this;


        public RequisitionsListAdapter(Context context, List<RequisitionsModel.UserRegistrationsBean> list) {
            this.context = context;
            this.registrations = list;
        }

        @Override
        public int getCount() {
            return this.registrations.size();
        }

        @Override
        public Object getItem(int position) {
            return registrations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not registration ids.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            RequisitionsViewHolder holder = null;
            // A new row inflates the layout and caches its child views in a holder; a recycled row
            // reuses the holder stored in its tag.
            if (view == null) {
                holder = new RequisitionsViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_wave_contact1, null);
                holder.phoneLayout = (RelativeLayout) view.findViewById(R.id.rl_phone);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.phone = (TextView) view.findViewById(R.id.phone);
                holder.agreedButton = (Button) view.findViewById(R.id.agreed);
                holder.deleteButton = (Button) view.findViewById(R.id.delete_but);
                holder.catalog = (TextView) view.findViewById(R.id.catalog);
                view.setTag(holder);
            } else {
                holder = (RequisitionsViewHolder) view.getTag();
            }

            holder.name.setText(this.registrations.get(position).name);
            holder.phone.setText(this.registrations.get(position).phone_num);
            // Listeners are rebuilt on each bind, so a recycled row's agree, delete and phone
            // areas act on the position it now shows.
            holder.agreedButton.setOnClickListener(new RequisitionsInviteClickListener(this, position));
            holder.deleteButton.setOnClickListener(new RequisitionsUserClickListener(this, position));
            holder.phoneLayout.setOnClickListener(new RequisitionsCallListener(this, position));

            return view;
        }


        final class RequisitionsViewHolder {
            TextView name;
            TextView phone;
            TextView catalog;
            Button agreedButton;
            Button deleteButton;
            RelativeLayout phoneLayout;
        }
    }


}
