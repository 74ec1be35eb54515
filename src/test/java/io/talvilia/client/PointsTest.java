/*
 * Tests point plans and the points ledger. Buying a plan creates an unpaid point_plan invoice and
 * opens BillPayActivity, and a space whose pay setting is off shows a toast instead. The history
 * screen pages the ledger 20 rows at a time, reloads on pull-down and shows a no-data view for a
 * user with no rows. ledger() seeds rows for user 1. holder() binds a fresh view holder for any
 * position, so row() and color() read rows whether or not they are on screen.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.talvilia.client.manager.Navigator;
import io.talvilia.client.module.integral.Activity.BuyIntegralActivity;
import io.talvilia.client.module.integral.Activity.MyIntegralActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Buying points (main screen's "Points" tile) and the points history. */
public class PointsTest extends StandInTest {

    @Test
    public void buyPointsOpensBillThatStaysUnpaid() {
        BuyIntegralActivity buy = open("Points", BuyIntegralActivity.class);
        RecyclerView grid = buy.findViewById(R.id.rlv_integral);
        // Six plans laid out in three columns.
        waitFor(() -> grid.getChildCount() == 6);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second plan is 20000 points for 200.0.
        assertTrue(texts(grid.getChildAt(1)).containsAll(Arrays.asList("20000points", "200.0元")));
        buy.findViewById(R.id.rl_org_account).performClick();
        assertEquals(R.drawable.ic_circle_green, icon(buy, R.id.iv_org_account));
        // Choosing the organization account turns its circle green and greys out the user account.
        assertEquals(R.drawable.ic_circle_choosed_gray, icon(buy, R.id.iv_user_account));

        grid.getChildAt(1).findViewById(R.id.rl_buy_integral).performClick();
        BillPayActivity pay = waitForNext(BillPayActivity.class);
        JsonObject invoice = last(server.rows("invoices"));
        // The plan's invoice is charged to the organization for 20000 items and starts unpaid.
        assertEquals("point_plan org 20000 unpaid", invoice.get("kind").getAsString() + " " + invoice.get("customer_type").getAsString()
                + " " + invoice.get("item_count").getAsString() + " " + invoice.get("state").getAsString());
        assertTrue(text(pay).contains(invoice.get("serial_number").getAsString()));
        pay.findViewById(R.id.zfn_btn).performClick();
        assertEquals(R.mipmap.ic_righet_green, icon(pay, R.id.zfn_btn));
        // The pay button shows the plan's price once a payment method is picked.
        assertEquals("支付￥200.0", ((TextView) pay.findViewById(R.id.tv_pay_btn)).getText().toString());
        waitFor(() -> true);
        pay.findViewById(R.id.tv_pay_btn).performClick();
        waitFor(() -> true);
        // Clicking pay does not change the invoice state on the server; it stays unpaid.
        assertEquals("unpaid", server.row("invoices", invoice.get("id").getAsString()).get("state").getAsString());

        buy.findViewById(R.id.tv_show_integral).performClick();
        next(MyIntegralActivity.class);
    }

    @Test
    public void spaceWithPaySettingOffShowsNoExternalPay() {
        Activity main = signIn();
        Navigator.startChooseSpace(main, new Intent(), null);
        // Switches to the "Talvilia North" space, whose pay setting is expected to be off.
        tap(next(ChooseSpacesActivity.class), "Talvilia North");
        BuyIntegralActivity buy = open(waitForNext(MainActivity.class), "Points", BuyIntegralActivity.class);
        RecyclerView grid = buy.findViewById(R.id.rlv_integral);
        waitFor(() -> grid.getChildCount() == 6);
        grid.getChildAt(0).findViewById(R.id.rl_buy_integral).performClick();
        waitFor(() -> str(R.string.no_out_pay).equals(toast()));
        // Without external pay the screen only shows a toast and starts no activity.
        assertEquals(null, shadowOf(buy.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pointsHistoryPagesRefreshAndNoData() {
        for (int i = 0; i < 21; i++) {
            // Even i adds 100 in and odd i takes 40 out, so 21 rows alternate with row 20, an
            // income, as the newest.
            ledger(i % 2 == 0 ? 100 : 0, i % 2 == 0 ? 0 : 40, "Row " + i);
        }
        MyIntegralActivity history = open("Points history", MyIntegralActivity.class);
        RecyclerView list = history.findViewById(R.id.rx_my_integral);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertTrue(texts(history.findViewById(R.id.toolbar)).contains("points"));
        // Outgoing rows show a minus amount and their order number.
        assertTrue(row(list, 1).containsAll(Arrays.asList("Row 19", "-40.0", "订单号：INV-19")));
        // Income rows show a plus amount and no order number.
        assertTrue(row(list, 0).containsAll(Arrays.asList("Row 20", "+100.0")) && !row(list, 0).contains("订单号：INV-20"));
        assertEquals(history.getResources().getColor(R.color.default_green), color(list, 0));
        assertEquals(history.getResources().getColor(R.color.default_red), color(list, 1));

        ledger(7, 0, "Fresh");
        // A drag down from y 10 to 400 pulls to refresh, which reloads the first page of 20 with
        // the new row on top.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor(() -> row(list, 0).contains("Fresh") && list.getAdapter().getItemCount() == 20);

        // Counts every ledger row of user 1, including the 22 added here.
        int total = (int) server.ledgers().stream().filter(l -> "1".equals(l.get("user_id").getAsString())).count();
        list.scrollBy(0, 100000);
        // Scrolling far down loads one more page, up to 40 rows or the total if that is smaller.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(40, total));

        MyIntegralActivity empty = open(signIn("13900139001"), "Points history", MyIntegralActivity.class);
        waitFor(() -> ((RecyclerView) empty.findViewById(R.id.rx_my_integral)).getAdapter() != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_no_data).getVisibility());
    }

    static void ledger(double in, double out, String note) {
        // The serial is "INV-" plus the note with "Row " removed, so "Row 19" gives INV-19 and
        // "Fresh" gives INV-Fresh.
        server.insert("customer_point_ledgers", json("{customer_type:'user',user_id:'1',created_at:'2024-06-01 10:00:00 +0800',incomings:" + in
                + ",outgoings:" + out + ",note:'" + note + "',invoice_serial_number:'INV-" + note.replace("Row ", "") + "'}"));
    }

    static JsonObject last(List<JsonObject> rows) {
        // Throws if rows is empty.
        return rows.get(rows.size() - 1);
    }

    static int icon(Activity activity, int id) {
        // Gives the resource id that the ImageView's drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Always creates view type 0 and binds it to the position, reading the row without relying
        // on the list's own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static List<String> row(RecyclerView list, int position) {
        return texts(holder(list, position).itemView);
    }

    static int color(RecyclerView list, int position) {
        // Text colour of the amount: green for incomes, red for outgoings.
        return ((TextView) holder(list, position).itemView.findViewById(R.id.tv_count)).getCurrentTextColor();
    }
}
