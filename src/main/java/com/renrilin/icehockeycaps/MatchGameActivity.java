/*
 * Runs a turn-based, two-side hockey game played by flicking caps on a fixed 800x480 landscape
 * scene, with an ad banner stacked over the GL view. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order; the scene first shows a menu where arrows
 * pick two clubs, and its invisible play button calls crearGame, which builds the Box2D world,
 * walls, caps and ball. A turn flows from touching a cap (it becomes selected and the analog
 * control is rebuilt over it), to releasing the control (jumpFace sets the cap's velocity), to a
 * 0.1 s timer that about 1.1 s later hands the turn to one side or the other. Physics connectors
 * on the caps and the ball record which side touched the ball last and detect goals, after which
 * the timer respawns the bodies from a new JugadasEleven. Coordination runs mostly through shared
 * fields such as turno, lanzando1/2, espera, pulsoShot, cargaEvento and evento rather than through
 * return values.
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

/**
 * Extends AndEngine's SimpleBaseGameActivity, whose lifecycle creates the engine options, then the
 * resources, then the scene; many fields below stay null until crearGame runs, so code reachable
 * from the menu or the lifecycle must check jugando before touching the physics world or the cap
 * arrays.
 */
public class MatchGameActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private static final int CAR_SIZE = 64;
	private static final int OBSTACLE_SIZE = 32;
	// ===========================================================
	// Fields
	// ===========================================================
	private BitmapTextureAtlas mBoxTexture;
	private ITextureRegion mBoxTextureRegion;
	private BitmapTextureAtlas mBoxEtruscoTexture;
	private ITextureRegion mBoxEtruscoTextureRegion;
	private BitmapTextureAtlas mBoxNieveTexture;
	private ITextureRegion mBoxNieveTextureRegion;
	private BitmapTextureAtlas mRacetrackTexture;

	/**
	 * Club objects are rebuilt from the menu indices; their getEquipo()/4 value picks which
	 * texture strip a cap or flag uses, and getPosicionIm picks the tile within it.
	 */
	Club clubLocal;
	Club clubFuera;
	
	/**
	 * One buildable atlas holds both 8-column cap strips; cap sprites stop on tile
	 * getPosicionIm()+4, while flags stop on tile getPosicionIm of their own 4-column strips.
	 */
	private BuildableBitmapTextureAtlas chapaLocalTexture; 
	private TiledTextureRegion chapaLocalTextureRegion;
	private TiledTextureRegion chapaLocal2TextureRegion;
	private BitmapTextureAtlas shotCasa1Texture;
	private ITextureRegion shotCasa1Region;
	private BitmapTextureAtlas shotCasa3Texture;
	private ITextureRegion shotCasa3Region;
	private BitmapTextureAtlas selShotTexture;
	private ITextureRegion selShotTextureRegion; 
	private TiledTextureRegion banderaCasaTextureRegion;
	private TiledTextureRegion banderaCasa2TextureRegion;
	private BuildableBitmapTextureAtlas  banderaCasaTexture;
	private TiledTextureRegion banderaCasa3TextureRegion;
	private TiledTextureRegion banderaCasa4TextureRegion;
	private BuildableBitmapTextureAtlas  banderaFueraTexture;	
	private TiledTextureRegion banderaFueraTextureRegion;
	private BitmapTextureAtlas banderaTurnoFueraTexture;
	private ITextureRegion banderaTurnoFueraTextureRegion;
	private BitmapTextureAtlas chapaTurnoFueraTexture;
	private ITextureRegion chapaTurnoFueraTextureRegion;
	private BitmapTextureAtlas sombraTexture;
	private ITextureRegion sombraTextureRegion;
	private BitmapTextureAtlas paseTexture;
	private ITextureRegion paseTextureRegion;
	
	private Sprite sel3, sel4, sel5, backmenu, pase,sombra, balon, shotCasa3,shotCasa1, menu, selShot, banderaTurno;
	
	AnimatedSprite casaMenu, fueraMenu, banderaMenu, banderaMenu2;
	private AnimatedSprite banderaLocal, banderaVisit;
	Rectangle  bottomOuter, topOuter, leftOuter, rightOuter, leftOuter2, rightOuter2, bottomOuterTunel, play;
	Rectangle[] paseBody;
	
	Jugador[] locales;
	Jugador[] visitantes;
	Text nombrePais,nombrePais2, textoInfo;
	private Text goles, goles2, time;
	Sprite flechaIzq1, flechaDer1, flechaIzq2, flechaDer2;	
	
	/**
	 * Last stick deflection from the analog control, in the range -1..1 per axis; jumpFace reads
	 * these values to derive the launch velocity.
	 */
	float vectorX, vectorY;
	Line golIzq, golDer, cornerIzqSup, bandaSup, cornerIzqInf, bandaInf, cornerDerSup, cornerDerInf;
	
	/**
	 * Overlay shown as a child scene when the game is paused by a key or by onPause.
	 */
	private CameraScene mPauseScene;

	private BitmapTextureAtlas sel1Texture, sel2Texture, sel3Texture, sel4Texture, sel5Texture, backmenuTexture, menuTexture;

	private ITextureRegion sel1TextureRegion, sel2TextureRegion, sel3TextureRegion, sel4TextureRegion, sel5TextureRegion, backmenuTextureRegion,menuTextureRegion;

	private StrokeFont mStrokeFont, mStrokeFontPeque, mStrokeFontGoles, mStrokeFontBig, mStrokeFontPais;

	private Sound golSound, tarjetaSound, paseSound, chapaFuerteSound, chapaFlojoSound, balonSound, pitidoCortoSound, pitidoLargoSound, publico1, corner, publico2, click;
	private Sound mMusic;
	private PinchZoomDetector mPinchZoomDetector;
	private float mPinchZoomStartedCameraZoomFactor;
	private SurfaceScrollDetector mScrollDetector;
	private Font mFont;
	private PhysicsWorld mPhysicsWorld;
	private ITextureRegion mOnScreenControlBaseTextureRegion, flechaDerTextureRegion, mPausedTextureRegion, flechaIzqTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas, flechaIzqTexture, flechaDerTexture;
	private Camera mSmoothCamera;
	boolean enZoom=false;
	/**
	 * Menu club indices, kept within 0..7 by the arrow handlers, which dim an arrow to alpha 0.2
	 * at either end.
	 */
	int paisSelectCasa=0;
	int paisSelectFuera=7;
	/**
	 * Tick counter advanced every 0.1 s by the turn timer; textoInfo is shown on tick 1 and hidden
	 * on tick 30, so setting it to 0 displays the message for about three seconds.
	 */
	private int quitarInfo=0;
	/**
	 * Set by jumpFace when a cap is launched and cleared by the cap connectors once the selected
	 * cap's velocity falls below 0.001 on both axes.
	 */
	private boolean enMovimiento = false;
	/**
	 * Array sizes for each side's caps; initChapas reads jugada positions for indices 0..n-1, so
	 * the JugadasEleven layout must supply at least this many entries.
	 */
	private int numJugCasa=4;
	private int numJugFuera=4;
	private AnimatedSprite[] casa;
	int chapaSelectCasa=0;
	private AnimatedSprite[] fuera;
	Line[] lineaJug;
	int chapaSelectFuera=0;
	private Body[] fueraBody, casaBody;
	/**
	 * Becomes true in crearGame once the physics world exists; onKeyDown, onPause and
	 * volverMenuInit only touch mPhysicsWorld when it is set.
	 */
	boolean jugando=false;
	/**
	 * Bodies of the two left-goal post bars, kept so the end-of-match sequence can deactivate
	 * them.
	 */
	private Body paloArriba, paloAbajo;
	
	private Body balonBody;
	
	AnalogOnScreenControl analogOnScreenControl;
	
	public static final String parametros = "Params";

	private Scene mScene;
	
	AdView adView;
	
	private Rectangle balonSombra;
	
	/**
	 * Side whose turn it is: 1 for the home side (casa arrays) and 2 for the away side (fuera
	 * arrays); it also decides where banderaTurno sits, x 264 for side 1 and x 450 for side 2.
	 */
	int turno=1;
	/**
	 * Set when that side's shot fires; while set, touching that side's caps does nothing and the
	 * aim shadow is hidden, until the timer's hand-over clears both flags.
	 */
	boolean lanzando1=false;
	boolean lanzando2=false;
	/**
	 * Raised by the control listener when a release fires a shot; the next timer tick resets
	 * espera to 0, which starts the hand-over countdown, and clears it again.
	 */
	boolean pulsoShot=false;
	/**
	 * Set when a goal is scored; the ball connector skips all goal checks while it is true, so one
	 * goal cannot be counted on consecutive steps before the respawn clears it.
	 */
	boolean evento = false;
	/**
	 * Marks a goal pause: while true, the timer counts esperaEvento up and keeps espera parked,
	 * and on the tenth tick it respawns caps and ball.
	 */
	boolean cargaEvento = false;
	/**
	 * When true at hand-over, the side that just shot keeps the turn; the hand-over clears it
	 * every time.
	 */
	boolean paseBueno=false;

	/**
	 * Shot type chosen with the side buttons: 2 is the default straight shot, 1 and 3 add spin in
	 * opposite directions in jumpFace.
	 */
	int tiroSelect;
	int timePortero;
	
	/**
	 * While true, espera stops advancing and the hand-over branch is skipped.
	 */
	boolean controloPortero=false;
	
	boolean bolaEnMovimiento=false;
	boolean tocoBola=false;
	boolean estaSacando=true;
	boolean expulsado=false;
	
	/**
	 * Loaded from preferences in onCreateScene and flipped by the sound toggle; it gates every
	 * sound effect and whether the looping track starts when play is pressed.
	 */
	boolean musica=true;
	
	boolean balonSelect=false;
	
	boolean huboTarjeta=false;
	
	/**
	 * Armed when a stick sample has magnitude strictly between 0.05 and 0.5; a release to zero
	 * fires a shot only while it is armed.
	 */
	boolean readyToShot=false;
	
	private Rectangle selSound;
	
	private Rectangle selTerrain;
	
	/**
	 * Stored preference; value 2 switches the score and clock text to black.
	 */
	int terrain=0;
	
	private Rectangle selTime;
	
	int esperaEvento=0;
	
	/**
	 * When 1 at hand-over the same side shoots again; every other path resets it to 0.
	 */
	private int chapaTurno=0;
	
	/**
	 * Private preferences file named by parametros, holding musica, terrain and tiempoPartido.
	 */
	SharedPreferences prefs;
	
	BitmapTextureAtlas cesped1Texture, porteriasTexture, hielo1Texture, tierra1Texture, cespedTexture, tierraTexture; 
	ITextureRegion cesped1TextureRegion, porteriasTextureRegion, hielo1TextureRegion, tierra1TextureRegion, cespedTextureRegion, tierraTextureRegion; 

	/**
	 * Which side last touched the ball: 0 none, 1 home, 2 away; the cap connectors set it and each
	 * hand-over resets it to 0.
	 */
	int ultimoEnTocar=0;
	
	/**
	 * Index of the cap that last touched the ball on its side, or -1 when the other side touched
	 * it last.
	 */
	int ultimoEnTocarCasa=-1;
	int ultimoEnTocarFuera=-1;

	int golesVisitante=0;
	int golesLocal=0;
	
	Sprite lineas;
	/**
	 * Supplies the cap and ball start positions and the selected cap index; the goal handler
	 * replaces it with JugadasEleven(1,0,1) after an away goal and (1,0,2) after a home goal, and
	 * crearGame passes 1 or 2 from its coin toss.
	 */
	JugadasEleven jugada = new JugadasEleven(1,0,0);
	
	int numPases=0;
	
	Sprite porterias;
	
	boolean finMatch=false;
	int minutos=0;
	
	Sprite	publiArriba, publiAbajo, publiIzq, publiDer;
	
	BitmapTextureAtlas publiLadoTexture, publiArribaTexture;
	ITextureRegion publiLadoTextureRegion, publiArribaTextureRegion;
	
	Vector2 freno;
	
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	
	HUD hud = new HUD();
	/**
	 * espera counts 0.1 s ticks since the last shot and the hand-over fires on the tick where it
	 * equals timeEspera, about 1.1 s after the shot; assigning timeEspera+1 or more parks it past
	 * the trigger, because it only counts upward until pulsoShot resets it to 0.
	 */
	int timeEspera = 11;
	int espera=timeEspera+1;
	int posBalonX, posBalonY, peligro=0;
	/**
	 * Ball position recorded at each hand-over and respawn as the sprite's top-left corner plus 8
	 * pixels.
	 */
	float posBolaX;
	float posBolaY;
	boolean pensando=false;

	InterstitialAd interstitial;

	/**
	 * Replaces AndEngine's default content view so the GL surface and a bottom-centred banner
	 * share one FrameLayout; the surface is added first, so the banner is drawn over it.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final android.widget.FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.FILL_PARENT,
				android.widget.FrameLayout.LayoutParams.FILL_PARENT,
				Gravity.FILL);
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);
		
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		// The request registers the emulator as a test device, so ads loaded on an emulator are
		// test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// setLayerType exists only from API 11, hence the version check before putting the banner
		// on a software layer.
		if (Build.VERSION.SDK_INT>10){
			adView.setLayerType(AdView.LAYER_TYPE_SOFTWARE, null);
		}
		
		// Because the base class's view setup is bypassed, the render surface has to be created
		// and bound to the engine here or nothing would draw.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
		// The interstitial is loaded on the UI thread, and onAdClosed requests a fresh one, so the
		// menu arrows usually find one loaded; the arrows show it only when isLoaded() is true.
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        runOnUiThread(new Runnable() {
        	
        	   public void run() {
        		   interstitial.loadAd(adRequest1);
        	   }
        	});
        
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	requestNewInterstitial();
            }
        });
        
   }
  
	private void requestNewInterstitial() {
		final AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);

	}
	
	/**
	 * Fixes the camera to 800x480 in landscape; multitouch is enabled so the analog control and
	 * taps can work together, and the sound and music options must be on for the SoundFactory
	 * loads in onCreateResources.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		// full screen
		mSmoothCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions =  new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
		new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mSmoothCamera);

		
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);	
		
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		final Color color1 = new Color(0.412f, 0.412f, 0.412f);
		final Color colorGris =  new Color(0.0f, 0.0f, 0.806f);
		
		// Each stroke font gets its own 256x256 atlas and must be loaded before any Text that uses
		// it is created in the scene methods.
		final ITexture strokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFont = new StrokeFont(this.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 44, true, colorGris , 2, color1);
		this.mStrokeFont.load();
		
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
		
		final ITexture strokeFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPeque = new StrokeFont(this.getFontManager(), strokeFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 26, true, Color.BLACK, 2, Color.WHITE, true);
		this.mStrokeFontPeque.load();
		
		final ITexture strokeFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontGoles = new StrokeFont(this.getFontManager(), strokeFontTexture3, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, colorGris, 2, Color.WHITE);
		this.mStrokeFontGoles.load();
		
		final ITexture strokeFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontBig = new StrokeFont(this.getFontManager(), strokeFontTexture4, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, colorGris, 2, color1);
		this.mStrokeFontBig.load();
		
		final ITexture strokeFontTexture5 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mStrokeFontPais = new StrokeFont(this.getFontManager(), strokeFontTexture5, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, color1, 2, color1);
		this.mStrokeFontPais.load();

		// Every later createFromAsset call resolves its file under gfx/; sound files use a
		// separate base path set with SoundFactory further down.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mBitmapTextureAtlas.load();
				
	
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);
		this.flechaIzqTexture = new BitmapTextureAtlas(getTextureManager(), 124,124, TextureOptions.BILINEAR);
		this.flechaIzqTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaIzqTexture, this, "flechaizq.png", 0, 0);
		flechaIzqTexture.load();
		
		this.flechaDerTexture = new BitmapTextureAtlas(getTextureManager(), 124,124, TextureOptions.BILINEAR);
		this.flechaDerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flechaDerTexture, this, "flechader.png", 0, 0);
		flechaDerTexture.load();
				
		
		
		//chapas
		chapaLocalTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Both cap strips are cut into 8 columns by 1 row and packed into the same atlas; build
		// must succeed before load, and a packing failure is only printed, leaving the regions
		// unplaced.
		chapaLocalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaLocalTexture, this.getApplicationContext(), "chapas.png", 8, 1);
		chapaLocal2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(chapaLocalTexture, this.getApplicationContext(), "chapas2.png", 8, 1);
		try
		{
			// Black-pawn packing with no border, 1 pixel between sources and no padding.
			chapaLocalTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			e.printStackTrace();
		}
		chapaLocalTexture.load();
		
		shotCasa1Texture = new BitmapTextureAtlas(getTextureManager(),300,300, TextureOptions.BILINEAR);
		shotCasa1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shotCasa1Texture, this, "shot1.png", 0, 0);
		shotCasa1Texture.load();

		shotCasa3Texture = new BitmapTextureAtlas(getTextureManager(),300,300, TextureOptions.BILINEAR);
		shotCasa3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shotCasa3Texture, this, "shot3.png", 0, 0);
		shotCasa3Texture.load();

		selShotTexture = new BitmapTextureAtlas(getTextureManager(),300,300, TextureOptions.BILINEAR);
		selShotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(selShotTexture, this, "selectshot.png", 0, 0);
		selShotTexture.load();

		banderaCasaTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The flag strips are 4 columns each; a club whose getEquipo()/4 gives 0 uses banderas.png
		// and one giving 1 uses banderas2.png.
		banderaCasaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(banderaCasaTexture, this, "banderas.png",4,1);
		banderaCasa2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(banderaCasaTexture, this, "banderas2.png",4,1);
		try
		{
			banderaCasaTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		}
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			e.printStackTrace();
		}
		banderaCasaTexture.load();
	
		banderaFueraTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		banderaFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(banderaFueraTexture, this, "banderas.png",4,1);

		banderaTurnoFueraTexture = new BitmapTextureAtlas(getTextureManager(), 67,42, TextureOptions.BILINEAR);
		banderaTurnoFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(banderaTurnoFueraTexture, this, "banderaturno.png",0,0);
		banderaTurnoFueraTexture.load();

		chapaTurnoFueraTexture = new BitmapTextureAtlas(getTextureManager(), 96,96, TextureOptions.BILINEAR);
		chapaTurnoFueraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(chapaTurnoFueraTexture, this, "chapaturno.png",0,0);
		chapaTurnoFueraTexture.load();
		
		sombraTexture = new BitmapTextureAtlas(getTextureManager(), 192,192, TextureOptions.BILINEAR);
		sombraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sombraTexture, this, "sombra.png",0,0);
		sombraTexture.load();
		
		paseTexture = new BitmapTextureAtlas(getTextureManager(), 192,192, TextureOptions.BILINEAR);
		paseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(paseTexture, this, "pase.png",0,0);
		
		menuTexture = new BitmapTextureAtlas(getTextureManager(), 800,480, TextureOptions.BILINEAR);
		menuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTexture, this, "menuinicial.png",0,0);
		menuTexture.load();
		
		sel1Texture = new BitmapTextureAtlas(getTextureManager(), 83,77, TextureOptions.BILINEAR);
		sel1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel1Texture, this, "seleccionar.png",0,0);
		sel1Texture.load();
	
		sel2Texture = new BitmapTextureAtlas(getTextureManager(), 83,77, TextureOptions.BILINEAR);
		sel2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel2Texture, this, "seleccionar.png",0,0);
		sel2Texture.load();
	
		sel3Texture = new BitmapTextureAtlas(getTextureManager(), 83,102, TextureOptions.BILINEAR);
		sel3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel3Texture, this, "seleccionarno.png",0,0);
		sel3Texture.load();
		
		sel4Texture = new BitmapTextureAtlas(getTextureManager(), 83,77, TextureOptions.BILINEAR);
		sel4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel4Texture, this, "seleccionar.png",0,0);
		sel4Texture.load();
		
		sel5Texture = new BitmapTextureAtlas(getTextureManager(), 83,77, TextureOptions.BILINEAR);
		sel5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sel5Texture, this, "seleccionar.png",0,0);
		sel5Texture.load();
		
		backmenuTexture = new BitmapTextureAtlas(getTextureManager(), 220,79, TextureOptions.BILINEAR);
		backmenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backmenuTexture, this, "botonmenu.png",0,0);
		backmenuTexture.load();
		
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
		this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
		this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR);

		mBoxTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR);
		mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBoxTexture, this, "balon.png", 0, 0);
		this.mBoxTexture.load();
		
		cesped1Texture = new BitmapTextureAtlas(this.getTextureManager(), 800,480, TextureOptions.BILINEAR);
		
			
		Random r = new Random();
		boolean noche = r.nextBoolean();
		if (noche) {
			cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cesped1Texture, this, "campo.png",0,0);
		}else {
			cesped1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cesped1Texture, this, "campo.png",0,0);
		}
		cesped1Texture.load();
		
		porteriasTexture = new BitmapTextureAtlas(this.getTextureManager(), 800,112, TextureOptions.BILINEAR);
		if (noche) {
			porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(porteriasTexture, this, "porterias.png",0,0);
		}else {
			porteriasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(porteriasTexture, this, "porterias.png",0,0);
		}
		porteriasTexture.load();
		
		// Sounds resolve under mfx/; each load has its own try block so a failed file only leaves
		// that one Sound field null while the others still load.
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
			// Codes 7 and 8 of reproducirSonido both play this same horn file; they differ only in
			// the volume factor applied there.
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
			this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "clic_ice.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		
		
		try {
			// The track is a looping Sound rather than a Music object; it starts only when play is
			// pressed with musica on.
			this.mMusic = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this,"noruega.ogg");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds the pause overlay and the root scene, reads the stored settings, then shows the start
	 * menu; the preferences must be read before initMenu because the sound toggle's initial mark
	 * depends on musica.
	 */
	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mPauseScene = new CameraScene(this.mSmoothCamera);
		// Centres the paused image in the camera: a region 200 pixels wide gets x = (800 - 200) /
		// 2 = 300.
		final float centerX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY, this.mPausedTextureRegion, this.getVertexBufferObjectManager());
		this.mPauseScene.attachChild(pausedSprite);
		this.mPauseScene.setBackgroundEnabled(false);
		
		mScene = new Scene();
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		
		
		prefs = getSharedPreferences(parametros, Context.MODE_PRIVATE);
		musica= prefs.getBoolean("musica", true);
		terrain= prefs.getInt("terrain",0);
		minutos= prefs.getInt("tiempoPartido", 0);
		
		initMenu();
		
		return mScene;
	}
	
	/**
	 * Creates a fresh large-font message at (228, 248) and attaches it as the new textoInfo;
	 * AndEngine sizes a Text's character capacity from its initial string, so later setText values
	 * must not be longer than that string.
	 */
	private void quitarTunel() {
		textoInfo = new Text(228, 248, this.mStrokeFontBig, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		mScene.attachChild(textoInfo);		
	}

	/**
	 * Adds the end-of-match button at (290, 300): a press dims it, clicks and clears the physics
	 * world, and the release calls volverMenuInit.
	 */
	private void crearBotonesBack() {
		backmenu = new Sprite(290, 300, 220, 79, backmenuTextureRegion, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
		    	 setAlpha(0.8f);
		    	 reproducirSonido(11,0.1f);
		    	 mPhysicsWorld.clearForces();
		    	 mPhysicsWorld.reset();
		   		 System.gc();
		   		 pEventHandled=true;
            } else if(pSceneTouchEvent.isActionUp()) {
           	   setAlpha(1f);
           	   volverMenuInit();
            }
               return pEventHandled;
			}
		};
		mScene.attachChild(backmenu);
		mScene.registerTouchArea(backmenu);
	
	}	

	/**
	 * Stops the engine if it is running and then ends the whole process with System.exit(0), so no
	 * activity state survives this call.
	 */
	private void volverMenuInit() {
		
		if (jugando){
			this.mPhysicsWorld.clearForces();
			this.mPhysicsWorld.reset();
		}
		System.gc();
		this.mScene.setIgnoreUpdate(true);
		if (this.mEngine!=null && this.mEngine.isRunning())this.mEngine.stop();
        /* Terminate. */
        System.exit(0);
	}

	/**
	 * Starts a match: hides the menu cap, tosses a coin for the first side, starts the clock,
	 * creates the physics world, then builds flags, walls, aim shadow, pass marker, caps and ball
	 * in that order before wiring the active side's controls and the turn timer.
	 */
	public void crearGame(){	
		
		this.casaMenu.setVisible(false);
		jugando=true;
		// Horn at 0.3, scaled again by 0.5 inside reproducirSonido, plus the crowd sound at full
		// volume.
		reproducirSonido(8,0.3f);
		reproducirSonido(9,1.0f);
		Random rs1 = new Random();
		balonSelect = rs1.nextBoolean();
		
		tiroSelect=2;
		
		
		Sprite campo = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, cesped1TextureRegion, this.getVertexBufferObjectManager());;
		SpriteBackground cesped = new SpriteBackground(campo);
		mScene.setBackground(cesped);
	
		
		mScene.setVisible(true);
		
		Random r = new Random();
		
		// Coin toss: true gives aux 1 and turno 1, false gives aux 2 and turno 2, so the layout's
		// third argument matches the side that starts.
		boolean saque = r.nextBoolean();
		
		int aux=2;
		if (saque){
			aux=1;
		}
		this.jugada = new JugadasEleven(1,0,aux);
		if (saque){
			turno=1;
			textoInfo = new Text(228, 78, this.mStrokeFont, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			if (Locale.getDefault().getLanguage().equals("es")) {
				textoInfo.setText(clubLocal.getNombre_es()+" PLAY");
			}else{
				textoInfo.setText(clubLocal.getNombre()+" PLAY");
			}
			// Centres the message on x 400: a text 300 pixels wide lands at x 250.
			textoInfo.setPosition(400-textoInfo.getWidth()/2,65);
			mScene.attachChild(textoInfo);
			quitarInfo=0;
		}else{
			turno=2;
			textoInfo = new Text(228, 78, this.mStrokeFont, "VISITANT STARTSfasfasdfasdfasdfasdfasdfasdfasf", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			if (Locale.getDefault().getLanguage().equals("es")) {
				textoInfo.setText(clubFuera.getNombre_es()+" PLAY");
			}else {
				textoInfo.setText(clubFuera.getNombre()+" PLAY");
			}
			textoInfo.setPosition(400-textoInfo.getWidth()/2,65);
			mScene.attachChild(textoInfo);
			quitarInfo=0;
		}
		
        // The clock text starts from a string of eight characters, which caps how long a later
        // setText value can be.
        time = new Text(375, 10, this.mStrokeFontPeque, "0:00    ", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        Calendar tiempo = new GregorianCalendar();
        // Only the minute and second fields matter: they start at 5:00 and the one-second timer
        // steps them back, so the label reads 4:59, 4:58 and so on, with seconds below 10 padded,
        // as in 4:07.
        tiempo.set(1983,5,8,0,5,0);
        // timeContador starts at 300 and drops by one per second while the match runs; at 60
        // (label 1:00) the clock turns red and at 0 (label 0:00) finMatch is set, which stops the
        // countdown.
        mScene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback() {
          	int timeContador=300;
            @Override         
            public void onTimePassed(TimerHandler pTimerHandler) {  
            	if (!finMatch){
            		timeContador--;
            		
            		tiempo.add(Calendar.SECOND, -1);
            		String timer;
            		if (tiempo.get(Calendar.SECOND)<10){
            			timer = String.valueOf(tiempo.get(Calendar.MINUTE)) + ":0" + String.valueOf(tiempo.get(Calendar.SECOND));
            		}else {
            			timer = String.valueOf(tiempo.get(Calendar.MINUTE)) + ":" + String 
        					    .valueOf(tiempo.get(Calendar.SECOND));
            		}
            		
            	
            		time.setText(timer);
            		if (timeContador==60){
            			time.setColor(Color.RED);
            		}
            		
            		if (timeContador==0){
            			finMatch=true;
            			time.setColor(Color.BLACK);
            		}
            		if (minutos==1){
            			if (timeContador==1740)time.setColor(Color.RED);
            		}
            		if (minutos==1){
            			if (timeContador==1200){
            				finMatch=true;
            				time.setColor(Color.BLACK);
            			}
            		}
            	
            	}
            }}));
        
        
        // Top-down world: 30 fixed steps per second, zero gravity, sleeping disabled, 8 velocity
        // and 1 position iterations; every body below must be created after this line.
        mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false,8,1);
        
        this.getVertexBufferObjectManager();
        
        // The long initial strings reserve character capacity; the real score text is set just
        // below.
        goles = new Text(372, 6, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        
        goles.setPosition(230,8);
        goles2 = new Text(332, 6, this.mStrokeFontGoles, "Hello AndEngine!\nYou can even have multilined text!", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
        goles2.setPosition(560,8);
       
        if (terrain==2){
        	goles.setColor(Color.BLACK);
        	time.setColor(Color.BLACK);
        }
        
        goles.setText(String.valueOf(golesLocal));
        goles2.setText(String.valueOf(golesVisitante));
       
        mScene.attachChild(time);
        mScene.attachChild(goles);
        mScene.attachChild(goles2);
        
        // Both sides start with the cap index the layout marks as selected.
        chapaSelectCasa=jugada.getJugSelect();
        chapaSelectFuera=jugada.getJugSelect();
        // The arrays are sized from the cap counts and cleared, and the Jugador slots are filled
        // with new objects, before initChapas fills the sprite and body slots.
        casa = new AnimatedSprite[numJugCasa];
        fuera = new AnimatedSprite[numJugFuera];
        casaBody = new Body[numJugCasa];
        fueraBody = new Body[numJugFuera];
        locales = new Jugador[numJugCasa]; 
        visitantes = new Jugador[numJugFuera];  
        lineaJug = new Line[numJugFuera];
        for (int i=0; i<numJugCasa;i++){
        	casa[i]=null;
        	casaBody[i]=null;
        	locales[i] = new Jugador(false,0);;
        }
        for (int i=0; i<numJugFuera;i++){
        	fuera[i]=null;
        	fueraBody[i]=null;
        	visitantes[i] = new Jugador(false,0);
        }
       
        // The order matters: initBanderas creates banderaTurno, which the timer and the goal
        // handler move; initRacetrackBorders creates porterias, which the caps and ball later move
        // to the top of the draw order; initChapas and initBalon both read jugada.
        chapaTurno=0;
        initBanderas();
        initRacetrackBorders();
        initSombra();
        initPase();
        initChapas();    		
        jugada.setJugada(1);
        initBalon();
        
        posBolaX=0;
        posBolaY=0;
  	
		// Only the starting side gets shot buttons and cap touch areas; initOnScreenControls must
		// come after the caps exist, because it places the control at the selected cap's sprite.
		if (turno==1){
			initShotImaLocal();
			initChapasLocal();
		}else{
			initShotImaVisit();
			initChapasVisit();
		}
		initOnScreenControls();
		mScene.registerTouchArea(sombra);
  
       // The physics world steps as a scene update handler, so it stops whenever the scene ignores
       // updates, as it does during pause.
       mScene.registerUpdateHandler(this.mPhysicsWorld);
       
       // Turn state machine, run every 0.1 s: it handles the end-of-match sequence, the crowd
       // loop, the message timeout, the goal respawn and the hand-over after a shot.
       mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
      		// t counts ticks after the match ends; canticos counts ticks toward the next crowd
      		// restart.
      		int t=0;
      		int canticos=0;
           	@Override         
           	public void onTimePassed(TimerHandler pTimerHandler) {              	
           		// Runs once, on the first tick after the clock reaches zero: horn, removes ball,
           		// pass marker and shadow, parks espera, and sets quitarInfo to 50 so the
           		// hide-at-30 check never fires and the final text stays up.
           		if (finMatch&&t==0){
           			reproducirSonido(7,0.5f);
           			mPhysicsWorld.clearForces();
           			mScene.detachChild(pase);
           			mScene.detachChild(balon);
           			mScene.detachChild(sombra);
           			// With canticos at 59 the increment below moves it past 58 for good, so the
           			// crowd sound is no longer restarted after the match.
           			canticos=59;
           			espera = timeEspera+1;
           			quitarInfo=50;
            		textoInfo.setVisible(true);
            		
            		// The side holding the turn loses its shot buttons and cap touch areas, and
            		// its launching flag is set, which keeps the aim shadow hidden in the control
            		// listener.
            		if (turno==1){
            			quitarChapasLocal();
            			quitarShotLocal();
            			lanzando1 = true;
            		}
            		if (turno==2){
            			quitarChapasVisit();
            			quitarShotVisit();
            			lanzando2 = true;
            		}
            		
           			if (Locale.getDefault().getLanguage().equals("es")) {
           				textoInfo.setText("END OF THE MATCH");
           			}else {
           				textoInfo.setText("END OF THE MATCH");
           			}
           			
           			textoInfo.setPosition(400-textoInfo.getWidth()/2,65);
           		}
           		if (finMatch){
           			t++;
           		}
           		// 0.8 s after the end: resets the world, deactivates the ball and the left post
           		// bars, and sets damping 2.0 on each side's first cap.
           		if (t==8){

           			mPhysicsWorld.reset();
           		   	System.gc();
           			balonBody.setActive(false);
           			paloArriba.setActive(false);
           			paloAbajo.setActive(false);
           			mScene.detachChild(bottomOuterTunel);
           			casaBody[0].setLinearDamping(2.0f);
           			fueraBody[0].setLinearDamping(2.0f);
           			Vector2Pool.obtain(-1.8f,1.1f);
           			pase.setVisible(false);
           		}
           		// 3 s after the end: replaces the message with a large one at y 150 naming the
           		// winner or the draw, then adds the button that ends the app.
           		if (t==30){
           			mScene.detachChild(textoInfo);
           			quitarTunel();
            		textoInfo.setVisible(true);
            		if (golesLocal>golesVisitante){
            			if (Locale.getDefault().getLanguage().equals("es")) {
            				textoInfo.setText(clubLocal.getNombre_es()+" WINS");
            			}else {
            				textoInfo.setText(clubLocal.getNombre()+" WINS");
            			}
            			textoInfo.setPosition(400-textoInfo.getWidth()/2,150);

           			}
           			if (golesLocal<golesVisitante){
           				if (Locale.getDefault().getLanguage().equals("es")) {
           					textoInfo.setText(clubFuera.getNombre_es()+" WINS");
           				}else {
           					textoInfo.setText(clubFuera.getNombre()+" WINS");
           				}
           				textoInfo.setPosition(400-textoInfo.getWidth()/2,150);

           			}
           			if (golesLocal==golesVisitante){
           				if (golesLocal==0){
           					if (Locale.getDefault().getLanguage().equals("es")) {
           						textoInfo.setText("NIL-NIL DRAW");
           					}else {
           						textoInfo.setText("NIL-NIL DRAW");
           					}
           				}else{
           					if (Locale.getDefault().getLanguage().equals("es")) {
           						textoInfo.setText("DRAW");
           					}else {
           						textoInfo.setText("DRAW");
           					}
           				}
           				textoInfo.setPosition(400-textoInfo.getWidth()/2,150);

           			}
           			crearBotonesBack();
           		}
           		// espera only advances while no goalkeeper control is active; see timeEspera for
           		// how its value triggers the hand-over.
           		if (!controloPortero)espera++;
           		quitarInfo++;
           		canticos++;
           		// Every 58 ticks (5.8 s) both crowd sounds are stopped and publico2 is started
           		// again through code 9.
           		if (canticos==58){
           			publico1.stop();
           			publico2.stop();
           			reproducirSonido(9,1.0f);
           			canticos=0;
           		}
           		if (quitarInfo==1){
               		textoInfo.setVisible(true);
               	}
               	if (quitarInfo==30){
               	textoInfo.setVisible(false);
               	}
               	
           		
           		if (!finMatch){
           			// During a goal pause espera is held above the trigger, so no hand-over can
           			// run until the respawn.
           			if (cargaEvento){
           				esperaEvento++;
           				espera = timeEspera+1;
           			}
           			// On the tenth tick of a goal pause (about 1 s): removes all caps, then
           			// unregisters the ball's connector before destroying its body, so no connector
           			// keeps reading a destroyed body, and rebuilds the ball and caps from the
           			// jugada set by the goal handler; turno, also set there, decides which side
           			// gets the controls.
           			if (esperaEvento==10){
           				cargaEvento=false;
           				esperaEvento=0;
           				numPases=0;
           				estaSacando=true;
           				deleteChapas();
           				PhysicsConnector balonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(balon);
           				mPhysicsWorld.unregisterPhysicsConnector(balonPhysicsConnector);
           				mPhysicsWorld.destroyBody(balonPhysicsConnector.getBody());
           				mScene.unregisterTouchArea(balon);
           				mScene.detachChild(balon);
           				System.gc();
           				initBalon();
           				
           				// The respawned ball's position is recorded the same way as at a
           				// hand-over, sprite corner plus 8 pixels.
           				posBolaX = balon.getX()+8;
           				posBolaY = balon.getY()+8;
                        
           				
           				initChapas();
           				jugada.getJugada();
           				chapaTurno=0;
           				numPases=0;
           				huboTarjeta=false;
           				evento = false;

           				if (turno==1){
           					chapaSelectCasa = jugada.getJugSelect();
           					initShotImaLocal();
           					initChapasLocal();
           					banderaTurno.setPosition(264, 16);
           				}if (turno==2){
           					chapaSelectFuera = jugada.getJugSelect();
           					initShotImaVisit();
           					initChapasVisit();
           					banderaTurno.setPosition(450, 16);
           				}
           				jugada.setJugada(0);

           				lanzando2=false;
           				lanzando1=false;
               			ultimoEnTocar=0;
               			enMovimiento =false;
               			tocoBola=false;
               			tiroSelect=2;

               			pase.setVisible(false);


           			}
           	        // Hand-over, reached 11 ticks after the shot tick: if chapaTurno is 1 the same
           	        // side shoots again, else if paseBueno is set it keeps the turn, otherwise
           	        // turno flips and banderaTurno moves to the other side's x.
           	        if (espera==timeEspera && !expulsado && !controloPortero){
           	        	if (quitarInfo==1){
               	        	textoInfo.setVisible(true);
               	        }
               	        if (quitarInfo==30){
               	        	textoInfo.setVisible(false);
               	        }
           	        	if (lanzando1 && turno==1){
           	        		if (chapaTurno==1){
           	        			chapaTurno=0;
           	        			initShotImaLocal();
           	        			initChapasLocal();
           	        			numPases=0;
           	        		}else if(paseBueno){
           	        			turno=1;
           	        			banderaTurno.setPosition(264, 16);
           	        			initShotImaLocal();
           	        			initChapasLocal();
           	        		}else{
           	        			turno=2;
           	        			chapaTurno=0;
           	        			banderaTurno.setPosition(450, 16);
           	        			initShotImaVisit();
           	        			initChapasVisit();
           	        			numPases=0;
           	        		}
           	        	}
           	        	if (lanzando2 && turno==2){
           	        		if (chapaTurno==1){
           	        			chapaTurno=0;
           	        			initShotImaVisit();
           	        			initChapasVisit();
           	        			numPases=0;
           	        		}else if(paseBueno){
           	        			turno=2;
           	        			banderaTurno.setPosition(450, 16);
           	        			initShotImaVisit();
           	        			initChapasVisit();
           	        		}else{
           	        			chapaTurno=0;
           	        			turno=1;
           	        			banderaTurno.setPosition(264, 16);
           	        			initShotImaLocal();
           	        			initChapasLocal();
           	        			numPases=0;
           	        		}
           	        	} 
           	        	// After the hand-over the launch flags, last-touch state and shot type are
           	        	// reset, and a new analog control is built over the selected cap of the
           	        	// side now in turn.
           	        	posBolaX = balon.getX()+8;
           	        	posBolaY = balon.getY()+8;
           	        	paseBueno=false;
           	        	lanzando2=false;
           	        	lanzando1=false;
               			ultimoEnTocar=0;
               			
               			initOnScreenControls();
               			enMovimiento =false;
               			tocoBola=false;
               				jugada.setJugada(-1);
               			tiroSelect=2;
               			
               			
               			bolaEnMovimiento=false;
               			pase.setVisible(false);
               		}         
           	        
               		// The first tick after a shot restarts espera from 0 and moves the shadow far
               		// off-screen to (5000, 5000) as well as hiding it.
               		if (pulsoShot){
               
               	        
               			espera=0;
               		
               			pulsoShot=false;
               			sombra.setVisible(false);
               			sombra.setPosition(5000, 5000);
               		}
               		
           		}
           	}	
           	
           	   
               }));  
       
	}
	

	/**
	 * Aim indicator: a 192-pixel image scaled to 0.7 and tinted, hidden until the control listener
	 * moves and shows it beside the selected cap.
	 */
	public void initSombra(){
		sombra = new Sprite(100, 100,192,192, sombraTextureRegion, this.getVertexBufferObjectManager());
		sombra.setScale(0.7f);
		sombra.setColor(1, 0, 0,0.9f);
		sombra.setVisible(false);
		mScene.attachChild(sombra);
	}
	
	/**
	 * Pass marker, scaled to 0.44 and hidden; the hand-over paths hide it again.
	 */
	public void initPase(){
		pase = new Sprite(0, 0,192,192, paseTextureRegion, this.getVertexBufferObjectManager());
		pase.setScale(0.44f);
		pase.setVisible(false);
		mScene.attachChild(pase);		
	}
	
	/**
	 * Rebuilds the analog control over the selected cap of the side in turn; if that cap is still
	 * moving faster than 0.2 on either axis it first looks for another cap to select.
	 */
	private void initOnScreenControls(){
		
		// Cleared so a fresh control must be deflected into the arming band before a release can
		// fire.
		readyToShot=false;
		
		if (turno==1){
			Vector2 objeto = Vector2Pool.obtain(casaBody[chapaSelectCasa].getLinearVelocity());
			boolean encontro=false;
			if (Math.abs(objeto.x)>0.2f || Math.abs(objeto.y)>0.2f){
				// Scans from index getNumJugadores()-1 down to 1 and selects the first cap whose x
				// or y speed is below 0.01; index 0 is never chosen by the scan, and if none
				// matches the moving cap stays selected.
				for (int i=jugada.getNumJugadores()-1;!encontro && i>0;i--){
					objeto = Vector2Pool.obtain(casaBody[i].getLinearVelocity());;
					if (Math.abs(objeto.x)<0.01f || Math.abs(objeto.y)<0.01f){
						encontro=true;
						chapaSelectCasa=i;
					}
				}	
			}
		}
		
		if (turno==2){
			Vector2 objeto = Vector2Pool.obtain(fueraBody[chapaSelectFuera].getLinearVelocity());
			boolean encontro=false;
			if (Math.abs(objeto.x)>0.2f || Math.abs(objeto.y)>0.2f){
				for (int i=jugada.getNumEnemigos()-1;!encontro && i>0;i--){
					objeto = Vector2Pool.obtain(fueraBody[i].getLinearVelocity());;
					if (Math.abs(objeto.x)<0.01f || Math.abs(objeto.y)<0.01f){
						encontro=true;
						chapaSelectFuera=i;
					}
				}	
			}
		}
		// The default y is replaced whenever turno is 1 or 2, so the control's base sits at the
		// selected cap's sprite corner, 8 pixels lower.
		float x=0;
		float y=CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight()-0;
		if (turno==1){
			x = casa[chapaSelectCasa].getX();
			y = casa[chapaSelectCasa].getY();
		}
		if (turno==2){
			x = fuera[chapaSelectFuera].getX();
			y = fuera[chapaSelectFuera].getY();
		}
		// The 0.1 argument is the interval between listener updates, so the stick is sampled about
		// ten times per second.
		this.analogOnScreenControl = new AnalogOnScreenControl(x, 8+y,
		this.mSmoothCamera, this.mOnScreenControlBaseTextureRegion,
		this.mOnScreenControlKnobTextureRegion, 0.1f,
		this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(
			final BaseOnScreenControl pBaseOnScreenControl, final float pValueX,
			final float pValueY) {
				// The shadow is hidden while either side is mid-launch and shown otherwise,
				// whatever the earlier line set.
				if (!enMovimiento){
					sombra.setVisible(true);
				}
				if (lanzando1||lanzando2) sombra.setVisible(false);
				else sombra.setVisible(true);
				Vector2 velocity =  Vector2Pool.obtain(pValueX * 5, pValueY * 5);			
				Vector2Pool.recycle(velocity);
				 float angle = (float) Math.atan(pValueX / pValueY);//provide the angle in radians
			     // Rotation of the shadow in radians from the stick: a stick at (1, 0) gives -90
			     // degrees, one at (0, 1) gives 0.
			     float rotationInRad = (float) Math.atan2(-pValueX, pValueY);
			     if (turno==1){		
			    	 // The shadow is offset 32 pixels left and 20 up from the selected cap's
			    	 // sprite corner.
			    	 sombra.setPosition(casa[chapaSelectCasa].getX()-32,casa[chapaSelectCasa].getY()-20);
			    	 Body body = casaBody[chapaSelectCasa];
			    	 float tx = casa[chapaSelectCasa].getX()+32;
			    	 float ty = casa[chapaSelectCasa].getY()+32;

			     }
			     if (turno==2){
			    	 sombra.setPosition(fuera[chapaSelectFuera].getX()-32,fuera[chapaSelectFuera].getY()-20);
			    	 float tx = fuera[chapaSelectFuera].getX()+32;
			    	 float ty = fuera[chapaSelectFuera].getY()+32;
			     } 
			     if (!readyToShot)sombra.setColor(0, 0.90f, 0.05f,0.8f);
			     
			     // Stick magnitude; the tint ramps green down and blue up with it, so a value of
			     // 0.6 gives green 0.5 and blue 0.6, and the next line overrides the tint with a
			     // fixed dark blue while not armed.
			     float valor = (float)Math.sqrt(pValueX*pValueX+pValueY*pValueY);
			     sombra.setColor(0, 1-5*valor/6, valor,0.8f);
			     
			     if (!readyToShot)sombra.setColor(0, 0.10f, 0.6f,0.8f);
			     
				   sombra.setRotation(MathUtils.radToDeg(rotationInRad));
				// AndEngine reports (0, 0) when the knob is let go, so this branch is the release;
				// it fires only if armed, nothing is moving, no shot is pending, and the side in
				// turn has not launched yet.
				if (valor==0f){
					if (readyToShot){
						if (!enMovimiento && !pulsoShot){
							if (turno==1 && !lanzando1){
								// The cap body is activated before jumpFace sets its velocity;
								// jumpFace then reads vectorX and vectorY, which still hold the
								// previous sample because they are overwritten with this zero
								// sample only at the end of the listener.
								casaBody[chapaSelectCasa].setActive(true);
								lanzando1=true;
								if (tiroSelect==1)jumpFace(1);
								if (tiroSelect==2)jumpFace(2);
								if (tiroSelect==3)jumpFace(3);
								sombra.setVisible(false);
							}
							if (turno==2 && !lanzando2){
								lanzando2=true;
								fueraBody[chapaSelectFuera].setActive(true);
								if (tiroSelect==1)jumpFace(1);
								if (tiroSelect==2)jumpFace(2);
								if (tiroSelect==3)jumpFace(3);
								sombra.setVisible(false);
							}	
						}
						// pulsoShot is raised on any armed release so the timer starts the
						// hand-over countdown, and readyToShot drops so one release cannot fire
						// twice.
						if (!pulsoShot){
							pulsoShot=true;	
							readyToShot=false;
						}
					}
					
					sombra.setScale(0.30f);
				}
				// Arming needs a sample strictly between 0.05 and 0.5; larger samples keep the
				// current state, while a sample between 0 and 0.05 disarms, so a knob that drifts
				// back slowly through that band releases without firing.
				if (valor>0.05f && valor<0.5f){
					readyToShot=true;
				}
				if (valor<0.05f){
					readyToShot=false;
					// Shadow scale grows linearly from 0.3 at rest to 0.85 at full deflection; a
					// magnitude of 0.5 gives 0.3 + 0.5 * 0.55 = 0.575.
					sombra.setScale(valor*(0.85f-0.3f)+0.3f);
					vectorX=pValueX;
					vectorY=pValueY;
				}else if (readyToShot){
					sombra.setScale(valor*(0.85f-0.3f)+0.3f);
					vectorX=pValueX;
					vectorY=pValueY;
				} 
				vectorX=pValueX;
				vectorY=pValueY;
			}

			@Override
			public void onControlClick(
			final AnalogOnScreenControl pAnalogOnScreenControl) {
			
			}
		});

		// Base and knob are made invisible but the control still takes touches; setChildScene
		// replaces whatever child scene was set before, including an earlier control or the pause
		// overlay.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setVisible(false);
		this.analogOnScreenControl.getControlKnob().setScale(0.5f);
		this.analogOnScreenControl.getControlKnob().setAlpha(0.5f);
		this.analogOnScreenControl.getControlKnob().setColor(Color.BLUE);
		this.analogOnScreenControl.getControlKnob().setVisible(false);
		this.analogOnScreenControl.refreshControlKnobPosition();
		mScene.setChildScene(this.analogOnScreenControl);
	}
	
	/**
	 * Shows the start menu: a full-screen image plus an invisible but registered rectangle at
	 * (292, 375) that acts as the play button, then the club pickers built by initMenuRectangles.
	 */
	private void initMenu(){
		jugando=false;
		menu = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, menuTextureRegion, this.getVertexBufferObjectManager());		
		play = new Rectangle(292, 375, 220, 79, this.getVertexBufferObjectManager()) {   
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
		                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			    if(pSceneTouchEvent.isActionDown()) {
			      play.setAlpha(0.8f);
			    } 
			    // On release the menu is hidden, the track starts if musica is on, crearGame
			    // builds the match, and then every menu sprite and touch area is removed;
			    // crearGame runs before casaMenu is detached because it hides that sprite.
			    if(pSceneTouchEvent.isActionUp()) {
			    	menu.setVisible(false);
			    	play.setVisible(false);
			    	mScene.detachChild(menu);
			    	mScene.detachChild(play);
			    	if (musica) mMusic.play();
			    	crearGame();
			    	play.setAlpha(1f);   	
			    	mScene.unregisterTouchArea(play);
			    	mScene.unregisterTouchArea(flechaIzq1);
					mScene.detachChild(flechaIzq1);
					mScene.unregisterTouchArea(flechaDer1);
					mScene.detachChild(flechaDer1);
					mScene.unregisterTouchArea(flechaIzq2);
					mScene.detachChild(flechaIzq2);
					mScene.unregisterTouchArea(flechaDer2);
					
					mScene.detachChild(nombrePais);
					mScene.detachChild(nombrePais2);
					mScene.detachChild(flechaDer2);
					mScene.detachChild(casaMenu);
					mScene.detachChild(banderaMenu);
					mScene.detachChild(fueraMenu);
					mScene.detachChild(banderaMenu2);
					
					mScene.unregisterTouchArea(selSound);
					mScene.detachChild(sel3);
					
					mScene.unregisterTouchArea(selTerrain);
					mScene.detachChild(sel4);	
					
					mScene.unregisterTouchArea(selTime);
					mScene.detachChild(sel5);	
			    }
			    
			    // Returning true consumes every touch on the play area, including moves.
			    return true;
			}
		};
		
		play.setColor(0, 0, 0);
		play.setAlpha(0.1f);
		play.setVisible(false);
		mScene.registerTouchArea(play);
		mScene.attachChild(play);
		mScene.attachChild(menu);
		
		// Defaults matching the initial indices 0 and 7; initMenuRectangles rebuilds both clubs
		// from the current indices.
		clubLocal = new Club(0);
		clubFuera = new Club(7);
		initMenuRectangles();
	}
	
	
	/**
	 * Removes every cap of both sides: each connector is found by its sprite and unregistered
	 * before its body is destroyed, then the touch area and the sprite are removed; initChapas
	 * must run afterwards to refill the arrays.
	 */
	private void deleteChapas(){
		int i;
		for (i=0;i<numJugCasa;i++){
			PhysicsConnector jugonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(casa[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			mScene.unregisterTouchArea(casa[i]);
			mScene.detachChild(casa[i]);
		}
		for (i=0;i<numJugFuera;i++){
			PhysicsConnector jugonPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(fuera[i]);
			mPhysicsWorld.unregisterPhysicsConnector(jugonPhysicsConnector);
			mPhysicsWorld.destroyBody(jugonPhysicsConnector.getBody());
			mScene.unregisterTouchArea(fuera[i]);
			mScene.detachChild(fuera[i]);
		}
	}
	
	public void deletePase(){
		mScene.detachChild(pase);
	}
	
	/**
	 * Creates the scoreboard flags at x 258 and 443 from the strip chosen by each club's
	 * getEquipo()/4 (0 picks banderas, 1 picks banderas2), and the turn marker at 264 or 450
	 * depending on turno.
	 */
	private void initBanderas(){
		
		int parte = Math.round(clubLocal.getEquipo()/4);
		int posicion = Math.round(clubLocal.getEquipo()%4);
		switch (parte) {
		case 0:
			banderaLocal = new AnimatedSprite(258, 0, banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;

		case 1:
			banderaLocal = new AnimatedSprite(258, 0, banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		
		parte = Math.round(clubFuera.getEquipo()/4);
		posicion = Math.round(clubFuera.getEquipo()%4);
		switch (parte) {
		case 0:
			banderaVisit = new AnimatedSprite(443, 0, banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;

		case 1:
			banderaVisit = new AnimatedSprite(443, 0, banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		
		
		
		banderaLocal.setAlpha(0.9f);
		banderaVisit.setAlpha(0.9f);
		
		banderaLocal.setScale(0.8f);
		banderaVisit.setScale(0.8f);
		
		// stopAnimation with an index freezes the animated sprite on that tile, so the flag shows
		// the club's tile without animating.
		banderaLocal.stopAnimation(clubLocal.getPosicionIm());
		banderaVisit.stopAnimation(clubFuera.getPosicionIm());
		mScene.attachChild(banderaLocal);
		mScene.attachChild(banderaVisit);
		
		chapaTurno=0;
		if (turno==1){
			banderaTurno = new Sprite(264, 16, 67,42, banderaTurnoFueraTextureRegion, this.getVertexBufferObjectManager());
		}else{
			banderaTurno = new Sprite(450, 16, 67,42, banderaTurnoFueraTextureRegion, this.getVertexBufferObjectManager());
		}
		
		banderaTurno.setScale(0.8f);
		mScene.attachChild(banderaTurno);
	}
	
	/**
	 * Creates both sides' caps at the jugada positions, each with a hexagon body, a touch handler
	 * that selects it during its side's turn, and a connector that records ball contact and
	 * detects when the selected cap has stopped.
	 */
	private void initChapas(){

		
        // Density 1, elasticity 0.5, friction 0.5 for every cap.
        final FixtureDef carFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        
		for (int i=0;i<numJugCasa;i++){
	        final int select = i;
	        final int x = jugada.getJugador()[i].getX();
	        final int y = jugada.getJugador()[i].getY();
	        
	        
	        int parte = Math.round(clubLocal.getEquipo()/4);
			int posicion = Math.round(clubLocal.getEquipo()%4);
			casaMenu=null;
			switch (parte) {
			case 0:
				casa[i] = new AnimatedSprite(x, y, chapaLocalTextureRegion, this.getVertexBufferObjectManager()) {   
					@Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	
			                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        // A press selects this cap only on its side's turn and before that side
			        // launches; picking a different cap resets the shot type to straight and
			        // rebuilds the shot buttons, and the control is then rebuilt over this cap.
			        if(pSceneTouchEvent.isActionDown()&& turno==1 && !lanzando1){
			        		if (select!=chapaSelectCasa){
			        			quitarShotLocal();
			        			tiroSelect=2;
			        			initShotImaLocal();
			        		}
			        		chapaSelectCasa=select;
			        		initOnScreenControls();
			        	}else if(pSceneTouchEvent.isActionUp()) {
	
	        }
	           return true;
	     }
				};
				break;

			case 1:
				casa[i] = new AnimatedSprite(x, y, chapaLocal2TextureRegion, this.getVertexBufferObjectManager()) {   
					@Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	
			                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown()&& turno==1 && !lanzando1){
			        		if (select!=chapaSelectCasa){
			        			quitarShotLocal();
			        			tiroSelect=2;
			        			initShotImaLocal();
			        		}
			        		chapaSelectCasa=select;
			        		initOnScreenControls();
			        	}else if(pSceneTouchEvent.isActionUp()) {
	
	        }
	           return true;
	     }
				};
				break;
			default:
				break;
			}
			
		    mScene.registerTouchArea(casa[i]);
		    estaSacando=false;

		    // Random start rotation between 30 and 149 degrees, since nextInt(120) yields 0..119;
		    // away caps use the negative of the same range.
		    Random rs1 = new Random();
		    int numero1 = rs1.nextInt(120);
		      numero1+=30;
		    casa[i].setScale(0.35f);
		    // Hexagon size in physics units, scaled size times a factor divided by 32 pixels per
		    // metre; for a 64-pixel tile at scale 0.35 (22.4 pixels) alto is 22.4 * 0.5 / 32 =
		    // 0.35 and octavo2 is 0.175.
		    float ancho = (casa[i].getWidthScaled()*0.5f/32);
		    float alto = (casa[i].getHeightScaled()*0.5f/32);
		    float octavo = (casa[i].getHeightScaled()*0.06f/32);
		    float octavo2 = (casa[i].getHeightScaled()*0.25f/32);
		    float octavo3 = (casa[i].getHeightScaled()*0.05f/32);
		    // hexagonal cap outline in physics units
		    final Vector2[] cocheJugador = {
		    	    new Vector2(-octavo2, -alto+octavo), new Vector2(octavo2, -alto+octavo), new Vector2(ancho, 0-octavo3), 
		    			new Vector2(octavo2,alto-octavo3), new Vector2(-octavo2, alto-octavo), new Vector2(-alto, 0-octavo3)  
		    	    }; 
		    
			// The six vertices are listed counter-clockwise around the centre, the winding Box2D
			// expects for a polygon.
			casaBody[i] = PhysicsFactory.createPolygonBody(mPhysicsWorld, casa[i],
					cocheJugador, BodyType.DynamicBody, carFixtureDef);
			casa[i].setRotation(numero1);
			if (i==0){
				casa[i].stopAnimation(clubLocal.getPosicionIm()+4);
				// Linear and angular damping of 1.0 make caps come to rest, which the stop check
				// in the connectors and the timer's hand-over depend on.
				casaBody[i].setLinearDamping(1.0f);
				casaBody[i].setAngularDamping(1.0f);
			}else{
				casa[i].stopAnimation(clubLocal.getPosicionIm()+4);
				casaBody[i].setLinearDamping(1.0f);
				casaBody[i].setAngularDamping(1.0f);
			}
			
			
			
			// Runs after each physics step syncs the sprite; ball contact is tested on sprite
			// overlap and recorded only when the last toucher was not already side 1.
			PhysicsConnector esteJugonPhysicsConnector = new PhysicsConnector(casa[i], casaBody[i], true, true) {
			
			 public void onUpdate(float pSecondsElapsed) {
				 super.onUpdate(pSecondsElapsed);
				 boolean pasoAlgo=false;
				 if (casa[select].collidesWith(balon)){
					 if (ultimoEnTocar!=1){
						 ultimoEnTocar=1;
						 ultimoEnTocarCasa = select;
						 ultimoEnTocarFuera =-1;
						 casaBody[select].getLinearVelocity().scl(0.1f);
					 }
				 }

					// Every home cap's connector repeats this check on the selected cap, clearing
					// enMovimiento once that cap's speed is under 0.001 on both axes during a home
					// launch.
					Vector2 direccion = Vector2Pool.obtain(0,0);
					Vector2 objeto = Vector2Pool.obtain(casaBody[chapaSelectCasa].getLinearVelocity());;
					if (Math.abs(objeto.x)<0.001f && 
							Math.abs(objeto.y)<0.001f && enMovimiento && lanzando1){
						enMovimiento=false;
					}
				 
				 for (int i=0; i<numJugFuera;i++){
					 if (casa[chapaSelectCasa].collidesWith(fuera[i])&&jugada.getJugada()!=4 && jugada.getJugada()!=7
							 && jugada.getJugada()!=50 && enMovimiento){
					    float angular = casaBody[chapaSelectCasa].getLinearVelocity().x;
					    float altura = casaBody[chapaSelectCasa].getLinearVelocity().y;
					    float py = fuera[i].getX()+32;
					    float By = fuera[i].getY()+32;

						Vector2 PlayEnemigoRobado = Vector2Pool.obtain(py,By); 
						Vector2 pos = Vector2Pool.obtain(balon.getX()+16, balon.getY()+16);
						float distancia = PlayEnemigoRobado.dst(pos);
					    if (balon.getX()+8==posBolaX && balon.getY()+8==posBolaY){
					    	
					    }
					    if (pasoAlgo){

							quitarInfo=0;
							mPhysicsWorld.reset();
							evento = true;
					    }
					 }
				 }
				 }
				
			
			};// end of onUpdate method
			mPhysicsWorld.registerPhysicsConnector(esteJugonPhysicsConnector);
		    
			mScene.attachChild(casa[i]);
		}
		
		// Away caps mirror the home loop: fuera textures, touch handling on turn 2, negative start
		// rotation and the same hexagon body.
		for (int i=0;i<numJugFuera;i++){
	        final int select = i;
	        final int x = jugada.getEnemigo()[i].getX();
	        final int y = jugada.getEnemigo()[i].getY();
	        
	        
	        int parte = Math.round(clubFuera.getEquipo()/4);
			int posicion = Math.round(clubFuera.getEquipo()%4);
			switch (parte) {
			case 0:
				fuera[i] = new AnimatedSprite(x, y, chapaLocalTextureRegion, this.getVertexBufferObjectManager()) {   
					@Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	
			                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown()&& turno==2&&!lanzando2){
		        		if (select!=chapaSelectFuera){
		        			quitarShotVisit();
		        			tiroSelect=2;
		        			initShotImaVisit();
		        		}
	        		chapaSelectFuera=select;
	        		initOnScreenControls();
			        }else if(pSceneTouchEvent.isActionUp()) {

	        }
	           return true;
	     }
				};
				break;
			case 1:
				fuera[i] = new AnimatedSprite(x, y, chapaLocal2TextureRegion, this.getVertexBufferObjectManager()) {   
					@Override
			        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,	
			                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown()&& turno==2&&!lanzando2){
		        		if (select!=chapaSelectFuera){
		        			quitarShotVisit();
		        			tiroSelect=2;
		        			initShotImaVisit();
		        		}
	        		chapaSelectFuera=select;
	        		initOnScreenControls();
			        }else if(pSceneTouchEvent.isActionUp()) {

	        }
	           return true;
	     }
				};
				break;
			default:
				break;
			}
		    mScene.registerTouchArea(fuera[i]);
		    estaSacando=false;
		    Random rs1 = new Random();
		    int numero1 = rs1.nextInt(120);
		      numero1+=30;
		    fuera[i].setRotation(0-numero1);
		    fuera[i].setScale(0.35f);
		    float ancho = (fuera[i].getWidthScaled()*0.5f/32);
		    float alto = (fuera[i].getHeightScaled()*0.5f/32);
		    float octavo = (fuera[i].getHeightScaled()*0.06f/32);
		    float octavo2 = (fuera[i].getHeightScaled()*0.25f/32);
		    float octavo3 = (fuera[i].getHeightScaled()*0.05f/32);
		    final Vector2[] cocheJugador = {
		    	    new Vector2(-octavo2, -alto+octavo), new Vector2(octavo2, -alto+octavo), new Vector2(ancho, 0-octavo3), 
		    			new Vector2(octavo2,alto-octavo3), new Vector2(-octavo2, alto-octavo), new Vector2(-alto, 0-octavo3)  
		    	    }; 
		    
			fueraBody[i] = PhysicsFactory.createPolygonBody(mPhysicsWorld, fuera[i],
					cocheJugador, BodyType.DynamicBody, carFixtureDef);
			
			if (i==0){
				fuera[i].stopAnimation(clubFuera.getPosicionIm()+4);
				fueraBody[i].setLinearDamping(1.0f);
				fueraBody[i].setAngularDamping(1.0f);
			}else{
				fuera[i].stopAnimation(clubFuera.getPosicionIm()+4);
				fueraBody[i].setLinearDamping(1.0f);
				fueraBody[i].setAngularDamping(1.0f);
			}
			
	      // The away connector records contact as side 2 and clears enMovimiento when the selected
	      // away cap's velocity components are both below 0.001 during an away launch.
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(fuera[i], fueraBody[i], true, true) {
		
		 public void onUpdate(float pSecondsElapsed) {
			 super.onUpdate(pSecondsElapsed);
			 boolean pasoAlgo=false;
			 if (fuera[select].collidesWith(balon)){
				 if (ultimoEnTocar!=2){
					 ultimoEnTocar=2;
					 ultimoEnTocarCasa = -1;
					 ultimoEnTocarFuera =select;
				 }
			 }

				Vector2 direccion = Vector2Pool.obtain(0,0);
				Vector2 objeto = Vector2Pool.obtain(fueraBody[chapaSelectFuera].getLinearVelocity());
				if (objeto.x<0.001f && 
						objeto.y<0.001f && enMovimiento && lanzando2){
					enMovimiento=false;
				}
			 
			 for (int i=0; i<numJugCasa;i++){
				 if (fuera[chapaSelectFuera].collidesWith(casa[i])&&jugada.getJugada()!=5 && jugada.getJugada()!=6
						 && jugada.getJugada()!=50 && enMovimiento){
					 float angular = fueraBody[chapaSelectFuera].getLinearVelocity().x;
					 float altura = fueraBody[chapaSelectFuera].getLinearVelocity().y;
					 float velFuera = (float)Math.sqrt(angular*angular+altura*altura);
					 float cx = casaBody[i].getLinearVelocity().x;
					 float cy = casaBody[i].getLinearVelocity().y;
					 float velCasa = (float)Math.sqrt(cx*cx+cy*cy);
					 float px = casa[i].getX()+32;
					 float py = casa[i].getY()+32;
					 Vector2 PlayerRobado = Vector2Pool.obtain(px,py); 
					 Vector2 pos = Vector2Pool.obtain(balon.getX()+16, balon.getY()+16);
					 float distancia = PlayerRobado.dst(pos);
					 if (balon.getX()+8==posBolaX && balon.getY()+8==posBolaY){
					    	
					    }

					 if (pasoAlgo){

							quitarInfo=0;
							mPhysicsWorld.reset();
							evento = true;
					    }
				}

				 }
			 
			 }}    
	);// end of onUpdate method
			
			
			mScene.attachChild(fuera[i]);
			}
		// Detaching and re-attaching moves porterias to the end of the child list, so the goal
		// image draws above the caps just added.
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
		}
	
	/**
	 * Draws a line from the cap's local point (32, 32) to the ball's local point (16, 16), both
	 * converted to scene coordinates, coloured by cap index 0..4.
	 */
	private void crearLinea(int i){
		float[] plaCoordinates1 = casa[i].convertLocalToSceneCoordinates(32,32);
		float plaX1 = plaCoordinates1[0];
		float plaY1 = plaCoordinates1[1];
		
		float[] eyeCoordinates1 = balon.convertLocalToSceneCoordinates(16,16);
		float balX1 = eyeCoordinates1[0];
		float balY1 = eyeCoordinates1[1];
		
		
		Line lin = new Line(plaX1, plaY1, balX1, balY1,this.getVertexBufferObjectManager()); 		
		if (i==0)lin.setColor(Color.RED);
		if (i==1)lin.setColor(Color.YELLOW);
		if (i==2)lin.setColor(Color.BLUE);
		if (i==3)lin.setColor(Color.CYAN);
		if (i==4)lin.setColor(Color.GREEN);
		
		mScene.attachChild(lin);
		
	}
	
	/**
	 * Builds the home side's two shot buttons on the left edge and the hidden selection frame; the
	 * fields are shared with the away version, so only one side's buttons exist at a time.
	 */
	private void initShotImaLocal(){

		// A 300-pixel sprite at (-120, -105) scaled 0.2 about its centre appears as a 60-pixel
		// button centred at (30, 45); the lower one at y 295 centres at (30, 445).
		shotCasa1 = new Sprite(-120, -105,300,300, shotCasa1Region, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	   	     // First tap picks type 1 and places the frame over this button; a second tap returns
	   	     // to the straight type 2 and hides the frame.
	   	     if (tiroSelect!=1){
	     		 selShot.setVisible(true);
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=1;
	     		 reproducirSonido(11,0.1f);
	     	 }else{
	     		 selShot.setVisible(false);
	     		 reproducirSonido(11,0.1f);
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=2;
	     	 }
	     	  pEventHandled = true;
           }
              return pEventHandled;
			}
		};
		

		shotCasa3 = new Sprite(-120, 295,300,300, shotCasa3Region, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	   	     if (tiroSelect!=3){
	     		 selShot.setPosition(getX(), getY());	
	     		 selShot.setVisible(true);
	     		 tiroSelect=3;
	     		 reproducirSonido(11,0.1f);
	     	 }else{
	     		 selShot.setPosition(getX(), getY());
	     		 selShot.setVisible(false);
	     		 reproducirSonido(11,0.1f);
	     		 tiroSelect=2;
	     	 }
	     	   pEventHandled = true;
           }
           
            return pEventHandled;
			}
		};
		
		
		shotCasa1.setRotation(0);
		shotCasa3.setRotation(0);
		
		shotCasa1.setScale(0.2f);
		shotCasa3.setScale(0.2f);
		
	
		shotCasa1.setAlpha(0.8f);
		shotCasa3.setAlpha(0.8f);
		
		
		mScene.registerTouchArea(shotCasa1);
		mScene.registerTouchArea(shotCasa3);
		
		
		mScene.attachChild(shotCasa1);
		mScene.attachChild(shotCasa3);
		
		
		int y=85;
		
		selShot = new Sprite(-120, y,300,300, selShotTextureRegion, this.getVertexBufferObjectManager());
		selShot.setScale(0.2f);
		selShot.setVisible(false);
		mScene.attachChild(selShot);
	}
	
	
	/**
	 * Mirror of the home buttons at x 620 (centres at x 770), rotated 180 degrees with the two
	 * images swapped, but the top button still selects type 1 and the bottom one type 3.
	 */
	private void initShotImaVisit(){

		shotCasa1 = new Sprite(620, -105,300,300, shotCasa3Region, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	   	     if (tiroSelect!=1){
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=1;
	     		 reproducirSonido(11,0.1f);
	     		 selShot.setVisible(true);
	     	 }else{
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=2;
	     		 reproducirSonido(11,0.1f);
	     		 selShot.setVisible(false);
	     	 }
	     	   pEventHandled = true;
            }
            return pEventHandled;
			}
		};
		

		shotCasa3 = new Sprite(620, 295,300,300, shotCasa1Region, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	   	     if (tiroSelect!=3){
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=3;
	     		 reproducirSonido(11,0.1f);
	     		 selShot.setVisible(true);
	     	 }else{
	     		 selShot.setPosition(getX(), getY());
	     		 tiroSelect=2;
	     		 reproducirSonido(11,0.1f);
	     		 selShot.setVisible(false);
	     	 }
	     	   pEventHandled = true;
           }
           
            return pEventHandled;
			}
		};
		
		shotCasa1.setRotation(180);
		shotCasa3.setRotation(180);
		
		shotCasa1.setScale(0.2f);
		shotCasa3.setScale(0.2f);
		
	
		shotCasa1.setAlpha(0.8f);
		shotCasa3.setAlpha(0.8f);
		
		
		mScene.registerTouchArea(shotCasa1);
		mScene.registerTouchArea(shotCasa3);
		
		mScene.attachChild(shotCasa1);
		
		mScene.attachChild(shotCasa3);
		
		int y=85;
		
		selShot = new Sprite(620, y,300,300, selShotTextureRegion, this.getVertexBufferObjectManager());
		selShot.setScale(0.2f);
		selShot.setRotation(180);
		selShot.setVisible(false);
		mScene.attachChild(selShot);
	}
	
	
	
	/**
	 * Removes whichever shot buttons are currently stored in the shared fields; quitarShotVisit
	 * does the same work.
	 */
	private void quitarShotLocal(){
		mScene.unregisterTouchArea(shotCasa1);
		mScene.unregisterTouchArea(shotCasa3);
		mScene.detachChild(shotCasa1);
		mScene.detachChild(shotCasa3);
		mScene.detachChild(selShot);
	}
	
	/**
	 * Only the touch areas are removed; the cap sprites and bodies stay in play.
	 */
	private void quitarChapasLocal(){
		for (int i=0;i<numJugCasa;i++){
			 mScene.unregisterTouchArea(casa[i]);
		} 
	}	
	
	private void quitarShotVisit(){
		mScene.unregisterTouchArea(shotCasa1);
		mScene.unregisterTouchArea(shotCasa3);
		mScene.detachChild(shotCasa1);
		mScene.detachChild(shotCasa3);
		mScene.detachChild(selShot);
	}
	
	private void quitarChapasVisit(){
		for (int i=0;i<numJugFuera;i++){
			 mScene.unregisterTouchArea(fuera[i]);
		} 
	}
	
	
	/**
	 * Refreshes the home picker: the name is centred on x 227 (a 120-pixel name lands at x 167),
	 * and a new cap and flag are attached from the club's strip; callers must detach the previous
	 * sprites first, since each call attaches new ones.
	 */
	private void actualizaLocal(){
		
		if (Locale.getDefault().getLanguage().equals("es")) {
			nombrePais.setText(clubLocal.getNombre_es());
		}else {
			nombrePais.setText(clubLocal.getNombre());
		}
		nombrePais.setPosition(227 - nombrePais.getWidth()/2,185);

		int parte = Math.round(clubLocal.getEquipo()/4);
		int posicion = Math.round(clubLocal.getEquipo()%4);
		
		casaMenu = null;
		switch (parte) {
		case 0:
			casaMenu = new AnimatedSprite(190, 200, chapaLocalTextureRegion, this.getVertexBufferObjectManager());
			banderaMenu = new AnimatedSprite(120, 250, banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			casaMenu = new AnimatedSprite(190, 200, chapaLocal2TextureRegion, this.getVertexBufferObjectManager());
			banderaMenu = new AnimatedSprite(120, 250, banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		casaMenu.setScale(0.7f);
		casaMenu.setAlpha(0.9f);
		mScene.attachChild(casaMenu);
		banderaMenu.setRotation(-90);
		banderaMenu.setAlpha(0.9f);
		mScene.attachChild(banderaMenu);
		casaMenu.stopAnimation(clubLocal.getPosicionIm()+4);
		banderaMenu.stopAnimation(clubLocal.getPosicionIm());
		
	}
	
	/**
	 * Same as the home picker, centred on x 580 and placing the sprites at x 548 and 470.
	 */
	private void actualizaVisit(){
		
		if (Locale.getDefault().getLanguage().equals("es")) {
			nombrePais2.setText(clubFuera.getNombre_es());
		}else {
			nombrePais2.setText(clubFuera.getNombre());
		}
		nombrePais2.setPosition(580 - nombrePais2.getWidth()/2,185);

		int parte = Math.round(clubFuera.getEquipo()/4);
		int posicion = Math.round(clubFuera.getEquipo()%4);
		
		fueraMenu = null;
		switch (parte) {
		case 0:
			fueraMenu = new AnimatedSprite(548, 200, chapaLocalTextureRegion, this.getVertexBufferObjectManager());
			banderaMenu2 = new AnimatedSprite(470, 250, banderaCasaTextureRegion, this.getVertexBufferObjectManager());
			break;
		case 1:
			fueraMenu = new AnimatedSprite(548, 200, chapaLocal2TextureRegion, this.getVertexBufferObjectManager());
			banderaMenu2 = new AnimatedSprite(470, 250, banderaCasa2TextureRegion, this.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		fueraMenu.setScale(0.7f);
		fueraMenu.setAlpha(0.9f);
		mScene.attachChild(fueraMenu);
		banderaMenu2.setRotation(-90);
		banderaMenu2.setAlpha(0.9f);
		mScene.attachChild(banderaMenu2);
		fueraMenu.stopAnimation(clubFuera.getPosicionIm()+4);
		banderaMenu2.stopAnimation(clubFuera.getPosicionIm());
		
	}
	
	/**
	 * Builds the menu's names, cap and flag previews, four arrows and the sound toggle;
	 * actualizaLocal and actualizaVisit move the names from the initial 210/170 position to their
	 * final places.
	 */
	private void initMenuRectangles(){

		nombrePais = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		nombrePais2 = new Text(126, 166, this.mStrokeFontPais, "LOCAL STARTSfdasfdasfasdfasasfdasfasdfasdfa", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
	
		clubLocal = new Club(paisSelectCasa);
		clubFuera = new Club(paisSelectFuera);
		
		if (Locale.getDefault().getLanguage().equals("es")) {
			nombrePais.setText(clubLocal.getNombre_es());
		}else {
			nombrePais.setText(clubLocal.getNombre());
		}
		nombrePais.setPosition(210 - nombrePais.getWidth()/2,170);
		mScene.attachChild(nombrePais);
		
		if (Locale.getDefault().getLanguage().equals("es")) {
			nombrePais2.setText(clubFuera.getNombre_es());
		}else {
			nombrePais2.setText(clubFuera.getNombre());
		}
		nombrePais2.setPosition(210 - nombrePais2.getWidth()/2,170);
		mScene.attachChild(nombrePais2);
	
		actualizaLocal();
		actualizaVisit();
		
		// Arrows are 124-pixel sprites scaled 0.5 about their centres, so this one shows as a
		// 62-pixel button centred at (100, 248).
		flechaIzq1 = new Sprite(38, 186,124,124, flechaIzqTextureRegion, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	        	flechaDer1.setAlpha(1.0f);
	        	if (paisSelectCasa>0){
	        		
		        	// Ad calls are posted with runOnUiThread, as the ads SDK works on the main
		        	// thread; nextInt(10) yields 0..9, so a loaded interstitial shows on roughly
		        	// one tap in ten.
		        	runOnUiThread(new Runnable() {
		      		  @Override
		      		  public void run() {
		      			int voleo = new Random().nextInt((10-1)+1);
				        	  if (interstitial.isLoaded()&&voleo==1) {
				        	   interstitial.show();
				        	  }

		      		  }
		      		});
		        	// The old preview sprites are detached before actualizaLocal attaches the new
		        	// ones, and the arrow dims once index 0 is reached.
		        	paisSelectCasa--;
				    clubLocal = new Club(paisSelectCasa);
				    mScene.detachChild(casaMenu);
				    mScene.detachChild(banderaMenu);
				    actualizaLocal();
	        	
			        if (paisSelectCasa==0)flechaIzq1.setAlpha(0.2f);
			        reproducirSonido(11,0.1f);
			        pEventHandled = true;
				}else if(paisSelectCasa==0)flechaIzq1.setAlpha(0.2f);
				
           }
              return pEventHandled;
			}
		};
		if (paisSelectCasa==0) flechaIzq1.setAlpha(0.2f);
		flechaIzq1.setScale(0.5f);
		mScene.attachChild(flechaIzq1);
		mScene.registerTouchArea(flechaIzq1);
		
		
		flechaDer1 = new Sprite(288, 186,124,124, flechaDerTextureRegion, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	        	flechaIzq1.setAlpha(1.0f);   
		        if (paisSelectCasa<7){
		        	runOnUiThread(new Runnable() {
			      		  @Override
			      		  public void run() {
			      			int voleo = new Random().nextInt((10-1)+1);
					        	  if (interstitial.isLoaded()&&voleo==1) {
					        	   interstitial.show();
					        	  }

			      		  }
			      		});
		        	paisSelectCasa++;
				    clubLocal = new Club(paisSelectCasa);
				    mScene.detachChild(casaMenu);
				    mScene.detachChild(banderaMenu);
				    actualizaLocal();
		        	
			        // setAlpha here acts on this right arrow, dimming it once index 7 is reached.
			        if (paisSelectCasa==7) setAlpha(0.2f);				    
			        reproducirSonido(11,0.1f);
			        pEventHandled = true;
				}else if(paisSelectCasa==7) setAlpha(0.2f);   
           }
              return pEventHandled;
			}
		};
		if (paisSelectCasa==7) flechaDer1.setAlpha(0.2f);
		flechaDer1.setScale(0.5f);
		mScene.attachChild(flechaDer1);
		mScene.registerTouchArea(flechaDer1);
		
		
		flechaIzq2 = new Sprite(389, 186,124,124, flechaIzqTextureRegion, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	        	flechaDer2.setAlpha(1.0f);       	
	        	if (paisSelectFuera>0){
	        		
		        	runOnUiThread(new Runnable() {
		      		  @Override
		      		  public void run() {
		      			int voleo = new Random().nextInt((10-1)+1);
				        	  if (interstitial.isLoaded()&&voleo==1) {
				        	   interstitial.show();
				        	  }

		      		  }
		      		});
		        	paisSelectFuera--;
				    clubFuera = new Club(paisSelectFuera);
				    mScene.detachChild(fueraMenu);
				    mScene.detachChild(banderaMenu2);
				    actualizaVisit(); 
	        	
			        if (paisSelectFuera==0)flechaIzq2.setAlpha(0.2f);
			        reproducirSonido(11,0.1f);
			        pEventHandled = true;
				}else if(paisSelectFuera==0)flechaIzq2.setAlpha(0.2f);   
           }
              return pEventHandled;
			}
		};
		if (paisSelectFuera==0) flechaIzq2.setAlpha(0.2f);
		flechaIzq2.setScale(0.5f);
		mScene.attachChild(flechaIzq2);
		mScene.registerTouchArea(flechaIzq2);
		
		
		flechaDer2 = new Sprite(637, 186,124,124, flechaDerTextureRegion, this.getVertexBufferObjectManager()) {   
			@Override   
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        boolean pEventHandled = false;
	        if(pSceneTouchEvent.isActionDown()) {
	        	flechaIzq2.setAlpha(1.0f); 
		        if (paisSelectFuera<7){
		        	
		        	runOnUiThread(new Runnable() {
		      		  @Override
		      		  public void run() {
		      			int voleo = new Random().nextInt((10-1)+1);
				        	  if (interstitial.isLoaded()&&voleo==1) {
				        	   interstitial.show();
				        	  }

		      		  }
		      		});
		            	
		        	paisSelectFuera++;
				    clubFuera = new Club(paisSelectFuera);
				    mScene.detachChild(fueraMenu);
				    mScene.detachChild(banderaMenu2);
				    actualizaVisit(); 
			        
			        if (paisSelectFuera==7) setAlpha(0.2f);
				    
			        reproducirSonido(11,0.1f);
			        pEventHandled = true;
				}else if(paisSelectFuera==7) setAlpha(0.2f);   
           }
              return pEventHandled;
			}
		};
		if (paisSelectFuera==7) flechaDer2.setAlpha(0.2f);
		flechaDer2.setScale(0.5f);
		mScene.attachChild(flechaDer2);
		mScene.registerTouchArea(flechaDer2);
		
		sel3 = new Sprite(655, 16,82,102, sel3TextureRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(sel3);
		// The hit box is registered as a touch area but never attached, so it takes touches over
		// the sel3 mark without being drawn; a visible sel3 means sound is off.
		selSound = new Rectangle(660, 56, 82, 102, this.getVertexBufferObjectManager()) {   
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
		                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		      boolean pEventHandled = false;
		      if(pSceneTouchEvent.isActionDown()) {
		    	  if(musica)
					{
		    		  sel3.setVisible(true);
		    		  musica=false;
					}
		    	  else
					{
					sel3.setVisible(false);
					musica=true;
					}
				// The new setting is written at once so the next onCreateScene reads it.
				ponerMusica(musica);
				reproducirSonido(11,0.1f);
		        pEventHandled = true;
		      	}
		        
		     return pEventHandled;
		}
		};
		mScene.registerTouchArea(selSound);
		if(musica)
			sel3.setVisible(false);
		else 
			sel3.setVisible(true);
		
	}
	
	/**
	 * commit writes synchronously and returns only after the preference file is updated.
	 */
	private void ponerMusica(boolean music){
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean("musica", music);
	    editor.commit();  
		
	}
	
	/**
	 * Makes the side's caps touchable again after quitarChapasLocal removed them.
	 */
	private void initChapasLocal(){
		for (int i=0;i<numJugCasa;i++){
			 mScene.registerTouchArea(casa[i]);
		} 
	}	
	private void initChapasVisit(){
		for (int i=0;i<numJugFuera;i++){
			 mScene.registerTouchArea(fuera[i]);
		} 
	}
	
	
	/**
	 * Launches the selected cap of the side in turn opposite to the stick, with spin chosen by
	 * dir, plays a hit sound scaled by the stick magnitude, then locks that side's controls until
	 * the hand-over.
	 */
	private void jumpFace(int dir){

        // Velocity is minus the stick plus 0.01, times 23: a stick at (0.4, -0.3) gives (-8.97,
        // 7.13).
        Vector2 velocity = Vector2Pool.obtain((-vectorX+0.01f)*23, (-vectorY+0.01f)*23);

			// Stick magnitude used as the sound volume; for that example it is 0.5, so cap 0 plays
			// code 4 at 0.05 and the others code 5 at 0.025.
			float raiz = (float)Math.sqrt(vectorX*vectorX+vectorY*vectorY);
			mPhysicsWorld.clearForces();
		
			// Type 1 adds spin 15 and impulse 3 for the home side and the negated values for the
			// away side, so the curve is mirrored for the side shooting the other way; type 3 uses
			// the opposite signs and type 2 adds no spin.
			if (dir==1){
				if (turno==1){
					casaBody[chapaSelectCasa].setLinearVelocity(velocity);
					casaBody[chapaSelectCasa].setAngularVelocity(15);
					casaBody[chapaSelectCasa].applyAngularImpulse(3, true);
					if (chapaSelectCasa==0){
						reproducirSonido(4,raiz); 
					}else{
						reproducirSonido(5,raiz);
					}
				}
				if (turno==2){
					fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
					fueraBody[chapaSelectFuera].setAngularVelocity(-15);
					fueraBody[chapaSelectFuera].applyAngularImpulse(-3, true);
					if (chapaSelectFuera==0){
						reproducirSonido(4,raiz); 
					}else{
						reproducirSonido(5,raiz);
					}
				}
			}
			if (dir==2){
				if (turno==1){
					casaBody[chapaSelectCasa].setLinearVelocity(velocity);
					if (chapaSelectCasa==0){
						reproducirSonido(4,raiz);
					}else{
						reproducirSonido(5,raiz);
					}
				}
				if (turno==2){
					fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
					if (chapaSelectFuera==0){
						reproducirSonido(4,raiz);
					}else{
						reproducirSonido(5,raiz);
					}
				}
			}
			if (dir==3){
				if (turno==1){
					casaBody[chapaSelectCasa].setLinearVelocity(velocity);
					casaBody[chapaSelectCasa].setAngularVelocity(-15);
					casaBody[chapaSelectCasa].applyAngularImpulse(-3, true);
					if (chapaSelectCasa==0){
						reproducirSonido(4,raiz);
					}else{
						reproducirSonido(5,raiz);
					}
				}
				if (turno==2){
					fueraBody[chapaSelectFuera].setLinearVelocity(velocity);
					fueraBody[chapaSelectFuera].setAngularVelocity(15);
					fueraBody[chapaSelectFuera].applyAngularImpulse(3, true);
					if (chapaSelectFuera==0){
						reproducirSonido(4,raiz);
					}else{
						reproducirSonido(5,raiz);
					}
				}
			}
			
			Vector2Pool.recycle(velocity);
			// After the shot the side's buttons and cap touch areas go, the control is moved
			// off-screen to (2000, 2000), enMovimiento is raised, and the goal image is brought
			// back to the top.
			if (turno==1){
				shotCasa1.setVisible(false);
				shotCasa3.setVisible(false);
				quitarShotLocal();
				quitarChapasLocal();
	
			}
			if (turno==2){
				quitarShotVisit();
				quitarChapasVisit();
			}
			analogOnScreenControl.setPosition(2000, 2000);
			enMovimiento=true;
			mScene.detachChild(porterias);
			mScene.attachChild(porterias);
			
			
		}
	
	
	/**
	 * Spawns the ball at the jugada position: a 32-pixel sprite scaled 0.5, so its circle body has
	 * a 16-pixel diameter (0.25 m radius at 32 pixels per metre), with damping 0.2 so it rolls
	 * further than the caps.
	 */
	private void initBalon(){
		
		int x = jugada.getBalonX();
        final int y = jugada.getBalonY();
        // A 232x182 rectangle kept offset by (-200, -150) from the ball; the connector moves it
        // every step.
        balonSombra = new Rectangle(x-200, y-150, 232, 182, this.getVertexBufferObjectManager());
        if (balonSelect){
            balon = new Sprite(x, y,32,32,mBoxTextureRegion, this.getVertexBufferObjectManager());
        }else{
            balon = new Sprite(x, y,32,32,mBoxTextureRegion, this.getVertexBufferObjectManager());
        }
		balon.setScale(0.5f);

        // Density 0.8, elasticity 0.3, friction 0.3 for the ball.
        final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.8f, 0.3f, 0.3f);
        balonBody = PhysicsFactory.createCircleBody(mPhysicsWorld, balon, BodyType.DynamicBody,
        		boxFixtureDef);
        balonBody.setLinearDamping(0.2f);
        balonBody.setAngularDamping(0.2f);
        PhysicsConnector bola =  new PhysicsConnector(balon,balonBody, true, true) {
			
			 public void onUpdate(float pSecondsElapsed) {
				 super.onUpdate(pSecondsElapsed);
				 // While a goal is being handled the connector only syncs the sprite, so the goal
				 // cannot be scored again before the respawn clears evento.
				 if (!evento){
					 balonSombra.setX(balon.getX()-200);
				     balonSombra.setY(balon.getY()-150);
				     boolean pasoAlgo=false;
				     // Crossing the left goal line at x 20 scores for the away side, gives the
				     // restart to side 1 and builds the next layout with third argument 1; the
				     // right line at x 779 mirrors this for the home side with 2.
				     if (balon.collidesWith(golIzq)){
				    	 reproducirSonido(7,0.3f);
				    	 golesVisitante++;
				    	 turno=1;
				    	 banderaTurno.setPosition(264, 16);
	 	        		 balon.setPosition(390, 224);

				         goles2.setText(String.valueOf(golesVisitante));
				    	 pasoAlgo=true;
				    	 cargaEvento = true;
						 jugada = new JugadasEleven(1,0,1);
						 textoInfo.setText((Locale.getDefault().getLanguage().equals("es") ? clubFuera.getNombre_es() : clubFuera.getNombre())+" SCORES!");
						 textoInfo.setPosition(400-textoInfo.getWidth()/2,50);
						 reproducirSonido(10,0.1f);
				    	 // Parking espera 20 ticks past the trigger keeps the hand-over from
				    	 // firing; the goal respawn then runs from cargaEvento instead.
				    	 espera=timeEspera+20;	
				     }
				     if (balon.collidesWith(golDer)){
				    	 reproducirSonido(7,0.3f);
				    	 golesLocal++;	
				    	 turno=2;
				    	 banderaTurno.setPosition(450, 16);
				    	 goles.setText(String.valueOf(golesLocal));
	 	        		 balon.setPosition(390, 224);
				    	 pasoAlgo=true; 
				    	 cargaEvento = true;
						 jugada = new JugadasEleven(1,0,2);
						 textoInfo.setText((Locale.getDefault().getLanguage().equals("es") ? clubLocal.getNombre_es() : clubLocal.getNombre())+" SCORES!");
						 textoInfo.setPosition(400-textoInfo.getWidth()/2,50);
						 reproducirSonido(10,0.1f);
				    	 espera=timeEspera+20;	 
				     } 
				     
				     Vector2 v = balonBody.getLinearVelocity();
				     if (v.x!=0 && v.y!=0 && (lanzando1||lanzando2)&&(ultimoEnTocar==1||ultimoEnTocar==2) && !bolaEnMovimiento){
				    	 bolaEnMovimiento=true;
				     }
				     Vector2 v2 = balonBody.getLinearVelocity();
				     if (v2.x!=0 && v2.y!=0 && (lanzando1||lanzando2) && bolaEnMovimiento && (lanzando1||lanzando2)&&(ultimoEnTocar==1||ultimoEnTocar==2)){
				    	 bolaEnMovimiento=false;
				     }
				     
				     
				     // Shows the goal message for three seconds, clears all body velocities and
				     // marks the goal; posBolaX and posBolaY are zeroed until the respawn records
				     // the new position.
				     if (pasoAlgo){
				    	 quitarInfo=0;
				    	 mPhysicsWorld.reset();
					     evento=true;
					     posBolaX=0;
					     posBolaY=0;
				     } 
				}
	    		
		 	 }// end of onUpdate method
		};
		mPhysicsWorld.registerPhysicsConnector(bola);
	
		mScene.attachChild(balon);
		mScene.detachChild(porterias);
		mScene.attachChild(porterias);
	}
	
	/**
	 * Every sound, not just music, is gated by the musica preference. Codes 1-11 are mapped.
	 */
	public void reproducirSonido(int sonido,float volumen){
	    // Each code scales the given volume by its own factor, so code 5 with 0.8 plays at 0.04,
	    // while code 10 always uses 0.1 whatever volume is passed.
	    if(musica){	
	    	if(sonido==1){
	    		golSound.setVolume(0.6f*volumen);
	    		golSound.play();		    	
	    	}
	    	if(sonido==2){
	    		tarjetaSound.setVolume(0.4f*volumen);
	    		tarjetaSound.play();
	    	}	    
	    	if(sonido==3){
	    		paseSound.setVolume(volumen*0.5f);
	    		paseSound.play();
	    	}
	    	
	    	if(sonido==5){
	    		chapaFuerteSound.setVolume(0.05f*volumen);
	    		chapaFuerteSound.play();
	    	} 
	    	if(sonido==4){
	    		chapaFlojoSound.setVolume(volumen*0.1f);
	    		chapaFlojoSound.play();
	    	} 	    	
	    	if(sonido==6){
	    		balonSound.setVolume(volumen);
	    		balonSound.play();
	    	}
	    	if(sonido==7){
	    		pitidoCortoSound.setVolume(volumen);
	    		pitidoCortoSound.play();
	    	} 
	    	if(sonido==8){
	    		pitidoLargoSound.setVolume(volumen*0.5f);
	    		pitidoLargoSound.play();
	    	} 
	    	if(sonido==9){
	    		publico2.setVolume(volumen);
	    		publico2.play();
	    	}
	    	if(sonido==10){
	    		corner.setVolume(0.1f);
	    		corner.play();
	    	} 
	    	if(sonido==11) {
	    		click.setVolume(volumen);
	    		click.play();
	    	}
	    }
	}
	
	/**
	 * Builds the rink: the goal image, the goal and edge lines used only for overlap tests (never
	 * attached, so never drawn), and static walls with density 0, elasticity 0.5 and friction 0.5.
	 */
	private void initRacetrackBorders() {
		porterias = new Sprite(0, 195, 800,112, porteriasTextureRegion, this.getVertexBufferObjectManager());
		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		golIzq = new Line(20, 207, 20, 296, this.getVertexBufferObjectManager());		
		golDer = new Line(779, 207, 779, 296, this.getVertexBufferObjectManager());	
		cornerIzqSup = new Line(28, 28, 27, 207, this.getVertexBufferObjectManager());
		bandaSup = new Line(27, 27, 773, 27, this.getVertexBufferObjectManager());
		cornerIzqInf = new Line(28, 296, 28, 453, this.getVertexBufferObjectManager());
		bandaInf = new Line(27, 453, 773, 453, this.getVertexBufferObjectManager());
		cornerDerSup = new Line(769, 28, 769, 207, this.getVertexBufferObjectManager());
		cornerDerInf = new Line(769, 296, 769, 453, this.getVertexBufferObjectManager());

		bottomOuter = new Rectangle(122, 439, 800,1, vertexBufferObjectManager);
		
		topOuter = new Rectangle(120, 69, 800,1, vertexBufferObjectManager);
		
		// The side walls at x 27 and 769 stop at y 207 and resume at 296, leaving the goal mouth
		// open between them; the short post bars at those heights and the back walls at x 0 and
		// 799 close off each goal.
		leftOuter = new Rectangle(27, 0, 1, 207, vertexBufferObjectManager);
        leftOuter2 = new Rectangle(27, 296, 1, 480, vertexBufferObjectManager);
        
		rightOuter = new Rectangle(769, 0, 1, 207, vertexBufferObjectManager);
        rightOuter2 = new Rectangle(769, 296, 1, 480, vertexBufferObjectManager);
        
        Rectangle paloIzqArriba = new Rectangle(0,206,29,1, vertexBufferObjectManager);
        Rectangle paloIzqAbajo = new Rectangle(0,296,29,1, vertexBufferObjectManager);
        Rectangle paloIzqAtras = new Rectangle(0,100,1,200, vertexBufferObjectManager);
        Rectangle paloDerArriba = new Rectangle(769,206,29,1, vertexBufferObjectManager);
        Rectangle paloDerAbajo = new Rectangle(769,296,29,1, vertexBufferObjectManager);
        Rectangle paloDerAtras = new Rectangle(799,100,1,200, vertexBufferObjectManager);        
		
		final FixtureDef wallFixtureDef2 = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottomOuter, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, topOuter, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftOuter2, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightOuter2, BodyType.StaticBody, wallFixtureDef2);
        this.paloArriba = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqArriba, BodyType.StaticBody, wallFixtureDef2);
        this.paloAbajo = PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqAbajo, BodyType.StaticBody, wallFixtureDef2);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerArriba, BodyType.StaticBody, wallFixtureDef2);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAbajo, BodyType.StaticBody, wallFixtureDef2);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloIzqAtras, BodyType.StaticBody, wallFixtureDef2);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, paloDerAtras, BodyType.StaticBody, wallFixtureDef2);

        // Each corner is rounded by three line segments in pixel coordinates; the top-left chain
        // runs from the side wall at (26, 164) to (119, 68), meeting the top wall at y 69.
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 26, 164, 44, 119, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 44, 119, 78, 82, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 78, 82, 119, 68, wallFixtureDef2);
        
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 26, 349, 47, 396, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 47, 396, 81, 422, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 81, 422, 123, 440, wallFixtureDef2);
        
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 684, 68, 724, 84, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 724, 84, 757, 118, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 757, 118, 774, 159, wallFixtureDef2);
        
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 681, 440, 726, 424, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 726, 424, 760, 385, wallFixtureDef2);
        PhysicsFactory.createLineBody(this.mPhysicsWorld, 760, 385, 774, 345, wallFixtureDef2);
		
		mScene.attachChild(porterias);
		
		// Requires the menu sprite from initMenu, since it hides that image before the match
		// draws.
		menu.setVisible(false);
	}
	
	@Override   
	public void onGameCreated() {    
	    super.onGameCreated();   
	}
	

	/**
	 * MENU, POWER and BACK on key down: while running, the pause overlay replaces the current
	 * child scene, including the analog control, which only returns when initOnScreenControls runs
	 * again; MENU and POWER then stop the engine, BACK ends the process, and a key press while
	 * stopped clears the overlay and restarts the engine.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK) && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if(this.mEngine != null && this.mEngine.isRunning()) {
					// The flags draw the scene beneath the overlay but block its updates and
					// touches.
					mScene.setChildScene(this.mPauseScene, false, true, true);
					if(pKeyCode!=KeyEvent.KEYCODE_BACK){	
						if (jugando){
							this.mPhysicsWorld.clearForces();
							this.mPhysicsWorld.reset();
						}
						System.gc();
						this.mScene.setIgnoreUpdate(true);
						mEngine.stop();
					}
					if (pKeyCode==KeyEvent.KEYCODE_BACK){
						if (jugando){
							this.mPhysicsWorld.clearForces();
							this.mPhysicsWorld.reset();
						}
						System.gc();
						this.mScene.setIgnoreUpdate(true);
						if (this.mEngine!=null && mEngine.isRunning())this.mEngine.stop();
				        /* Terminate. */
				    	System.exit(0); 
					}
			} else{
				if (this.mScene!=null){
					mScene.clearChildScene();
					this.mScene.setIgnoreUpdate(false);
					if (this.mEngine!=null && !mEngine.isRunning())this.mEngine.start();
				}           
			}
			return true;
		} else {	
			return super.onKeyDown(pKeyCode, pEvent);
		}	
	}

	
    /**
     * Once the game is loaded, clears the physics state if a match exists, freezes scene updates,
     * shows the pause overlay and stops the engine; onResume undoes these steps in reverse.
     */
    @Override 
    protected void onPause() { 
		   super.onPause(); 

		   if (this.isGameLoaded()) {
			   if (jugando){
				   
					this.mPhysicsWorld.clearForces();
					this.mPhysicsWorld.reset();
					
				}
				System.gc();
			  this.mScene.setIgnoreUpdate(true);
			  this.mScene.setChildScene(mPauseScene, false, true, true);
			  if (this.mEngine!=null && mEngine.isRunning())this.mEngine.stop();
		   	}    
			 }
	
    
	@Override 
	protected synchronized void onResume() {
	   if (this!=null) {
	       super.onResume(); 
	   }
	   System.gc();

	   // Clears the pause overlay, and with it any other child scene, before re-enabling updates
	   // and restarting the engine.
	   if (this.isGameLoaded()) {
		   mScene.clearChildScene();
		   this.mScene.setIgnoreUpdate(false);
		   if (this.mEngine!=null && !mEngine.isRunning())this.mEngine.start();
	    }	    
	} 
	
	@Override                
	protected void onDestroy()  {     
		super.onDestroy();               

	// Ends the process after the base teardown whenever the game had been loaded.
	if (this.isGameLoaded())  {
		System.exit(0);
		}
	}

}
