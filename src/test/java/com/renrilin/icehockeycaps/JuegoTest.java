/*
 * Shared tests that each subclass runs on its own activity under Robolectric. The subclass
 * supplies the activity class, the preferences file name and the full-time check. Each test starts
 * a fresh Partida through empezar, or through jugar to get past the menu, and then acts on it by
 * taps, drags, key events and waits. The home club starts as Canada and the away club as Norway.
 */
package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs that both activities share, played on each of them as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JuegoTest<A extends SimpleBaseGameActivity> {

	/**
	 * The activity under test; empezar builds every Partida from it.
	 */
	abstract Class<A> clase();

	/** The preferences file the activity keeps its settings in. */
	abstract String preferencias();

	/**
	 * Opens the same private preferences file that the activity uses, so a test can seed settings
	 * before empezar and read back what was saved.
	 */
	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(this.preferencias(), Context.MODE_PRIVATE);
	}

	Partida<A> empezar() {
		return new Partida<A>(this.clase());
	}

	/** Starts the activity and taps Play. */
	Partida<A> jugar() {
		final Partida<A> partida = this.empezar();
		partida.jugar();
		return partida;
	}

	/**
	 * Puts a body's centre at pixel (x, y), converted to metres by the engine's default ratio,
	 * with no rotation, and sets its velocity in metres per second. At 32 pixels per metre, x = 14
	 * becomes 0.4375 m.
	 */
	static void mover(final Body cuerpo, final float x, final float y, final float vx, final float vy) {
		cuerpo.setTransform(x / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		cuerpo.setLinearVelocity(vx, vy);
	}

	/**
	 * Fixes the type that campo returns to a texture region, so assertSame compares it with the
	 * sprite's own region.
	 */
	static ITextureRegion region(final Partida<?> partida, final String nombre) {
		return partida.campo(nombre);
	}

	/**
	 * Before Play, the home cap shows frame 4 of the first sheet (team 0). The away cap shows
	 * frame 7 of the second sheet (team 7: 7 % 4 + 4), and the away flag shows frame 3.
	 */
	@Test
	public void elMenuMuestraLosClubesConSusChapasYBanderas() {
		final Partida<A> partida = this.empezar();

		assertTrue(partida.textos().containsAll(Arrays.asList("Canada", "Norway")));
		final AnimatedSprite casa = partida.campo("casaMenu");
		final AnimatedSprite fuera = partida.campo("fueraMenu");
		assertSame(region(partida, "chapaLocalTextureRegion"), casa.getTextureRegion());
		assertEquals(4, casa.getCurrentTileIndex());
		assertSame(region(partida, "chapaLocal2TextureRegion"), fuera.getTextureRegion());
		assertEquals(7, fuera.getCurrentTileIndex());
		assertEquals(3, ((AnimatedSprite) partida.campo("banderaMenu2")).getCurrentTileIndex());
		// Any log at ERROR level or above during start-up fails the test.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.type >= Log.ERROR));
		// Each sound and the music must be loaded while the menu is up.
		for (final String sonido : new String[] { "golSound", "tarjetaSound", "paseSound", "chapaFuerteSound", "chapaFlojoSound", "balonSound", "pitidoCortoSound", "pitidoLargoSound", "publico1", "publico2", "corner", "click", "mMusic" }) {
			assertNotNull(sonido, partida.campo(sonido));
		}
	}

	/**
	 * A club arrow is drawn at alpha 0.2 when its club is at the end that arrow points to: home at
	 * 0 for the left arrow, away at 7 for the right.
	 */
	@Test
	public void lasFlechasCambianElClubYSeAtenuanEnLosExtremos() {
		final Partida<A> partida = this.empezar();
		final Sprite izq1 = partida.campo("flechaIzq1");
		final Sprite der2 = partida.campo("flechaDer2");
		assertEquals(0.2f, izq1.getAlpha(), 0);
		assertEquals(0.2f, der2.getAlpha(), 0);

		partida.tocar(partida.<Entity>campo("flechaDer1"));
		assertEquals(1, partida.<Club>campo("clubLocal").getEquipo());
		assertEquals("USA", partida.texto("nombrePais"));
		assertEquals(5, partida.<AnimatedSprite>campo("casaMenu").getCurrentTileIndex());
		assertEquals(1f, izq1.getAlpha(), 0);

		partida.tocar(izq1);
		// The second left tap happens at club 0 and must leave the club there.
		partida.tocar(izq1);
		assertEquals(0, partida.<Club>campo("clubLocal").getEquipo());
		assertEquals(0.2f, izq1.getAlpha(), 0);

		// Four left taps take the away club from 7 (Norway) to 3 (Sweden), which moves it onto the
		// first sheet.
		for (int i = 0; i < 4; i++) {
			partida.tocar(partida.<Entity>campo("flechaIzq2"));
		}
		assertEquals("Sweden", partida.texto("nombrePais2"));
		assertSame(region(partida, "chapaLocalTextureRegion"), partida.<AnimatedSprite>campo("fueraMenu").getTextureRegion());
		assertSame(region(partida, "banderaCasaTextureRegion"), partida.<AnimatedSprite>campo("banderaMenu2").getTextureRegion());
		assertEquals(1f, der2.getAlpha(), 0);
	}

	/**
	 * A tap at (701, 107) turns sound off, stores musica = false and shows sel3. Playing then
	 * starts no sound at all.
	 */
	@Test
	public void elSonidoSeGuardaYCallaCadaSonido() {
		final Partida<A> partida = this.empezar();
		partida.tocar(701, 107);
		assertFalse(this.prefs().getBoolean("musica", true));
		assertTrue(partida.<Sprite>campo("sel3").isVisible());
		partida.tocar(partida.<Entity>campo("flechaDer1"));
		partida.jugar();
		assertTrue(Partida.sonidos().isEmpty());

		// A new start reads the stored false, so sel3 is shown at once. Tapping again stores true,
		// and Play then starts the click and match files listed.
		final Partida<A> otra = this.empezar();
		assertTrue(otra.<Sprite>campo("sel3").isVisible());
		otra.tocar(701, 107);
		assertTrue(this.prefs().getBoolean("musica", false));
		assertFalse(otra.<Sprite>campo("sel3").isVisible());
		otra.jugar();
		assertTrue(Partida.sonidos().containsAll(Arrays.asList("mfx/clic_ice.ogg", "mfx/noruega.ogg", "mfx/horn.ogg", "mfx/publico2.ogg")));
	}

	/**
	 * After Play, the info text names the side on turn (turno 1 is home), both scores read 0 and
	 * the menu is hidden.
	 */
	@Test
	public void jugarMontaElPartido() {
		final Partida<A> partida = this.jugar();
		final String club = partida.<Integer>campo("turno") == 1 ? "Canada" : "Norway";
		assertEquals(club + " PLAY", partida.texto("textoInfo"));
		assertTrue(partida.textos().containsAll(Arrays.asList(club + " PLAY", "0")));
		assertEquals("0", partida.texto("goles"));
		assertEquals("0", partida.texto("goles2"));
		assertFalse(partida.<Sprite>campo("menu").isVisible());

		final JugadasEleven jugada = new JugadasEleven(1, 0, 0);
		final AnimatedSprite[] casa = partida.campo("casa");
		final AnimatedSprite[] fuera = partida.campo("fuera");
		final Body[] casaBody = partida.campo("casaBody");
		for (int i = 0; i < 4; i++) {
			// Caps sit at play 1's layout. Each body's centre, converted back at 32 pixels per
			// metre, is 64 px right of its sprite's x.
			assertEquals(jugada.getJugador()[i].getX(), casa[i].getX(), 0.01f);
			assertEquals(jugada.getEnemigo()[i].getY(), fuera[i].getY(), 0.01f);
			assertEquals(casa[i].getX() + 64, casaBody[i].getPosition().x * 32, 0.01f);
		}
		final Sprite balon = partida.campo("balon");
		assertEquals(383, balon.getX(), 0.01f);
		assertEquals(236, balon.getY(), 0.01f);
		// The clock starts at 5:00, so one second later it shows 4:59.
		partida.esperar(1);
		assertEquals("4:59", partida.texto("time"));
	}

	/**
	 * Moving the puck to x = 14 scores for the away side, gives the turn to home and sets the last
	 * toucher to 1. The turn flag moves to x 264.
	 */
	@Test
	public void unGolCuentaParaSuLadoYRehaceLaJugada() {
		final Partida<A> partida = this.jugar();
		final Sprite balon = partida.campo("balon");
		mover(partida.<Body>campo("balonBody"), 14, 285, 0, 0);
		partida.esperar(0.2f);

		assertEquals(1, (int) partida.<Integer>campo("golesVisitante"));
		assertEquals("1", partida.texto("goles2"));
		assertEquals("Norway SCORES!", partida.texto("textoInfo"));
		assertEquals(1, (int) partida.<Integer>campo("turno"));
		assertEquals(264, partida.<Sprite>campo("banderaTurno").getX(), 0);
		assertEquals(1, partida.<JugadasEleven>campo("jugada").getUltimoEnTocar());
		// After 1.2 more seconds a new puck sprite stands at the kick-off x of 383.
		partida.esperar(1.2f);
		assertNotSame(balon, partida.campo("balon"));
		assertEquals(383, partida.<Sprite>campo("balon").getX(), 0.5f);

		// Moving the puck to x = 786 scores for home, gives the turn to away (flag at 450) and
		// sets the last toucher to 2.
		mover(partida.<Body>campo("balonBody"), 786, 285, 0, 0);
		partida.esperar(0.2f);
		assertEquals(1, (int) partida.<Integer>campo("golesLocal"));
		assertEquals("1", partida.texto("goles"));
		assertEquals("Canada SCORES!", partida.texto("textoInfo"));
		assertEquals(2, (int) partida.<Integer>campo("turno"));
		assertEquals(450, partida.<Sprite>campo("banderaTurno").getX(), 0);
		assertEquals(2, partida.<JugadasEleven>campo("jugada").getUltimoEnTocar());
	}

	/** What full time leaves behind besides the result. */
	abstract void comprobarFinal(Partida<A> partida);

	@Test
	public void elRelojLlegaAlFinalConElResultadoYElMenuSale() {
		final Partida<A> partida = this.jugar();
		// After 240.05 s one minute is left, and the clock text turns red (red 1, green 0).
		partida.esperar(240.05f);
		assertEquals("1:00", partida.texto("time"));
		assertEquals(1f, partida.<Text>campo("time").getColor().getRed(), 0);
		assertEquals(0f, partida.<Text>campo("time").getColor().getGreen(), 0);
		partida.esperar(60.1f);
		assertEquals("0:00", partida.texto("time"));
		assertEquals("END OF THE MATCH", partida.texto("textoInfo"));
		// 3.2 s after END OF THE MATCH the result text appears. When the scores are level it reads
		// NIL-NIL DRAW only at 0-0 and DRAW otherwise.
		partida.esperar(3.2f);
		final int local = partida.campo("golesLocal");
		final int visitante = partida.campo("golesVisitante");
		final String resultado = local > visitante ? "Canada WINS" : local < visitante ? "Norway WINS" : local == 0 ? "NIL-NIL DRAW" : "DRAW";
		assertEquals(resultado, partida.texto("textoInfo"));
		this.comprobarFinal(partida);

		// Pressing and then releasing the back-to-menu button is expected to leave the activity.
		final float[] boton = Partida.centro(partida.<Sprite>campo("backmenu"));
		partida.pulsar(MotionEvent.ACTION_DOWN, boton[0], boton[1]);
		Partida.debeSalir(() -> partida.pulsar(MotionEvent.ACTION_UP, boton[0], boton[1]));
	}

	/**
	 * The menu key stops the engine and shows mPauseScene over the scene. The clock stays at 4:59
	 * through three seconds of waiting.
	 */
	@Test
	public void laPausaDetieneElMotorYLaTeclaLoReanuda() {
		final Partida<A> partida = this.jugar();
		partida.esperar(1);
		final A juego = partida.juego;
		juego.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(juego.getEngine().isRunning());
		assertSame(partida.campo("mPauseScene"), juego.getEngine().getScene().getChildScene());
		partida.esperar(3);
		assertEquals("4:59", partida.texto("time"));

		// A second menu key press restarts the engine, and the clock runs on to 4:58.
		juego.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(juego.getEngine().isRunning());
		partida.esperar(1);
		assertEquals("4:58", partida.texto("time"));

		// Pausing through the activity controller also stops the engine and shows the pause scene,
		// while resuming runs the engine again and removes it.
		partida.controlador.pause();
		assertFalse(juego.getEngine().isRunning());
		assertSame(partida.campo("mPauseScene"), juego.getEngine().getScene().getChildScene());
		partida.controlador.resume();
		assertTrue(juego.getEngine().isRunning());
		assertEquals(null, juego.getEngine().getScene().getChildScene());

		// The back key must leave the activity and leave the engine stopped.
		Partida.debeSalir(() -> juego.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(juego.getEngine().isRunning());
	}
}
