/*
 * Lists the organization's employees alphabetically by the pinyin initial of their names, with a
 * letter header at the start of each group, a side bar that jumps to a letter, and an invite
 * button. onCreate fetches the full list. EmployeesLoadCallback then tags each employee with a
 * sort letter through addSortLetters, sorts with pinyinComparator and installs a new
 * EmployeesListAdapter. Row actions go through ActionDialog back to onAction, which either deletes
 * an employee and reloads, or places a phone call. A RegistrationCountEvent with needRefresh set
 * also triggers a reload.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.dialog.ActionDialog;
import io.talvilia.client.event.RegistrationCountEvent;
import io.talvilia.client.callback.ActionCallback;
import io.talvilia.client.model.EmployeesBean;
import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.CharacterParser;
import io.talvilia.client.view.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeesListFragment extends CustomerBaseFragment implements ActionCallback {
    protected UserModelInIf user;
    /**
     * Holds the last successful load response; InvitationClickListener reads its invite_url, so
     * the field is null until the first load succeeds.
     */
    EmployeessModel employeesModel;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.invitation)
    Button invitation;
    /**
     * Each successful load replaces this with a new instance rather than refilling the old one.
     */
    EmployeesListAdapter adapter;
    protected List<PostModel> posts = new ArrayList<PostModel>();
    List<EmployeesBean> employees;
    private CharacterParser characterParser;
    EmployeeSortComparator pinyinComparator;
    /**
     * Request codes go to ActionDialog and come back to onAction, where 0 marks a delete
     * confirmation and 1 marks a call.
     */
    int callRequestCode = 1;
    private int deleteRequestCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserSession.getCurrentUser();
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        showProgressDialog();
        // The request starts before the view exists. Its callback needs characterParser and
        // pinyinComparator, which only initViews sets, so handling the response depends on
        // onCreateView having run first.
        loadEmployees(user.organization.id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.employees_posts_list, container, false);//关联布局
        ButterKnife.bind(this, rootView);//注册控件
        initViews();
        return rootView;
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new EmployeeSortComparator();
        sideBar.setTextView(dialog);
        // The side bar shows the touched letter in the dialog TextView and scrolls the list
        // through SideBarLetterListener.
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        invitation.setOnClickListener(new InvitationClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    void loadEmployees(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Using Integer.MAX_VALUE as the page size asks for every employee on page 1, so no paging
        // is needed.
        map.put("per_page", String.valueOf(Integer.MAX_VALUE));
        getApi().getEmployees(id, map)
                .enqueue(new EmployeesLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onRegistrationCount(RegistrationCountEvent event) {
        if (event.needRefresh) {
            loadEmployees(user.organization.id);
        }
    }

    private void deleteEmployee(String id, String postId) {
        showProgressDialog();
        getApi().deleteEmployee(id, postId)
                .enqueue(new EmployeeDeleteCallback(this));
    }


    public void showConfirmDialog(String title, String id) {
        // Appending "" turns a null name into the text "null" instead of passing null to the
        // dialog.
        ActionDialog.show(getActivity(), title + "", this, deleteRequestCode, id);
    }

    @Override
    public void onAction(int requestCode,String value) {
        // For a delete, value is the employee id; for a call, value is the phone number to dial.
        if (requestCode == deleteRequestCode) {
            deleteEmployee(user.organization.id, value);
        } else if (requestCode == callRequestCode) {
            if (AndPermission.hasPermission(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE})) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value));
                startActivity(intent);
            } else {
                // Without CALL_PHONE, only a permission request with code 100 is started and the
                // call is not retried here, so the user must tap again once it is granted.
                AndPermission.with(getActivity()).requestCode(100).permission(new String[]{android.Manifest.permission.CALL_PHONE}).start();
            }
        }
    }

    /**
     * Expects the list to be sorted by sort letter already, because group headers are found by
     * scanning for the first row with each letter.
     */
    class EmployeesListAdapter extends BaseAdapter implements SectionIndexer {
        List<EmployeesBean> employees = null;
        private Context context;
        final EmployeesListFragment fragment = EmployeesListFragment.this;


        public EmployeesListAdapter(Context context, List<EmployeesBean> list) {
            this.context = context;
            this.employees = list;
        }

        EmployeesListFragment getFragment() {
            return EmployeesListFragment.this;
        }

        @Override
        public int getCount() {
            return this.employees.size();
        }

        @Override
        public Object getItem(int position) {
            return employees.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not employee ids.
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            EmployeesBean mContent = employees.get(position);
            EmployeesViewHolder holder = null;
            // A new row inflates the layout and caches its child views in a holder; a recycled row
            // reuses the holder stored in its tag.
            if (view == null) {
                holder = new EmployeesViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_wave_contact, null);
                holder.phoneLayout = (RelativeLayout) view.findViewById(R.id.rl_phone);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                holder.phone = (TextView) view.findViewById(R.id.phone);
                holder.departure = (Button) view.findViewById(R.id.departure);
                holder.catalog = (TextView) view.findViewById(R.id.catalog);
                view.setTag(holder);
            } else {
                holder = (EmployeesViewHolder) view.getTag();
            }
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            // With letters A, A, B: row 0 is the first A and shows "A", row 1 finds the first A at
            // 0 and hides its header, and row 2 is the first B and shows "B".
            if (position == getPositionForSection(section)) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(mContent.getSortLetters());
            } else {
                holder.catalog.setVisibility(View.GONE);
            }
            // Avatars load at thumbnail size, shown cropped to a circle, with a round placeholder
            // while loading.
            Glide.with(getContext())
                    .load(employees.get(position).getAvatar(BaseConfig.AvatarSize.THUMBNAIL))
                    .placeholder(R.drawable.placeholder_round)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                            new CircleTransform(getContext())
                    }).into(holder.icon);

            holder.name.setText(this.employees.get(position).getName());
            holder.phone.setText(this.employees.get(position).phone_num);
            // Fresh listeners on each bind capture the current position, so a recycled row acts on
            // the employee it now shows.
            holder.departure.setOnClickListener(new DepartureClickListener(this, position));
            holder.phoneLayout.setOnClickListener(new EmployeeCallListener(this, position));
            return view;

        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the char code of the first sort letter, for example 66 for 'B'.
            // Letters are already upper case or "#", as set by addSortLetters.
            return employees.get(position).getSortLetters().charAt(0);
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan that returns -1 when no employee has a matching letter.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = employees.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        final class EmployeesViewHolder {
            TextView name;
            ImageView icon;
            TextView phone;
            TextView catalog;
            Button departure;
            RelativeLayout phoneLayout;
        }
    }

    /**
     * Sets each employee's sort letter in place from the first pinyin character. A name whose
     * pinyin starts with z gets "Z", and anything outside A to Z, such as a digit, gets "#". The
     * same list is returned.
     */
    List<EmployeesBean> addSortLetters(List<EmployeesBean> results) {
        for (int i = 0; i < results.size(); i++) {
            EmployeesBean employee = results.get(i);
            String pinyin = characterParser.toPinyin(employee.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                employee.setSortLetters(sortString.toUpperCase());
            } else {
                employee.setSortLetters("#");
            }
            results.set(i, employee);
        }

        return results;

    }
}
