/*
 * Builds the starting layout for a numbered set play: two arrays of Chapa caps, one per side, plus
 * the ball coordinates and the cap index held in jugSelect. The first constructor handles plays 1
 * to 13 with fixed coordinates. In plays 2 and 3, most x values slide by offsets derived from
 * banda, and ultimoEnTocar decides which side gets the cap placed beside the ball. The second
 * constructor handles play 14, offsetting caps from a ball position passed in x and y. Both
 * constructors end by moving every cap 48 px up and left, while balonX and balonY keep the values
 * assigned.
 */
package com.renrilin.icehockeycaps;

public class JugadasEleven {

	/**
	 * Overwritten by both constructors. The first one accepts 1 to 13 and the second one 14.
	 */
	int jugada = 1;
	/**
	 * Both counts start at 4 and are raised to 11 for every play except 1. The closing shift loop
	 * walks both arrays using numJugadores alone, so the two counts must stay equal.
	 */
	int numEnemigos = 4;
	int numJugadores = 4;
	int banda;
	int ultimoEnTocar = 0;
	/**
	 * Neither constructor writes this, so it stays 0 unless setNumToquesStar is called.
	 */
	int numToquesStar = 0; 
	int balonX;
	int balonY;
	/**
	 * Neither constructor touches titulo, titulo_es, dificultad or nombrePref, so the strings stay
	 * null and dificultad stays 0 until their setters run.
	 */
	String titulo;
	String titulo_es;
	int dificultad;
	String nombrePref;
	/**
	 * Each slot is filled by the chosen play's branch. A play number with no branch leaves both
	 * arrays null.
	 */
	Chapa enemigo[];
	Chapa jugador[];
	/**
	 * Index into jugador set by each play branch: 3 in play 1, 4 in play 3, 2 in plays 6, 7, 12
	 * and 13, and 1 in every other play.
	 */
	int jugSelect;

	/**
	 * Takes the play number, the x position banda, and the side code of the last touch; only plays
	 * 2 and 3 read banda and the side code. The field banda keeps the value as passed, because the
	 * later +32 changes only the parameter. A play number outside 1 to 13 leaves both arrays null,
	 * so the closing shift loop throws NullPointerException.
	 */
	public JugadasEleven(int jugada, int banda, int ultimoEnTocarGame){
		int par, parSaque, parEne, parSaqueEne;

		this.jugada = jugada;
		this.banda = banda;
		this.ultimoEnTocar = ultimoEnTocarGame;
		// Plays 2 to 13 place eleven caps a side; only play 1 places four.
		if (jugada != 1){
			numEnemigos = 11;
			numJugadores = 11;
		}

		if (jugada == 1){
			// Play 1 is the only four-a-side layout. After the final 48 px shift, jugador[0] at
			// (9, 227) ends at (-39, 179), so shifted x values can be negative.
			balonX=383; balonY=236;
			enemigo = new Chapa[numEnemigos];	
			enemigo[0] = new Chapa(750, 227, 4, 4);
			enemigo[1] = new Chapa(580, 164, 4, 4);
			enemigo[2] = new Chapa(580, 284, 4, 4);
			enemigo[3] = new Chapa(460, 227, 4, 4);

			jugador = new Chapa[numJugadores];
			jugador[0] = new Chapa(9, 227, 4, 4);
			jugador[1] = new Chapa(180, 164, 4, 4);
			jugador[2] = new Chapa(180, 284, 4, 4);
			jugador[3] = new Chapa(300, 227, 4, 4);
			jugSelect = 3;

		}
		
		if (jugada == 2){
			balonX=banda; balonY=34;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			// The offsets slide the lineup with the ball's side position: par = round((500 -
			// banda) / 10) moves most caps, and parSaque = round((500 - banda) / 50) moves the
			// caps built from it. For banda 300, par is 20 and parSaque is 4, so a cap at 200 -
			// par lands at 180. For banda 800, they are -30 and -6, which slides caps right.
			// Math.round on a float rounds halves upward, so banda 525 gives par = round(-2.5) =
			// -2. parEne and parSaqueEne repeat the same formulas for the enemy side.
			par = Math.round((500 - banda) / 10f);
			parSaque = Math.round((500 - banda) / 50f);
			parEne = Math.round((500 - banda) / 10f);
			parSaqueEne = Math.round((500 - banda) / 50f);
			// The +32 reaches only the cap placed beside the ball, because balonX was already set
			// to the unshifted banda. With banda 300, that cap gets x 332 - 4 = 328 before the
			// final 48 px shift.
			banda = banda+32;

			// When ultimoEnTocarGame is 1, enemigo[1] goes to the banda position at y 20. Any
			// other value puts jugador[1] there instead and moves enemigo[1] back to x 750 -
			// parEne, y 140. jugSelect is 1 either way, the slot used for that cap.
			if (ultimoEnTocarGame == 1){
				enemigo[0] = new Chapa(900-parSaqueEne, 280, 10, 10, false, true);
				enemigo[1] = new Chapa(banda-parSaqueEne, 20, 2, 2, false, true);
				enemigo[2] = new Chapa(750-parEne, 250, 20, 20, false, true);
				enemigo[3] = new Chapa(770-parEne, 350, 20, 20, false, true);
				enemigo[4] = new Chapa(770-parEne, 460, 40, 30, false, true);
				enemigo[5] = new Chapa(750-parEne, 300, 40, 30, false, true);
				enemigo[6] = new Chapa(550-parEne, 450, 40, 30, false, true);
				enemigo[7] = new Chapa(550-parEne, 120, 40, 1, false, true);
				enemigo[8] = new Chapa(350-parEne, 200, 40, 30, false, true);
				enemigo[9] = new Chapa(430-parEne, 300, 60, 30, false, true);
				enemigo[10] = new Chapa(350-parEne, 400, 40, 60, false, true);
				
				jugSelect = 1;
				jugador[0] = new Chapa(100-parSaque, 300, 40, 50, true, true);
				jugador[1] = new Chapa(200-par, 140, 40, 40, true, true);
				jugador[2] = new Chapa(180-par, 250, 40, 20, true, true);
				jugador[3] = new Chapa(180-par, 320, 40, 20, true, true);
				jugador[4] = new Chapa(230-par, 460, 40, 40, true, true);
				jugador[5] = new Chapa(360-par, 300, 80, 60, true, true);
				jugador[6] = new Chapa(450-par, 480, 40, 40, true, true);
				jugador[7] = new Chapa(450-par, 120, 40, 1, true, true);
				jugador[8] = new Chapa(570-par, 200, 40, 40, true, true);
				jugador[9] = new Chapa(450-par, 300, 60, 60, true, true);
				jugador[10] = new Chapa(600-par, 400, 80, 40, true, true);
			}else{

				enemigo[0] = new Chapa(900-parSaqueEne, 280, 10, 10, false, true);
				enemigo[1] = new Chapa(750-parEne, 140, 20, 20, false, true);
				enemigo[2] = new Chapa(770-parEne, 250, 20, 20, false, true);
				enemigo[3] = new Chapa(770-parEne, 350, 20, 20, false, true);
				enemigo[4] = new Chapa(750-parEne, 460, 40, 30, false, true);
				enemigo[5] = new Chapa(750-parEne, 300, 40, 30, false, true);
				enemigo[6] = new Chapa(550-parEne, 450, 40, 30, false, true);
				enemigo[7] = new Chapa(550-parEne, 120, 40, 1, false, true);
				enemigo[8] = new Chapa(350-parEne, 200, 40, 30, false, true);
				enemigo[9] = new Chapa(430-parEne, 300, 60, 30, false, true);
				enemigo[10] = new Chapa(350-parEne, 400, 40, 60, false, true);
				
				jugSelect = 1;
				jugador[0] = new Chapa(100-parSaque, 300, 40, 50, true, true);
				jugador[1] = new Chapa(banda-parSaque, 20, 1, 1, true, true);
				jugador[2] = new Chapa(180-par, 250, 40, 20, true, true);
				jugador[3] = new Chapa(180-par, 320, 40, 20, true, true);
				jugador[4] = new Chapa(230-par, 460, 40, 40, true, true);
				jugador[5] = new Chapa(360-par, 300, 80, 60, true, true);
				jugador[6] = new Chapa(450-par, 480, 40, 40, true, true);
				jugador[7] = new Chapa(450-par, 120, 40, 1, true, true);
				jugador[8] = new Chapa(570-par, 200, 60, 40, true, true);
				jugador[9] = new Chapa(450-par, 300, 60, 60, true, true);
				jugador[10] = new Chapa(600-par, 400, 80, 40, true, true);
			}

		}

		// Uses the same offsets as play 2, but with the ball at y 515 and the cap beside it at y
		// 560 in slot 4. When ultimoEnTocarGame is 1, that cap goes in enemigo[4]; any other value
		// puts it in jugador[4]. That cap is built with the four-argument Chapa constructor,
		// unlike its teammates here.
		if (jugada == 3){
			balonX=banda; balonY=515;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			par = Math.round((500 - banda) / 10f);
			parSaque = Math.round((500 - banda) / 50f);
			parEne = Math.round((500 - banda) / 10f);
			parSaqueEne = Math.round((500 - banda) / 50f);
			banda = banda+32;

			if (ultimoEnTocarGame == 1){
				// Apart from the cap beside the ball, play 3 calls Chapa with false as the sixth
				// argument, where play 2 passes true.
				enemigo[0] = new Chapa(900-parSaqueEne, 280, 10, 10, false, false);
				enemigo[1] = new Chapa(750-parEne, 140, 40, 40, false, false);
				enemigo[2] = new Chapa(770-parEne, 250, 20, 20, false, false);
				enemigo[3] = new Chapa(770-parEne, 350, 20, 20, false, false);
				enemigo[4] = new Chapa(banda-parSaqueEne, 560, 1, 1);
				enemigo[5] = new Chapa(750-parEne, 300, 40, 30, false, false);
				enemigo[6] = new Chapa(550-parEne, 450, 40, 1, false, false);
				enemigo[7] = new Chapa(550-parEne, 120, 40, 30, false, false);
				enemigo[8] = new Chapa(350-parEne, 200, 40, 30, false, false);
				enemigo[9] = new Chapa(430-parEne, 300, 60, 30, false, false);
				enemigo[10] = new Chapa(350-parEne, 400, 40, 60, false, false);
				
				// jugSelect is 4 in both branches, matching the slot that holds the cap beside the
				// ball.
				jugSelect = 4;
				jugador[0] = new Chapa(100-parSaque, 300, 40, 50, true, false);
				jugador[1] = new Chapa(200-par, 140, 40, 40, true, false);
				jugador[2] = new Chapa(180-par, 250, 40, 20, true, false);
				jugador[3] = new Chapa(180-par, 320, 40, 20, true, false);
				jugador[4] = new Chapa(230-par, 460, 40, 40, true, false);
				jugador[5] = new Chapa(360-par, 300, 80, 60, true, false);
				jugador[6] = new Chapa(450-par, 480, 40, 1, true, false);
				jugador[7] = new Chapa(450-par, 120, 40, 40, true, false);
				jugador[8] = new Chapa(570-par, 200, 40, 40, true, false);
				jugador[9] = new Chapa(450-par, 300, 60, 60, true, false);
				jugador[10] = new Chapa(600-par, 400, 80, 40, true, false);
			}else{
				enemigo[0] = new Chapa(900-parSaqueEne, 280, 10, 10, false, false);
				enemigo[1] = new Chapa(770-parEne, 140, 20, 20, false, false);
				enemigo[2] = new Chapa(750-parEne, 250, 20, 20, false, false);
				enemigo[3] = new Chapa(770-parEne, 350, 20, 20, false, false);
				enemigo[4] = new Chapa(770-parEne, 460, 40, 30, false, false);
				enemigo[5] = new Chapa(750-parEne, 300, 40, 30, false, false);
				enemigo[6] = new Chapa(550-parEne, 450, 40, 1, false, false);
				enemigo[7] = new Chapa(550-parEne, 120, 40, 40, false, false);
				enemigo[8] = new Chapa(350-parEne, 200, 40, 30, false, false);
				enemigo[9] = new Chapa(430-parEne, 300, 60, 30, false, false);
				enemigo[10] = new Chapa(350-parEne, 400, 40, 60, false, false);
				
				jugSelect = 4;
				jugador[0] = new Chapa(100-parSaque, 300, 40, 50, true, false);
				jugador[1] = new Chapa(210-par, 140, 40, 40, true, false);
				jugador[2] = new Chapa(180-par, 250, 40, 20, true, false);
				jugador[3] = new Chapa(180-par, 320, 40, 20, true, false);
				jugador[4] = new Chapa(banda-parSaque, 560, 1, 1);
				jugador[5] = new Chapa(360-par, 300, 80, 60, true, false);
				jugador[6] = new Chapa(450-par, 480, 40, 40, true, false);
				jugador[7] = new Chapa(450-par, 120, 40, 40, true, false);
				jugador[8] = new Chapa(570-par, 200, 60, 40, true, false);
				jugador[9] = new Chapa(450-par, 300, 60, 60, true, false);
				jugador[10] = new Chapa(600-par, 400, 80, 40, true, false);
			}
		}

		// Plays 4 to 13 ignore banda and ultimoEnTocarGame and use fixed coordinates only, so the
		// same play number always yields the same layout.
		if (jugada == 4){
			balonX=169; balonY=264;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(900, 280, 10, 10, false, false);
			enemigo[1] = new Chapa(255, 303, 4, 8);
			enemigo[2] = new Chapa(770, 250, 20, 20, false, false);
			enemigo[3] = new Chapa(770, 350, 20, 20, false, false);
			enemigo[4] = new Chapa(650, 560, 40, 30, false, true);
			enemigo[5] = new Chapa(750, 300, 40, 30, false, false);
			enemigo[6] = new Chapa(550, 450, 40, 1, false, false);
			enemigo[7] = new Chapa(550, 120, 40, 30, false, true);
			enemigo[8] = new Chapa(350, 200, 1, 30, false, false);
			enemigo[9] = new Chapa(430, 300, 1, 30, false, true);
			enemigo[10] = new Chapa(350, 400, 2, 60, false, false);
			
			jugSelect = 1;
			jugador[0] = new Chapa(85, 303, 5, 10);
			jugador[1] = new Chapa(300, 180, 1, 40, true, false);
			jugador[2] = new Chapa(290, 250, 1, 20, true, false);
			jugador[3] = new Chapa(290, 320, 1, 20, true, false);
			jugador[4] = new Chapa(300, 420, 1, 40, true, false);
			jugador[5] = new Chapa(360, 300, 20, 60, true, false);
			jugador[6] = new Chapa(450, 480, 40, 1, true, false);
			jugador[7] = new Chapa(450, 120, 40, 40, true, false);
			jugador[8] = new Chapa(520, 200, 40, 40, true, false);
			jugador[9] = new Chapa(450, 300, 60, 60, true, false);
			jugador[10] = new Chapa(600, 400, 80, 40, true, false);
		}

		if (jugada == 5){
			balonX=807; balonY=264;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(935, 303, 10, 5);
			enemigo[1] = new Chapa(255, 140, 4, 8, false, false);
			enemigo[2] = new Chapa(680, 250, 1, 20, false, false);
			enemigo[3] = new Chapa(670, 350, 1, 20, false, false);
			enemigo[4] = new Chapa(680, 420, 1, 30, false, true);
			enemigo[5] = new Chapa(650, 300, 10, 30, false, false);
			enemigo[6] = new Chapa(550, 450, 40, 1, false, false);
			enemigo[7] = new Chapa(550, 120, 40, 30, false, true);
			enemigo[8] = new Chapa(350, 200, 1, 30, false, false);
			enemigo[9] = new Chapa(400, 300, 1, 30, false, true);
			enemigo[10] = new Chapa(350, 400, 2, 60, false, false);
			
			jugSelect = 1;
			jugador[0] = new Chapa(85, 300, 5, 1, true, false);
			jugador[1] = new Chapa(735, 303, 4, 8, true, false);
			jugador[2] = new Chapa(290, 250, 1, 20, true, false);
			jugador[3] = new Chapa(290, 320, 1, 20, true, false);
			jugador[4] = new Chapa(300, 420, 1, 40, true, false);
			jugador[5] = new Chapa(360, 300, 50, 60, true, false);
			jugador[6] = new Chapa(450, 480, 40, 1, true, false);
			jugador[7] = new Chapa(450, 120, 40, 40, true, false);
			jugador[8] = new Chapa(560, 200, 40, 40, true, false);
			jugador[9] = new Chapa(450, 300, 60, 60, true, false);
			jugador[10] = new Chapa(620, 380, 80, 40, true, false);
		}

		// Plays 12 and 13 reuse the branches of plays 6 and 7, so editing one of these branches
		// changes two play numbers. Plays 6 and 7 both put the ball at y 199, at x 116 and x 864
		// respectively.
		if (jugada == 6 || jugada == 12){
			balonX=116; balonY=199;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(945, 303, 10, 5, false, false);
			enemigo[1] = new Chapa(670, 220, 60, 50, false, false);
			enemigo[2] = new Chapa(680, 250, 30, 20, false, false);
			enemigo[3] = new Chapa(680, 350, 30, 20, false, false);
			enemigo[4] = new Chapa(670, 420, 60, 50, false, true);
			enemigo[5] = new Chapa(650, 300, 30, 60, false, false);
			enemigo[6] = new Chapa(550, 450, 40, 1, false, false);
			enemigo[7] = new Chapa(550, 120, 40, 30, false, true);
			enemigo[8] = new Chapa(400, 200, 80, 30, false, false);
			enemigo[9] = new Chapa(440, 300, 80, 30, false, true);
			enemigo[10] = new Chapa(380, 400, 60, 60, false, false);
			
			jugSelect = 2;
			jugador[0] = new Chapa(100, 300, 10, 1, true, false);
			jugador[1] = new Chapa(300, 120, 40, 80, true, false);
			jugador[2] = new Chapa(40, 220, 1, 4);
			jugador[3] = new Chapa(290, 320, 60, 20, true, false);
			jugador[4] = new Chapa(300, 420, 80, 40, true, false);
			jugador[5] = new Chapa(360, 300, 50, 60, true, false);
			jugador[6] = new Chapa(450, 480, 40, 1, true, true);
			jugador[7] = new Chapa(450, 120, 60, 40, true, false);
			jugador[8] = new Chapa(560, 200, 80, 40, true, true);
			jugador[9] = new Chapa(450, 300, 80, 60, true, false);
			jugador[10] = new Chapa(620, 380, 80, 40, true, true);
		}

		if (jugada == 7 || jugada == 13){
			balonX=864; balonY=199;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(945, 303, 10, 5, false, false);
			enemigo[1] = new Chapa(670, 220, 60, 50, false, false);
			enemigo[2] = new Chapa(970, 220, 1, 4);
			enemigo[3] = new Chapa(680, 350, 30, 20, false, false);
			enemigo[4] = new Chapa(670, 420, 60, 50, false, true);
			enemigo[5] = new Chapa(650, 300, 30, 60, false, false);
			enemigo[6] = new Chapa(550, 450, 40, 1, false, false);
			enemigo[7] = new Chapa(500, 120, 60, 30, false, true);
			enemigo[8] = new Chapa(400, 200, 80, 30, false, false);
			enemigo[9] = new Chapa(440, 300, 80, 30, false, true);
			enemigo[10] = new Chapa(380, 400, 60, 60, false, false);
			
			jugSelect = 2;
			jugador[0] = new Chapa(100, 300, 5, 2, true, false);
			jugador[1] = new Chapa(300, 120, 40, 80, true, false);
			jugador[2] = new Chapa(290, 220, 40, 4);
			jugador[3] = new Chapa(290, 320, 40, 20, true, false);
			jugador[4] = new Chapa(300, 420, 60, 40, true, false);
			jugador[5] = new Chapa(360, 300, 50, 60, true, false);
			jugador[6] = new Chapa(450, 480, 40, 1, true, true);
			jugador[7] = new Chapa(500, 120, 60, 40, true, false);
			jugador[8] = new Chapa(560, 200, 80, 40, true, true);
			jugador[9] = new Chapa(450, 300, 80, 60, true, false);
			jugador[10] = new Chapa(620, 380, 80, 40, true, true);
		}

		// Plays 8 and 9 both put the ball at x 53, with y 55 and y 507. Several caps keep their x
		// and change only y, for example enemigo[1] at (48, 48) here and at (48, 570) in play 9.
		if (jugada == 8) {
			balonX=53; balonY=55;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(900, 280, 10, 10, false, false);
			enemigo[1] = new Chapa(48, 48, 2, 2);
			enemigo[2] = new Chapa(620, 250, 20, 20, false, false);
			enemigo[3] = new Chapa(630, 350, 20, 20, false, false);
			enemigo[4] = new Chapa(480, 510, 40, 30, false, true);
			enemigo[5] = new Chapa(400, 300, 40, 30);
			enemigo[6] = new Chapa(550, 303, 120, 10, false, false);
			enemigo[7] = new Chapa(250, 100, 40, 30);
			enemigo[8] = new Chapa(220, 200, 50, 30, false, false);
			enemigo[9] = new Chapa(200, 300, 50, 30);
			enemigo[10] = new Chapa(300, 360, 50, 80, false, false);
			
			jugSelect = 1;
			jugador[0] = new Chapa(85, 270, 5, 10);
			jugador[1] = new Chapa(90, 336, 4, 5, true, false);
			jugador[2] = new Chapa(140, 250, 30, 20, true, false);
			jugador[3] = new Chapa(180, 320, 20, 40);
			jugador[4] = new Chapa(190, 420, 40, 80, true, false);
			jugador[5] = new Chapa(280, 300, 20, 60, true, false);
			jugador[6] = new Chapa(300, 480, 40, 40);
			jugador[7] = new Chapa(250, 120, 40, 40);
			jugador[8] = new Chapa(480, 300, 40, 20, true, false);
			jugador[9] = new Chapa(400, 230, 60, 80);
			jugador[10] = new Chapa(250, 300, 40, 80, true, false);

		}

		if (jugada == 9) {
			balonX=53; balonY=507;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(900, 280, 10, 10, false, false);
			enemigo[1] = new Chapa(48, 570, 2, 2);
			enemigo[2] = new Chapa(620, 250, 20, 20, false, false);
			enemigo[3] = new Chapa(630, 350, 20, 20, false, false);
			enemigo[4] = new Chapa(550, 160, 40, 30, false, true);
			enemigo[5] = new Chapa(400, 300, 40, 30);
			enemigo[6] = new Chapa(550, 303, 120, 10, false, false);
			enemigo[7] = new Chapa(250, 500, 40, 30);
			enemigo[8] = new Chapa(220, 240, 50, 30, false, false);
			enemigo[9] = new Chapa(200, 290, 50, 60);
			enemigo[10] = new Chapa(300, 360, 50, 80, false, false);
			
			jugSelect = 1;
			jugador[0] = new Chapa(85, 336, 5, 10);
			jugador[1] = new Chapa(90, 260, 4, 5, true, false);
			jugador[2] = new Chapa(140, 250, 30, 20, true, false);
			jugador[3] = new Chapa(180, 320, 20, 40);
			jugador[4] = new Chapa(190, 380, 30, 80, true, false);
			jugador[5] = new Chapa(280, 300, 20, 60, true, false);
			jugador[6] = new Chapa(300, 180, 40, 40);
			jugador[7] = new Chapa(250, 480, 40, 40);
			jugador[8] = new Chapa(480, 300, 40, 20, true, false);
			jugador[9] = new Chapa(400, 230, 60, 80);
			jugador[10] = new Chapa(500, 250, 40, 80);

		}

		// Plays 10 and 11 both put the ball at x 924, with y 55 and y 507. Each sets jugador[1]
		// near it, at (963, 48) and (963, 570).
		if (jugada == 10) {
			balonX=924; balonY=55;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(950, 270, 5, 5);
			enemigo[1] = new Chapa(945, 336, 2, 2);
			enemigo[2] = new Chapa(850, 250, 20, 20, false, false);
			enemigo[3] = new Chapa(760, 350, 20, 20, true);
			enemigo[4] = new Chapa(770, 470, 40, 30);
			enemigo[5] = new Chapa(800, 300, 40, 30, true);
			enemigo[6] = new Chapa(760, 140, 40, 10);
			enemigo[7] = new Chapa(650, 303, 100, 30);
			enemigo[8] = new Chapa(480, 200, 50, 30);
			enemigo[9] = new Chapa(500, 300, 50, 30);
			enemigo[10] = new Chapa(580, 450, 50, 80);
			
			jugSelect = 1;
			jugador[0] = new Chapa(110, 303, 40, 30, true, true);
			jugador[1] = new Chapa(963, 48, 2, 2);
			jugador[2] = new Chapa(730, 250, 40, 20, true, false);
			jugador[3] = new Chapa(760, 320, 20, 40, true);
			jugador[4] = new Chapa(690, 420, 40, 50, true);
			jugador[5] = new Chapa(740, 140, 20, 30);
			jugador[6] = new Chapa(450, 303, 80, 80);
			jugador[7] = new Chapa(680, 120, 40, 40);
			jugador[8] = new Chapa(300, 230, 40, 20, true, false);
			jugador[9] = new Chapa(300, 350, 60, 50);
			jugador[10] = new Chapa(500, 480, 80, 40, true, false);

		}

		if (jugada == 11) {
			balonX=924; balonY=507;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];

			enemigo[0] = new Chapa(945, 336, 5, 5);
			enemigo[1] = new Chapa(950, 270, 2, 2);
			enemigo[2] = new Chapa(770, 250, 20, 20, false, false);
			enemigo[3] = new Chapa(795, 350, 20, 20);
			enemigo[4] = new Chapa(850, 470, 40, 30);
			enemigo[5] = new Chapa(800, 300, 40, 30);
			enemigo[6] = new Chapa(760, 540, 40, 10);
			enemigo[7] = new Chapa(650, 303, 100, 30);
			enemigo[8] = new Chapa(480, 200, 50, 30);
			enemigo[9] = new Chapa(500, 380, 50, 30);
			enemigo[10] = new Chapa(580, 180, 50, 80);
			
			jugSelect = 1;
			jugador[0] = new Chapa(110, 303, 40, 30, true, true);
			jugador[1] = new Chapa(963, 570, 2, 2);
			jugador[2] = new Chapa(690, 250, 40, 20, true, false);
			jugador[3] = new Chapa(780, 320, 20, 40);
			jugador[4] = new Chapa(720, 420, 40, 80);
			jugador[5] = new Chapa(740, 540, 20, 30);
			jugador[6] = new Chapa(450, 303, 80, 80);
			jugador[7] = new Chapa(680, 120, 40, 40);
			jugador[8] = new Chapa(300, 230, 40, 20, true, false);
			jugador[9] = new Chapa(300, 350, 60, 50);
			jugador[10] = new Chapa(500, 300, 80, 40, true, false);

		}
		// Desplaza todas las chapas 48 px hacia arriba y a la izquierda
		for (int i=0; i<numJugadores; i++){
			// The shift runs after the branches, so every layout above is written in the same
			// unshifted frame. The ball coordinates are not shifted: in play 2 with banda 300, the
			// cap at x 328 ends at 280 while balonX stays 300. Every slot from 0 to numJugadores -
			// 1 in both arrays must be non-null here.
			jugador[i].setX(jugador[i].getX()-48);
			enemigo[i].setX(enemigo[i].getX()-48);
			jugador[i].setY(jugador[i].getY()-48);
			enemigo[i].setY(enemigo[i].getY()-48);
		}

	}

	/**
	 * Builds only play 14, from a ball position (bolaX, bolaY), and never sets banda. Any other
	 * play number leaves the arrays null while the counts stay 4, so the shift loop throws
	 * NullPointerException.
	 */
	public JugadasEleven(int jugada, int bolaX, int bolaY, int ultimoEnTocarGame){
		int difY, par, parSaque, difYpeque;

		this.jugada = jugada;
		this.balonX = bolaX;
		this.balonY = bolaY;
		this.ultimoEnTocar = ultimoEnTocarGame;

		// The ball is reset to (924, 507), overwriting the bolaX and bolaY stored above. The caps
		// below still follow bolaX and bolaY.
		if (jugada == 14){
			balonX=924; balonY=507;
			numEnemigos = 11;
			numJugadores = 11;
			enemigo = new Chapa[numEnemigos];
			jugador = new Chapa[numJugadores];
			// par follows bolaX as in plays 2 and 3. difY = round((300 - bolaY) / 10) follows
			// bolaY, and difYpeque uses the same formula over 50. For bolaX 400 and bolaY 200,
			// this gives par 10, difY 10 and difYpeque 2, so enemigo[0] sits at (930, 310) and
			// enemigo[6] at (480, 210).
			par = Math.round((500 - bolaX) / 10f);
			parSaque = Math.round((500 - bolaX) / 50f);
			difY = Math.round((300 - bolaY) / 10f);
			difYpeque = Math.round((300 - bolaY) / 50f);

			// 300 -(-difY) equals 300 + difY, so this cap moves in y against bolaY around 300:
			// bolaY 200 gives 310, and bolaY 400 gives 290.
			enemigo[0] = new Chapa(930, 300 -(-difY), 20, 4, false);
			enemigo[1] = new Chapa(800, 140, 30, 30);
			enemigo[2] = new Chapa(820, 250, 20, 20);
			enemigo[3] = new Chapa(820, 350, 20, 20);
			enemigo[4] = new Chapa(800, 480, 30, 30);
			enemigo[5] = new Chapa(700-par, 300 -(-difYpeque), 40, 30);
			enemigo[6] = new Chapa(bolaX+80, bolaY+difY, 2, 2);
			// A bolaX above 500 stacks enemigo[7] and enemigo[8] on the same point, 60 above
			// enemigo[6]. For example, bolaX 600 and bolaY 400 give difY -10, enemigo[6] at (680,
			// 390) and both other caps at (680, 330). At exactly 500, the else branch runs.
			if (bolaX > 500){
				enemigo[7] = new Chapa(bolaX+80, (bolaY+difY)-60, 2, 2);
				enemigo[8] = new Chapa(bolaX+80, (bolaY+difY)-60, 2, 2);
			}else{
				enemigo[7] = new Chapa(650-par, 303, 100, 30);
				enemigo[8] = new Chapa(380-par, 200, 50, 30);
			}
			enemigo[9] = new Chapa(500-par, 380, 50, 30);
			enemigo[10] = new Chapa(580-par, 180, 50, 80);

			jugSelect = 1;
			jugador[0] = new Chapa(110, 303, 40, 30, true, true);
			jugador[1] = new Chapa(963, 570, 2, 2);
			jugador[2] = new Chapa(690-par, 250, 40, 20, true, false);
			jugador[3] = new Chapa(780-par, 320, 20, 40);
			jugador[4] = new Chapa(720-par, 420, 40, 80);
			jugador[6] = new Chapa(450-par, 303, 80, 80);
			jugador[7] = new Chapa(680, 120, 40, 40);
			jugador[8] = new Chapa(300-par, 230, 40, 20, true, false);
			jugador[9] = new Chapa(300-par, 350, 60, 50);
			jugador[10] = new Chapa(500-par, 300, 80, 40, true, false);

			// jugador[5] sits 50 left of the ball at y bolaY + difY, the same y as enemigo[6]; for
			// bolaX 400 and bolaY 200 it lands at (350, 210). All eleven jugador slots must be
			// assigned before the shift loop.
			jugador[5] = new Chapa(bolaX-50, bolaY+difY, 10, 3);


		}

		// Shifts 11 caps per side only because numJugadores was raised inside the play 14 branch.
		for (int i=0; i<numJugadores; i++){
			jugador[i].setX(jugador[i].getX()-48);
			enemigo[i].setX(enemigo[i].getX()-48);
			jugador[i].setY(jugador[i].getY()-48);
			enemigo[i].setY(enemigo[i].getY()-48);
		}
	}

	public int getJugada() {
		return jugada;
	}

	public void setJugada(int jugada) {
		this.jugada = jugada;
	}

	public int getNumEnemigos() {
		return numEnemigos;
	}

	/**
	 * Sets only the counter. Neither array is resized, so after this call the count and the array
	 * length can disagree.
	 */
	public void setNumEnemigos(int numEnemigos) {
		this.numEnemigos = numEnemigos;
	}

	public int getNumJugadores() {
		return numJugadores;
	}

	/**
	 * Sets only the counter, and jugador keeps its length. This count also bounds the
	 * constructors' shift loops for both arrays.
	 */
	public void setNumJugadores(int numJugadores) {
		this.numJugadores = numJugadores;
	}

	public int getBanda() {
		return banda;
	}

	/**
	 * Changes only the stored value. A layout already built is not recomputed from it.
	 */
	public void setBanda(int banda) {
		this.banda = banda;
	}

	public int getUltimoEnTocar() {
		return ultimoEnTocar;
	}

	public void setUltimoEnTocar(int ultimoEnTocar) {
		this.ultimoEnTocar = ultimoEnTocar;
	}

	public int getNumToquesStar() {
		return numToquesStar;
	}

	public void setNumToquesStar(int numToquesStar) {
		this.numToquesStar = numToquesStar;
	}

	/**
	 * Returns the array itself, so changing its caps changes this layout too.
	 */
	public Chapa[] getEnemigo() {
		return enemigo;
	}

	/**
	 * Replaces the array reference without updating numEnemigos.
	 */
	public void setEnemigo(Chapa[] enemigo) {
		this.enemigo = enemigo;
	}

	public Chapa[] getJugador() {
		return jugador;
	}

	/**
	 * Replaces the array reference without updating numJugadores or jugSelect.
	 */
	public void setJugador(Chapa[] jugador) {
		this.jugador = jugador;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public int getJugSelect() {
		return jugSelect;
	}

	public void setJugSelect(int jugSelect) {
		this.jugSelect = jugSelect;
	}

	public int getBalonX() {
		return balonX;
	}

	public void setBalonX(int balonX) {
		this.balonX = balonX;
	}

	public int getBalonY() {
		return balonY;
	}

	public void setBalonY(int balonY) {
		this.balonY = balonY;
	}

	public String getTitulo_es() {
		return titulo_es;
	}

	public void setTitulo_es(String titulo_es) {
		this.titulo_es = titulo_es;
	}

	public int getDificultad() {
		return dificultad;
	}

	public void setDificultad(int dificultad) {
		this.dificultad = dificultad;
	}

	public String getNombrePref() {
		return nombrePref;
	}

	public void setNombrePref(String nombrePref) {
		this.nombrePref = nombrePref;
	}

}
