/*
 * Robolectric tests that drive MainActivity by clicking its buttons and reading the content
 * TextView, checking each shown joke or riddle against the string arrays in the app's resources.
 * Each test starts from a fresh activity built in the @Before method, and pulsar returns the text
 * shown after a click, so most assertions follow click sequences. The tests cover switching modes,
 * moving through items, showing a riddle's solution or playing a laugh on a joke, sharing, keeping
 * the place across a new activity, and stopping the player in lifecycle callbacks.
 */
package com.mivarix.chistescortosyadivinanzas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String[] chistes, adivinanzas;

    @Before
    public void abrir() {
        // ShadowMediaPlayer needs media info for a data source before it can be prepared; this
        // gives every source a 1000 ms duration and no preparation delay, so the laugh in
        // activity.mp can start.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new MediaInfo(1000, 0));
        // setup() takes the activity through create, start and resume; the controller is kept so
        // pauseAndCloseStopTheLaugh can run the later lifecycle steps.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        chistes = activity.getResources().getStringArray(R.array.array_chistes);
        adivinanzas = activity.getResources().getStringArray(R.array.array_adivinanzas);
    }

    private String pulsar(int boton) {
        activity.findViewById(boton).performClick();
        return texto(R.id.contenido);
    }

    private String texto(int vista) {
        return ((TextView) activity.findViewById(vista)).getText().toString();
    }

    @Test
    public void opensOnTheFirstJoke() {
        assertEquals("Chistes cortos y adivinanzas", activity.getActionBar().getTitle());
        assertEquals("Chistes", texto(R.id.cuadro_amarillo));
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.cuadro_amarillo)).getTypeface());
        assertEquals(chistes[0], texto(R.id.contenido));
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void modeButtonsSetTheTitleAndMixedOpensOnARiddle() {
        // Riddle mode and mixed mode both open on riddle 0, and going back to joke mode shows joke
        // 0.
        assertEquals(adivinanzas[0], pulsar(R.id.boton_adivinanzas));
        assertEquals("Adivinanzas", texto(R.id.cuadro_amarillo));
        assertEquals(adivinanzas[0], pulsar(R.id.boton_chistesyadivinanzas));
        assertEquals("Chistes y adivinanzas", texto(R.id.cuadro_amarillo));
        assertEquals(chistes[0], pulsar(R.id.boton_chistes));
        assertEquals("Chistes", texto(R.id.cuadro_amarillo));
    }

    @Test
    public void siguienteShowsEveryJokeThenTheFirstAndAnteriorStopsAtTheFirst() {
        // One siguiente per joke walks the whole array and wraps: with 3 jokes, the clicks show 0,
        // 1 and 2, then 0 again.
        for (String chiste : chistes) {
            assertEquals(chiste, texto(R.id.contenido));
            pulsar(R.id.boton_siguiente);
        }
        assertEquals(chistes[0], texto(R.id.contenido));
        // Anterior on joke 0 stays there instead of wrapping to the last joke.
        assertEquals(chistes[0], pulsar(R.id.boton_anterior));
    }

    @Test
    public void mixedModeSwitchesBetweenRiddleAndJoke() {
        pulsar(R.id.boton_chistesyadivinanzas);
        // Mixed mode alternates, starting from riddle 0: joke 0, riddle 1, joke 1; then anterior
        // shows riddle 2, not riddle 1.
        assertEquals(chistes[0], pulsar(R.id.boton_siguiente));
        assertEquals(adivinanzas[1], pulsar(R.id.boton_siguiente));
        assertEquals(chistes[1], pulsar(R.id.boton_siguiente));
        assertEquals(adivinanzas[2], pulsar(R.id.boton_anterior));
        assertEquals("Chistes y adivinanzas", texto(R.id.cuadro_amarillo));
    }

    @Test
    public void solucionToastsARiddlesSolutionAndLaughsAtAJoke() {
        String[] soluciones = activity.getResources().getStringArray(R.array.array_adivinanzas_soluciones);
        pulsar(R.id.boton_chistesyadivinanzas);
        pulsar(R.id.boton_solucion);
        assertEquals(soluciones[0], ShadowToast.getTextOfLatestToast());
        pulsar(R.id.boton_siguiente);
        pulsar(R.id.boton_solucion);
        assertEquals(State.STARTED, shadowOf(activity.mp).getState());
        // Riddle mode picks up at riddle 1 because mixed mode already showed riddle 0.
        pulsar(R.id.boton_adivinanzas);
        pulsar(R.id.boton_solucion);
        assertEquals(soluciones[1], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartirOffersTheItemOnScreen() {
        pulsar(R.id.boton_compartir);
        // getNextStartedActivity returns the intent the click passed to startActivity; the chooser
        // carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Chistes y adivinanzas", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(chistes[0], share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thePlaceComesBackOnTheNextStart() {
        pulsar(R.id.boton_siguiente);
        pulsar(R.id.boton_adivinanzas);
        pulsar(R.id.boton_siguiente);
        pulsar(R.id.boton_siguiente);
        // A new activity shows joke 1, and riddle mode resumes at riddle 2, so both places must
        // outlive the first instance.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(chistes[1], texto(R.id.contenido));
        assertEquals(adivinanzas[2], pulsar(R.id.boton_adivinanzas));
    }

    @Test
    public void pauseAndCloseStopTheLaugh() {
        // With EMULATE, calls that are invalid for the player's state behave as on a device
        // instead of being ignored, so the pause and resume before any laugh test how the activity
        // treats a player that has not started.
        shadowOf(activity.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().resume();
        // The activity opens on joke 0, so solucion starts the laugh here.
        pulsar(R.id.boton_solucion);
        controller.pause();
        assertEquals(State.PAUSED, shadowOf(activity.mp).getState());
        controller.resume().pause().stop().destroy();
        // END is the state after release(), so closing the activity must release the player.
        assertEquals(State.END, shadowOf(activity.mp).getState());
    }
}
