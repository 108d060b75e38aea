/*
 * Exercises the Family Needs tab of the dashboard and the need detail screen. Tests switch the
 * dashboard pager to the tab through openFamilyNeeds, then read the cards from the adapter count
 * and from the text of the whole screen. filter drives the filter dialog, and openNeed taps a card
 * into a NeedDetailFragment. Filter choices and the default-dashboard tick are stored in
 * SharedPrefsUtils preferences, so several tests launch or recreate the activity to check that
 * they persist. The detail tests cover dialling, mailing, sharing and saving the screenshot, and
 * replacing a need's logo through an image chooser.
 */
package com.fennevex.mclientdesk;

import static com.fennevex.mclientdesk.AppHost.content;
import static com.fennevex.mclientdesk.AppHost.drawerGroups;
import static com.fennevex.mclientdesk.AppHost.find;
import static com.fennevex.mclientdesk.AppHost.findText;
import static com.fennevex.mclientdesk.AppHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennevex.mclientdesk.fragment.dashboard.familyneeds.NeedDetailFragment;
import com.fennevex.mclientdesk.object.FamilyNeedDataBean;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The Family Needs tab of the dashboard and the need detail, against the stand-in's needs of group G1001. */
@Config(qualifiers = "w400dp-h2400dp")
public class FamilyNeedsTest extends AppTest {

    @Test
    public void familyNeedsTabShowsACardPerUpcomingNeedTheTotalsAndAddsInsurance() {
        MainActivity main = AppHost.loginToMain();
        // The Insurance drawer group is absent right after login and appears only once the Family
        // Needs tab has loaded.
        assertFalse(drawerGroups(main).contains("Insurance"));

        RecyclerView list = openFamilyNeeds(main);

        String screen = AppHost.screen(main);
        // Three cards under the default filter: the matured Car Purchase need stays hidden, as the
        // later assert confirms.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(screen, screen.contains("Child Education - Aarav\nMehta Family\n8 Years 6 Months\nOn Track"));
        assertTrue(screen, screen.contains("Retirement\nMehta Family\n19 Years 3 Months\nBehind"));
        assertTrue(screen, screen.contains("Target (Mar 2045)\n₹ 30000000"));
        assertFalse(screen, screen.contains("Car Purchase"));
        // These three amounts are the totals shown above the cards.
        assertTrue(screen, screen.contains("₹ 1662900.00"));
        assertTrue(screen, screen.contains("₹ 8500.00"));
        assertTrue(screen, screen.contains("₹ 300000.00"));
        // The first card's progress bar sits at 82 of its range.
        assertEquals(82, ((ProgressBar) list.getChildAt(0).findViewById(R.id.need_progress)).getProgress());
        // A card without an uploaded logo falls back to the app_logo resource.
        assertEquals(R.drawable.app_logo, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.needImageView))
                .getDrawable()).getCreatedFromResId());
        assertTrue(drawerGroups(main).contains("Insurance"));
    }

    @Test
    public void filterShowsMaturedNeedsAndMakesFamilyNeedsTheDefaultDashboard() {
        MainActivity main = AppHost.loginToMain();
        RecyclerView list = openFamilyNeeds(main);

        // Ticking matured adds matured needs to the list, and ticking dashboard stores Family
        // Needs as the default dashboard.
        filter(list, R.id.maturedText, R.id.dashboardText);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(AppHost.screen(main).contains("Car Purchase\nMehta Family\nMatured\nAchieved"));
        assertTrue(SharedPrefsUtils.getBooleanPreference(main, "DEFAULT_DASHBOARD", false));
        // The chosen filters are stored as one comma-joined string, in the order upcoming then
        // mature.
        assertEquals("upcoming,mature", SharedPrefsUtils.getStringPreference(main, "SELECTED_NEED"));

        // the next start opens on the stored filter and draws the stored tick: another filter keeps Family Needs the default
        MainActivity again = (MainActivity) AppHost.launch();
        AppHost.settle();
        assertEquals(4, openFamilyNeeds(again).getAdapter().getItemCount());
        // Applying another filter without touching the dashboard box must keep the stored default.
        filter(openFamilyNeeds(again), R.id.maturedText);
        assertTrue(SharedPrefsUtils.getBooleanPreference(main, "DEFAULT_DASHBOARD", false));

        // Ticking dashboard again, through the first activity's list, clears the default, so the
        // box toggles the preference.
        filter(list, R.id.dashboardText);
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "DEFAULT_DASHBOARD", true));
    }

    @Test
    public void theDefaultDashboardTickAnsweredAfterTheScreenIsRebuiltIsKept() {
        MainActivity main = AppHost.loginToMain();
        RecyclerView list = openFamilyNeeds(main);
        // An apply with no ticks, after which the dialog is opened again by hand so that the tick
        // and the apply can straddle the recreate.
        filter(list);
        list.getRootView().findViewById(R.id.filterView).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.dashboardText).performClick();
        main.recreate(); // the screen turns before the reply to the tap arrives
        // Apply is clicked in the dialog opened before the recreate; the stored tick must survive
        // that.
        dialog.findViewById(R.id.applyBtn).performClick();
        AppHost.settle();

        assertTrue(SharedPrefsUtils.getBooleanPreference(main, "DEFAULT_DASHBOARD", false));
        // MainActivity.activity holds the recreated instance; ticking dashboard there clears the
        // kept default, which proves it was stored.
        filter(openFamilyNeeds(MainActivity.activity), R.id.dashboardText);
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "DEFAULT_DASHBOARD", true));
    }

    @Test
    public void aGroupWithoutNeedsOpensOnFamilyNeedsWithNoRecords() {
        // This group has no needs, yet its dashboard still opens on page 1, the Family Needs tab,
        // showing No records found.
        MainActivity main = (MainActivity) AppHost.login("rao.family", "Rao@2024");
        AppHost.settle();

        ViewPager pager = content(main).getView().findViewById(R.id.dashBoardDetailPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.screen(main).contains("No records found"));
    }

    @Test
    public void tappingACardOpensTheNeedDetailWithItsContactAndScreenshot() {
        MainActivity main = AppHost.loginToMain();
        // The second card is the retirement need, whose gap, projection and required SIP and lump
        // sum are checked below.
        NeedDetailFragment detail = openNeed(main, openFamilyNeeds(main), 1);
        View view = detail.getView();

        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Gap In Progress ₹ 10800000"));
        assertTrue(screen, screen.contains("Projected Value ( ₹ 19200000 ) @ 12% returns"));
        assertTrue(screen, screen.contains("Monthly Inflow:\n₹ 980000\nAdditional SIP Required:\n₹ 8500"));
        assertTrue(screen, screen.contains("Monthly Outflow:\n₹ 25000\nAdditional Lumpsum Required:\n₹ 300000"));
        assertTrue(screen, screen.contains("Anil Kapoor (Advisor)\n9820012345\nanil.kapoor@advisor.example"));
        ImageView logo = view.findViewById(R.id.needDetailImage);
        // The detail logo loads asynchronously; idleUntil runs the loopers until a decoded bitmap
        // appears, and it must not be the app_logo resource.
        assertTrue(AppHost.idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable));
        assertNotEquals(R.drawable.app_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.contNumTextView).performClick();
        // Tapping the number starts a dial intent, not a call, carrying the number as a tel URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9820012345", dial.getDataString());
        view.findViewById(R.id.contEmailTextView).performClick();
        assertEquals("mailto:anil.kapoor@advisor.example", shadowOf(main).getNextStartedActivity().getDataString());

        view.findViewById(R.id.saveImageView).performClick();
        // saveImageView opens a dialog titled Family Needs whose actions sit in a GridView that
        // find locates in the dialog's decor view.
        assertTrue(AppHost.screen(main).contains("-- dialog --\nFamily Needs"));
        GridView actions = (GridView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class::isInstance);
        // Action position 1 shares the screenshot as a JPEG wrapped in a chooser intent.
        actions.performItemClick(null, 1, 1);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());

        view.findViewById(R.id.saveImageView).performClick();
        ((GridView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class::isInstance))
                .performItemClick(null, 0, 0);
        assertEquals("Image saved successfully.", ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(main.getContentResolver()).getInsertStatements();
        // Exactly one MediaStore insert, so the share before it saved nothing.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("Family Needs", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.TITLE));
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void pickingANewLogoUploadsItAndTheNeedShowsItFromTheServer() throws IOException {
        MainActivity main = AppHost.loginToMain();
        RecyclerView list = openFamilyNeeds(main);
        // With matured needs shown, the card at position 2 is one that has no uploaded logo yet.
        filter(list, R.id.maturedText);
        NeedDetailFragment detail = openNeed(main, list, 2);
        ImageView logo = detail.getView().findViewById(R.id.needDetailImage);
        assertEquals(R.drawable.app_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        logo.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // as on a device, a file that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(main.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        assertEquals(main.getString(R.string.validation_unsupportExt), ShadowToast.getTextOfLatestToast());

        // the later of two picks is the one uploaded
        for (String name : new String[]{"car.png", "bike.png"}) {
            logo.performClick();
            File png = new File(main.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            AppHost.settle();
        }

        // A fresh launch loads the needs anew, so the detail must show the uploaded image rather
        // than anything kept in the old screen.
        Activity next = AppHost.launch();
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        AppHost.settle();
        NeedDetailFragment shown = openNeed((MainActivity) next, openFamilyNeeds((MainActivity) next), 2);
        ImageView uploaded = shown.getView().findViewById(R.id.needDetailImage);
        // getCreatedFromResId is -1 when a drawable was not built from a resource, which here
        // means it was decoded from the downloaded logo.
        assertTrue(AppHost.idleUntil(() -> uploaded.getDrawable() != null && shadowOf(uploaded.getDrawable()).getCreatedFromResId() == -1));
        // The need passed as FAMILY_DATA_OBJ names its uploaded logo with a suffix taken from the
        // later pick's file name.
        assertTrue(((FamilyNeedDataBean) shown.getArguments().getParcelable("FAMILY_DATA_OBJ")).getUploadedLogo().endsWith("-bike.png"));
    }

    /** Opens the filter dialog, ticks the given options and applies it. */
    private static void filter(RecyclerView list, int... ticks) {
        list.getRootView().findViewById(R.id.filterView).performClick();
        // The dialog's views live in the latest dialog's decor view, not in the activity's
        // hierarchy.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int tick : ticks) {
            dialog.findViewById(tick).performClick();
        }
        dialog.findViewById(R.id.applyBtn).performClick();
        // settle lets the reload started by Apply finish before callers read the list.
        AppHost.settle();
    }

    /** Taps the Family Needs tab and returns its list once the stand-in answered. */
    private static RecyclerView openFamilyNeeds(MainActivity main) {
        View dash = content(main).getView();
        findText(dash.findViewById(R.id.dashboard_tab_layout), "Family Needs").performClick();
        AppHost.settle();
        ViewPager pager = dash.findViewById(R.id.dashBoardDetailPager);
        // The list is looked up inside the pager, because the pager creates the page that holds
        // it.
        return pager.findViewById(R.id.familyNeedsListView);
    }

    /** Taps the card at the position, as a finger would, and returns the detail then shown. */
    private static NeedDetailFragment openNeed(MainActivity main, RecyclerView list, int position) {
        tapRow(list, position);
        Fragment shown = content(main);
        // On failure the message names the fragment that was actually shown.
        assertTrue(String.valueOf(shown), shown instanceof NeedDetailFragment);
        return (NeedDetailFragment) shown;
    }
}
