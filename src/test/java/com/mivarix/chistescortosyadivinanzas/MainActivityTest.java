package com.mivarix.chistescortosyadivinanzas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheFirstJoke() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] chistes = activity.getResources().getStringArray(R.array.array_chistes);

        assertEquals("Chistes cortos y adivinanzas", activity.getActionBar().getTitle());
        TextView titulo = activity.findViewById(R.id.cuadro_amarillo);
        assertEquals("Chistes", titulo.getText().toString());
        assertNotEquals(Typeface.DEFAULT, titulo.getTypeface());
        assertEquals(chistes[0], ((TextView) activity.findViewById(R.id.contenido)).getText().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }
}
