package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static com.renmeto.videochat.app.mvp.rvc.DiscoverSteps.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.dialog.LanguageFilterDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.RegionOptionDialog;
import com.renmeto.videochat.app.mvp.svipstore.SVipStoreActivity;
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/**
 * Setting the match filter, on the discover tab of RandomMatchJobTest.
 */
@RunWith(StandInServerRunner.class)
public class MatchFilterJobTest {

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** A second tap on the view: its own guard passes over taps less than 600 ms (wall clock) apart. */
    private static void tapAgain(View view) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** The region's row of the filter's region list, scrolled to as the user would. */
    private static View regionRow(View filter, String region) {
        RecyclerView list = filter.findViewById(R.id.rv_selected_region);
        waitUntil("the row " + region, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            return JobSteps.rowWith(list, region) != null;
        });
        return JobSteps.rowWith(list, region);
    }

    private static View openFilter(MainActivity main) {
        tap(main, R.id.security_button);
        waitUntil("the match filter", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) != null);
        return shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class).requireView();
    }

    /**
     * The user, whose subscription (VCP, SVIP) runs 20 more days, signed in and on the discover tab
     * with no renew offer, once the first match request found no peer.
     */
    private static MainActivity signInMember(AppServer.User user, String subscription) {
        user.subscriptions.put(subscription, java.time.Instant.now().plus(java.time.Duration.ofDays(20)).getEpochSecond());
        JobSteps.loginByPhone(user);
        MainActivity main = DiscoverSteps.openDiscover();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no renew offer", shownDialog(main.getSupportFragmentManager(), VcpRenewGuideDialog.class));
        waitUntil("the match request", () -> user.matchToken != null);
        DiscoverSteps.noMatchForAMinute(main);
        return main;
    }

    /**
     * The server holds a one-gender choice of the user's (made as a member); as a free user
     * the match request resets it to both genders and saves that (MatchOptions/Online/set), which
     * the filter shows once the app stops matching. Picking one gender sends the user to the SVIP store and saves nothing;
     * picking both again, the region list (its language entry opens the language sheet) and back to the genders, then confirm closes the filter.
     */
    @Test
    public void aFreeUserKeepsBothGendersOnly() {
        // The server shows the discover tab's security button, which opens the match filter.
        server().setAppConfig("invisible_match_history_show", true);
        String prefix = country.CountryManager.getInstance().getDefaultCountry().getCode();
        AppServer.User user = server().addPhoneUser(prefix, JobSteps.PHONE, "Mia");
        server().holdMatchOptions(user, "{\"gender\":\"F\",\"prefer_option\":{\"age_min\":18,\"age_max\":99,"
                + "\"languages\":[],\"like_regions\":[],\"dislike_regions\":[]}}");
        JobSteps.signInByPhone(JobSteps.openLogin(null));
        nextStarted(MainActivity.class);
        MainActivity main = DiscoverSteps.openDiscover(user);
        assertTrue(server().served().contains("MatchOptions/get"));
        // Both genders go out as an option with no gender (the app reads a missing gender as both).
        waitUntil("both genders saved", () -> !server().savedMatchOptions(user).contains("\"gender\""));
        String saved = server().savedMatchOptions(user);
        // While it matches, the matching view lies over stage one; with no peer it stops after a minute.
        DiscoverSteps.noMatchForAMinute(main);

        View filter = openFilter(main);
        assertTrue("both genders shown", filter.findViewById(R.id.option_layout_first).isSelected());
        tap(filter.findViewById(R.id.row_first));
        assertTrue(filter.findViewById(R.id.row_first).isSelected());
        tap(filter.findViewById(R.id.row_third));
        nextStarted(SVipStoreActivity.class);
        assertEquals("nothing saved for the free user", saved, server().savedMatchOptions(user));

        tap(filter.findViewById(R.id.option_layout_first));
        // The Regions entry turns the sheet to the region list; its back icon turns it to the genders again.
        tapAgain(filter.findViewById(R.id.panel_relative));
        assertTrue("the region list shown", JobSteps.seen(filter.findViewById(R.id.rv_selected_region)));
        // The list's language entry opens the language sheet: its title and Save say what they are, and
        // the picked language's check has another colour than the others'; unpicked again, Save closes it.
        tapAgain(filter.findViewById(R.id.clLanguage));
        waitUntil("the language sheet", () -> shownDialog(main.getSupportFragmentManager(), LanguageFilterDialog.class) != null);
        View sheet = shownDialog(main.getSupportFragmentManager(), LanguageFilterDialog.class).requireView();
        assertNotNull(JobSteps.seenText(sheet, "Language"));
        tap(JobSteps.seenText(sheet, "German"));
        Drawable picked = ((ImageView) JobSteps.rowWith(sheet, "German").findViewById(R.id.region_check_box)).getDrawable();
        Drawable other = ((ImageView) JobSteps.rowWith(sheet, "English").findViewById(R.id.region_check_box)).getDrawable();
        assertNotEquals(((GradientDrawable) other.getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) picked.getCurrent()).getColor().getDefaultColor());
        tapAgain(JobSteps.seenText(sheet, "German"));
        tap(JobSteps.seenText(sheet, "Save"));
        waitUntil("the sheet to close", () -> shownDialog(main.getSupportFragmentManager(), LanguageFilterDialog.class) == null);
        tapAgain(filter.findViewById(R.id.icon_first));
        assertTrue("both genders shown again", JobSteps.seen(filter.findViewById(R.id.option_layout_first))
                && filter.findViewById(R.id.option_layout_first).isSelected());
        tapAgain(filter.findViewById(R.id.row_third));
        waitUntil("the filter to close", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) == null);
        JobSteps.settle();
        assertEquals(saved, server().savedMatchOptions(user));
    }

    /**
     * A member: a user whose SVIP runs 20 more days sees no renew offer, picks Male, prefers
     * Poland and speaks Polish; the server saves them and the filter shows them again.
     */
    @Test
    public void anSvipMemberKeepsGenderRegionAndLanguage() {
        server().setAppConfig("invisible_match_history_show", true);
        // A user in Poland who speaks Polish puts both on the filter's lists.
        server().addTalent("Ola", "PL", "pl", 25, false);
        AppServer.User user = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Mia");
        MainActivity main = signInMember(user, "SVIP");

        View filter = openFilter(main);
        tap(filter.findViewById(R.id.row_fourth));
        tapAgain(filter.findViewById(R.id.panel_relative));
        tap(regionRow(filter, "Poland"));
        waitUntil("the region's options", () -> shownDialog(main.getSupportFragmentManager(), RegionOptionDialog.class) != null);
        tap(shownDialog(main.getSupportFragmentManager(), RegionOptionDialog.class).requireView().findViewById(R.id.check_text));
        // Scrolled back up to the list's head, where the language row sits.
        ((RecyclerView) filter.findViewById(R.id.rv_selected_region)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tapAgain(filter.findViewById(R.id.clLanguage));
        waitUntil("the languages", () -> shownDialog(main.getSupportFragmentManager(), LanguageFilterDialog.class) != null);
        View languages = shownDialog(main.getSupportFragmentManager(), LanguageFilterDialog.class).requireView();
        tap(JobSteps.rowWith(languages, "Polish"));
        tap(languages.findViewById(R.id.tv_save));
        tapAgain(filter.findViewById(R.id.row_third));
        waitUntil("the filter to close", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) == null);
        waitUntil("Male, Poland and Polish saved", () -> {
            String saved = String.valueOf(server().savedMatchOptions(user));
            return saved.contains("\"gender\":\"M\"") && saved.contains("\"like_regions\":[\"PL\"]") && saved.contains("\"languages\":[\"pl\"]");
        });

        filter = openFilter(main);
        assertTrue("Male shown again", filter.findViewById(R.id.row_fourth).isSelected());
        tapAgain(filter.findViewById(R.id.panel_relative));
        assertEquals("Polish", JobSteps.text(filter.findViewById(R.id.tvLanguage)));
        View poland = regionRow(filter, "Poland");
        assertNotNull("Poland preferred", JobSteps.seenText(poland, "Preferred"));
    }

    /**
     * A VIP (VCP) member: with 20 days left no renew offer shows, and Male with Confirm
     * closes the filter, is saved and is shown again.
     */
    @Test
    public void aVipMemberKeepsGender() {
        server().setAppConfig("invisible_match_history_show", true);
        AppServer.User user = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Mia");
        MainActivity main = signInMember(user, "VCP");

        View filter = openFilter(main);
        assertNotNull("a member's offer", JobSteps.seenText(filter, "Renew VIP"));
        tap(filter.findViewById(R.id.row_fourth));
        tapAgain(filter.findViewById(R.id.row_third));
        waitUntil("the filter to close", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) == null);
        waitUntil("Male saved", () -> String.valueOf(server().savedMatchOptions(user)).contains("\"gender\":\"M\""));

        filter = openFilter(main);
        assertTrue("Male shown again", filter.findViewById(R.id.row_fourth).isSelected());
    }
}
