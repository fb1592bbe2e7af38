/*
 * Shows one joke or riddle at a time from string-array resources, in a mode kept in modo. onCreate
 * loads the arrays, restores the saved joke and riddle positions from preferences and shows the
 * current joke. siguiente and anterior move the index for the active mode, redisplay the item
 * through chistes, adivinanzas or chistesyadivinanzas, then save both indexes. Every display path
 * stores its text in texto_mostrado, which share sends. solucion shows the riddle's answer, looked
 * up by the riddle's own index, or plays a laugh sound for jokes.
 */
package com.mivarix.chistescortosyadivinanzas;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	
	// Los modos son:  Chistes (0), Chistes y adivinanzas (1) y Adivinanzas (2).
	int modo = 0;	
	String[] chistes;
    String[] adivinanzas;
    String[] adivinanzas_soluciones;
    /**
     * alterna chooses the kind shown in mixed mode: even shows a joke, odd a riddle. It starts at
     * 1 and is not saved, so mixed mode always opens on a riddle.
     */
    int num_chiste, num_adivinanza, alterna;
    TextView cuadro_amarillo, contenido;
    String texto_mostrado;
    MediaPlayer mp;

    // Preferences
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

	// Ad
	private AdView adView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView = this.findViewById(R.id.adView);
	    adView.loadAd(adRequest);
		
		Typeface tipo_de_letra = Typeface.createFromAsset(getAssets(),"BradBunR.ttf");
		
		// Inicializar valor del titulo.
		cuadro_amarillo = findViewById(R.id.cuadro_amarillo);
		cuadro_amarillo.setTypeface(tipo_de_letra);
		
		// Inicializar lista de chistes
		Resources res = getResources();
		chistes = res.getStringArray(R.array.array_chistes);
		
		// Inicializar lista de adivinanzas.
		adivinanzas = res.getStringArray(R.array.array_adivinanzas);
		adivinanzas_soluciones = res.getStringArray(R.array.array_adivinanzas_soluciones);
		
		contenido = findViewById(R.id.contenido);
		
	    // Activity-level preferences, so the saved positions belong to this screen only.
	    prefs = getPreferences(MODE_PRIVATE);
	    editor = prefs.edit();
	    
	    num_chiste = prefs.getInt("num_chiste", 0);
	    num_adivinanza = prefs.getInt("num_adivinanza", 0);
	    
	    alterna = 1;
	    
	    mp = MediaPlayer.create(MainActivity.this, R.raw.risas);
	    
	    // Seleccionar el primer chiste.
	    cuadro_amarillo.setText(R.string.chistes);
	    chistes(contenido);
	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}  

	@Override
	public void onDestroy() {
		adView.destroy();
		mp.stop();
		mp.release();
		super.onDestroy();
	}	
	
	@Override
	public void onPause() {
		adView.pause();
		if (mp.isPlaying()) {
			mp.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}	
	
	public void chistes(View v){
		modo = 0;
		cuadro_amarillo.setText(R.string.chistes);
		// An index moved one step past either end resets to 0. With 10 jokes, 9 plus 1 gives 10,
		// which shows joke 0; 0 minus 1 gives -1, which also shows joke 0.
		if (num_chiste != chistes.length && num_chiste >= 0) {
			texto_mostrado = chistes[num_chiste];
			contenido.setText(texto_mostrado);
		}
		else {
			num_chiste = 0;
			texto_mostrado = chistes[num_chiste];
			contenido.setText(texto_mostrado);
		}
	}
	
	public void adivinanzas(View v){
		modo = 2;
		cuadro_amarillo.setText(R.string.adivinanzas);
		if (num_adivinanza != adivinanzas.length && num_adivinanza >= 0) {
			texto_mostrado = adivinanzas[num_adivinanza];
			contenido.setText(texto_mostrado);
		}
		else {
			num_adivinanza = 0;
			texto_mostrado = adivinanzas[num_adivinanza];
			contenido.setText(texto_mostrado);
		}
	}
	
	public void chistesyadivinanzas(View v){
		modo = 1;
		cuadro_amarillo.setText(R.string.chistesyadivinanzas);
		// Shows whichever kind matches alterna's parity, using the same reset to 0 as chistes and
		// adivinanzas.
		if (alterna % 2 == 0) {
			if (num_chiste != chistes.length && num_chiste >= 0) {
				texto_mostrado = chistes[num_chiste];
				contenido.setText(texto_mostrado);
			}
			else {
				num_chiste = 0;
				texto_mostrado = chistes[num_chiste];
				contenido.setText(texto_mostrado);
			}
			
		}
		else {
			if (num_adivinanza != adivinanzas.length && num_adivinanza >= 0) {
				texto_mostrado = adivinanzas[num_adivinanza];
				contenido.setText(texto_mostrado);
			}
			else {
				num_adivinanza = 0;
				texto_mostrado = adivinanzas[num_adivinanza];
				contenido.setText(texto_mostrado);
			}
		}
	}
	
	// Compartir chiste o adivinanza.
    public void share(View v) {

        Intent share = new Intent(Intent.ACTION_SEND);

        String assunto = getResources().getString(R.string.chistesyadivinanzas);

        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, assunto);
        share.putExtra(Intent.EXTRA_TEXT, texto_mostrado);

        startActivity(Intent.createChooser(share,  getResources().getString(R.string.compartir)));
    }
	
	public void siguiente(View v){
		if (modo == 0) {
			num_chiste += 1;
			chistes(contenido);
		}	
		else if (modo == 1) {
			// Advances only the kind currently on screen. With alterna 1, num_adivinanza goes up,
			// alterna becomes 2, and the joke at the unchanged num_chiste is shown next.
			if (alterna % 2 == 0) {
				num_chiste += 1;
				chistes(contenido);			
			}
			else {
				num_adivinanza += 1;
				adivinanzas(contenido);
			}
			alterna += 1;
			// The chistes or adivinanzas call above resets an out-of-range index but also sets
			// modo to 0 or 2. This call puts modo back to 1 and shows the other kind, so it must
			// come last.
			chistesyadivinanzas(contenido);
		}
		else if (modo == 2) {
			num_adivinanza += 1;
			adivinanzas(contenido);
		}
	    editor.putInt("num_chiste", num_chiste);
	   	editor.putInt("num_adivinanza", num_adivinanza);
	   	// Both indexes are written on every step, so the position survives a restart whichever
	   	// mode was active.
	   	editor.commit();
	}
	
	public void anterior(View v){
		if (modo == 0) {
			num_chiste -= 1;
			chistes(contenido);
		}	
		else if (modo == 1) {
			if (alterna % 2 == 0) {
				num_chiste -= 1;
				chistes(contenido);			
			}
			else {
				num_adivinanza -= 1;
				adivinanzas(contenido);
			}
			// Mirrors siguiente. Because alterna goes down by one, the shown kind still switches
			// between joke and riddle.
			alterna -= 1;
			chistesyadivinanzas(contenido);
		}
		else if (modo == 2) {
			num_adivinanza -= 1;
			adivinanzas(contenido);
		}
	    editor.putInt("num_chiste", num_chiste);
	   	editor.putInt("num_adivinanza", num_adivinanza);
	   	editor.commit();
	}

	public void solucion(View v){
		if (modo == 2) {
			// num_adivinanza is already in range here, because displaying the riddle reset it to 0
			// if it was past either end.
			Toast.makeText(getApplicationContext(), adivinanzas_soluciones[num_adivinanza], Toast.LENGTH_SHORT).show();
		}
		else if (modo == 1){
			if (alterna % 2 == 0) {
				// An even alterna means a joke is showing, and jokes have no answer, so the laugh
				// sound plays instead.
				mp.start();
			} else {
				Toast.makeText(getApplicationContext(), adivinanzas_soluciones[num_adivinanza], 
						Toast.LENGTH_SHORT).show();
			}
		}
		else {
			mp.start();
		}
	}
}
