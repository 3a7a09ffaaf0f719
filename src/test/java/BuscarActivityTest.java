/*
 * Drives BuscarActivity under Robolectric against the local ContentServer on port 8089. Each test
 * stores an email and an Android ID, launches the activity and idles the main looper until network
 * results arrive. The tests cover column counts by orientation, refusing a blank user or device,
 * loading and filtering channels, and opening a stream directly or through the PIN dialog. They
 * also cover the back button and a popup dismiss listener, and Glide is reset after each test.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.*;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.tv.globaltv.AdapterBuscador.*;
import com.tv.globaltv.R;

import java.net.BindException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import dialogs.AppDialog;

@RunWith(RobolectricTestRunner.class)
public class BuscarActivityTest {
    static final String USER = "ana@correo.es", ID = "a1b2c3";
    ActivityController<BuscarActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // A BindException means the port is already taken, so the start is skipped and the tests
        // talk to whatever is listening there.
        try {
            ContentServer.start(8089);
        } catch (BindException alreadyStartedAsTheReadmeSays) {
        }
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton; tearing it down gives each test a fresh one.
        Glide.tearDown();
    }

    BuscarActivity open(String email, String deviceId, String tipo) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the email is stored before the activity reads it during
        // setup.
        context.getSharedPreferences("preferenciasUser", Context.MODE_PRIVATE).edit().putString("Email", email).commit();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup takes the activity through create, start and resume; a null tipo is still put as
        // an extra, with a null value.
        controller = Robolectric.buildActivity(BuscarActivity.class, launch.putExtra("tipo", tipo)).setup();
        return controller.get();
    }

    BuscarActivity openLoaded() {
        BuscarActivity activity = open(USER, ID, null);
        // Four channels in the list and a bound holder at position 3 mean both the fetch and the
        // grid layout have finished.
        idleUntil(() -> activity.allChannels.size() == 4 && cell(activity, 3) != null);
        return activity;
    }

    static void idleUntil(BooleanSupplier done) {
        // Polls up to 400 times at 25 ms, about 10 seconds. Parking lets background network
        // callbacks finish, then queued main-looper tasks run; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(25_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ChannelViewHolder cell(BuscarActivity activity, int position) {
        // Null while that position has no bound view holder yet.
        return (ChannelViewHolder) activity.resultsRecycler.findViewHolderForAdapterPosition(position);
    }

    static int columns(BuscarActivity activity) {
        return ((GridLayoutManager) activity.resultsRecycler.getLayoutManager()).getSpanCount();
    }

    @Test
    public void opensWithSearchFieldBackButtonAndGrid() {
        BuscarActivity activity = open(USER, ID, null);
        assertNotNull(activity.searchField);
        assertNotNull(activity.backButton);
        // Portrait gives 4 columns; with the qualifiers replaced by land, a newly opened activity
        // gets 8.
        assertEquals(4, columns(activity));
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(8, columns(open(USER, ID, null)));
    }

    @Test
    public void unknownUserOrDeviceSeesNothingAndLeaves() {
        // Each pair blanks one of email and device ID, so either one missing must be refused.
        for (String[] user : new String[][] {{"", ID}, {USER, ""}}) {
            BuscarActivity activity = open(user[0], user[1], null);
            assertEquals("Usuario no valido no se puede mostrar el contenido...", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            // The adapter's item click listener stays null, so a refused user cannot open
            // channels.
            assertNull(activity.resultsAdapter.itemClickListener);
        }
    }

    @Test
    public void loadsEveryChannelOfTheTipoWithItsPoster() {
        BuscarActivity activity = openLoaded();
        assertEquals(4, activity.resultsAdapter.getItemCount());
        assertEquals("Deportes Max", cell(activity, 2).titleText.getText().toString());
        ImageView poster = cell(activity, 0).posterImage;
        // The poster counts as loaded only once Glide has set a BitmapDrawable on it.
        idleUntil(() -> poster.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void unknownTipoIsLoggedAndShowsNothing() {
        BuscarActivity activity = open(USER, ID, "radio");
        idleUntil(() -> !ShadowLog.getLogsForTag("BuscarActivity").isEmpty());
        // No catalogue file exists for this tipo, so the server answers 404 and the activity logs
        // the status.
        assertEquals("Respuesta no exitosa: 404", ShadowLog.getLogsForTag("BuscarActivity").get(0).msg);
        assertEquals(0, activity.resultsAdapter.getItemCount());
    }

    @Test
    public void missingChannelShowsUnknownCell() {
        BuscarActivity activity = open(USER, ID, "radio");
        // A null entry at the front must bind as the unknown-channel title with the no_camera
        // image.
        activity.filteredChannels.add(0, null);
        activity.resultsAdapter.notifyDataSetChanged();
        idleUntil(() -> cell(activity, 0) != null);
        assertEquals("Canal desconocido", cell(activity, 0).titleText.getText().toString());
        assertEquals(R.drawable.no_camera, shadowOf(cell(activity, 0).posterImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typingFiltersByNameIgnoringCase() {
        BuscarActivity activity = openLoaded();
        // The filter reacts during setText, so counts can be checked without idling; uppercase
        // input still matches two channels.
        activity.searchField.setText("NOTICIAS");
        assertEquals(2, activity.resultsAdapter.getItemCount());
        assertEquals("Noticias Uno", activity.filteredChannels.get(1).getName());
        // Empty text brings back all four channels.
        activity.searchField.setText("");
        assertEquals(4, activity.resultsAdapter.getItemCount());
    }

    @Test
    public void tapOpensChannelStream() {
        BuscarActivity activity = openLoaded();
        // Channel 0 is unlocked, so the click starts the view intent directly with the stream URL
        // from the stub's catalogue.
        cell(activity, 0).itemView.performClick();
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("http://127.0.0.1:8089/stream/canal24.m3u8", stream.getDataString());
        assertEquals("video/*", stream.getType());
    }

    @Test
    public void contentServerRejectsWrongPinAndOpensStreamOnRightOne() {
        BuscarActivity activity = openLoaded();
        // Position 3 is locked, so its click shows an AppDialog instead of starting an activity.
        cell(activity, 3).itemView.performClick();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(true); // the shake stays to be seen
        // The server's PIN is 6969 unless overridden, so 1234 is refused: the field empties, gets
        // an animation and nothing starts.
        dialog.pinField.setText("1234");
        idleUntil(() -> "Codigo incorrecto...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", dialog.pinField.getText().toString());
        assertNotNull(dialog.pinField.getAnimation());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog stays open until the server's reply arrives, then closes and the stream
        // starts.
        dialog.pinField.setText("6969");
        assertTrue(dialog.isShowing());
        idleUntil(() -> !dialog.isShowing());
        assertEquals("http://127.0.0.1:8089/stream/nocturno.m3u8", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backButtonLeaves() {
        BuscarActivity activity = open(USER, ID, null);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationChangesColumns() {
        BuscarActivity activity = open(USER, ID, null);
        // The plus sign adds to the current qualifiers. configurationChange keeps the same
        // activity instance, which assertSame checks, so the columns must change in place.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(8, columns(activity));
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(4, columns(activity));
    }

    @Test
    public void dismissClickListenerClosesPopup() {
        BuscarActivity activity = open(USER, ID, null);
        PopupWindow popup = new PopupWindow(new TextView(activity));
        popup.showAtLocation(activity.backButton, 0, 0, 0);
        // Clicking through a DismissClickListener must dismiss the popup it was given.
        new DismissClickListener(popup).onClick(activity.backButton);
        assertFalse(popup.isShowing());
    }
}
