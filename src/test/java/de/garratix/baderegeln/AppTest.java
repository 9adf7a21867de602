/*
 * Robolectric tests that drive the app from the launcher intent through list taps, menu clicks,
 * the pager, the slideshow gallery and simulated accelerometer events. They check the started
 * intents, the shown views and the toasts. The helpers chain: launch resolves the launcher,
 * started takes the next intent an activity recorded, and open builds the activity that intent
 * names. No activity starts by itself; each hop opens the recorded intent by hand. The train-mode
 * tests expect the hidden-text state to carry over into new activity instances.
 */
package de.garratix.baderegeln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs as a user reaches them: from the launcher, through taps and the menu. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the activity that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The class comes from the intent's component, so an explicit intent from the app is
		// followed exactly; Class.forName throws if the class is missing.
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, resume and makes the window visible, so layouts and adapters
		// exist before the test reads views.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The launcher activity, found through the manifest. */
	static BaderegelnActivity launch() throws Exception {
		// Reads the manifest's launcher entry; without one it returns null and open fails with a
		// NullPointerException.
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("de.garratix.baderegeln"));
	}

	static Intent started(Activity a) {
		// Removes the intent it returns, so each call gives the next start, and null once none is
		// left.
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent tapRow(Activity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.listView);
		// The click goes through the list's OnItemClickListener, so the activity's own handler
		// builds the returned intent.
		shadowOf(list).performItemClick(row);
		return started(a);
	}

	static String[] texts(int array) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(array);
	}

	@Test
	public void launcherShowsBathingRulesAndTapOpensSlideshowAtRule() throws Exception {
		BaderegelnActivity a = launch();
		ListView list = (ListView) a.findViewById(R.id.listView);
		assertEquals(10, list.getAdapter().getCount());
		// getChildAt counts visible rows; it matches adapter position 2 only because the list is
		// unscrolled from the top.
		View row = list.getChildAt(2);
		assertEquals(texts(R.array.baderegeln_de)[2], ((TextView) row.findViewById(R.id.txtViewDescription)).getText().toString());
		// Row 2 must carry the third thumbnail, so pictures and texts keep the same order.
		assertEquals(R.drawable.thumb_bauch, shadowOf(((ImageView) row.findViewById(R.id.imgViewLogo)).getDrawable()).getCreatedFromResId());

		Intent in = tapRow(a, 4);
		assertEquals(SlideshowActivity.class.getName(), in.getComponent().getClassName());
		// The default -1 tells a missing extra apart from row 0.
		assertEquals(4, in.getIntExtra("p", -1));
		assertEquals("baden", in.getStringExtra("regeln"));
	}

	@Test
	public void menuOffersFourScreens() throws Exception {
		BaderegelnActivity a = launch();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		assertEquals("Info", menu.findItem(R.id.item3).getTitle().toString());
		// Each click's intent is taken by started at once, so the next check sees only the later
		// start.
		shadowOf(a).clickMenuItem(R.id.item1);
		assertEquals(BaderegelnActivity.class.getName(), started(a).getComponent().getClassName());
		shadowOf(a).clickMenuItem(R.id.item2);
		assertEquals(EisregelnActivity.class.getName(), started(a).getComponent().getClassName());
	}

	@Test
	public void infoScreenFromMenuShowsOrganisation() throws Exception {
		BaderegelnActivity a = launch();
		shadowOf(a).clickMenuItem(R.id.item3);
		InfoActivity info = open(started(a));
		View root = info.findViewById(android.R.id.content);
		ArrayList<View> found = new ArrayList<View>();
		// Collects views whose text contains each string, ignoring case; the count of 3 expects
		// exactly one match per string.
		for (int s : new int[] {R.string.info_about_dlrg, R.string.info_adress, R.string.info_contact_values}) {
			root.findViewsWithText(found, info.getString(s), View.FIND_VIEWS_WITH_TEXT);
		}
		assertEquals(3, found.size());
	}

	@Test
	public void donationScreenFromMenuLoadsDonationPage() throws Exception {
		BaderegelnActivity a = launch();
		shadowOf(a).clickMenuItem(R.id.item4);
		// Checked before open, since the menu handler of the launcher raises the toast.
		assertEquals("Das Spendenportal wird geladen", ShadowToast.getTextOfLatestToast());
		SpendenActivity s = open(started(a));
		String url = shadowOf((WebView) s.findViewById(R.id.webview)).getLastLoadedUrl();
		// Only the host prefix is compared; on failure the message shows the full URL.
		assertTrue(url, url.startsWith("https://www.dlrg.de/"));
	}

	/** The page of the pager that holds a rule's text. */
	static View page(ViewPager pager, String text) {
		// A pager holds only the pages it has created, not in position order, so a page is found
		// by its text; null if it is not among them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View p = pager.getChildAt(i);
			if (text.equals(((TextView) p.findViewById(R.id.regel_gross_text)).getText().toString())) return p;
		}
		return null;
	}

	static boolean textHidden(View page) {
		// Color 0 is fully transparent, which is how hidden text is detected.
		return ((TextView) page.findViewById(R.id.regel_gross_text)).getCurrentTextColor() == 0;
	}

	static RegelnGross iceRule(int row) throws Exception {
		BaderegelnActivity a = launch();
		shadowOf(a).clickMenuItem(R.id.item2);
		// Launcher, then menu item2 to the ice list, then the tapped row to the big view.
		return open(tapRow(open(started(a)), row));
	}

	@Test
	public void iceListTapOpensBigViewAtRule() throws Exception {
		BaderegelnActivity a = launch();
		shadowOf(a).clickMenuItem(R.id.item2);
		EisregelnActivity eis = open(started(a));
		assertEquals(12, ((ListView) eis.findViewById(R.id.listView)).getAdapter().getCount());
		Intent in = tapRow(eis, 3);
		assertEquals(3, in.getIntExtra("p", -1));

		RegelnGross g = open(in);
		ViewPager pager = (ViewPager) g.findViewById(R.id.regeln_pagerview);
		String[] eisTexte = texts(R.array.eisregeln_de);
		assertEquals(3, pager.getCurrentItem());
		View shown = page(pager, eisTexte[3]);
		assertEquals(R.drawable.flachaufseis, shadowOf(((ImageView) shown.findViewById(R.id.regel_gross_bild)).getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(4);
		// Runs messages posted to the main looper so the page change has settled before the
		// lookup.
		ShadowLooper.idleMainLooper();
		assertEquals(4, pager.getCurrentItem());
		assertTrue(page(pager, eisTexte[4]) != null);
	}

	@Test
	public void trainModeHidesShownAndNextPagesAndIsRestored() throws Exception {
		RegelnGross g = iceRule(3);
		ViewPager pager = (ViewPager) g.findViewById(R.id.regeln_pagerview);
		String[] eisTexte = texts(R.array.eisregeln_de);
		View shown = page(pager, eisTexte[3]);
		ImageView icon = (ImageView) shown.findViewById(R.id.regel_gross_train_mode);
		// The minus icon is expected while the text is still visible.
		assertEquals(R.drawable.comment_minus_64, shadowOf(icon.getDrawable()).getCreatedFromResId());

		icon.performClick();
		assertTrue(textHidden(shown));
		assertEquals(R.drawable.comment_plus_64, shadowOf(icon.getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(4);
		ShadowLooper.idleMainLooper();
		// Pages built after the click are hidden too, so the mode is not kept per page.
		assertTrue(textHidden(page(pager, eisTexte[4])));
		pager.setCurrentItem(5);
		ShadowLooper.idleMainLooper();
		assertTrue(textHidden(page(pager, eisTexte[5])));

		// Turning the mode off shows the text; the second click turns it on again, so the next
		// activity starts hidden.
		page(pager, eisTexte[5]).findViewById(R.id.regel_gross_train_mode).performClick();
		assertEquals(false, textHidden(page(pager, eisTexte[5])));
		page(pager, eisTexte[5]).findViewById(R.id.regel_gross_train_mode).performClick();

		// A fresh activity at position 0 still hides its text, so the mode outlives the instance.
		RegelnGross again = open(new Intent(g, RegelnGross.class).putExtra("p", 0).putExtra("regeln", "eis"));
		assertTrue(textHidden(page((ViewPager) again.findViewById(R.id.regeln_pagerview), eisTexte[0])));
	}

	@Test
	public void loaderFallsBackToIceRules() throws Exception {
		Activity a = launch();
		assertEquals(10, new Loader_Regeln(a, "baden").getRegelList().size());
		// An unknown key gives the ice list; index 11 is its last of 12 entries.
		Regel r = new Loader_Regeln(a, "unbekannt").getRegelList().get(11);
		assertEquals(R.drawable.telefon, r.getBild());
		assertEquals(texts(R.array.eisregeln_de)[11], r.getText());
	}

	static SlideshowActivity slideshow(int row) throws Exception {
		return open(tapRow(launch(), row));
	}

	static String slideText(SlideshowActivity s) {
		return ((TextView) s.findViewById(R.id.textViewslideshow)).getText().toString();
	}

	@Test
	public void slideshowOpensAtTappedRuleAndTextFollowsSelection() throws Exception {
		SlideshowActivity s = slideshow(5);
		Gallery gallery = (Gallery) s.findViewById(R.id.gallery);
		// Lets the gallery's selection callback, which sets the text, run first.
		ShadowLooper.idleMainLooper();
		assertEquals(5, gallery.getSelectedItemPosition());
		assertEquals(texts(R.array.baderegeln_de)[5], slideText(s));
		gallery.setSelection(6);
		ShadowLooper.idleMainLooper();
		assertEquals(texts(R.array.baderegeln_de)[6], slideText(s));
	}

	static void move(SlideshowActivity s, float x, float y, float z) {
		s.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).build());
		// Runs any toast or selection change the handler posted before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shakeJumpsToRandomRuleOncePer200Ms() throws Exception {
		SlideshowActivity s = slideshow(0);
		Gallery gallery = (Gallery) s.findViewById(R.id.gallery);
		Thread.sleep(250); // the slideshow ignores shakes within 200 ms of its start
		// A phone at rest, gravity only on z, must not count as a shake.
		move(s, 0, 0, 9.81f);
		assertNull(ShadowToast.getLatestToast());
		// Strong x and y movement must jump to a rule and show a toast.
		move(s, 12, 12, 3);
		assertEquals("Zufallsbild", ShadowToast.getTextOfLatestToast());
		// After the random jump the text must match whichever rule is selected.
		assertEquals(texts(R.array.baderegeln_de)[gallery.getSelectedItemPosition()], slideText(s));
		// A second shake straight away falls within 200 ms, so the toast count stays 1.
		move(s, 12, 12, 3);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void slideshowTrainModeHidesTextAndIsRestored() throws Exception {
		SlideshowActivity s = slideshow(1);
		TextView text = (TextView) s.findViewById(R.id.textViewslideshow);
		s.findViewById(R.id.imageView_train_mode).performClick();
		assertEquals(0, text.getCurrentTextColor());

		// A new slideshow must open with the plus icon, still in train mode; the click then shows
		// the text in opaque black.
		SlideshowActivity again = slideshow(1);
		ImageView icon = (ImageView) again.findViewById(R.id.imageView_train_mode);
		assertEquals(R.drawable.comment_plus_64, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(0xFF000000, ((TextView) again.findViewById(R.id.textViewslideshow)).getCurrentTextColor());
	}
}
