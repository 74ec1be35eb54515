/*
 * Central place for starting screens. Module URLs go through openUrl. A URL in SCREENS opens its
 * activity directly, or its fragment inside FragmentContainerActivity. Any other http or https URL
 * opens in WebActivity, and anything else is ignored. The start helpers reuse a caller's Intent
 * for fixed entry screens. Both openPayment methods share paymentIntent, which fills the
 * BillPayActivity extras and turns the invoice's creation time into the seconds left to pay.
 */
package io.talvilia.client.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.fragment.InvoiceListFragment;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.module.Util.activity.CommonProblemsActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.WebActivity;
import io.talvilia.client.module.bindCard.activity.BindCardActivity;
import io.talvilia.client.module.employees.EmployeesActivity;
import io.talvilia.client.module.integral.Activity.BuyIntegralActivity;
import io.talvilia.client.module.integral.Activity.MyIntegralActivity;
import io.talvilia.client.module.lock.fragment.EntranceGuardFragment;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.fragment.ChangePasswordFragment;
import io.talvilia.client.module.main.fragment.FeedbackFragment;
import io.talvilia.client.module.main.fragment.PasswordSetUpFragment;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.module.mettingRoom.fragment.MeetingRoomListFragment;
import io.talvilia.client.module.mettingRoom.fragment.MeetingRoomSearchFragment;
import io.talvilia.client.module.mettingRoom.fragment.MyReserveFragment;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;
import io.talvilia.client.module.serviceProvider.fragment.SerivceOrderFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the app's screens. It also holds the one map from an app module's entry_url to its
 * screen.
 */
public class Navigator {

    /**
     * Seconds an unpaid invoice stays payable after it was created.
     */
    public static final int PAY_WINDOW = 600;

    /**
     * entry_url of an app module → the activity it opens, or the fragment it shows in
     * FragmentContainerActivity.
     */
    private static final Map<String, Class<?>> SCREENS = new LinkedHashMap<>();

    static {
        // Keys must match entry_url exactly; there is no normalization. A near miss falls through
        // to the web check in isSupportedUrl.
        SCREENS.put("talvilia://server/meeting_rooms", MeetingRoomActivity.class);
        SCREENS.put("talvilia://server/meeting_rooms_day", MeetingRoomListFragment.class);
        SCREENS.put("talvilia://server/meeting_room_search", MeetingRoomSearchFragment.class);
        SCREENS.put("talvilia://server/reservations", MyReserveFragment.class);
        SCREENS.put("talvilia://server/door_access", EntranceGuardFragment.class);
        SCREENS.put("talvilia://server/common_problems", CommonProblemsActivity.class);
        SCREENS.put("talvilia://server/service_providers", ServiceProviderActivity.class);
        SCREENS.put("talvilia://server/service_requests", SerivceOrderFragment.class);
        SCREENS.put("talvilia://server/points", BuyIntegralActivity.class);
        SCREENS.put("talvilia://server/point_ledgers", MyIntegralActivity.class);
        SCREENS.put("talvilia://server/employees", EmployeesActivity.class);
        SCREENS.put("talvilia://server/invoices", InvoiceListFragment.class);
        SCREENS.put("talvilia://server/feedback", FeedbackFragment.class);
        SCREENS.put("talvilia://server/password", PasswordSetUpFragment.class);
    }

    /**
     * True when the app has a screen for this module URL (a mapped talvilia:// URL or a web page).
     */
    public static boolean isSupportedUrl(String entryUrl) {
        if (TextUtils.isEmpty(entryUrl)) {
            return false;
        }
        // For example, an unmapped https page is supported and opens in WebActivity, while an
        // unmapped custom-scheme URL returns false.
        return SCREENS.containsKey(entryUrl) || entryUrl.startsWith("http://") || entryUrl.startsWith("https://");
    }

    /**
     * Opens the screen of an app module.
     */
    public static void openModule(Activity activity, AppModulesModel module) {
        // The module's name becomes the title only if the URL ends up in WebActivity; mapped
        // screens ignore it.
        openUrl(activity, module.entry_url, module.name);
    }

    @SuppressWarnings("unchecked")
    public static void openUrl(Activity activity, String url, String title) {
        // Empty or unsupported URLs are dropped without any feedback.
        if (!isSupportedUrl(url)) {
            return;
        }
        // After the check above, a missing entry can only mean an http or https URL.
        Class<?> screen = SCREENS.get(url);
        if (screen == null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        } else if (screen == PasswordSetUpFragment.class
                && !TextUtils.isEmpty(CustomerApplication.getStorage().getString("application_password"))) {
            // With a password set, the password settings open only after it is entered (source 0).
            FragmentContainerActivity.start(activity, ChangePasswordFragment.class, null);
        } else if (Fragment.class.isAssignableFrom(screen)) {
            // The cast holds because isAssignableFrom has just confirmed the class is a Fragment;
            // no arguments are passed.
            FragmentContainerActivity.start(activity, (Class<? extends Fragment>) screen, null);
        } else {
            // Every other mapped class is started as an activity with a bare Intent.
            activity.startActivity(new Intent(activity, screen));
        }
    }

    public static void startLogin(Activity activity, Intent intent, Bundle bundle) {
        start(activity, intent, UserLoginActivity.class, bundle);
    }

    public static void startMain(Activity activity, Intent intent, Bundle bundle) {
        start(activity, intent, MainActivity.class, bundle);
    }

    public static void startChooseSpace(Activity activity, Intent intent, Bundle bundle) {
        start(activity, intent, ChooseSpacesActivity.class, bundle);
    }

    /**
     * Keeps the caller's flags and extras on the given Intent, and only sets the target class and
     * the optional bundle.
     */
    private static void start(Activity activity, Intent intent, Class<?> screen, Bundle bundle) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, screen);
        if (bundle != null) {
            // The bundle travels nested under the "bundle" key rather than merged into the
            // Intent's extras.
            intent.putExtra("bundle", bundle);
        }
        activity.startActivity(intent);
    }

    public static void toBindCard(Activity activity, String locksJson) {
        Intent intent = new Intent(activity, BindCardActivity.class);
        // The locks are passed as a JSON string under "locks".
        intent.putExtra("locks", locksJson);
        activity.startActivity(intent);
    }

    public static void toProblems(Activity activity) {
        activity.startActivity(new Intent(activity, CommonProblemsActivity.class));
    }

    public static void openIntegralDetail(Activity activity) {
        activity.startActivity(new Intent(activity, MyIntegralActivity.class));
    }

    /**
     * Opens the payment screen for an invoice created at createdAtSeconds (Unix seconds). The
     * screen counts down the seconds left of the pay window. Only external payment is offered.
     */
    public static void openPayment(Activity activity, String orderNumber, int totalFee, String payNumber,
                                   int createdAtSeconds, String description, boolean openOutTime,
                                   Bundle paySourceType) {
        Intent intent = paymentIntent(activity, orderNumber, totalFee, payNumber, createdAtSeconds,
                description, openOutTime, paySourceType);
        // Fixed to 2 here, unlike the other overload, which takes the type from its caller.
        intent.putExtra("support_pay_type", 2);
        activity.startActivity(intent);
    }

    /**
     * Opens the payment screen for a meeting room invoice, which may also be paid with hours
     * credit or points.
     */
    public static void openPayment(Activity activity, String orderNumber, int totalFee, String payNumber,
                                   int createdAtSeconds, String description, boolean openOutTime,
                                   Bundle paySourceType, String invoiceId, String organizationId,
                                   double payHours, double totalPoints, int supportPayType) {
        Intent intent = paymentIntent(activity, orderNumber, totalFee, payNumber, createdAtSeconds,
                description, openOutTime, paySourceType);
        // Meeting room extras for the pay screen; the caller's supportPayType is sent alongside
        // them.
        intent.putExtra("invoice_id", invoiceId);
        intent.putExtra("organization_id", organizationId);
        intent.putExtra("pay_hours", payHours);
        intent.putExtra("total_points", totalPoints);
        intent.putExtra("support_pay_type", supportPayType);
        activity.startActivity(intent);
    }

    private static Intent paymentIntent(Activity activity, String orderNumber, int totalFee, String payNumber,
                                        int createdAtSeconds, String description, boolean openOutTime,
                                        Bundle paySourceType) {
        // Current Unix seconds, the same unit as createdAtSeconds.
        int now = (int) (System.currentTimeMillis() / 1000);
        Intent intent = new Intent(activity, BillPayActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("total_fee", totalFee);
        intent.putExtra("pay_number", payNumber);
        // Seconds left to pay, never negative. Created at 1000 with now at 1250 gives 1000 + 600 −
        // 1250 = 350; now at 1700 would give −100, which is clamped to 0.
        intent.putExtra("out_time", Math.max(0, createdAtSeconds + PAY_WINDOW - now));
        intent.putExtra("order_description", description);
        intent.putExtra("open_out_time", openOutTime);
        if (paySourceType != null) {
            // Stored as a Bundle extra under "pay_souce_type", and left out entirely when null.
            intent.putExtra("pay_souce_type", paySourceType);
        }
        return intent;
    }
}
