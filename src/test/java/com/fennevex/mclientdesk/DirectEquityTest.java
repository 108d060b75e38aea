package com.fennevex.mclientdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.fragment.ReportDetailFragment;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/** Direct Equity drawer group: holdings (0), in-flow (1) and out-flow (2). A tall screen lays out every row. */
@Config(qualifiers = "w400dp-h2400dp")
public class DirectEquityTest extends AppTest {

    @Test
    public void holdingsListScripsWithTheTotalLastAndOpenAScripDetail() {
        MainActivity main = AppHost.loginToMain();
        Fragment report = AppHost.openDrawerItem(main, "Direct Equity", 0);
        RecyclerView rows = report.getView().findViewById(R.id.reportRecyclerView);
        until(() -> rows.getChildCount() == 4);

        assertEquals(4, rows.getChildCount());
        assertEquals("ALPHA INDUSTRIES LTD\n2,25,120.00\n2,67,352.50\n8.16\n150", texts(rows.getChildAt(0)));
        assertEquals("Total\n4,60,120.00\n5,06,324.50\n-\n730", texts(rows.getChildAt(3)));
        tap(rows, 0);
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(detail instanceof ReportDetailFragment);
        String shown = texts(detail.getView());
        assertTrue(shown, shown.contains("ISIN\n:\nINE000A01011\nQty\n:\n150\nAvgPurPrice\n:\n@ 1,500.80"));
        assertTrue(shown, shown.contains("CurPrice\n:\n@ 1,782.35") && shown.contains("Gain/Loss\n:\n₹ 42,232.50"));
        assertTrue(shown, shown.contains("Holding\n:\n52.80%\nCAGR\n:\n8.16%"));
    }

    @Test
    public void holdingsShowNoRecordsForAnInvestorWithoutScripsInTheDp() {
        MainActivity main = AppHost.loginToMain();
        View report = AppHost.openDrawerItem(main, "Direct Equity", 0).getView();
        pick(report.findViewById(R.id.investorValuationTextview), "Sunita Mehta");
        pick(report.findViewById(R.id.investorDisplayTextview), "Non NJ");
        report.findViewById(R.id.goButton).performClick();
        until(() -> report.findViewById(R.id.noRecordsTextView).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, report.findViewById(R.id.noRecordsTextView).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.reportRecyclerView).getVisibility());
    }

    @Test
    public void inFlowListsBuysUnderDateAndTypeHeadersAndTheSipSwitchNarrowsThem() {
        MainActivity main = AppHost.loginToMain();
        View inflow = AppHost.openDrawerItem(main, "Direct Equity", 1).getView();
        RecyclerView rows = inflow.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0);

        String day = LocalDate.now().minusDays(5).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(day + " 10:15:32 - Buy", header(rows, 0));
        assertEquals("ALPHA INDUSTRIES LTD\n20\n@1,760.25\n35,205.00", texts(rows.getChildAt(0)));
        assertTrue(texts(rows).contains("BETA POWER LTD\n100"));
        pick(inflow.findViewById(R.id.recentTransPurchaseDisplayTextView), "NJ");
        inflow.findViewById(R.id.showSipSwitch).performClick();
        inflow.findViewById(R.id.goButton).performClick();
        until(() -> texts(rows).startsWith("GAMMA"));
        assertTrue(texts(rows).startsWith("GAMMA BANK LTD\n5\n@1,722.80\n8,614.00"));
        assertFalse(texts(rows).contains("ALPHA"));
        tap(rows, 0);
        String shown = texts(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView());
        assertTrue(shown, shown.contains("Investor :  Sunita Mehta\nUCC :  UCC1002\nBOID :  1203320000022222"));
        assertTrue(shown, shown.contains("Trade No\n:\nTR880045") && shown.contains("Brokerage\n:\n₹ 4.31"));
    }

    @Test
    public void outFlowListsSellsAndACorporateActionByItsType() {
        MainActivity main = AppHost.loginToMain();
        View outflow = AppHost.openDrawerItem(main, "Direct Equity", 2).getView();
        RecyclerView rows = outflow.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0);

        assertTrue(texts(rows).startsWith("ALPHA INDUSTRIES LTD\n10\n@1,795.00\n17,950.00\nGAMMA BANK LTD\n4"));
        pick(outflow.findViewById(R.id.recentTransPurchaseTypeTextView), "Buy Back");
        outflow.findViewById(R.id.goButton).performClick();
        until(() -> texts(rows).startsWith("GAMMA"));
        assertTrue(header(rows, 0).endsWith(" - Buy Back"));
        assertTrue(texts(rows).startsWith("GAMMA BANK LTD\n4\n@1,900.00\n7,600.00"));
        assertFalse(texts(rows).contains("ALPHA"));
    }

    /**
     * Runs the app until the screen shows what its request brings (AppHost.settle can return before a request goes out),
     * letting the app's own short delays (a second pass over a reply 100 ms later) run too.
     */
    static void until(BooleanSupplier shown) {
        AppHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
        AppHost.settle();
    }

    /** The sticky header the list draws above a row, made by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String header(RecyclerView list, int position) {
        StickyRecyclerHeadersAdapter adapter = (StickyRecyclerHeadersAdapter) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** Opens the picker behind a field and taps the entry with that name. */
    static void pick(View field, String name) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialogListView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            if (((TextView) item.findViewById(R.id.textName)).getText().toString().equals(name)) {
                item.findViewById(R.id.linearItem).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** A single tap on a row of the list, as a finger gives it. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    /** The visible texts of a view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
