/*
 * Runs a one-player table-hockey match in AndEngine with Box2D. A menu lets the player pick both
 * clubs and the sound setting; then home caps are flicked with an analog knob while the computer
 * moves the away caps. onCreateResources loads fonts, textures and sounds, onCreateScene builds
 * the menu, and releasing Play calls crearGame, which builds the rink walls, caps and puck and
 * registers a one-second clock and a 0.1 s game loop. The loop, the physics connectors and the
 * touch handlers share one set of fields (turno, lanzando1/2, pulsoShot, espera, evento,
 * cargaEvento, finMatch) that move play between shooting, waiting, changing turn and restarting
 * after a goal. When the clock runs out the loop shows the result and adds it to statistics kept
 * in SharedPreferences, which the menu reads back.
 */
package com.renrilin.icehockeycaps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class MachineGameActivity extends SimpleBaseGameActivity {


	/**
	 * Fixed design resolution: every position in this class, such as the 400 used to centre
	 * messages, is in this 800 by 480 space.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private static final int CAR_SIZE = 64;

	private static final int OBSTACLE_SIZE = 32;

	/**
	 * Name of the SharedPreferences file that holds the sound flag, the match counts, the goal
	 * totals and the goles3/goles5 flags.
	 */
	public static final String parametros = "Params_hockey";


	/**
	 * The stroke fonts below differ only in size and in fill and outline colours.
	 * onCreateResources creates and loads each one before any Text uses it.
	 */
	private StrokeFont mStrokeFont;

	private StrokeFont mStrokeFontPeque;

	private StrokeFont mStrokeFontGoles;

	private StrokeFont mStrokeFontBig;

	private StrokeFont mStrokeFontPais;

	private StrokeFont mStrokeFontStat;

	private StrokeFont mStrokeFontStatGreen;

	private StrokeFont mStrokeFontStatRed;

	private Font mFont;

	private Camera mSmoothCamera;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Sound mMusic;
	private ITextureRegion mPausedTextureRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas flechaIzqTexture;
	private ITextureRegion flechaIzqTextureRegion;
	private BitmapTextureAtlas flechaDerTexture;
	private ITextureRegion flechaDerTextureRegion;
	/**
	 * One buildable atlas holds both 8-frame cap sheets. initChapas and the menu choose
	 * chapaLocalTextureRegion or chapaLocal2TextureRegion from equipo / 4.
	 */
	private BuildableBitmapTextureAtlas chapaLocalTexture;
	private TiledTextureRegion chapaLocalTextureRegion;
	private BuildableBitmapTextureAtlas chapaFueraTexture;
	private BuildableBitmapTextureAtlas banderaCasaTexture;
	private TiledTextureRegion banderaCasaTextureRegion;
	private TiledTextureRegion banderaCasa3TextureRegion;
	private TiledTextureRegion banderaCasa4TextureRegion;
	private BuildableBitmapTextureAtlas banderaFueraTexture;
	private TiledTextureRegion banderaFueraTextureRegion;
	private BitmapTextureAtlas banderaTurnoFueraTexture;
	private ITextureRegion banderaTurnoFueraTextureRegion;
	private BitmapTextureAtlas chapaTurnoFueraTexture;
	private ITextureRegion chapaTurnoFueraTextureRegion;
	private BitmapTextureAtlas sombraTexture;
	private ITextureRegion sombraTextureRegion;
	private BitmapTextureAtlas paseTexture;
	private ITextureRegion paseTextureRegion;
	private BitmapTextureAtlas menuTexture;
	private ITextureRegion menuTextureRegion;
	private BitmapTextureAtlas sel1Texture;
	private ITextureRegion sel1TextureRegion;
	private BitmapTextureAtlas sel2Texture;
	private ITextureRegion sel2TextureRegion;
	private BitmapTextureAtlas sel3Texture;
	private ITextureRegion sel3TextureRegion;
	private BitmapTextureAtlas sel4Texture;
	private ITextureRegion sel4TextureRegion;
	private BitmapTextureAtlas sel5Texture;
	private ITextureRegion sel5TextureRegion;
	private BitmapTextureAtlas backmenuTexture;
	private ITextureRegion backmenuTextureRegion;
	private BitmapTextureAtlas shotCasa3Texture;
	private ITextureRegion shotCasa3Region;
	private BitmapTextureAtlas shotCasa1Texture;
	private ITextureRegion shotCasa1Region;
	private BitmapTextureAtlas selShotTexture;
	private ITextureRegion selShotTextureRegion;

	private BitmapTextureAtlas mBoxNieveTexture;
	private ITextureRegion mBoxNieveTextureRegion;

	private BitmapTextureAtlas mBoxTexture;
	private ITextureRegion mBoxTextureRegion;

	private BitmapTextureAtlas mBoxEtruscoTexture;
	private ITextureRegion mBoxEtruscoTextureRegion;

	private BitmapTextureAtlas mRacetrackTexture;

	/**
	 * Overlay holding the paused image. onKeyDown and onPause show it as a modal child scene, and
	 * it takes the same child-scene slot as the analog control.
	 */
	private CameraScene mPauseScene;

	private Scene mScene;
	/**
	 * Created only in crearGame, so it is still null while the menu is up; volverMenuInit,
	 * onKeyDown and onPause check jugando before touching it.
	 */
	private PhysicsWorld mPhysicsWorld;
	Rectangle play;
	private Rectangle selSound;
	private Rectangle selTerrain;
	private Rectangle selTime;
	private Sprite shotCasa1;
	private Sprite shotCasa3;
	private Sprite selShot;
	private Sprite backmenu;
	private Sprite sombra;
	private Sprite pase;
	private Sprite menu;
	private Sprite sel3;
	private Sprite sel4;
	private Sprite sel5;

	/**
	 * Puck sprite and body. initBalon replaces both each time play restarts after a goal.
	 */
	private Sprite balon;
	private Body balonBody;
	private Rectangle balonSombra;

	private SurfaceScrollDetector mScrollDetector;
	private PinchZoomDetector mPinchZoomDetector;
	private float mPinchZoomStartedCameraZoomFactor;

	/**
	 * Clip fields are played only through reproducirSonido, by numeric id.
	 */
	private Sound golSound;
	private Sound tarjetaSound;
	private Sound paseSound;
	private Sound chapaFuerteSound;
	private Sound chapaFlojoSound;
	private Sound balonSound;
	private Sound pitidoLargoSound;
	private Sound pitidoCortoSound;
	private Sound corner;
	private Sound click;
	private Sound publico1;
	private Sound publico2;
	private Text goles;
	boolean enZoom = false;
	Rectangle rightOuter;
	Rectangle leftOuter;
	Rectangle topOuter;
	Rectangle bottomOuter;
	Rectangle leftOuter2;
	Rectangle rightOuter2;
	Line bandaSup;
	Line cornerIzqSup;
	Line cornerIzqInf;
	Line bandaInf;
	Line cornerDerSup;
	Line cornerDerInf;
	/**
	 * Goal lines tested by sprite overlap, not by physics: the puck touching golIzq (x 20) scores
	 * for the away side, and golDer (x 779) scores for the home side.
	 */
	Line golDer;
	Line golIzq;
	Rectangle bottomOuterTunel;
	/**
	 * Bodies of the left goal's two posts, kept so the end-of-match step can deactivate them.
	 */
	private Body paloArriba;
	private Body paloAbajo;
	Sprite flechaIzq1;
	Sprite flechaIzq2;
	Sprite flechaDer1;
	Sprite flechaDer2;
	private Text time;
	Text textoInfo;

	private AnimatedSprite banderaLocal;
	private AnimatedSprite banderaVisit;
	private Sprite banderaTurno;
	AnimatedSprite banderaMenu;
	AnimatedSprite banderaMenu2;
	AnimatedSprite casaMenu;
	AnimatedSprite fueraMenu;
	Sprite lineas;
	Rectangle[] paseBody;

	/**
	 * Rebuilt from paisSelectCasa or paisSelectFuera whenever a menu arrow changes the choice.
	 * Club names and the frame indexes for caps and flags come from these objects.
	 */
	Club clubLocal;
	Club clubFuera;

	/**
	 * Menu choices in the range 0 to 7. The arrows stop at both ends and dim to alpha 0.2 there.
	 */
	int paisSelectCasa = 0;
	int paisSelectFuera = 7;
	Text nombrePais;
	Text nombrePais2;
	Text jugadosText;
	Text ganadosText;
	Text perdidosText;
	Text golesText;
	Text encontraText;
	/**
	 * One line per away cap, from that cap toward the computer's target point. cuentaLinea
	 * rebuilds them on every thinking tick, and piensa reads their ends for distance, direction
	 * and angle.
	 */
	Line lineaJug[];
	/**
	 * Per-cap scoring scratch for the computer. Only visitantes is scored, and piensa resets its
	 * values on every thinking tick.
	 */
	Jugador[] locales;
	Jugador[] visitantes;

	/**
	 * Tenths of a second since textoInfo was last announced. The game loop shows the text at 1 and
	 * hides it at 30, so a message lasts about 2.9 s; a value of 50 at the end of the match keeps
	 * it on screen.
	 */
	private int quitarInfo = 0;
	/**
	 * True from jumpFace until the launched cap's connector sees it stop. The cap contact checks
	 * and a new home launch depend on it.
	 */
	private boolean enMovimiento = false;
	/**
	 * Caps per side. The arrays in crearGame and most per-cap loops use these sizes, while the
	 * computer's loops use jugada.getNumEnemigos().
	 */
	private int numJugCasa = 4;
	private int numJugFuera = 4;
	private AnimatedSprite[] casa;
	private AnimatedSprite[] fuera;
	private Body[] casaBody;
	private Body[] fueraBody;
	/**
	 * Index of the cap the home player (chapaSelectCasa) or the computer (chapaSelectFuera) will
	 * shoot. jumpFace reads the one that matches turno.
	 */
	int chapaSelectCasa = 0;
	int chapaSelectFuera = 0;
	boolean jugando = false;
	/**
	 * 1 while the home player may shoot, 2 while the computer does. Goals and the turn check in
	 * the game loop switch it, and jumpFace uses it to pick whose body receives the launch.
	 */
	int turno = 1;
	/**
	 * Set when a side launches. The turn check 1.6 s later reads them to know whose shot to
	 * resolve, then clears both.
	 */
	boolean lanzando1 = false;
	boolean lanzando2 = false;
	/**
	 * Raised by a shot from either side. The next game-loop tick consumes it by zeroing espera,
	 * which starts the countdown to the turn check.
	 */
	boolean pulsoShot = false;
	/**
	 * True between a goal and the restart. It stops goal detection in the puck connector from
	 * firing again and keeps the computer from starting a new thinking timer.
	 */
	boolean evento = false;
	/**
	 * Set by a goal. While it is true the loop counts esperaEvento up and holds espera past
	 * timeEspera; at 10 ticks the loop rebuilds caps and puck.
	 */
	boolean cargaEvento = false;
	boolean paseBueno = false;
	boolean bolaEnMovimiento = false;
	boolean tocoBola = false;
	boolean estaSacando = true;
	boolean expulsado = false;
	/**
	 * Single switch for all sound: reproducirSonido plays nothing when it is false, and Play only
	 * starts the music when it is true. It is loaded from prefs and saved back there.
	 */
	boolean musica = true;
	boolean balonSelect = false;
	boolean huboTarjeta = false;
	/**
	 * Armed when the knob is pulled to a magnitude between 0.05 and 0.5. Releasing the knob while
	 * it is true fires the shot.
	 */
	boolean readyToShot = false;
	int terrain = 0;
	int esperaEvento = 0;
	/**
	 * Side that last touched the puck: 1 for home, 2 for away, 0 after each turn resolves. The cap
	 * connectors only update it when the side changes.
	 */
	int ultimoEnTocar = 0;
	int ultimoEnTocarCasa = -1;
	int ultimoEnTocarFuera = -1;
	/**
	 * Goal tallies shown by goles2 and goles. guardaStat adds them to the stored totals.
	 */
	int golesVisitante = 0;
	int golesLocal = 0;
	/**
	 * Supplies the starting positions of caps and puck and the selected cap index. crearGame and
	 * every goal replace it; the third argument equals the turno that will restart play.
	 */
	JugadasEleven jugada = new JugadasEleven(1, 0, 0);
	private int chapaTurno;
	int numPases = 0;
	/**
	 * Set by the clock at zero. The game loop then runs its end-of-match steps, and the play logic
	 * and piensa check it to stand still.
	 */
	boolean finMatch = false;
	int minutos = 0;
	int posBalonX;
	int posBalonY;

	Sprite publiArriba;
	Sprite publiAbajo;
	Sprite publiIzq;
	Sprite publiDer;
	BitmapTextureAtlas publiArribaTexture;
	ITextureRegion publiArribaTextureRegion;
	BitmapTextureAtlas publiLadoTexture;
	ITextureRegion publiLadoTextureRegion;

	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	AnalogOnScreenControl analogOnScreenControl;

	Vector2 freno;

	HUD hud = new HUD();

	/**
	 * Last knob values or the computer's computed direction, in the knob's -1 to 1 range. jumpFace
	 * turns them into the launch velocity.
	 */
	float vectorX;
	float vectorY;
	/**
	 * Puck position plus 8. It is stored after each turn check and restart and zeroed after a
	 * goal; the cap connectors compare the puck against it.
	 */
	float posBolaX;
	float posBolaY;
	/**
	 * Ticks of the 0.1 s loop between a shot and its turn check, so 1.6 s. espera starts at 17,
	 * past this value, so nothing resolves before the first shot.
	 */
	int timeEspera = 16;
	int espera = timeEspera + 1;
	/**
	 * While true, espera stops counting and the turn check is skipped.
	 */
	boolean controloPortero = false;
	int timePortero;
	/**
	 * Upper bound of the computer's per-tick shot roll, set from the puck's x velocity in piensa.
	 * A higher value makes a shot less likely on each tick.
	 */
	int peligro = 0;
	boolean pensando = false;
	/**
	 * Set when the computer shoots. It ends the thinking timer and is cleared when the next timer
	 * starts.
	 */
	boolean haTirado = false;

	/**
	 * Goal-frame overlay. The code detaches and re-attaches it after adding caps or the puck so
	 * that it is drawn last, over them.
	 */
	Sprite porterias;

	private Text goles2;
	SharedPreferences prefs;
	AdView adView;

	@Override
	@SuppressLint("NewApi")
	protected void onSetContentView() {
		// Replaces the base class's layout with a full-screen FrameLayout holding the render
		// surface, with the ad banner laid over its bottom-right corner.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);

		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		// The banner request marks the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		// On API levels above 10, where setLayerType exists, the banner is drawn in a software
		// layer. The NewApi annotation on the method covers this call for older levels.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// The render surface gets the engine as its renderer before it is added to the frame; it
		// fills the frame and is centred.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Added after the surface, so the banner sits above the game in the frame's drawing order.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
		// The interstitial is loaded on the UI thread, and the listener requests another after
		// each close. This keeps one ready for the menu arrows, which show it at random.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		final AdRequest adRequest2 = new AdRequest.Builder().build();

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				interstitial.loadAd(adRequest2);

			}
		});

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}

		});

	}

	InterstitialAd interstitial;

	/**
	 * Called from onAdClosed to queue the next interstitial.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera spans the whole 800x480 world and never moves. RatioResolutionPolicy scales
		// it to the screen while keeping the 5:3 aspect.
		this.mSmoothCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mSmoothCamera);
		// Multitouch lets the knob be held while other areas are touched. Sound and music have to
		// be enabled here for the engine's sound manager that SoundFactory uses.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// colorBlack is actually a mid grey; most fonts use it as their outline.
		final Color colorBlack = new Color(0.412f, 0.412f, 0.412f);
		final Color colorBlue = new Color(0f, 0f, 0.806f);
		// Each StrokeFont gets its own 256x256 atlas and has to be loaded before a Text draws with
		// it.
		final ITexture frontAtlasTextureStroke2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		this.mStrokeFont = new StrokeFont(this.getFontManager(), frontAtlasTextureStroke2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 44, true, colorBlue, 2, colorBlack);
		this.mStrokeFont.load();

		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);

		final ITexture frontAtlasTextureStrokeSmall = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The final true makes this font draw only its outline.
		this.mStrokeFontPeque = new StrokeFont(this.getFontManager(), frontAtlasTextureStrokeSmall, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 26, true, Color.BLACK, 2, Color.WHITE, true);
		this.mStrokeFontPeque.load();

		final ITexture frontAtlasTextureStrokeGoles = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontGoles = new StrokeFont(this.getFontManager(), frontAtlasTextureStrokeGoles, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, colorBlue, 2, Color.WHITE);
		this.mStrokeFontGoles.load();
		final ITexture frontAtlasTextureStrokeBigLetter = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), frontAtlasTextureStrokeBigLetter, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, colorBlue, 2, colorBlack);
		this.mStrokeFontBig.load();
		final ITexture frontAtlasTextureStrokePais = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPais = new StrokeFont(this.getFontManager(), frontAtlasTextureStrokePais, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, colorBlack, 2, colorBlack);
		this.mStrokeFontPais.load();
		final ITexture frontAtlasTextureStat = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontStat = new StrokeFont(this.getFontManager(), frontAtlasTextureStat, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, colorBlue, 2, colorBlack);
		this.mStrokeFontStat.load();

		final ITexture frontAtlasTextureStatRed = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontStatRed = new StrokeFont(this.getFontManager(), frontAtlasTextureStatRed, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, Color.RED, 2, colorBlack);
		this.mStrokeFontStatRed.load();

		final ITexture frontAtlasTextureStatGreen = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontStatGreen = new StrokeFont(this.getFontManager(), frontAtlasTextureStatGreen, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, Color.GREEN, 2, colorBlack);
		this.mStrokeFontStatGreen.load();

		// Texture file names below are relative to assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mBitmapTextureAtlas.load();
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);
		this.flechaIzqTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaIzqTexture, this, "flechaizq.png", 0, 0);
		this.flechaIzqTexture.load();
		this.flechaDerTexture = new BitmapTextureAtlas(this.getTextureManager(), 124, 124, TextureOptions.BILINEAR);
		this.flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.flechaDerTexture, this, "flechader.png", 0, 0);
		this.flechaDerTexture.load();

		// Both cap sheets share one buildable atlas. build places them with spacing 1 between
		// sources and no border or padding, and it has to run before load; a build failure is only
		// printed.
		this.chapaLocalTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Each cap sheet is cut into 8 frames in one row. Caps show frame getPosicionIm() + 4 of
		// the sheet picked by equipo / 4.
		this.chapaLocalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(), "chapas.png", 8, 1);
		this.chapaLocal2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.chapaLocalTexture, this.getApplicationContext(), "chapas2.png", 8, 1);

		try {
			this.chapaLocalTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.chapaLocalTexture.load();

		this.shotCasa1Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa1Texture, this, "shot1.png", 0, 0);
		this.shotCasa1Texture.load();
		this.shotCasa3Texture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.shotCasa3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.shotCasa3Texture, this, "shot3.png", 0, 0);
		this.shotCasa3Texture.load();
		this.selShotTexture = new BitmapTextureAtlas(this.getTextureManager(), 300, 300, TextureOptions.BILINEAR);
		this.selShotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.selShotTexture, this, "selectshot.png", 0, 0);
		this.selShotTexture.load();

		this.banderaCasaTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Flag sheets have 4 frames. A flag shows frame getPosicionIm() of the sheet chosen the
		// same way as the caps.
		this.banderaCasaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this, "banderas.png", 4, 1);
		this.banderaCasa2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaCasaTexture, this, "banderas2.png", 4, 1);

		try {
			this.banderaCasaTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.banderaCasaTexture.load();

		this.banderaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.banderaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.banderaFueraTexture, this, "banderas.png", 4, 1);

		this.banderaTurnoFueraTexture = new BitmapTextureAtlas(this.getTextureManager(), 67, 42, TextureOptions.BILINEAR);
		this.banderaTurnoFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.banderaTurnoFueraTexture, this, "banderaturno.png", 0, 0);
		this.banderaTurnoFueraTexture.load();
		this.chapaTurnoFueraTexture = new BitmapTextureAtlas(this.getTextureManager(), 96, 96, TextureOptions.BILINEAR);
		this.chapaTurnoFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.chapaTurnoFueraTexture, this, "chapaturno.png", 0, 0);
		this.chapaTurnoFueraTexture.load();
		this.sombraTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.sombraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sombraTexture, this, "sombra.png", 0, 0);
		this.sombraTexture.load();
		this.paseTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR);
		this.paseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.paseTexture, this, "pase.png", 0, 0);
		this.paseTexture.load();
		// Full-screen menu art. The sel textures are small overlays, and seleccionarno is the mark
		// shown when sound is off.
		this.menuTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTexture, this, "menuinicialmachine.png", 0, 0);
		this.menuTexture.load();
		this.sel1Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
		this.sel1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel1Texture, this, "seleccionar.png", 0, 0);
		this.sel1Texture.load();
		this.sel2Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
		this.sel2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel2Texture, this, "seleccionar.png", 0, 0);
		this.sel2Texture.load();
		this.sel3Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 102, TextureOptions.BILINEAR);
		this.sel3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel3Texture, this, "seleccionarno.png", 0, 0);
		this.sel3Texture.load();
		this.sel4Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
		this.sel4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel4Texture, this, "seleccionar.png", 0, 0);
		this.sel4Texture.load();
		this.sel5Texture = new BitmapTextureAtlas(this.getTextureManager(), 83, 77, TextureOptions.BILINEAR);
		this.sel5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sel5Texture, this, "seleccionar.png", 0, 0);
		this.sel5Texture.load();
		this.backmenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 220, 79, TextureOptions.BILINEAR);
		this.backmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backmenuTexture, this, "botonmenu.png", 0, 0);
		this.backmenuTexture.load();

		// Base and knob share one atlas: the base at x 0 and the knob at x 128.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "balon.png", 0, 0);
		this.mBoxTexture.load();
		// Rink background, which crearGame draws full-screen through a SpriteBackground.
		this.cesped1Texture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		
		Random aleatorio = new Random();
		boolean cojoterrain = aleatorio.nextBoolean();
		if (cojoterrain) {
			this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "campo.png", 0, 0);
		} else {
			this.cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cesped1Texture, this, "campo.png", 0, 0);
		}

		this.cesped1Texture.load();

		// Goal-frame overlay, 800x112, placed at y 195 by initRacetrackBorders.
		this.porteriasTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 112, TextureOptions.BILINEAR);
		aleatorio = new Random();
		cojoterrain = aleatorio.nextBoolean();
		if (cojoterrain) {
			this.porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.porteriasTexture, this, "porterias.png", 0, 0);
		} else {
			this.porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.porteriasTexture, this, "porterias.png", 0, 0);
		}

		this.porteriasTexture.load();
		// Sound files are under assets/mfx/. Each load has its own try, so one missing clip only
		// logs and leaves that field null while the others still load.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.golSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gol.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.tarjetaSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "tarjeta.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.paseSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pase.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.chapaFuerteSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "hexagonfuerte.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.chapaFlojoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "hexagonflojo.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.balonSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "balon.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			// Two separate Sound objects from the same file, reached as ids 7 and 8 in
			// reproducirSonido.
			this.pitidoCortoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "horn.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.pitidoLargoSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "horn.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.publico1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico1.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.publico2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "publico2.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			this.corner = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "corner.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			// Button click, id 11, used by the menu and the shot icons.
			this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "clic_ice.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			// The looping music starts when Play is released, if the sound is on.
			this.mMusic = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "noruega.ogg");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Pause overlay: the image is centred with (800 - width) / 2 and (480 - height) / 2. The
		// scene background is off so the frozen game shows behind it.
		this.mPauseScene = new CameraScene(this.mSmoothCamera);
		final float pausedX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float pausedY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(pausedX, pausedY, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.mPauseScene.attachChild(pausedSprite);
		this.mPauseScene.setBackgroundEnabled(false);

		this.mScene = new Scene();
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Every read and write of the stats and the sound flag goes through this file.
		this.prefs = this.getSharedPreferences(parametros, Context.MODE_PRIVATE);
		// Sound defaults to on when no value has been saved yet.
		this.musica = this.prefs.getBoolean("musica", true);

		// The scene starts as the menu. The rink is built later by crearGame, from the Play
		// button.
		this.initMenu();


		return this.mScene;
	}

	/**
	 * Replaces textoInfo with a large-font text at (228, 248) for the final result; the caller
	 * detaches the old one first. The long initial string only sizes the text buffer, because an
	 * AndEngine Text cannot later hold more characters than it was created with.
	 */
	private void quitarTunel() {
		this.textoInfo = new Text(228, 248, this.mStrokeFontBig, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.textoInfo);
	}

	/**
	 * Adds the button shown after the result. Pressing it plays the click, clears forces and
	 * resets the world; lifting the finger calls volverMenuInit, which ends the process.
	 */
	private void crearBotonesBack() {
		this.backmenu = new Sprite(290, 300, 220, 79, this.backmenuTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setAlpha(0.8f);
					MachineGameActivity.this.reproducirSonido(11, 0.1f);
					MachineGameActivity.this.mPhysicsWorld.clearForces();

					MachineGameActivity.this.mPhysicsWorld.reset();
					System.gc();
					return true;
				} else if (pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1f);
					MachineGameActivity.this.volverMenuInit();
				}
				return false;
			}
		};
		this.mScene.attachChild(this.backmenu);
		this.mScene.registerTouchArea(this.backmenu);
	}


	/**
	 * Stops scene updates and the engine, then ends the process with System.exit(0). The physics
	 * world is only touched when jugando shows that a match was built.
	 */
	private void volverMenuInit() {

		if (this.jugando) {
			MachineGameActivity.this.mPhysicsWorld.clearForces();

			MachineGameActivity.this.mPhysicsWorld.reset();

		}

		System.gc();
		MachineGameActivity.this.mScene.setIgnoreUpdate(true);

		if (this.mEngine != null && this.mEngine.isRunning()) {
			this.mEngine.stop();
		}

		System.exit(0);
	}

	/**
	 * Adds one finished match to the stored statistics. gano is 0 for a home win, 1 for a home
	 * loss and 2 for a draw. Every call counts a game. A win adds to ganados and to the win
	 * streak, anything else resets the streak, and only gano 1 adds to perdidos. Goals for and
	 * against grow by golesLocal and golesVisitante.
	 */
	private void guardaStat(int gano) {
		this.prefs = this.getSharedPreferences(parametros, Context.MODE_PRIVATE);
		int clave = this.prefs.getInt("jugados", 0);
		int clave2 = this.prefs.getInt("ganados", 0);
		int clave3 = this.prefs.getInt("perdidos", 0);
		int ganadosSeguidos = this.prefs.getInt("ganadosSeguidos", 0);
		clave++;
		if (gano == 0) {
			clave2++;
			ganadosSeguidos++;
		} else {
			ganadosSeguidos = 0;
		}

		if (gano == 1) {
			clave3++;
		}

		int clave4 = this.prefs.getInt("goles", 0);
		int clave5 = this.prefs.getInt("encontra", 0);
		clave4 = clave4 + this.golesLocal;
		clave5 = clave5 + this.golesVisitante;

		SharedPreferences.Editor editor = this.prefs.edit();
		// A margin of 3 or 4 sets goles3, and a margin of 5 or more sets goles5: 6-2 gives goles3
		// and 7-2 gives goles5. Neither flag is ever cleared here.
		if (this.golesLocal >= this.golesVisitante + 3 && this.golesLocal < this.golesVisitante + 5) {
			editor.putBoolean("goles3", true);

		}
		if (this.golesLocal >= this.golesVisitante + 5) {
			editor.putBoolean("goles5", true);

		}
		editor.putInt("jugados", clave);
		editor.putInt("ganados", clave2);
		editor.putInt("ganadosSeguidos", ganadosSeguidos);
		editor.putInt("perdidos", clave3);
		editor.putInt("goles", clave4);
		editor.putInt("encontra", clave5);
		// commit writes synchronously before returning, so the stats are stored before the back
		// button can end the process.
		editor.commit();
	}

	/**
	 * Turns the menu into a running match, and the order matters. The physics world has to exist
	 * before the walls, caps and puck create bodies in it. initRacetrackBorders has to create
	 * porterias before initChapas and initBalon re-attach it. The caps have to exist before
	 * initOnScreenControls reads the selected one. The physics world is registered before the 0.1
	 * s loop, so on a frame where both run, physics steps first.
	 */
	public void crearGame() {
		this.casaMenu.setVisible(false);

		this.jugando = true;
		// Horn (id 8, at 0.5 × 0.3 = 0.15) and crowd (id 9, at volume 1) open the match; both are
		// silent when sound is off.
		this.reproducirSonido(8, 0.3f);
		this.reproducirSonido(9, 1f);
		final Random aleatorio = new Random();

		this.balonSelect = aleatorio.nextBoolean();

		// 2 is the straight shot; 1 and 3 add opposite spins in jumpFace.
		this.tiroSelect = 2;
		final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.cesped1TextureRegion, this.getVertexBufferObjectManager());

		final SpriteBackground background = new SpriteBackground(bgSprite);

		this.mScene.setBackground(background);
		this.mScene.setVisible(true);

		// A coin flip picks who starts: true gives turno 1 and the home team's message, false
		// gives turno 2. The third argument to jugada gets the same side.
		final Random aleatorio2 = new Random();
		final boolean cojosaca = aleatorio2.nextBoolean();
		int turnodonde = 1;
		if (!cojosaca) {
			turnodonde = 2;
		}
		this.jugada = new JugadasEleven(1, 0, turnodonde);

		if (cojosaca) {
			this.turno = 1;
			this.textoInfo = new Text(228, 78, this.mStrokeFont, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			if (Locale.getDefault().getLanguage().equals("es")) {
				this.textoInfo.setText(this.clubLocal.getNombre_es() + " PLAY");
			} else {
				this.textoInfo.setText(this.clubLocal.getNombre() + " PLAY");
			}
			// Centres the message, since 400 is half the camera width; a 300 px text goes to x
			// 250.
			this.textoInfo.setPosition(400 - this.textoInfo.getWidth() / 2, 65);
			this.mScene.attachChild(this.textoInfo);
			this.quitarInfo = 0;
		} else {
			this.turno = 2;
			this.textoInfo = new Text(228, 78, this.mStrokeFont, "VISITANT STARTSfasfasdfasdfasdfasdfasdfasdfasf", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			if (Locale.getDefault().getLanguage().equals("es")) {
				this.textoInfo.setText(this.clubFuera.getNombre_es() + " PLAY");
			} else {
				this.textoInfo.setText(this.clubFuera.getNombre() + " PLAY");
			}
			this.textoInfo.setPosition(400 - this.textoInfo.getWidth() / 2, 65);
			this.mScene.attachChild(this.textoInfo);
			this.quitarInfo = 0;
		}

		// '0:00    ' reserves eight characters, enough for every 'M:SS' the clock writes.
		this.time = new Text(375, 10, this.mStrokeFontPeque, "0:00    ", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		// Only the minute and second fields are read, and starting them at 5:00 gives a
		// five-minute match.
		final Calendar tiempo = new GregorianCalendar();
		tiempo.set(1983, 5, 8, 0, 5, 0);
		final float xSeconds = 1;
		final boolean repeat = true;

		// Match clock: counts down one second per tick
		final TimerHandler reloj = new TimerHandler(xSeconds, repeat, new ITimerCallback() {
			// Seconds left, counted beside the calendar: 300 at the start, red at 60, finMatch at
			// 0.
			int timeContador = 300;

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!MachineGameActivity.this.finMatch) {
					this.timeContador--;
					tiempo.add(Calendar.SECOND, -1);
					String timer;
					// Pads seconds below 10, so 4 minutes 5 seconds reads '4:05' rather than
					// '4:5'.
					if (tiempo.get(Calendar.SECOND) < 10) {
						timer = String.valueOf(tiempo.get(Calendar.MINUTE)) + ":0" + String.valueOf(tiempo.get(Calendar.SECOND));
					} else {
						timer = String.valueOf(tiempo.get(Calendar.MINUTE)) + ":" + String.valueOf(tiempo.get(Calendar.SECOND));
					}
					MachineGameActivity.this.time.setText(timer);
					if (this.timeContador == 60) {

						MachineGameActivity.this.time.setColor(Color.RED);
					}
					if (this.timeContador == 0) {

						MachineGameActivity.this.finMatch = true;
						MachineGameActivity.this.time.setColor(Color.BLACK);
					}
					if (MachineGameActivity.this.minutos == 1 && this.timeContador == 1740) {

						MachineGameActivity.this.time.setColor(Color.RED);

					}
					if (MachineGameActivity.this.minutos == 1 && this.timeContador == 1200) {

						MachineGameActivity.this.finMatch = true;
						MachineGameActivity.this.time.setColor(Color.BLACK);

					}

				}

			}
		});
		this.mScene.registerUpdateHandler(reloj);

		// Zero gravity for a top-down rink. The world takes 30 fixed steps a second with sleeping
		// disabled, 8 velocity iterations and 1 position iteration per step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1);

		this.getVertexBufferObjectManager();

		final String smileyText = "Hello AndEngine!\nYou can even have multilined text!";
		// The long initial strings only reserve glyph space; the texts are set to the scores right
		// after.
		this.goles = new Text(372, 6, this.mStrokeFontGoles, smileyText, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.goles.setPosition(230, 8);
		this.goles2 = new Text(120 + 212, 10 - 4, this.mStrokeFontGoles, smileyText, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.goles2.setPosition(560, 8);
		if (this.terrain == 2) {
			this.goles.setColor(Color.BLACK);
			this.time.setColor(Color.BLACK);
		}
		this.goles.setText(String.valueOf(this.golesLocal));
		this.goles2.setText(String.valueOf(this.golesVisitante));
		this.mScene.attachChild(this.time);
		this.mScene.attachChild(this.goles);
		this.mScene.attachChild(this.goles2);


		this.chapaSelectCasa = this.jugada.getJugSelect();
		this.chapaSelectFuera = this.jugada.getJugSelect();

		// Arrays are sized from the per-side counts. Entries start null and are filled by
		// initChapas.
		this.casa = new AnimatedSprite[this.numJugCasa];
		this.fuera = new AnimatedSprite[this.numJugFuera];
		this.casaBody = new Body[this.numJugCasa];
		this.fueraBody = new Body[this.numJugFuera];
		this.locales = new Jugador[this.numJugCasa];
		this.visitantes = new Jugador[this.numJugFuera];
		this.lineaJug = new Line[this.numJugFuera];

		for (int i = 0; i < this.numJugCasa; i++) {
			this.casa[i] = null;
			this.casaBody[i] = null;

			this.locales[i] = new Jugador(false, 0);
		}
		for (int i = 0; i < this.numJugFuera; i++) {
			this.fuera[i] = null;
			this.fueraBody[i] = null;

			this.visitantes[i] = new Jugador(false, 0);
		}
		this.chapaTurno = 0;
		this.initBanderas();

		this.initRacetrackBorders();
		this.initSombra();
		this.initPase();
		this.initChapas();

		this.jugada.setJugada(1);

		this.initBalon();
		this.posBolaX = 0;
		this.posBolaY = 0;
		// Only the home side gets shot icons, tappable caps and the aim marker; during the
		// computer's turn the marker stays hidden.
		if (this.turno == 1) {
			this.initShotImaLocal();
			this.initChapasLocal();
			this.sombra.setVisible(true);
		} else {
			this.sombra.setVisible(false);
		}
		this.initOnScreenControls();
		// sombra is registered as a touch area too; a plain Sprite's default handler does not
		// consume touches.
		this.mScene.registerTouchArea(this.sombra);

		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		// Game loop, every 0.1 s. Its local counter t counts ticks after the match ends, and
		// canticos times the crowd chant.
		this.mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			int t = 0;
			int canticos = 0;

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				// First tick after the clock ends, while t is still 0. It whistles, removes the
				// puck, the pass marker and the aim marker, locks out further launches by the side
				// that was shooting, and shows the end message.
				if (MachineGameActivity.this.finMatch) {
					if (this.t == 0) {
						MachineGameActivity.this.reproducirSonido(7, 0.5f);
						MachineGameActivity.this.mPhysicsWorld.clearForces();
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.pase);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.balon);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.sombra);
						// Pushing canticos past 58 keeps the chant restart below from firing
						// again. quitarInfo at 50 is past 30, so the end message is never hidden.
						this.canticos = 59;
						MachineGameActivity.this.espera = MachineGameActivity.this.timeEspera + 1;
						MachineGameActivity.this.quitarInfo = 50;
						MachineGameActivity.this.textoInfo.setVisible(true);
						if (MachineGameActivity.this.turno == 1) {
							MachineGameActivity.this.quitarChapasLocal();
							MachineGameActivity.this.quitarShotLocal();
							// lanzando1 true keeps the knob's release from firing another home
							// shot.
							MachineGameActivity.this.lanzando1 = true;
						}
						if (MachineGameActivity.this.turno == 2) {
							MachineGameActivity.this.quitarChapasVisit();
							MachineGameActivity.this.quitarShotVisit();
							MachineGameActivity.this.lanzando2 = true;
						}
						if (Locale.getDefault().getLanguage().equals("es")) {
							MachineGameActivity.this.textoInfo.setText("END OF THE MATCH");

						} else {
							MachineGameActivity.this.textoInfo.setText("END OF THE MATCH");
						}

						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 65);

					}

				}

				if (MachineGameActivity.this.finMatch) {
					// t starts counting on the tick finMatch is first seen. t == 8 therefore
					// arrives 0.7 s after that tick, and t == 30 comes 2.2 s after that.
					this.t++;
				}
				if (this.t == 8) {
					// At 0.7 s: stop the world, deactivate the puck and the left posts, and damp
					// the two caps at index 0.
					MachineGameActivity.this.mPhysicsWorld.reset();
					System.gc();
					MachineGameActivity.this.balonBody.setActive(false);
					MachineGameActivity.this.paloArriba.setActive(false);
					MachineGameActivity.this.paloAbajo.setActive(false);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.bottomOuterTunel);
					MachineGameActivity.this.casaBody[0].setLinearDamping(2);
					MachineGameActivity.this.fueraBody[0].setLinearDamping(2);
					Vector2Pool.obtain(-1.8f, 1.1f);
					MachineGameActivity.this.pase.setVisible(false);

				}

				// At 2.9 s: replace the message with the large result text, store the result and
				// add the back button. Exactly one of the three score comparisons holds, and t
				// passes 30 only once, so guardaStat runs once per match.
				if (this.t == 30) {
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.textoInfo);
					MachineGameActivity.this.quitarTunel();

					MachineGameActivity.this.textoInfo.setVisible(true);
					if (MachineGameActivity.this.golesLocal > MachineGameActivity.this.golesVisitante) {

						if (Locale.getDefault().getLanguage().equals("es")) {
							MachineGameActivity.this.textoInfo.setText(MachineGameActivity.this.clubLocal.getNombre_es() + " WINS");
						} else {
							MachineGameActivity.this.textoInfo.setText(MachineGameActivity.this.clubLocal.getNombre() + " WINS");
						}
						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 150);
						MachineGameActivity.this.guardaStat(0);

					}
					if (MachineGameActivity.this.golesLocal < MachineGameActivity.this.golesVisitante) {

						if (Locale.getDefault().getLanguage().equals("es")) {
							MachineGameActivity.this.textoInfo.setText(MachineGameActivity.this.clubFuera.getNombre_es() + " WINS");
						} else {
							MachineGameActivity.this.textoInfo.setText(MachineGameActivity.this.clubFuera.getNombre() + " WINS");
						}
						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 150);
						MachineGameActivity.this.guardaStat(1);

					}
					if (MachineGameActivity.this.golesLocal == MachineGameActivity.this.golesVisitante) {
						// A 0-0 draw gets its own message, and any other equal score shows DRAW;
						// both store gano 2.
						if (MachineGameActivity.this.golesLocal == 0) {
							if (Locale.getDefault().getLanguage().equals("es")) {
								MachineGameActivity.this.textoInfo.setText("NIL-NIL DRAW");
							} else {
								MachineGameActivity.this.textoInfo.setText("NIL-NIL DRAW");
							}
						} else {
							if (Locale.getDefault().getLanguage().equals("es")) {
								MachineGameActivity.this.textoInfo.setText("DRAW");
							} else {
								MachineGameActivity.this.textoInfo.setText("DRAW");
							}
						}
						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 150);
						MachineGameActivity.this.guardaStat(2);

					}

					MachineGameActivity.this.crearBotonesBack();
				}
				// espera counts ticks since the last shot and pauses while controloPortero is set.
				if (!MachineGameActivity.this.controloPortero) {
					MachineGameActivity.this.espera++;
				}
				MachineGameActivity.this.quitarInfo++;

				// Every 58 ticks (5.8 s) both crowd clips stop and id 9 restarts, so the chant
				// loops during play.
				this.canticos++;
				if (this.canticos == 58) {
					MachineGameActivity.this.publico1.stop();
					MachineGameActivity.this.publico2.stop();
					MachineGameActivity.this.reproducirSonido(9, 1);
					this.canticos = 0;

				}

				// Show and hide schedule for textoInfo. Every place that sets a new message resets
				// quitarInfo to 0 to restart it.
				if (MachineGameActivity.this.quitarInfo == 1) {
					MachineGameActivity.this.textoInfo.setVisible(true);
				}

				if (MachineGameActivity.this.quitarInfo == 30) {
					MachineGameActivity.this.textoInfo.setVisible(false);
				}

				// The play logic below is skipped once the match has ended.
				if (!MachineGameActivity.this.finMatch) {
					// After a goal, espera is held at 17, past timeEspera, so no turn check runs,
					// and one second is counted before the restart below.
					if (MachineGameActivity.this.cargaEvento) {
						MachineGameActivity.this.esperaEvento++;
						MachineGameActivity.this.espera = MachineGameActivity.this.timeEspera + 1;
					}

					// Restart, 10 ticks (1 s) after a goal. The old caps and the old puck body are
					// removed from the world before initBalon and initChapas build new ones from
					// the jugada the goal created. The side that conceded, whose turno the goal
					// set, gets the restart.
					if (MachineGameActivity.this.esperaEvento == 10) {

						MachineGameActivity.this.cargaEvento = false;
						MachineGameActivity.this.esperaEvento = 0;

						MachineGameActivity.this.numPases = 0;
						MachineGameActivity.this.estaSacando = true;

						MachineGameActivity.this.deleteChapas();
						// The puck's connector is looked up by its sprite. Unregistering it before
						// destroying its body stops the connector from reading a destroyed body.
						final PhysicsConnector balonPhysicsConnector = MachineGameActivity.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(MachineGameActivity.this.balon);

						MachineGameActivity.this.mPhysicsWorld.unregisterPhysicsConnector(balonPhysicsConnector);
						MachineGameActivity.this.mPhysicsWorld.destroyBody(balonPhysicsConnector.getBody());

						MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.balon);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.balon);
						System.gc();
						MachineGameActivity.this.initBalon();

						MachineGameActivity.this.posBolaX = MachineGameActivity.this.balon.getX() + 8;
						MachineGameActivity.this.posBolaY = MachineGameActivity.this.balon.getY() + 8;

						MachineGameActivity.this.initChapas();

						MachineGameActivity.this.jugada.getJugada();

						MachineGameActivity.this.chapaTurno = 0;
						MachineGameActivity.this.numPases = 0;
						MachineGameActivity.this.huboTarjeta = false;
						MachineGameActivity.this.evento = false;
						// Home restart: the shot icons and cap touch areas come back, and the turn
						// marker moves over the home flag at x 264.
						if (MachineGameActivity.this.turno == 1) {
							MachineGameActivity.this.chapaSelectCasa = MachineGameActivity.this.jugada.getJugSelect();

							MachineGameActivity.this.initShotImaLocal();
							MachineGameActivity.this.initChapasLocal();

							MachineGameActivity.this.banderaTurno.setPosition(264, 16);
							MachineGameActivity.this.banderaLocal.setAlpha(1f);
							MachineGameActivity.this.banderaVisit.setAlpha(0.6f);

							MachineGameActivity.this.sombra.setVisible(true);

							MachineGameActivity.this.pensando = false;

						}

						// Away restart: the turn marker moves to x 450 and the aim marker hides.
						// With pensando false and evento already cleared above, piensa starts
						// further down in this same tick.
						if (MachineGameActivity.this.turno == 2) {

							MachineGameActivity.this.chapaSelectFuera = MachineGameActivity.this.jugada.getJugSelect();

							MachineGameActivity.this.banderaTurno.setPosition(450, 16);
							MachineGameActivity.this.banderaLocal.setAlpha(0.6f);
							MachineGameActivity.this.banderaVisit.setAlpha(1f);
							MachineGameActivity.this.sombra.setVisible(false);
							MachineGameActivity.this.pensando = false;

						}

						// jugada codes are set here (0 after a restart, -1 after each turn check).
						// The cap connectors skip contact checks on the codes named in them.
						MachineGameActivity.this.jugada.setJugada(0);

						MachineGameActivity.this.lanzando2 = false;

						MachineGameActivity.this.lanzando1 = false;
						MachineGameActivity.this.ultimoEnTocar = 0;
						MachineGameActivity.this.enMovimiento = false;
						MachineGameActivity.this.tocoBola = false;
						MachineGameActivity.this.tiroSelect = 2;
						MachineGameActivity.this.pase.setVisible(false);

					}
					// Turn check, 16 ticks (1.6 s) after the tick that consumed pulsoShot. espera
					// meets timeEspera only once per shot, because it keeps counting up and only a
					// new shot zeroes it.
					if (MachineGameActivity.this.espera == MachineGameActivity.this.timeEspera && !MachineGameActivity.this.expulsado && !MachineGameActivity.this.controloPortero) {
						if (MachineGameActivity.this.quitarInfo == 1) {
							MachineGameActivity.this.textoInfo.setVisible(true);
						}

						if (MachineGameActivity.this.quitarInfo == 30) {
							MachineGameActivity.this.textoInfo.setVisible(false);
						}
						// Home shot resolved. With chapaTurno 1 or a good pass the home side keeps
						// the turn and its icons and touch areas come back; otherwise turno goes
						// to 2.
						if (MachineGameActivity.this.lanzando1) {
							if (MachineGameActivity.this.turno == 1) {
								if (MachineGameActivity.this.chapaTurno == 1) {
									MachineGameActivity.this.chapaTurno = 0;
									MachineGameActivity.this.initShotImaLocal();
									MachineGameActivity.this.initChapasLocal();

									MachineGameActivity.this.numPases = 0;

								} else {
									if (MachineGameActivity.this.paseBueno) {
										MachineGameActivity.this.turno = 1;
										MachineGameActivity.this.banderaTurno.setPosition(264, 16);
										MachineGameActivity.this.banderaLocal.setAlpha(1f);
										MachineGameActivity.this.banderaVisit.setAlpha(0.6f);
										MachineGameActivity.this.initShotImaLocal();
										MachineGameActivity.this.initChapasLocal();

									} else {
										// jumpFace already removed the home touch areas, so the
										// home caps stay untappable during the computer's turn.
										MachineGameActivity.this.turno = 2;

										MachineGameActivity.this.chapaTurno = 0;
										MachineGameActivity.this.banderaTurno.setPosition(450, 16);
										MachineGameActivity.this.banderaLocal.setAlpha(0.6f);
										MachineGameActivity.this.banderaVisit.setAlpha(1f);
										MachineGameActivity.this.numPases = 0;
										MachineGameActivity.this.sombra.setVisible(false);

									}
								}
							}
						}
						// Computer shot resolved. It keeps the turn on chapaTurno 1 or a good
						// pass; otherwise the home side gets it back, and pensando is cleared so
						// the next computer turn can think again.
						if (MachineGameActivity.this.lanzando2) {
							if (MachineGameActivity.this.turno == 2) {
								if (MachineGameActivity.this.chapaTurno == 1) {
									MachineGameActivity.this.chapaTurno = 0;
									MachineGameActivity.this.numPases = 0;

								} else if (MachineGameActivity.this.paseBueno) {
									MachineGameActivity.this.turno = 2;
									MachineGameActivity.this.banderaTurno.setPosition(450, 16);
									MachineGameActivity.this.banderaLocal.setAlpha(0.6f);
									MachineGameActivity.this.banderaVisit.setAlpha(1f);

								} else {
									MachineGameActivity.this.chapaTurno = 0;
									MachineGameActivity.this.turno = 1;
									MachineGameActivity.this.pensando = false;
									MachineGameActivity.this.banderaTurno.setPosition(264, 16);
									MachineGameActivity.this.banderaLocal.setAlpha(1f);
									MachineGameActivity.this.banderaVisit.setAlpha(0.6f);
									MachineGameActivity.this.initShotImaLocal();
									MachineGameActivity.this.initChapasLocal();
									MachineGameActivity.this.numPases = 0;

									MachineGameActivity.this.sombra.setVisible(true);
								}

							}
						}
						// Whatever the outcome, the per-shot state is reset so the next shot
						// starts clean, and the puck's current spot becomes the new reference.
						MachineGameActivity.this.posBolaX = MachineGameActivity.this.balon.getX() + 8;
						MachineGameActivity.this.posBolaY = MachineGameActivity.this.balon.getY() + 8;
						MachineGameActivity.this.paseBueno = false;
						MachineGameActivity.this.lanzando2 = false;
						MachineGameActivity.this.lanzando1 = false;
						MachineGameActivity.this.ultimoEnTocar = 0;
						MachineGameActivity.this.enMovimiento = false;
						MachineGameActivity.this.tocoBola = false;
						MachineGameActivity.this.jugada.setJugada(-1);

						MachineGameActivity.this.tiroSelect = 2;
						MachineGameActivity.this.bolaEnMovimiento = false;
						MachineGameActivity.this.pase.setVisible(false);

					}

					// Starts one thinking timer per computer turn. pensando stays true until a
					// turn change or a restart clears it. Each timer unregisters itself once
					// haTirado is set.
					if (MachineGameActivity.this.turno == 2) {
						if (!MachineGameActivity.this.pensando && !MachineGameActivity.this.evento) {
							MachineGameActivity.this.haTirado = false;
							MachineGameActivity.this.piensa();
						}

					}

					// Consumes a shot from either side: espera 0 starts the 1.6 s countdown, and
					// the aim marker is parked off-screen at (5000, 5000).
					if (MachineGameActivity.this.pulsoShot) {
						MachineGameActivity.this.espera = 0;

						MachineGameActivity.this.pulsoShot = false;
						MachineGameActivity.this.sombra.setVisible(false);
						MachineGameActivity.this.sombra.setPosition(5000, 5000);

					}
				}

			}
		}));
	}

	// Computer opponent: rates each visiting cap's line to the puck and eventually shoots with one of them
	private void piensa() {
		// Computer opponent. Every 0.3 s it rates each away cap's line to the puck and, by chance,
		// shoots with the best one. Once haTirado is set, by its shot or another, the timer
		// unregisters itself.
		this.pensando = true;

		final float xSeconds = 0.3f;
		final boolean repeat = true;
		final TimerHandler thinking = new TimerHandler(xSeconds, repeat, new ITimerCallback() {
			// Ticks of this thinking timer. After 21 ticks (about 6.3 s) the shot roll becomes 1
			// in 3, so the computer does not hold back for long.
			int timer = 0;

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!MachineGameActivity.this.finMatch && !MachineGameActivity.this.haTirado) {
					float targetX = MachineGameActivity.this.balon.getX();
					float targetY = MachineGameActivity.this.balon.getY();

					MachineGameActivity.this.peligro = 39;
					final Random aleatorio = new Random();

					// The aim point and the shot odds follow the puck's x velocity. Faster than
					// 0.5 to the right shifts the target 20 px right with peligro 40, and between
					// 0 and 0.5 shifts it 10 px with 30; the leftward cases mirror this with 20
					// and 10. A velocity of exactly 0 or ±0.5 keeps 39 and no shift.
					if (MachineGameActivity.this.balonBody.getLinearVelocity().x > 0.5f) {
						MachineGameActivity.this.peligro = 40;
						targetX = targetX + 20;
					}
					if (MachineGameActivity.this.balonBody.getLinearVelocity().x < 0.5f && MachineGameActivity.this.balonBody.getLinearVelocity().x > 0) {

						MachineGameActivity.this.peligro = 30;
						targetX = targetX + 10;
					}
					if (MachineGameActivity.this.balonBody.getLinearVelocity().x > -0.5f && MachineGameActivity.this.balonBody.getLinearVelocity().x < 0) {

						MachineGameActivity.this.peligro = 20;
						targetX = targetX - 10;
					}

					if (MachineGameActivity.this.balonBody.getLinearVelocity().x < -0.5f) {

						MachineGameActivity.this.peligro = 10;
						targetX = targetX - 20;
					}
					// A puck in the left zone (x below 150, y between 150 and 330) overrides
					// peligro to 1, which makes the shot roll 1 in 2.
					if (MachineGameActivity.this.balon.getX() < 150 && MachineGameActivity.this.balon.getY() > 150 && MachineGameActivity.this.balon.getY() < 330) {

						MachineGameActivity.this.peligro = 1;
					}

					// Every away cap is scored from zero. cuentaLinea rebuilds its line to the
					// target and charges it for each cap the line overlaps.
					for (int i = 0; i < MachineGameActivity.this.jugada.getNumEnemigos(); i++) {
						MachineGameActivity.this.visitantes[i].setValorLinea(0);
						MachineGameActivity.this.visitantes[i].setValorTiro(0);
						MachineGameActivity.this.cuentaLinea(i, targetX, targetY);
					}

					// Cap 0 loses 25 once its x passes 690, at the right end of the rink.
					if (MachineGameActivity.this.fuera[0].getX() > 690) {
						MachineGameActivity.this.visitantes[0].setValorTiro(MachineGameActivity.this.visitantes[0].getValorTiro() - 25);
					}
					for (int i = 0; i < MachineGameActivity.this.jugada.getNumEnemigos(); i++) {
						// A line whose start is right of its end points left, toward the left
						// goal; these caps gain 10 and are marked deCara, the others lose 10 and
						// are not.
						if (MachineGameActivity.this.lineaJug[i].getX1() > MachineGameActivity.this.lineaJug[i].getX2()) {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() + 10);
							MachineGameActivity.this.visitantes[i].setDeCara(true);

						} else {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() - 10);
							MachineGameActivity.this.visitantes[i].setDeCara(false);
						}
					}

					// Distance score and power. cat1 is the horizontal leg, measured to 100 px
					// short of the target's x when the cap does not face left. Example: a line
					// from (300, 240) to (450, 240) does not face left, so cat1 = |300 - 350| = 50
					// and the hypotenuse is 50, giving +10 and setFuerza(0.4, 0.85). A facing line
					// from (600, 240) to (450, 240) gives 150, +5 and setFuerza(0.7, 0.9).
					for (int i = 0; i < MachineGameActivity.this.jugada.getNumEnemigos(); i++) {
						float cat1;
						if (MachineGameActivity.this.visitantes[i].isDeCara()) {
							cat1 = Math.abs(MachineGameActivity.this.lineaJug[i].getX1() - MachineGameActivity.this.lineaJug[i].getX2());
						} else {
							cat1 = Math.abs(MachineGameActivity.this.lineaJug[i].getX1() - (MachineGameActivity.this.lineaJug[i].getX2() - 100));
						}

						final float cat2 = Math.abs(MachineGameActivity.this.lineaJug[i].getY1() - MachineGameActivity.this.lineaJug[i].getY2());

						final float hypotenuse = (float) Math.sqrt(cat1 * cat1 + cat2 * cat2);

						// A hypotenuse of exactly 100, 200 or 300 falls in none of these bands and
						// keeps the cap's previous power.
						if (hypotenuse < 100) {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() + 10);

							MachineGameActivity.this.visitantes[i].setFuerza(0.4f, 0.85f);

						}

						if (hypotenuse > 100 && hypotenuse < 200) {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() + 5);
							MachineGameActivity.this.visitantes[i].setFuerza(0.7f, 0.9f);
						}

						if (hypotenuse > 200 && hypotenuse < 300) {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() + 3);
							MachineGameActivity.this.visitantes[i].setFuerza(0.8f, 1f);
						}
						if (hypotenuse > 300) {
							MachineGameActivity.this.visitantes[i].setFuerza(0.8f, 1f);
						}

						// A fast puck (peligro 40 or 10, or more than 0.5 vertical speed) raises
						// any power below 0.8 to setFuerza(0.8, 1).
						if (MachineGameActivity.this.peligro == 40 || MachineGameActivity.this.peligro == 10 || Math.abs(MachineGameActivity.this.balonBody.getLinearVelocity().y) > 0.5f) {

							if (MachineGameActivity.this.visitantes[i].getFuerza() < 0.8f) {
								MachineGameActivity.this.visitantes[i].setFuerza(0.8f, 1f);

							}
						}

						// Angle in degrees of the direction from cap to target with x mirrored:
						// atan2(y2 - y1, x1 - x2). From (500, 200) to (400, 300) this is
						// atan2(100, 100) = 45. A zero dy gives 0 and a zero dx gives 90; when
						// both are zero, 90 wins.
						boolean eracero = false;
						if (MachineGameActivity.this.lineaJug[i].getY2() - MachineGameActivity.this.lineaJug[i].getY1() == 0) {
							MachineGameActivity.this.visitantes[i].setAngulo(0);
							eracero = true;
						}
						if (MachineGameActivity.this.lineaJug[i].getX2() - MachineGameActivity.this.lineaJug[i].getX1() == 0) {
							MachineGameActivity.this.visitantes[i].setAngulo(90);
							eracero = true;
						}
						if (!eracero) {
							MachineGameActivity.this.visitantes[i]
									.setAngulo((float) Math.toDegrees(Math.atan2(MachineGameActivity.this.lineaJug[i].getY2() - MachineGameActivity.this.lineaJug[i].getY1(), MachineGameActivity.this.lineaJug[i].getX1() - MachineGameActivity.this.lineaJug[i].getX2())));
						}

					}


					// Bands by y are used for both the target and each cap: 0 above 150, 2 below
					// 330, 1 between. A cap in the target's band gains 5, and one in the opposite
					// outer band loses 5.
					int posBalon = 1;

					if (targetY < 150) {
						posBalon = 0;

					}
					if (targetY > 330) {
						posBalon = 2;

					}

					for (int i = 0; i < MachineGameActivity.this.jugada.getNumEnemigos(); i++) {

						// Each cap's own band, from its y.
						MachineGameActivity.this.visitantes[i].setPosicion(1);

						if (MachineGameActivity.this.fuera[i].getY() < 150) {
							MachineGameActivity.this.visitantes[i].setPosicion(0);
						}

						if (MachineGameActivity.this.fuera[i].getY() > 330) {
							MachineGameActivity.this.visitantes[i].setPosicion(2);
						}

						if (posBalon == MachineGameActivity.this.visitantes[i].getPosicion()) {

							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() + 5);
						}
						if (Math.abs(posBalon - MachineGameActivity.this.visitantes[i].getPosicion()) == 2) {
							MachineGameActivity.this.visitantes[i].setValorTiro(MachineGameActivity.this.visitantes[i].getValorTiro() - 5);
						}

						// Effect, the dir later passed to jumpFace. In the middle band a 1-in-3
						// roll sets 1 when the cap is lower on screen than the puck and 3
						// otherwise; if the roll fails, the previous value stays. In the top band
						// it is 1 or 2 at even odds, and in the bottom band 3 or 2.
						if (posBalon == 1) {
							final int porc33 = aleatorio.nextInt(3);
							if (porc33 == 0) {
								if (MachineGameActivity.this.fuera[i].getY() > MachineGameActivity.this.balon.getY()) {

									MachineGameActivity.this.visitantes[i].setEfecto(1);
								} else {
									MachineGameActivity.this.visitantes[i].setEfecto(3);
								}
							}

						}

						if (posBalon == 0) {
							final int porc50 = aleatorio.nextInt(2);
							if (porc50 == 0) {
								MachineGameActivity.this.visitantes[i].setEfecto(1);
							}
							if (porc50 == 1) {
								MachineGameActivity.this.visitantes[i].setEfecto(2);
							}
						}
						if (posBalon == 2) {
							final int porc50 = aleatorio.nextInt(2);
							if (porc50 == 0) {
								MachineGameActivity.this.visitantes[i].setEfecto(3);
							}
							if (porc50 == 1) {
								MachineGameActivity.this.visitantes[i].setEfecto(2);

							}
						}

						// Line colour marks the sign of the final score: green for positive, black
						// for zero, red for negative.
						if (MachineGameActivity.this.visitantes[i].getValorTiro() > 0) {
							MachineGameActivity.this.lineaJug[i].setColor(Color.GREEN);
						}
						if (MachineGameActivity.this.visitantes[i].getValorTiro() == 0) {
							MachineGameActivity.this.lineaJug[i].setColor(Color.BLACK);
						}
						if (MachineGameActivity.this.visitantes[i].getValorTiro() < 0) {
							MachineGameActivity.this.lineaJug[i].setColor(Color.RED);
						}

					}

					// Shot roll: nextInt(peligro + 1) equals 1 with chance 1 in (peligro + 1).
					// That is 1 in 40 at the default 39, and 1 in 2 when the puck is in the left
					// zone.
					int tira = 1;


					final Random random = new Random();
					tira = random.nextInt(tira * MachineGameActivity.this.peligro + 1);
					if (this.timer > 20) {
						tira = random.nextInt(3);

					}

					if (tira == 1) {

						// A chosen cap with a negative score shoots only 1 time in 10; any other
						// chosen cap shoots at once.
						MachineGameActivity.this.chapaSelectFuera = MachineGameActivity.this.dameNeo();


						if (MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getValorTiro() < 0) {
							final int prob = random.nextInt(10);
							if (prob == 1) {
								MachineGameActivity.this.haTirado = true;
								// Direction from the angle. With power 1 at 45, vectorX = 0.707
								// and vectorY = -0.707. jumpFace negates them, so the cap moves at
								// (-0.697 × 23, 0.717 × 23) ≈ (-16.0, 16.5): left and down the
								// screen, toward a target at (400, 300) from a cap at (500, 200).
								MachineGameActivity.this.vectorX = (float) (MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getFuerza() * Math.cos((float) Math.toRadians(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo())));
								MachineGameActivity.this.vectorY = (float) (-MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getFuerza() * Math.sin((float) Math.toRadians(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo())));
								// For negative angles vectorY is forced to be non-negative, which
								// jumpFace turns into an upward launch.
								if (MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo() < 0) {
									MachineGameActivity.this.vectorY = Math.abs(MachineGameActivity.this.vectorY);

								}

								// Same hand-off as a human shot: pulsoShot and espera 0 start the
								// countdown to the turn check, and lanzando2 records whose shot it
								// was.
								MachineGameActivity.this.pulsoShot = true;

								MachineGameActivity.this.espera = 0;
								MachineGameActivity.this.readyToShot = false;
								MachineGameActivity.this.jumpFace(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getEfecto());
								MachineGameActivity.this.lanzando2 = true;

							}
						} else {

							MachineGameActivity.this.haTirado = true;

							MachineGameActivity.this.vectorX = (float) (MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getFuerza() * Math.cos((float) Math.toRadians(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo())));
							MachineGameActivity.this.vectorY = (float) (-MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getFuerza() * Math.sin((float) Math.toRadians(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo())));
							if (MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getAngulo() < 0) {
								MachineGameActivity.this.vectorY = Math.abs(MachineGameActivity.this.vectorY);

							}

							MachineGameActivity.this.pulsoShot = true;

							MachineGameActivity.this.espera = 0;
							MachineGameActivity.this.readyToShot = false;
							MachineGameActivity.this.jumpFace(MachineGameActivity.this.visitantes[MachineGameActivity.this.chapaSelectFuera].getEfecto());
							MachineGameActivity.this.lanzando2 = true;

						}
					}

				}

				this.timer++;
				// The timer ends with its turn's shot.
				if (MachineGameActivity.this.haTirado) {
					MachineGameActivity.this.mScene.unregisterUpdateHandler(pTimerHandler);
				}

			}
		});
		this.mScene.registerUpdateHandler(thinking);

	}

	/**
	 * Picks the away cap to shoot, usually the one with the highest valorTiro. Scanning in order,
	 * a higher score is taken 9 times in 10 and a tie 1 time in 2. With scores 5, 3, 2, 1 the
	 * usual pick is cap 0; if the 1-in-10 skip hits at cap 0, the scan then usually takes cap 1
	 * with 3. Returns 3 when no cap is taken.
	 */
	private int dameNeo() {
		int numero = -100;
		int elegido = 3;
		final Random random = new Random();
		for (int i = 0; i < MachineGameActivity.this.jugada.getNumEnemigos(); i++) {

			if (MachineGameActivity.this.visitantes[i].getValorTiro() == numero) {
				final boolean volado = random.nextBoolean();
				if (volado) {
					elegido = i;
					numero = MachineGameActivity.this.visitantes[i].getValorTiro();

				}
			}
			if (MachineGameActivity.this.visitantes[i].getValorTiro() > numero) {
				final int prob = random.nextInt(10);
				if (prob != 1) {
					elegido = i;
					numero = MachineGameActivity.this.visitantes[i].getValorTiro();
				}
			}

		}

		return elegido;
	}

	/**
	 * Builds a 5 px line from the away cap's position + 70 to the target + 16. The cap's valorTiro
	 * drops by 5 for each home cap and by 2 for each other away cap the line overlaps, so crossing
	 * one of each starts the cap at -7 before piensa adds its bonuses.
	 */
	private void cuentaLinea(final int jugador, final float targetX, final float targetY) {

		this.lineaJug[jugador] = new Line(this.fuera[jugador].getX() + 70, this.fuera[jugador].getY() + 70, targetX + 16, targetY + 16, this.getVertexBufferObjectManager());
		this.lineaJug[jugador].setLineWidth(5);

		for (int i = 0; i < this.jugada.getNumEnemigos(); i++) {
			if (this.lineaJug[jugador].collidesWith(this.casa[i])) {

				MachineGameActivity.this.visitantes[jugador].setValorTiro(MachineGameActivity.this.visitantes[jugador].getValorTiro() - 5);

			}

			if (this.lineaJug[jugador].collidesWith(this.fuera[i]) && i != jugador) {

				MachineGameActivity.this.visitantes[jugador].setValorTiro(MachineGameActivity.this.visitantes[jugador].getValorTiro() - 2);

			}
		}

	}

	/**
	 * Aim marker: a 192 px image scaled to 0.7, tinted red and hidden until the home side may
	 * shoot. The knob listener moves, rotates, rescales and recolours it.
	 */
	public void initSombra() {

		this.sombra = new Sprite(100, 100, 192, 192, this.sombraTextureRegion, this.getVertexBufferObjectManager());
		this.sombra.setScale(0.7f);
		this.sombra.setColor(1, 0, 0, 0.9f);
		this.sombra.setVisible(false);
		this.mScene.attachChild(this.sombra);

	}

	/**
	 * Pass marker, scaled to 0.44 and hidden; the game loop hides it again at every reset.
	 */
	public void initPase() {
		this.pase = new Sprite(0, 0, 192, 192, this.paseTextureRegion, this.getVertexBufferObjectManager());
		this.pase.setScale(0.44f);
		this.pase.setVisible(false);
		this.mScene.attachChild(this.pase);

	}

	/**
	 * Called from crearGame and whenever a home cap is touched. It creates a fresh analog control
	 * as the scene's child scene, replacing the previous one. For the home side the control sits
	 * on the selected cap at (x, y + 8); otherwise it sits near the bottom-left corner. Base and
	 * knob are both hidden, so while dragging the player sees only the aim marker.
	 */
	private void initOnScreenControls() {

		this.readyToShot = false;
		if (this.turno == 1) {

			Vector2 objeto = Vector2Pool.obtain(this.casaBody[this.chapaSelectCasa].getLinearVelocity());

			boolean encontro = false;
			// If the selected cap is still moving faster than 0.2 on either axis, the search walks
			// from the last cap down to index 1 and takes the first one with either velocity
			// component below 0.01.
			if (Math.abs(objeto.x) > 0.2f || Math.abs(objeto.y) > 0.2f) {
				int i = this.jugada.getNumJugadores() - 1;

				while (!encontro && i > 0) {
					objeto = Vector2Pool.obtain(this.casaBody[i].getLinearVelocity());

					if (Math.abs(objeto.x) < 0.01f || Math.abs(objeto.y) < 0.01f) {
						encontro = true;
						this.chapaSelectCasa = i;

					}
					i--;
				}

			}
		}

		float x = 0;
		float y = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

		if (this.turno == 1) {

			x = this.casa[this.chapaSelectCasa].getX();
			y = this.casa[this.chapaSelectCasa].getY();

		}

		this.analogOnScreenControl = new AnalogOnScreenControl(x, y + 8, this.mSmoothCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {

			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

				Vector2 velocity = Vector2Pool.obtain(pValueX * 5, pValueY * 5);

				Vector2Pool.recycle(velocity);
				// Marker rotation is atan2(-x, y) in radians, so a knob pulled straight right to
				// (0.6, 0) gives -90 degrees.
				final float shootangle = (float) Math.atan2(-pValueX, pValueY);

				if (MachineGameActivity.this.turno == 1) {
					// The marker follows the selected home cap, offset by (-32, -20).
					MachineGameActivity.this.sombra.setPosition(MachineGameActivity.this.casa[MachineGameActivity.this.chapaSelectCasa].getX() - 32, MachineGameActivity.this.casa[MachineGameActivity.this.chapaSelectCasa].getY() - 20);
					final Body casaBodySelect = MachineGameActivity.this.casaBody[MachineGameActivity.this.chapaSelectCasa];
					final float x = MachineGameActivity.this.casa[MachineGameActivity.this.chapaSelectCasa].getX() + 32;
					final float y = MachineGameActivity.this.casa[MachineGameActivity.this.chapaSelectCasa].getY() + 32;
				}
				if (!MachineGameActivity.this.readyToShot) {
					MachineGameActivity.this.sombra.setColor(0, 0.9f, 0.05f, 0.8f);
				}
				// Colour comes from pull strength: at magnitude 0.6, green is 1 - 5 × 0.6 / 6 =
				// 0.5 and blue is 0.6. While the control is not armed, a dark blue overrides it.
				final float magnitude = (float) Math.sqrt(pValueX * pValueX + pValueY * pValueY);
				MachineGameActivity.this.sombra.setColor(0, 1f - 5f * magnitude / 6f, magnitude, 0.8f);
				if (!MachineGameActivity.this.readyToShot) {
					MachineGameActivity.this.sombra.setColor(0, 0.1f, 0.6f, 0.8f);
				}

				MachineGameActivity.this.sombra.setRotation(MathUtils.radToDeg(shootangle));
				// Releasing the knob after aiming fires the selected cap
				if (magnitude == 0) {
					// This fire check runs before the magnitude < 0.05 branch below clears
					// readyToShot, and before vectorX and vectorY are overwritten with the
					// release's zeros, so jumpFace still sees the last pulled direction.
					if (MachineGameActivity.this.readyToShot) {
						// Only a home turn with no launch in progress and the last cap stopped
						// fires. tiroSelect 1, 2 or 3 is the spin passed to jumpFace.
						if (!MachineGameActivity.this.enMovimiento && !MachineGameActivity.this.pulsoShot && MachineGameActivity.this.turno == 1 && !MachineGameActivity.this.lanzando1) {
							MachineGameActivity.this.casaBody[MachineGameActivity.this.chapaSelectCasa].setActive(true);
							MachineGameActivity.this.lanzando1 = true;
							if (MachineGameActivity.this.tiroSelect == 1) {

								MachineGameActivity.this.jumpFace(1);
							}
							if (MachineGameActivity.this.tiroSelect == 2) {

								MachineGameActivity.this.jumpFace(2);
							}
							if (MachineGameActivity.this.tiroSelect == 3) {

								MachineGameActivity.this.jumpFace(3);
							}

							MachineGameActivity.this.sombra.setVisible(false);

						}
						// pulsoShot is raised once per release, and the control stays disarmed
						// until it is pulled into range again.
						if (!MachineGameActivity.this.pulsoShot) {
							MachineGameActivity.this.pulsoShot = true;

							MachineGameActivity.this.readyToShot = false;
						}
					}
					MachineGameActivity.this.sombra.setScale(0.3f);

				}
				// Arming needs a pull between 0.05 and 0.5. A pull beyond 0.5 keeps whatever
				// readyToShot already was, so a drag that passes through the band stays armed.
				if (magnitude > 0.05f && magnitude < 0.5f) {
					MachineGameActivity.this.readyToShot = true;
				}

				// Near the centre the control disarms and the marker shrinks toward 0.3. When
				// armed, the marker grows as 0.3 + 0.55 × magnitude, which is 0.63 at 0.6.
				if (magnitude < 0.05f) {
					MachineGameActivity.this.readyToShot = false;
					MachineGameActivity.this.sombra.setScale(0.3f + 0.55f * magnitude);
					MachineGameActivity.this.vectorX = pValueX;
					MachineGameActivity.this.vectorY = pValueY;
				} else if (MachineGameActivity.this.readyToShot) {

					MachineGameActivity.this.sombra.setScale(0.3f + 0.55f * magnitude);

					MachineGameActivity.this.vectorX = pValueX;
					MachineGameActivity.this.vectorY = pValueY;
				}

				// The last knob values always become the shot direction. jumpFace launches
				// opposite to them at 23 times the pull, so knob (0.6, 0) sends the cap at about
				// (-13.6, 0.23).
				MachineGameActivity.this.vectorX = pValueX;
				MachineGameActivity.this.vectorY = pValueY;

			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// Standard alpha blending for the base. Base and knob are hidden, but the control still
		// receives touches.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setVisible(false);
		this.analogOnScreenControl.getControlKnob().setScale(0.5f);
		this.analogOnScreenControl.getControlKnob().setAlpha(0.5f);
		this.analogOnScreenControl.getControlKnob().setColor(Color.BLUE);

		this.analogOnScreenControl.getControlKnob().setVisible(false);

		this.analogOnScreenControl.refreshControlKnobPosition();

		// Setting this as the child scene drops any previous control, and also any other child
		// scene such as the pause overlay.
		this.mScene.setChildScene(this.analogOnScreenControl);
	}

	/**
	 * Builds the menu: a full-screen image, an invisible Play rectangle, the two club pickers, the
	 * stats and the sound toggle. Play is attached before the image, so the image draws over it
	 * and only its touch area matters.
	 */
	private void initMenu() {
		this.jugando = false;
		this.menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.menuTextureRegion, this.getVertexBufferObjectManager());

		this.play = new Rectangle(120 + 172, 295 + 80, 220, 79, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					MachineGameActivity.this.play.setAlpha(0.8f);

				}
				// On release: hide and detach the menu, start the music, build the match, then
				// remove every menu sprite and touch area so the menu can no longer react.
				if (pSceneTouchEvent.isActionUp()) {
					MachineGameActivity.this.menu.setVisible(false);
					MachineGameActivity.this.play.setVisible(false);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.menu);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.play);
					if (MachineGameActivity.this.musica) {
						MachineGameActivity.this.mMusic.play();
					}
					MachineGameActivity.this.crearGame();
					MachineGameActivity.this.play.setAlpha(1f);

					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.play);

					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.flechaIzq1);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.flechaIzq1);
					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.flechaDer1);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.flechaDer1);
					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.flechaIzq2);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.flechaIzq2);
					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.flechaDer2);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.nombrePais);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.nombrePais2);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.jugadosText);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.ganadosText);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.perdidosText);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.golesText);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.encontraText);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.flechaDer2);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.casaMenu);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.fueraMenu);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu2);

					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.selSound);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.sel3);

					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.selTerrain);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.sel4);
					MachineGameActivity.this.mScene.unregisterTouchArea(MachineGameActivity.this.selTime);
					MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.sel5);
				}

				return true;
			}
		};

		this.play.setColor(0, 0, 0);
		this.play.setAlpha(0.1f);
		this.play.setVisible(false);
		this.mScene.registerTouchArea(this.play);
		this.mScene.attachChild(this.play);
		this.mScene.attachChild(this.menu);
		// These defaults match paisSelectCasa 0 and paisSelectFuera 7, and initMenuRectangles
		// rebuilds both clubs from those fields.
		this.clubLocal = new Club(0);
		this.clubFuera = new Club(7);
		this.initMenuRectangles();

	}

	/**
	 * Removes every cap of both sides, in this order: connector, then body, then touch area and
	 * sprite. Each cap is expected to have the connector registered by initChapas.
	 */
	private void deleteChapas() {
		for (int i = 0; i < this.numJugCasa; i++) {
			final PhysicsConnector jugonPhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this.casa[i]);

			this.mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			this.mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			this.mScene.unregisterTouchArea(this.casa[i]);
			this.mScene.detachChild(this.casa[i]);
		}

		for (int i = 0; i < this.numJugFuera; i++) {
			final PhysicsConnector jugon2PhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this.fuera[i]);

			this.mPhysicsWorld.unregisterPhysicsConnector(jugon2PhysicsConnector);
			this.mPhysicsWorld.destroyBody(jugon2PhysicsConnector.getBody());
			this.mScene.unregisterTouchArea(this.fuera[i]);
			this.mScene.detachChild(this.fuera[i]);
		}
	}

	public void deletePase() {
		this.mScene.detachChild(this.pase);

	}

	/**
	 * Places the two team flags at x 258 and 443, using the sheet given by equipo / 4 (integer
	 * division, so 5 gives 1), and freezes each on frame getPosicionIm(). The turn marker starts
	 * over the home flag at (264, 16) or the away flag at (450, 16), the same spots the game loop
	 * and the goals move it to.
	 */
	private void initBanderas() {
		final int parte = Math.round(this.clubLocal.getEquipo() / 4);
		switch (parte) {
		case 0:
			this.banderaLocal = new AnimatedSprite(258, 0, this.banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			this.banderaLocal = new AnimatedSprite(258, 0, this.banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}

		final int parte2 = Math.round(this.clubFuera.getEquipo() / 4);
		switch (parte2) {
		case 0:
			this.banderaVisit = new AnimatedSprite(443, 0, this.banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			this.banderaVisit = new AnimatedSprite(443, 0, this.banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}

		this.banderaLocal.setAlpha(0.9f);
		this.banderaVisit.setAlpha(0.9f);
		this.banderaLocal.setScale(0.8f);
		this.banderaVisit.setScale(0.8f);
		this.banderaLocal.stopAnimation(this.clubLocal.getPosicionIm());
		this.banderaVisit.stopAnimation(this.clubFuera.getPosicionIm());
		this.mScene.attachChild(this.banderaLocal);
		this.mScene.attachChild(this.banderaVisit);

		this.chapaTurno = 0;
		if (this.turno == 1) {
			this.banderaTurno = new Sprite(264, 16, 67, 42, this.banderaTurnoFueraTextureRegion, this.getVertexBufferObjectManager());
		} else {
			this.banderaTurno = new Sprite(450, 16, 67, 42, this.banderaTurnoFueraTextureRegion, this.getVertexBufferObjectManager());
		}
		this.banderaTurno.setScale(0.8f);
		this.mScene.attachChild(this.banderaTurno);
	}

	/**
	 * Creates the four home and four away caps at jugada's positions. Each is a sprite with a
	 * hexagonal dynamic body and a connector that tracks puck contact. Home caps take touches to
	 * select and aim; away caps have no touch handler of their own and are moved only by the
	 * computer.
	 */
	private void initChapas() {
		// Density 1, elasticity 0.5 and friction 0.5, shared by all caps.
		final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		for (int i = 0; i < this.numJugCasa; i++) {
			final int select = i;
			final int x = this.jugada.getJugador()[i].getX();
			final int y = this.jugada.getJugador()[i].getY();
			// equipo / 4 is integer division: an equipo of 5 gives 1, the second sheet.
			final int parte = Math.round(this.clubLocal.getEquipo() / 4);
			this.casaMenu = null;
			switch (parte) {
			case 0:
				this.casa[i] = new AnimatedSprite(x, y, this.chapaLocalTextureRegion, this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// Touching a home cap during the home turn, before a launch, selects it;
						// switching to a different cap rebuilds the shot icons with the straight
						// shot. Returning true consumes the touch even when nothing changes.
						if (pSceneTouchEvent.isActionDown() && MachineGameActivity.this.turno == 1 && !MachineGameActivity.this.lanzando1) {
							if (select != MachineGameActivity.this.chapaSelectCasa) {
								MachineGameActivity.this.quitarShotLocal();
								MachineGameActivity.this.tiroSelect = 2;
								MachineGameActivity.this.initShotImaLocal();
							}
							MachineGameActivity.this.chapaSelectCasa = select;
							MachineGameActivity.this.initOnScreenControls();
						}
						return true;
					}
				};
				break;
			case 1:
				this.casa[i] = new AnimatedSprite(x, y, this.chapaLocal2TextureRegion, this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown() && MachineGameActivity.this.turno == 1 && !MachineGameActivity.this.lanzando1) {
							if (select != MachineGameActivity.this.chapaSelectCasa) {
								MachineGameActivity.this.quitarShotLocal();
								MachineGameActivity.this.tiroSelect = 2;
								MachineGameActivity.this.initShotImaLocal();
							}
							MachineGameActivity.this.chapaSelectCasa = select;
							MachineGameActivity.this.initOnScreenControls();
						}
						return true;
					}
				};
				break;
			default:
				break;
			}
			this.mScene.registerTouchArea(this.casa[i]);
			this.estaSacando = false;
			// The scale has to be set before the body is built, because the vertices below come
			// from the scaled size.
			this.casa[i].setScale(0.35f);

			// Hexagonal body outline, in meters
			final float halfWidth = this.casa[i].getWidthScaled() * 0.5f / 32;
			final float halfHeight = this.casa[i].getHeightScaled() * 0.5f / 32;
			// Values are divided by 32 pixels per metre. For a scaled height of 64 px, halfHeight
			// is 1, cuarto 0.5, octavo 0.12 and decimo 0.1, so the top edge runs from (-0.5,
			// -0.88) to (0.5, -0.88).
			final float octavo = this.casa[i].getHeightScaled() * 0.06f / 32;
			final float cuarto = this.casa[i].getHeightScaled() * 0.25f / 32;
			final float decimo = this.casa[i].getHeightScaled() * 0.05f / 32;
			final float top = -halfHeight;
			final float bottom = halfHeight;
			final float left = -halfHeight;
			final float right = halfWidth;
			final Vector2[] vertices = new Vector2[6];
			vertices[0] = new Vector2(-cuarto, top + octavo);
			vertices[1] = new Vector2(cuarto, top + octavo);
			vertices[2] = new Vector2(right, 0 - decimo);
			vertices[3] = new Vector2(cuarto, bottom - decimo);
			vertices[4] = new Vector2(-cuarto, bottom - octavo);
			vertices[5] = new Vector2(left, 0 - decimo);
			this.casaBody[i] = PhysicsFactory.createPolygonBody(this.mPhysicsWorld, this.casa[i], vertices, BodyType.DynamicBody, carFixtureDef);

			final Random aleatorio = new Random();
			// Random start rotation from 30 to 149 degrees.
			int giro = aleatorio.nextInt(120);
			giro = giro + 30;
			this.casa[i].setRotation(giro);
			if (i == 0) {
				// Both branches freeze the cap on frame getPosicionIm() + 4 with damping 1, so
				// caps slow much faster than the puck, whose damping is 0.2.
				this.casa[i].stopAnimation(this.clubLocal.getPosicionIm() + 4);
				this.casaBody[i].setLinearDamping(1);
				this.casaBody[i].setAngularDamping(1);
			} else {
				this.casa[i].stopAnimation(this.clubLocal.getPosicionIm() + 4);
				this.casaBody[i].setLinearDamping(1);
				this.casaBody[i].setAngularDamping(1);
			}

			// Runs each step after the connector syncs the sprite. It marks the home side as last
			// on the puck when this cap overlaps it, and clears enMovimiento once the selected
			// home cap has stopped during a home launch.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.casa[i], this.casaBody[i], true, true) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					boolean pasoAlgo = false;
					if (MachineGameActivity.this.casa[select].collidesWith(MachineGameActivity.this.balon) && MachineGameActivity.this.ultimoEnTocar != 1) {
						MachineGameActivity.this.ultimoEnTocar = 1;
						MachineGameActivity.this.ultimoEnTocarCasa = select;
						MachineGameActivity.this.ultimoEnTocarFuera = -1;
						MachineGameActivity.this.casaBody[select].getLinearVelocity().scl(0.1f);
					}
					final Vector2 objeto = Vector2Pool.obtain(MachineGameActivity.this.casaBody[MachineGameActivity.this.chapaSelectCasa].getLinearVelocity());
					if (Math.abs(objeto.x) < 0.001f && Math.abs(objeto.y) < 0.001f && MachineGameActivity.this.enMovimiento && MachineGameActivity.this.lanzando1) {
						MachineGameActivity.this.enMovimiento = false;
					}
					for (int i = 0; i < MachineGameActivity.this.numJugFuera; i++) {
						// Contact with an away cap is checked only while the launched cap is
						// moving and jugada's code is not 4, 7 or 50.
						if (MachineGameActivity.this.casa[MachineGameActivity.this.chapaSelectCasa].collidesWith(MachineGameActivity.this.fuera[i]) && MachineGameActivity.this.jugada.getJugada() != 4 && MachineGameActivity.this.jugada.getJugada() != 7 && MachineGameActivity.this.jugada.getJugada() != 50 && MachineGameActivity.this.enMovimiento) {
							final float x1 = MachineGameActivity.this.casaBody[MachineGameActivity.this.chapaSelectCasa].getLinearVelocity().x;
							final float y1 = MachineGameActivity.this.casaBody[MachineGameActivity.this.chapaSelectCasa].getLinearVelocity().y;
							if (MachineGameActivity.this.balon.getX() + 8 == MachineGameActivity.this.posBolaX && MachineGameActivity.this.balon.getY() + 8 == MachineGameActivity.this.posBolaY) {
							}
							if (pasoAlgo) {
								MachineGameActivity.this.quitarInfo = 0;
								MachineGameActivity.this.mPhysicsWorld.reset();
								MachineGameActivity.this.evento = true;
							}
						}
					}
				}
			});
			this.mScene.attachChild(this.casa[i]);
		}

		// Away caps have the same shape and damping as the home caps and are rotated by -30 to
		// -149 degrees.
		for (int i = 0; i < this.numJugFuera; i++) {
			final int select = i;
			final int x = this.jugada.getEnemigo()[i].getX();
			final int y = this.jugada.getEnemigo()[i].getY();
			final int parte = Math.round(this.clubFuera.getEquipo() / 4);
			switch (parte) {
			case 0:
				this.fuera[i] = new AnimatedSprite(x, y, this.chapaLocalTextureRegion, this.getVertexBufferObjectManager());
				break;
			case 1:
				this.fuera[i] = new AnimatedSprite(x, y, this.chapaLocal2TextureRegion, this.getVertexBufferObjectManager());
				break;
			default:
				break;
			}
			this.mScene.registerTouchArea(this.fuera[i]);
			this.estaSacando = false;

			final Random aleatorio = new Random();
			int giro = aleatorio.nextInt(120);
			giro = giro + 30;
			this.fuera[i].setRotation(0 - giro);
			this.fuera[i].setScale(0.35f);

			final float halfWidth = this.fuera[i].getWidthScaled() * 0.5f / 32;
			final float halfHeight = this.fuera[i].getHeightScaled() * 0.5f / 32;
			final float decimo = this.fuera[i].getHeightScaled() * 0.05f / 32;
			final float octavo = this.fuera[i].getHeightScaled() * 0.06f / 32;
			final float cuarto = this.fuera[i].getHeightScaled() * 0.25f / 32;
			final float top = -halfHeight;
			final float bottom = halfHeight;
			final float left = -halfHeight;
			final float right = halfWidth;
			final Vector2[] vertices = new Vector2[6];
			vertices[0] = new Vector2(-cuarto, top + octavo);
			vertices[1] = new Vector2(cuarto, top + octavo);
			vertices[2] = new Vector2(right, 0 - decimo);
			vertices[3] = new Vector2(cuarto, bottom - decimo);
			vertices[4] = new Vector2(-cuarto, bottom - octavo);
			vertices[5] = new Vector2(left, 0 - decimo);
			this.fueraBody[i] = PhysicsFactory.createPolygonBody(this.mPhysicsWorld, this.fuera[i], vertices, BodyType.DynamicBody, carFixtureDef);
			if (i == 0) {
				this.fuera[i].stopAnimation(this.clubFuera.getPosicionIm() + 4);
				this.fueraBody[i].setLinearDamping(1);
				this.fueraBody[i].setAngularDamping(1);
			} else {
				this.fuera[i].stopAnimation(this.clubFuera.getPosicionIm() + 4);
				this.fueraBody[i].setLinearDamping(1);
				this.fueraBody[i].setAngularDamping(1);
			}

			// Mirror of the home connector for the away side; contact with home caps is skipped
			// when jugada's code is 5, 6 or 50.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.fuera[i], this.fueraBody[i], true, true) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					boolean pasoAlgo = false;
					if (MachineGameActivity.this.fuera[select].collidesWith(MachineGameActivity.this.balon) && MachineGameActivity.this.ultimoEnTocar != 2) {
						MachineGameActivity.this.ultimoEnTocar = 2;
						MachineGameActivity.this.ultimoEnTocarCasa = -1;
						MachineGameActivity.this.ultimoEnTocarFuera = select;
					}
					final Vector2 objeto = Vector2Pool.obtain(MachineGameActivity.this.fueraBody[MachineGameActivity.this.chapaSelectFuera].getLinearVelocity());
					if (objeto.x < 0.001f && objeto.y < 0.001f && MachineGameActivity.this.enMovimiento && MachineGameActivity.this.lanzando2) {
						MachineGameActivity.this.enMovimiento = false;
					}
					for (int i = 0; i < MachineGameActivity.this.numJugCasa; i++) {
						if (MachineGameActivity.this.fuera[MachineGameActivity.this.chapaSelectFuera].collidesWith(MachineGameActivity.this.casa[i]) && MachineGameActivity.this.jugada.getJugada() != 5 && MachineGameActivity.this.jugada.getJugada() != 6 && MachineGameActivity.this.jugada.getJugada() != 50 && MachineGameActivity.this.enMovimiento) {
							final float x = MachineGameActivity.this.fueraBody[MachineGameActivity.this.chapaSelectFuera].getLinearVelocity().x;
							final float y = MachineGameActivity.this.fueraBody[MachineGameActivity.this.chapaSelectFuera].getLinearVelocity().y;
							final float velocidad = (float) Math.sqrt(x * x + y * y);
							final float xEnemy = MachineGameActivity.this.casaBody[i].getLinearVelocity().x;
							final float yEnemy = MachineGameActivity.this.casaBody[i].getLinearVelocity().y;
							final float velocidadEnemy = (float) Math.sqrt(xEnemy * xEnemy + yEnemy * yEnemy);
							if (MachineGameActivity.this.balon.getX() + 8 == MachineGameActivity.this.posBolaX && MachineGameActivity.this.balon.getY() + 8 == MachineGameActivity.this.posBolaY) {
							}
							if (pasoAlgo) {
								MachineGameActivity.this.quitarInfo = 0;
								MachineGameActivity.this.mPhysicsWorld.reset();
								MachineGameActivity.this.evento = true;
							}
						}
					}
				}
			});
			this.mScene.attachChild(this.fuera[i]);
		}

		// Re-attaching puts the goal frame last among the scene's children, so it draws over the
		// caps.
		this.mScene.detachChild(this.porterias);
		this.mScene.attachChild(this.porterias);
	}

	/**
	 * Draws a line from point (32, 32) of home cap i to the puck's centre (16, 16). Both points
	 * are converted to scene coordinates, so rotation and scale apply. Indexes 0 to 4 each get
	 * their own colour.
	 */
	private void crearLinea(final int i) {
		final float[] plaCoordinates = this.casa[i].convertLocalToSceneCoordinates(32, 32);
		final float plaX = plaCoordinates[0];
		final float plaY = plaCoordinates[1];
		final float[] eyeCoordinates = this.balon.convertLocalToSceneCoordinates(16, 16);
		final float balX = eyeCoordinates[0];
		final float balY = eyeCoordinates[1];
		final Line lin = new Line(plaX, plaY, balX, balY, this.getVertexBufferObjectManager());
		if (i == 0) {
			lin.setColor(Color.RED);
		}
		if (i == 1) {
			lin.setColor(Color.YELLOW);
		}
		if (i == 2) {
			lin.setColor(Color.BLUE);
		}
		if (i == 3) {
			lin.setColor(Color.CYAN);
		}
		if (i == 4) {
			lin.setColor(Color.GREEN);
		}
		this.mScene.attachChild(lin);
	}

	/**
	 * Adds the two spin-shot icons and the selection ring. The 300 px images are scaled by 0.2
	 * around their centre, so the icons appear 60 px wide, centred at (30, 45) and (30, 445).
	 * Tapping an icon selects its shot (1 or 3) and moves the ring over it; tapping it again
	 * returns to the straight shot 2 and hides the ring.
	 */
	private void initShotImaLocal() {
		this.shotCasa1 = new Sprite(-120, -105, 300, 300, this.shotCasa1Region, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (MachineGameActivity.this.tiroSelect != 1) {
						MachineGameActivity.this.selShot.setVisible(true);
						MachineGameActivity.this.selShot.setPosition(this.getX(), this.getY());
						MachineGameActivity.this.tiroSelect = 1;
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
					} else {
						MachineGameActivity.this.selShot.setVisible(false);
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						MachineGameActivity.this.selShot.setPosition(this.getX(), this.getY());
						MachineGameActivity.this.tiroSelect = 2;
					}
					return true;
				}
				return false;
			}
		};
		this.shotCasa3 = new Sprite(-120, 295, 300, 300, this.shotCasa3Region, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (MachineGameActivity.this.tiroSelect != 3) {
						MachineGameActivity.this.selShot.setPosition(this.getX(), this.getY());
						MachineGameActivity.this.selShot.setVisible(true);
						MachineGameActivity.this.tiroSelect = 3;
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
					} else {
						MachineGameActivity.this.selShot.setPosition(this.getX(), this.getY());
						MachineGameActivity.this.selShot.setVisible(false);
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						MachineGameActivity.this.tiroSelect = 2;
					}
					return true;
				}
				return false;
			}
		};
		this.shotCasa1.setRotation(0);
		this.shotCasa3.setRotation(0);
		this.shotCasa1.setScale(0.2f);
		this.shotCasa3.setScale(0.2f);
		this.shotCasa1.setAlpha(0.8f);
		this.shotCasa3.setAlpha(0.8f);
		this.mScene.registerTouchArea(this.shotCasa1);
		this.mScene.registerTouchArea(this.shotCasa3);
		this.mScene.attachChild(this.shotCasa1);
		this.mScene.attachChild(this.shotCasa3);
		final int y = 85;
		this.selShot = new Sprite(-120, y, 300, 300, this.selShotTextureRegion, this.getVertexBufferObjectManager());
		this.selShot.setScale(0.2f);
		this.selShot.setVisible(false);
		this.mScene.attachChild(this.selShot);
	}

	/**
	 * Removes the icons and the ring. Callers create new ones with initShotImaLocal instead of
	 * re-attaching these.
	 */
	private void quitarShotLocal() {
		this.mScene.unregisterTouchArea(this.shotCasa1);
		this.mScene.unregisterTouchArea(this.shotCasa3);
		this.mScene.detachChild(this.shotCasa1);
		this.mScene.detachChild(this.shotCasa3);
		this.mScene.detachChild(this.selShot);
	}

	/**
	 * Only unregisters touch areas; the caps stay in the scene and in the world.
	 */
	private void quitarChapasLocal() {
		for (int i = 0; i < this.numJugCasa; i++) {
			this.mScene.unregisterTouchArea(this.casa[i]);
		}
	}

	/**
	 * Removes the same sprites as quitarShotLocal; the shot icons are only created for the home
	 * side.
	 */
	private void quitarShotVisit() {
		this.mScene.unregisterTouchArea(this.shotCasa1);
		this.mScene.unregisterTouchArea(this.shotCasa3);
		this.mScene.detachChild(this.shotCasa1);
		this.mScene.detachChild(this.shotCasa3);
		this.mScene.detachChild(this.selShot);
	}

	private void quitarChapasVisit() {
		for (int i = 0; i < this.numJugFuera; i++) {
			this.mScene.unregisterTouchArea(this.fuera[i]);
		}
	}

	/**
	 * Shows the home choice in the menu: the name centred on x 227, a cap preview at (190, 200)
	 * scaled 0.7 on frame getPosicionIm() + 4, and the flag at (120, 250) turned -90 degrees on
	 * frame getPosicionIm(). The arrow handlers detach the previous preview sprites first.
	 */
	private void actualizaLocal() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			this.nombrePais.setText(this.clubLocal.getNombre_es());
		} else {
			this.nombrePais.setText(this.clubLocal.getNombre());
		}
		this.nombrePais.setPosition(227 - this.nombrePais.getWidth() / 2, 185);
		final int parte = Math.round(this.clubLocal.getEquipo() / 4);
		this.casaMenu = null;
		switch (parte) {
		case 0:
			this.casaMenu = new AnimatedSprite(190, 200, this.chapaLocalTextureRegion, this.getVertexBufferObjectManager());
			this.banderaMenu = new AnimatedSprite(120, 250, this.banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			this.casaMenu = new AnimatedSprite(190, 200, this.chapaLocal2TextureRegion, this.getVertexBufferObjectManager());
			this.banderaMenu = new AnimatedSprite(120, 250, this.banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		this.casaMenu.setScale(0.7f);
		this.casaMenu.setAlpha(0.9f);
		this.mScene.attachChild(this.casaMenu);
		this.banderaMenu.setRotation(-90);
		this.banderaMenu.setAlpha(0.9f);
		this.mScene.attachChild(this.banderaMenu);
		this.casaMenu.stopAnimation(this.clubLocal.getPosicionIm() + 4);
		this.banderaMenu.stopAnimation(this.clubLocal.getPosicionIm());
	}

	/**
	 * Same as actualizaLocal for the away choice, centred on x 580 with previews at (548, 200) and
	 * (470, 250).
	 */
	private void actualizaVisit() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			this.nombrePais2.setText(this.clubFuera.getNombre_es());
		} else {
			this.nombrePais2.setText(this.clubFuera.getNombre());
		}
		this.nombrePais2.setPosition(580 - this.nombrePais2.getWidth() / 2, 185);
		final int parte = Math.round(this.clubFuera.getEquipo() / 4);
		this.fueraMenu = null;
		switch (parte) {
		case 0:
			this.fueraMenu = new AnimatedSprite(548, 200, this.chapaLocalTextureRegion, this.getVertexBufferObjectManager());
			this.banderaMenu2 = new AnimatedSprite(470, 250, this.banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			this.fueraMenu = new AnimatedSprite(548, 200, this.chapaLocal2TextureRegion, this.getVertexBufferObjectManager());
			this.banderaMenu2 = new AnimatedSprite(470, 250, this.banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		this.fueraMenu.setScale(0.7f);
		this.fueraMenu.setAlpha(0.9f);
		this.mScene.attachChild(this.fueraMenu);
		this.banderaMenu2.setRotation(-90);
		this.banderaMenu2.setAlpha(0.9f);
		this.mScene.attachChild(this.banderaMenu2);
		this.fueraMenu.stopAnimation(this.clubFuera.getPosicionIm() + 4);
		this.banderaMenu2.stopAnimation(this.clubFuera.getPosicionIm());
	}

	/**
	 * Builds the menu's stat texts, club names, arrows and sound toggle. The stats are read from
	 * prefs every time the menu is built, so they include every match stored by guardaStat.
	 */
	private void initMenuRectangles() {
		this.mScene.detachChild(this.jugadosText);
		this.mScene.detachChild(this.ganadosText);
		this.mScene.detachChild(this.perdidosText);
		this.mScene.detachChild(this.golesText);
		this.mScene.detachChild(this.encontraText);
		// Each Text's long initial string only sets its character capacity, which is large enough
		// for any count shown.
		this.jugadosText = new Text(50, 416, this.mStrokeFontStat, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.jugadosText);
		this.ganadosText = new Text(142, 416, this.mStrokeFontStatGreen, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.ganadosText);
		this.perdidosText = new Text(226, 416, this.mStrokeFontStatRed, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.perdidosText);
		this.golesText = new Text(578, 416, this.mStrokeFontStatGreen, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.golesText);
		this.encontraText = new Text(694, 416, this.mStrokeFontStatRed, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.encontraText);

		this.prefs = this.getSharedPreferences(parametros, Context.MODE_PRIVATE);
		final int jugados = this.prefs.getInt("jugados", 0);
		final int ganados = this.prefs.getInt("ganados", 0);
		final int perdidos = this.prefs.getInt("perdidos", 0);
		final int golesFavor = this.prefs.getInt("goles", 0);
		final int encontra = this.prefs.getInt("encontra", 0);
		this.jugadosText.setText(Integer.toString(jugados));
		this.ganadosText.setText(Integer.toString(ganados));
		this.perdidosText.setText(Integer.toString(perdidos));
		this.golesText.setText(Integer.toString(golesFavor));
		this.encontraText.setText(Integer.toString(encontra));

		this.nombrePais = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.nombrePais2 = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.clubLocal = new Club(this.paisSelectCasa);
		this.clubFuera = new Club(this.paisSelectFuera);
		if (Locale.getDefault().getLanguage().equals("es")) {
			this.nombrePais.setText(this.clubLocal.getNombre_es());
		} else {
			this.nombrePais.setText(this.clubLocal.getNombre());
		}
		this.nombrePais.setPosition(210 - this.nombrePais.getWidth() / 2, 170);
		this.mScene.attachChild(this.nombrePais);
		if (Locale.getDefault().getLanguage().equals("es")) {
			this.nombrePais2.setText(this.clubFuera.getNombre_es());
		} else {
			this.nombrePais2.setText(this.clubFuera.getNombre());
		}
		this.nombrePais2.setPosition(210 - this.nombrePais2.getWidth() / 2, 170);
		this.mScene.attachChild(this.nombrePais2);
		this.actualizaLocal();
		this.actualizaVisit();

		// The arrows step the home (1) or away (2) choice within 0 to 7. A step rebuilds the club
		// and its preview, plays the click, dims the arrow to 0.2 at the limit and returns true.
		// Tapping at the limit only dims the arrow. Pressing either arrow restores the opposite
		// one to full alpha.
		this.flechaIzq1 = new Sprite(38, 186, 124, 124, this.flechaIzqTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					MachineGameActivity.this.flechaDer1.setAlpha(1f);
					if (MachineGameActivity.this.paisSelectCasa > 0) {
						// Interstitials have to be shown on the UI thread; a 1-in-10 roll shows
						// one if it has loaded.
						MachineGameActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final int voleo = new Random().nextInt(10);
								if (MachineGameActivity.this.interstitial.isLoaded() && voleo == 1) {
									MachineGameActivity.this.interstitial.show();
								}
							}
						});
						MachineGameActivity.this.paisSelectCasa--;
						MachineGameActivity.this.clubLocal = new Club(MachineGameActivity.this.paisSelectCasa);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.casaMenu);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu);
						MachineGameActivity.this.actualizaLocal();
						if (MachineGameActivity.this.paisSelectCasa == 0) {
							MachineGameActivity.this.flechaIzq1.setAlpha(0.2f);
						}
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						return true;
					} else if (MachineGameActivity.this.paisSelectCasa == 0) {
						MachineGameActivity.this.flechaIzq1.setAlpha(0.2f);
					}
				}
				return false;
			}
		};
		// The initial dimming matches the starting choices 0 and 7.
		if (this.paisSelectCasa == 0) {
			this.flechaIzq1.setAlpha(0.2f);
		}
		this.flechaIzq1.setScale(0.5f);
		this.mScene.attachChild(this.flechaIzq1);
		this.mScene.registerTouchArea(this.flechaIzq1);

		this.flechaDer1 = new Sprite(288, 186, 124, 124, this.flechaDerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					MachineGameActivity.this.flechaIzq1.setAlpha(1f);
					if (MachineGameActivity.this.paisSelectCasa < 7) {
						MachineGameActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final int voleo = new Random().nextInt(10);
								if (MachineGameActivity.this.interstitial.isLoaded() && voleo == 1) {
									MachineGameActivity.this.interstitial.show();
								}
							}
						});
						MachineGameActivity.this.paisSelectCasa++;
						MachineGameActivity.this.clubLocal = new Club(MachineGameActivity.this.paisSelectCasa);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.casaMenu);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu);
						MachineGameActivity.this.actualizaLocal();
						if (MachineGameActivity.this.paisSelectCasa == 7) {
							this.setAlpha(0.2f);
						}
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						return true;
					} else if (MachineGameActivity.this.paisSelectCasa == 7) {
						this.setAlpha(0.2f);
					}
				}
				return false;
			}
		};
		if (this.paisSelectCasa == 7) {
			this.flechaDer1.setAlpha(0.2f);
		}
		this.flechaDer1.setScale(0.5f);
		this.mScene.attachChild(this.flechaDer1);
		this.mScene.registerTouchArea(this.flechaDer1);

		this.flechaIzq2 = new Sprite(389, 186, 124, 124, this.flechaIzqTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					MachineGameActivity.this.flechaDer2.setAlpha(1f);
					if (MachineGameActivity.this.paisSelectFuera > 0) {
						MachineGameActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final int voleo = new Random().nextInt(10);
								if (MachineGameActivity.this.interstitial.isLoaded() && voleo == 1) {
									MachineGameActivity.this.interstitial.show();
								}
							}
						});
						MachineGameActivity.this.paisSelectFuera--;
						MachineGameActivity.this.clubFuera = new Club(MachineGameActivity.this.paisSelectFuera);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.fueraMenu);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu2);
						MachineGameActivity.this.actualizaVisit();
						if (MachineGameActivity.this.paisSelectFuera == 0) {
							MachineGameActivity.this.flechaIzq2.setAlpha(0.2f);
						}
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						return true;
					} else if (MachineGameActivity.this.paisSelectFuera == 0) {
						MachineGameActivity.this.flechaIzq2.setAlpha(0.2f);
					}
				}
				return false;
			}
		};
		if (this.paisSelectFuera == 0) {
			this.flechaIzq2.setAlpha(0.2f);
		}
		this.flechaIzq2.setScale(0.5f);
		this.mScene.attachChild(this.flechaIzq2);
		this.mScene.registerTouchArea(this.flechaIzq2);

		this.flechaDer2 = new Sprite(637, 186, 124, 124, this.flechaDerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					MachineGameActivity.this.flechaIzq2.setAlpha(1f);
					if (MachineGameActivity.this.paisSelectFuera < 7) {
						MachineGameActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final int voleo = new Random().nextInt(10);
								if (MachineGameActivity.this.interstitial.isLoaded() && voleo == 1) {
									MachineGameActivity.this.interstitial.show();
								}
							}
						});
						MachineGameActivity.this.paisSelectFuera++;
						MachineGameActivity.this.clubFuera = new Club(MachineGameActivity.this.paisSelectFuera);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.fueraMenu);
						MachineGameActivity.this.mScene.detachChild(MachineGameActivity.this.banderaMenu2);
						MachineGameActivity.this.actualizaVisit();
						if (MachineGameActivity.this.paisSelectFuera == 7) {
							this.setAlpha(0.2f);
						}
						MachineGameActivity.this.reproducirSonido(11, 0.1f);
						return true;
					} else if (MachineGameActivity.this.paisSelectFuera == 7) {
						this.setAlpha(0.2f);
					}
				}
				return false;
			}
		};
		if (this.paisSelectFuera == 7) {
			this.flechaDer2.setAlpha(0.2f);
		}
		this.flechaDer2.setScale(0.5f);
		this.mScene.attachChild(this.flechaDer2);
		this.mScene.registerTouchArea(this.flechaDer2);

		// sel3 is the sound-off mark, visible while musica is false.
		this.sel3 = new Sprite(655, 16, 82, 102, this.sel3TextureRegion, this.getVertexBufferObjectManager());
		this.mScene.attachChild(this.sel3);
		// Invisible toggle area over the sound icon; it is registered but not attached, which is
		// enough to receive touches. Each tap flips musica, saves it and plays the click, which is
		// only heard when sound has just been turned on.
		this.selSound = new Rectangle(660, 56, 82, 102, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (MachineGameActivity.this.musica) {
						MachineGameActivity.this.sel3.setVisible(true);
						MachineGameActivity.this.musica = false;
					} else {
						MachineGameActivity.this.sel3.setVisible(false);
						MachineGameActivity.this.musica = true;
					}
					MachineGameActivity.this.ponerMusica(MachineGameActivity.this.musica);
					MachineGameActivity.this.reproducirSonido(11, 0.1f);
					return true;
				}
				return false;
			}
		};
		this.mScene.registerTouchArea(this.selSound);
		if (this.musica) {
			this.sel3.setVisible(false);
		} else {
			this.sel3.setVisible(true);
		}
	}

	/**
	 * Persists the sound flag; onCreateScene reads it back at the next start.
	 */
	private void ponerMusica(final boolean music) {
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("musica", music);
		editor.commit();
	}

	/**
	 * Turns touch back on for the home caps after a turn change or a restart.
	 */
	private void initChapasLocal() {
		for (int i = 0; i < this.numJugCasa; i++) {
			this.mScene.registerTouchArea(this.casa[i]);
		}
	}

	/**
	 * Launches the cap selected for the side in turno. The velocity is (-vectorX + 0.01, -vectorY
	 * + 0.01) × 23, opposite to the pull. dir 1 and 3 add spins of opposite sign (angular velocity
	 * 15 and an impulse of 3, mirrored for the away side), and dir 2 adds none. The hit sound's
	 * volume is the pull length: a pull of 0.6 plays id 5 at 0.05 × 0.6 = 0.03, or id 4 at 0.06.
	 */
	private void jumpFace(final int dir) {
		this.sombra.setVisible(false);
		final Vector2 velocity = Vector2Pool.obtain((-this.vectorX + 0.01f) * 23, (-this.vectorY + 0.01f) * 23);
		final float raiz = (float) Math.sqrt(this.vectorX * this.vectorX + this.vectorY * this.vectorY);
		// Leftover forces from the last step are cleared so only this velocity applies.
		this.mPhysicsWorld.clearForces();
		if (dir == 1) {
			if (this.turno == 1) {
				this.casaBody[this.chapaSelectCasa].setLinearVelocity(velocity);
				this.casaBody[this.chapaSelectCasa].setAngularVelocity(15);
				this.casaBody[this.chapaSelectCasa].applyAngularImpulse(3, true);
				// Cap 0 plays id 4 and the other caps play id 5.
				if (this.chapaSelectCasa != 0) {
					this.reproducirSonido(5, raiz);
				} else {
					this.reproducirSonido(4, raiz);
				}
			}
			if (this.turno == 2) {
				this.fueraBody[this.chapaSelectFuera].setLinearVelocity(velocity);
				this.fueraBody[this.chapaSelectFuera].setAngularVelocity(-15);
				this.fueraBody[this.chapaSelectFuera].applyAngularImpulse(-3, true);
				if (this.chapaSelectFuera != 0) {
					this.reproducirSonido(5, raiz);
				} else {
					this.reproducirSonido(4, raiz);
				}
			}
		}
		if (dir == 2) {
			if (this.turno == 1) {
				this.casaBody[this.chapaSelectCasa].setLinearVelocity(velocity);
				if (this.chapaSelectCasa == 0) {
					this.reproducirSonido(4, raiz);
				} else {
					this.reproducirSonido(5, raiz);
				}
			}
			if (this.turno == 2) {
				this.fueraBody[this.chapaSelectFuera].setLinearVelocity(velocity);
				if (this.chapaSelectFuera == 0) {
					this.reproducirSonido(4, raiz);
				} else {
					this.reproducirSonido(5, raiz);
				}
			}
		}
		if (dir == 3) {
			if (this.turno == 1) {
				this.casaBody[this.chapaSelectCasa].setLinearVelocity(velocity);
				this.casaBody[this.chapaSelectCasa].setAngularVelocity(-15);
				this.casaBody[this.chapaSelectCasa].applyAngularImpulse(-3, true);
				if (this.chapaSelectCasa == 0) {
					this.reproducirSonido(4, raiz);
				} else {
					this.reproducirSonido(5, raiz);
				}
			}
			if (this.turno == 2) {
				this.fueraBody[this.chapaSelectFuera].setLinearVelocity(velocity);
				this.fueraBody[this.chapaSelectFuera].setAngularVelocity(15);
				this.fueraBody[this.chapaSelectFuera].applyAngularImpulse(3, true);
				if (this.chapaSelectFuera == 0) {
					this.reproducirSonido(4, raiz);
				} else {
					this.reproducirSonido(5, raiz);
				}
			}
		}
		Vector2Pool.recycle(velocity);
		// After any launch the side's shot icons and cap touches are removed, and the control is
		// parked off-screen at (2000, 2000) so it cannot be grabbed until a new one is made.
		if (this.turno == 1) {
			this.shotCasa1.setVisible(false);
			this.shotCasa3.setVisible(false);
			this.quitarShotLocal();
			this.quitarChapasLocal();
		}
		if (this.turno == 2) {
			this.quitarShotVisit();
			this.quitarChapasVisit();
		}
		this.analogOnScreenControl.setPosition(2000, 2000);
		// enMovimiento now waits for the launched cap's connector to see it stop.
		this.enMovimiento = true;
		this.mScene.detachChild(this.porterias);
		this.mScene.attachChild(this.porterias);
	}

	/**
	 * Creates the puck at jugada's position: a 32 px sprite scaled to 0.5 with a circle body,
	 * density 0.8, elasticity 0.3, friction 0.3 and damping 0.2. Its connector checks for goals
	 * every step until evento is set.
	 */
	private void initBalon() {
		final int x = this.jugada.getBalonX();
		final int y = this.jugada.getBalonY();
		this.balonSombra = new Rectangle(x - 200, y - 150, 232, 182, this.getVertexBufferObjectManager());
		if (this.balonSelect) {
			this.balon = new Sprite(x, y, 32, 32, this.mBoxTextureRegion, this.getVertexBufferObjectManager());
		} else {
			this.balon = new Sprite(x, y, 32, 32, this.mBoxTextureRegion, this.getVertexBufferObjectManager());
		}
		this.balon.setScale(0.5f);
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.8f, 0.3f, 0.3f);
		this.balonBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.balon, BodyType.DynamicBody, boxFixtureDef);
		this.balonBody.setLinearDamping(0.2f);
		this.balonBody.setAngularDamping(0.2f);

		final PhysicsConnector bola = new PhysicsConnector(this.balon, this.balonBody, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (!MachineGameActivity.this.evento) {
					MachineGameActivity.this.balonSombra.setX(MachineGameActivity.this.balon.getX() - 200);
					MachineGameActivity.this.balonSombra.setY(MachineGameActivity.this.balon.getY() - 150);
					boolean pasoAlgo = false;

					// Goal in the left net
					if (MachineGameActivity.this.balon.collidesWith(MachineGameActivity.this.golIzq) && !MachineGameActivity.this.finMatch) {
						MachineGameActivity.this.reproducirSonido(7, 0.3f);
						// A puck in the left net counts for the away side and gives the home side
						// the restart. espera 31 is past timeEspera, so no turn check runs before
						// the restart.
						MachineGameActivity.this.golesVisitante++;
						MachineGameActivity.this.turno = 1;
						MachineGameActivity.this.banderaTurno.setPosition(264, 16);
						MachineGameActivity.this.banderaLocal.setAlpha(1f);
						MachineGameActivity.this.banderaVisit.setAlpha(0.6f);
						MachineGameActivity.this.balon.setPosition(390, 224);
						MachineGameActivity.this.goles2.setText(String.valueOf(MachineGameActivity.this.golesVisitante));
						pasoAlgo = true;
						MachineGameActivity.this.cargaEvento = true;
						MachineGameActivity.this.jugada = new JugadasEleven(1, 0, 1);
						MachineGameActivity.this.textoInfo.setText((Locale.getDefault().getLanguage().equals("es") ? MachineGameActivity.this.clubFuera.getNombre_es() : MachineGameActivity.this.clubFuera.getNombre()) + " SCORES!");
						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 50);
						MachineGameActivity.this.reproducirSonido(10, 0.1f);
						MachineGameActivity.this.quitarInfo = 0;
						MachineGameActivity.this.espera = 31;
					}

					// Goal in the right net
					if (MachineGameActivity.this.balon.collidesWith(MachineGameActivity.this.golDer) && !MachineGameActivity.this.finMatch) {
						MachineGameActivity.this.reproducirSonido(7, 0.3f);
						// Mirror case: the home side scores and the computer restarts.
						MachineGameActivity.this.golesLocal++;
						MachineGameActivity.this.turno = 2;
						MachineGameActivity.this.banderaTurno.setPosition(450, 16);
						MachineGameActivity.this.banderaLocal.setAlpha(0.6f);
						MachineGameActivity.this.banderaVisit.setAlpha(1f);
						MachineGameActivity.this.goles.setText(String.valueOf(MachineGameActivity.this.golesLocal));
						MachineGameActivity.this.balon.setPosition(390, 224);
						pasoAlgo = true;
						MachineGameActivity.this.cargaEvento = true;
						MachineGameActivity.this.jugada = new JugadasEleven(1, 0, 2);
						MachineGameActivity.this.textoInfo.setText((Locale.getDefault().getLanguage().equals("es") ? MachineGameActivity.this.clubLocal.getNombre_es() : MachineGameActivity.this.clubLocal.getNombre()) + " SCORES!");
						MachineGameActivity.this.textoInfo.setPosition(400 - MachineGameActivity.this.textoInfo.getWidth() / 2, 50);
						MachineGameActivity.this.reproducirSonido(10, 0.1f);
						MachineGameActivity.this.quitarInfo = 0;
						MachineGameActivity.this.espera = 31;
					}

					final Vector2 v = MachineGameActivity.this.balonBody.getLinearVelocity();
					if (v.x != 0 && v.y != 0 && (MachineGameActivity.this.lanzando1 || MachineGameActivity.this.lanzando2) && (MachineGameActivity.this.ultimoEnTocar == 1 || MachineGameActivity.this.ultimoEnTocar == 2) && !MachineGameActivity.this.bolaEnMovimiento) {
						MachineGameActivity.this.bolaEnMovimiento = true;
					}
					final Vector2 v2 = MachineGameActivity.this.balonBody.getLinearVelocity();
					if (v2.x != 0 && v2.y != 0 && (MachineGameActivity.this.lanzando1 || MachineGameActivity.this.lanzando2) && MachineGameActivity.this.bolaEnMovimiento && (MachineGameActivity.this.lanzando1 || MachineGameActivity.this.lanzando2) && (MachineGameActivity.this.ultimoEnTocar == 1 || MachineGameActivity.this.ultimoEnTocar == 2)) {
						MachineGameActivity.this.bolaEnMovimiento = false;
					}
					// After a goal the world is reset and evento is set, which stops this block
					// and piensa until the game loop's restart; cargaEvento, already set above,
					// drives that restart.
					if (pasoAlgo) {
						MachineGameActivity.this.quitarInfo = 0;
						MachineGameActivity.this.mPhysicsWorld.reset();
						MachineGameActivity.this.evento = true;
						MachineGameActivity.this.posBolaX = 0;
						MachineGameActivity.this.posBolaY = 0;
					}
				}
			}
		};
		// The goal frame is moved last again so it draws over the new puck.
		this.mPhysicsWorld.registerPhysicsConnector(bola);
		this.mScene.attachChild(this.balon);
		this.mScene.detachChild(this.porterias);
		this.mScene.attachChild(this.porterias);
	}


	/**
	 * Shot type for the home side: 1 and 3 spin in opposite directions and 2 is straight. The shot
	 * icons set it, and it is reset to 2 after each turn.
	 */
	int tiroSelect;
	BitmapTextureAtlas cespedTexture;
	ITextureRegion cespedTextureRegion;
	BitmapTextureAtlas cesped1Texture;
	ITextureRegion cesped1TextureRegion;
	BitmapTextureAtlas tierraTexture;
	ITextureRegion tierraTextureRegion;
	BitmapTextureAtlas tierra1Texture;
	ITextureRegion tierra1TextureRegion;
	BitmapTextureAtlas hielo1Texture;
	ITextureRegion hielo1TextureRegion;
	BitmapTextureAtlas porteriasTexture;
	ITextureRegion porteriasTextureRegion;

	/**
	 * Second cap and flag sheets, chosen when equipo / 4 is 1.
	 */
	private TiledTextureRegion chapaLocal2TextureRegion;
	private TiledTextureRegion banderaCasa2TextureRegion;

	/**
	 * Plays sound effects by id, only when the sound setting is on. The id picks the clip; the
	 * value passed in scales a fixed base volume (for example, 0.05 for the loud cap hit). Id 10
	 * ignores it and always plays at 0.1. Id 12 plays nothing here.
	 */
	public void reproducirSonido(final int sonido, final float volumen) {
		// Ids 6, 7, 9 and 11 use the passed value as the volume itself; ids 1 to 5 and 8 scale it.
		if (this.musica) {
			if (sonido == 1) {
				this.golSound.setVolume(0.6f * volumen);
				this.golSound.play();
			}
			if (sonido == 2) {
				this.tarjetaSound.setVolume(0.4f * volumen);
				this.tarjetaSound.play();
			}
			if (sonido == 3) {
				this.paseSound.setVolume(0.5f * volumen);
				this.paseSound.play();
			}

			if (sonido == 5) {
				this.chapaFuerteSound.setVolume(0.05f * volumen);
				this.chapaFuerteSound.play();
			}
			if (sonido == 4) {
				this.chapaFlojoSound.setVolume(0.1f * volumen);
				this.chapaFlojoSound.play();
			}
			if (sonido == 6) {
				this.balonSound.setVolume(volumen);
				this.balonSound.play();
			}
			if (sonido == 7) {
				this.pitidoCortoSound.setVolume(volumen);
				this.pitidoCortoSound.play();
			}
			if (sonido == 8) {
				this.pitidoLargoSound.setVolume(0.5f * volumen);
				this.pitidoLargoSound.play();
			}
			if (sonido == 9) {
				this.publico2.setVolume(volumen);
				this.publico2.play();
			}
			if (sonido == 10) {
				this.corner.setVolume(0.1f);
				this.corner.play();
			}
			if (sonido == 11) {
				this.click.setVolume(volumen);
				this.click.play();
			}

		}

	}

	/**
	 * Builds the rink's static walls in the physics world and the goal lines used for scoring. The
	 * walls are thin boxes. Top and bottom sit at y 69 and y 439, each 800 wide and starting near
	 * x 120. The sides sit at x 27 and 769, split by a goal mouth from y 207 to 296. Behind each
	 * mouth, posts at y 206 and 296 and a back wall at x 0 or 799 form a pocket that the goal line
	 * at x 20 or 779 crosses.
	 */
	private void initRacetrackBorders() {


		this.porterias = new Sprite(0, 195, 800, 112, this.porteriasTextureRegion, this.getVertexBufferObjectManager());

		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		// The goal lines span y 207 to 296, the height of the mouth. They have no body and are
		// only tested with collidesWith.
		this.golIzq = new Line(20, 207, 20, 207 + 89, this.getVertexBufferObjectManager());
		this.golDer = new Line(800 - 21, 207, 800 - 21, 207 + 89, this.getVertexBufferObjectManager());



		this.cornerIzqSup = new Line(28, 28, 27, 240 - 33, this.getVertexBufferObjectManager());
		this.bandaSup = new Line(27, 27, 800 - 27, 27, this.getVertexBufferObjectManager());
		this.cornerIzqInf = new Line(28, 240 - 33 + 89, 28, 453, this.getVertexBufferObjectManager());
		this.bandaInf = new Line(27, 453, 800 - 27, 453, this.getVertexBufferObjectManager());
		this.cornerDerSup = new Line(769, 28, 769, 240 - 33, this.getVertexBufferObjectManager());

		this.cornerDerInf = new Line(769, 240 - 33 + 89, 769, 453, this.getVertexBufferObjectManager());

		this.bottomOuter = new Rectangle(120 + 2, 439, 800, 1, vertexBufferObjectManager);

		this.topOuter = new Rectangle(120, 80 - 11, 800, 1, vertexBufferObjectManager);

		this.leftOuter = new Rectangle(27, 0, 1, 240 - 33, vertexBufferObjectManager);

		this.leftOuter2 = new Rectangle(27, 240 - 33 + 89, 1, 480, vertexBufferObjectManager);

		this.rightOuter = new Rectangle(769, 0, 1, 240 - 33, vertexBufferObjectManager);

		this.rightOuter2 = new Rectangle(769, 240 - 33 + 89, 1, 480, vertexBufferObjectManager);

		final Rectangle paloIzqArriba = new Rectangle(0, 206, 29, 1, vertexBufferObjectManager);

		final Rectangle paloIzqAbajo = new Rectangle(0, 296, 29, 1, vertexBufferObjectManager);
		final Rectangle paloIzqAtras = new Rectangle(0, 100, 1, 200, vertexBufferObjectManager);

		final Rectangle paloDerArriba = new Rectangle(800 - 29 - 2, 206, 29, 1, vertexBufferObjectManager);

		final Rectangle paloDerAbajo = new Rectangle(800 - 29 - 2, 296, 29, 1, vertexBufferObjectManager);
		final Rectangle paloDerAtras = new Rectangle(800 - 1, 100, 1, 200, vertexBufferObjectManager);

		// Box2D uses the larger restitution of the two touching fixtures, so contacts with caps
		// (0.5) and with the puck (0.3) both bounce at 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.bottomOuter, BodyType.StaticBody, wallFixtureDef);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.topOuter, BodyType.StaticBody, wallFixtureDef);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.leftOuter, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.rightOuter, BodyType.StaticBody, wallFixtureDef);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.leftOuter2, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.rightOuter2, BodyType.StaticBody, wallFixtureDef);

		// Only the left posts are kept, for the end-of-match deactivation.
		this.paloArriba = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqArriba, BodyType.StaticBody, wallFixtureDef);
		this.paloAbajo = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqAbajo, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerArriba, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAbajo, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqAtras, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAtras, BodyType.StaticBody, wallFixtureDef);

		// Rounded rink corners
		PhysicsFactory.createLineBody(this.mPhysicsWorld, 26, 127 + 37, 44, 83 + 36, wallFixtureDef);

		// Each corner is made of three segments. The top-left chain runs (26, 164) → (44, 119) →
		// (78, 82) → (119, 68), ending where the top wall starts.
		PhysicsFactory.createLineBody(this.mPhysicsWorld, 44, 83 + 36, 78, 45 + 37, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, 78, 45 + 37, 119, 31 + 37, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 26, 349, 47, 396, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 47, 396, 81, 422, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, 81, 422, 123, 440, wallFixtureDef);


		PhysicsFactory.createLineBody(this.mPhysicsWorld, 684, 68, 724, 84, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 724, 84, 757, 118, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 757, 118, 774, 159, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 681, 440, 726, 424, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 726, 424, 760, 385, wallFixtureDef);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, 760, 385, 774, 345, wallFixtureDef);

		// First attachment of the goal frame; initChapas and initBalon move it to the end
		// afterwards.
		this.mScene.attachChild(this.porterias);
		this.menu.setVisible(false);

	}


	@Override
	public void onGameCreated() {

		super.onGameCreated();
	}

	/**
	 * Menu, power and back keys toggle pause. While the engine runs, the pause overlay is shown
	 * modal for updates and touch. Menu and power also clear physics, stop updates and stop the
	 * engine; back does the same and then ends the process. A press while the engine is stopped
	 * clears the overlay and restarts it.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean procesado = true;
		if ((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK) && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.mEngine != null && this.mEngine.isRunning()) {
				this.mScene.setChildScene(this.mPauseScene, false, true, true);
				if (pKeyCode != KeyEvent.KEYCODE_BACK) {

					if (this.jugando) {
						this.mPhysicsWorld.clearForces();

						this.mPhysicsWorld.reset();
					}

					System.gc();
					this.mScene.setIgnoreUpdate(true);
					this.mEngine.stop();
				}
				if (pKeyCode == KeyEvent.KEYCODE_BACK) {

					if (this.jugando) {
						this.mPhysicsWorld.clearForces();

						this.mPhysicsWorld.reset();
					}

					System.gc();
					this.mScene.setIgnoreUpdate(true);

					if (this.mEngine != null && this.mEngine.isRunning()) {
						this.mEngine.stop();
					}

					System.exit(0);
				}

			} else if (this.mScene != null) {

				// Clearing the child scene removes the overlay, and the analog control it replaced
				// is not restored; a home cap has to be tapped to get a new one.
				this.mScene.clearChildScene();
				this.mScene.setIgnoreUpdate(false);
				if (this.mEngine != null && !this.mEngine.isRunning()) {
					this.mEngine.start();
				}

			}
		} else {
			procesado = super.onKeyDown(pKeyCode, pEvent);
		}
		return procesado;
	}

	/**
	 * Freezes the match when the activity leaves the foreground: physics is cleared if a match
	 * exists, updates are ignored, the pause overlay is shown and the engine is stopped.
	 * isGameLoaded skips all this when the pause comes before the scene exists.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (this.isGameLoaded()) {
			if (this.jugando) {
				this.mPhysicsWorld.clearForces();

				this.mPhysicsWorld.reset();
			}

			System.gc();
			this.mScene.setIgnoreUpdate(true);
			this.mScene.setChildScene(this.mPauseScene, false, true, true);
			if (this.mEngine != null && this.mEngine.isRunning()) {
				this.mEngine.stop();
			}

		}

	}

	/**
	 * Undoes onPause once the game has loaded: it removes the overlay, resumes updates and
	 * restarts the engine. Because it runs on every resume, play continues without a key press
	 * when the app returns to the foreground.
	 */
	@Override
	protected synchronized void onResume() {
		if (this != null) {
			super.onResume();
		}

		System.gc();
		if (this.isGameLoaded()) {
			this.mScene.clearChildScene();
			this.mScene.setIgnoreUpdate(false);
			if (this.mEngine != null && !this.mEngine.isRunning()) {
				this.mEngine.start();
			}

		}

	}

	/**
	 * Ends the process once the game has loaded, so a later launch goes through onCreateScene and
	 * starts at the menu again.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.isGameLoaded()) {

			System.exit(0);
		}
	}

}
