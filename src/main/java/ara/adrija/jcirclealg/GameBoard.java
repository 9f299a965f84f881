/*
 * Runs a 9x9 Android puzzle view in which the white cells are column 4, row 4 and both diagonals,
 * and the player fills them with numbers. genBoard marks those cells in myRect and clears valRect.
 * onDraw lays out the grid, stores each cell's rectangle in pos, and paints the colours and
 * values. onTouchEvent hit-tests pos and writes the number shown in MainActivity.thisPtr.txtView
 * into a tapped white cell, unless that number is already on the board. After each draw, ifDone
 * recounts the filled cells and compares the four line sums, and onDraw shows a win or loss toast
 * and dialog once per board, guarded by resultShown.
 */
package ara.adrija.jcirclealg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

// The GameBoard class, which extends the ImageView of Android
public class GameBoard extends ImageView {
	public int height, width;
	private Canvas mCanvas;
	/**
	 * Side length of the board; genBoard and ifDone use 4 as the middle index, which is the centre
	 * only while N is 9.
	 */
	int N = 9;
	boolean hintFlag = false;
	Bitmap boxImage;
	/**
	 * Number of distinct filled white cells, recomputed by every ifDone call; 33 means every white
	 * cell holds a value.
	 */
	int filledCount = 0;
	/**
	 * Set once the result of a full board has been shown, so later draws do not show it again;
	 * start and reInit clear it with the new board.
	 */
	boolean resultShown = false;
	
	/**
	 * Screen rectangle of each cell, rebuilt on every onDraw; onTouchEvent hit-tests against
	 * whatever the last draw stored.
	 */
	Rect [][]pos = null;
	
	/**
	 * Common line sum, set by ifDone only when all four lines match, and shown in the win
	 * messages.
	 */
	int Sum = 0;
	int [][]myRect ;   // stores whether a space is black or white
	/**
	 * 0 means empty; any nonzero value counts as filled in ifDone and stops notAssigned from
	 * accepting the same number again.
	 */
	int [][]valRect ;  // stores the values in the boxes 
	
	Random ran;
	Context context;
	
	/* Constructor for the GameBoard object */
	public GameBoard(Context c, AttributeSet attrs) {
		super( c, attrs );
		// Allocated once here; until genBoard runs, every myRect entry is 0, so the whole board
		// draws black.
		myRect = new int[N][N];
		valRect = new int[N][N];
		ran = new Random();
		context = c;
		filledCount = 0;
		Sum = 0;
	} // end of constructor
	
	public Canvas getCanvas() {
		return mCanvas;
	}

	public void setCanvas(Canvas mCanvas) {
		this.mCanvas = mCanvas;
	}
	
	// method for initializing the game board
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		filledCount = 0;
		Sum = 0;
		hintFlag = false;
		
		boxImage = BitmapFactory.decodeResource(getResources(), R.raw.box);
	} // end of onFinishInflate()
		
	void reInit() {
		filledCount = 0;
		Sum = 0;
		hintFlag = false;
		resultShown = false;
		
		// The next tap places 1, because onTouchEvent parses this text as the number to place.
		MainActivity.thisPtr.txtView.setText("1");
		
		genBoard();
    	invalidate();
	} // end of reInit()
	
	/**
	 * Same reset as reInit; clearCanvas calls it to begin a new board after a result dialog.
	 */
	void start() {
		filledCount = 0;
		Sum = 0;
		hintFlag = false;
		resultShown = false;
		
		MainActivity.thisPtr.txtView.setText("1");
		
		genBoard();
    	invalidate();
	} // end of start()

	void hint() {
		hintFlag = true;
    	invalidate();
	} // end of hint()

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		Paint myPaint = new Paint();
		
		setBackgroundColor(0x99CC);
	
		myPaint.setAlpha(100);
		myPaint.setColor(Color.BLUE);
		
		WindowManager wm = MainActivity.thisPtr.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int orientation = display.getOrientation();
    	
        int colCnt = 0;
        int i = 0, j = 0;
		
		int w, h;
		
		w = getWidth();
		h = getHeight();
		// Example: a 1080x1520 view gives h = 1500, ww = 1080/9 - 1 = 119 and hh = 1500/10 - 1 =
		// 149.
		h = h - 20;
		
		int ww = w / N - 1;
		// Dividing by N+1 leaves an empty band of height hh above the grid, so row i spans
		// (i+1)*hh to (i+2)*hh.
		int hh = h / (N + 1) - 1;
		if(orientation != Surface.ROTATION_0)
			hh = h / (N + 1) - 1;
		
    	// creating the rectangular board for playing the game
		myPaint.setStrokeWidth(16);
		
		pos = new Rect [N][N];
		for(i = 0; i < N; i ++) {
			for(j = 0; j < N; j ++) {
				pos[i][j] = new Rect();
			}
		}
		
		for(i = 0; i < N; i ++) {
			c.drawLine(1, (i + 1) * hh , w - 6 , (i + 1) * hh, myPaint);
		}
		// The loop leaves i equal to N, so this extra line is the bottom edge at (N+1)*hh; the
		// call after the column loop likewise draws the right edge at N*ww.
		c.drawLine(1, (i + 1) * hh , w - 6 , (i + 1) * hh, myPaint);
		
		for(j = 0; j < N; j ++) {
			c.drawLine(ww * j, hh, ww * j, h - 11, myPaint);
		}
		c.drawLine(ww * j, hh, ww * j, h - 11, myPaint);
		
		Resources r = context.getResources();
		float fs = (r.getDisplayMetrics().density);
		myPaint.setTextSize((int)(fs * 20));
    	
    	int flg = 0;
		
		int b = 4;   // border value
		
		for(i = 0; i < N; i++) {
    		for(j = 0; j < N; j++) {
    			// Each rectangle is inset by b on every side, so taps in the 4-pixel margin along
    			// the grid lines hit no cell; with ww = 119 and hh = 149, cell (0,0) is left 4,
    			// right 115, top 153, bottom 294.
    			pos[i][j].left = j * ww + b;
				pos[i][j].right = (j + 1) * ww - b;
				pos[i][j].top = (i + 1) * hh + b;
				pos[i][j].bottom = (i + 2) * hh - b;
				
				// j % N is 0 only in the first column; flg and colCnt alternate from cell to cell,
				// but all four branches paint alike: white where myRect is nonzero, black
				// otherwise, then the value in blue if it is nonzero.
				if(j % N == 0) {
					if(flg == 0) {
						colCnt = 1;
						flg = 1;
						if(myRect[i][j] != 0) {
							myPaint.setColor(Color.WHITE);
							c.drawRect(pos[i][j], myPaint);
						} else {
							myPaint.setColor(Color.BLACK);
							c.drawRect( pos[i][j], myPaint );
						}
						

						myPaint.setColor(Color.BLUE);

						int qq1, qq2;
						qq1 = ( pos[i][j].right - pos[i][j].left ) / 2;
						qq2 = ( pos[i][j].bottom - pos[i][j].top ) / 2;

						// The text width g serves as both the horizontal and the vertical offset,
						// so the text's left edge sits g/2 left of the cell's midpoint and its
						// baseline g/2 below it.
						float g = myPaint.measureText( "" + (valRect[i][j]));
						
						if( ( valRect[i][j] ) != 0 ) {
							myPaint.setColor(Color.BLUE);
							c.drawText( "" + ( valRect[i][j]), 
									pos[i][j].left + qq1 - g / 2, pos[i][j].top + qq2 + g / 2, myPaint);
						}
					} else if(flg == 1) {
						colCnt = 0;
						flg = 0;
						if(myRect[i][j] != 0) {
							myPaint.setColor(Color.WHITE);
							c.drawRect(pos[i][j], myPaint);
						} else {
							myPaint.setColor(Color.BLACK);
							c.drawRect(pos[i][j], myPaint );
						}
						myPaint.setColor(Color.BLUE);
						
						int qq1, qq2;
						qq1 = ( pos[i][j].right - pos[i][j].left ) / 2;
						qq2 = ( pos[i][j].bottom - pos[i][j].top ) / 2;
						float g = myPaint.measureText( "" + (valRect[i][j]));
						
						if(  ( valRect[i][j]) != 0 ) {
							myPaint.setColor(Color.BLUE);
							c.drawText( "" + ( valRect[i][j]), 
									pos[i][j].left + qq1 - g / 2, pos[i][j].top + qq2 + g / 2, myPaint );
						}
					}
				} else {
					if(colCnt == 0) {
						colCnt++;
						if(myRect[i][j] != 0) {
							myPaint.setColor(Color.WHITE);
							c.drawRect( pos[i][j], myPaint );
						} else {
							myPaint.setColor(Color.BLACK);
							c.drawRect( pos[i][j], myPaint );
						}
						myPaint.setColor(Color.BLUE);
						
						int qq1, qq2;
						qq1 = ( pos[i][j].right - pos[i][j].left ) / 2;
						qq2 = ( pos[i][j].bottom - pos[i][j].top ) / 2;
						float g = myPaint.measureText( "" + (valRect[i][j]));
						
						if( ( valRect[i][j]) != 0 ) {
							myPaint.setColor(Color.BLUE);
							c.drawText( "" + ( valRect[i][j]), 
									pos[i][j].left + qq1 - g / 2, pos[i][j].top + qq2 + g / 2, myPaint );
						}
					} else if(colCnt == 1) {
						colCnt ++;
						colCnt %= 2;
						if(myRect[i][j] != 0) {
							myPaint.setColor(Color.WHITE);
							c.drawRect( pos[i][j], myPaint );
						} else {
							myPaint.setColor(Color.BLACK);
							c.drawRect( pos[i][j], myPaint );
						}
						myPaint.setColor(Color.BLUE);
						
						int qq1, qq2;
						qq1 = ( pos[i][j].right - pos[i][j].left ) / 2;
						qq2 = ( pos[i][j].bottom - pos[i][j].top ) / 2;
						float g = myPaint.measureText( "" + (valRect[i][j]));
						
						if( ( valRect[i][j]) != 0 ) {
							myPaint.setColor(Color.BLUE);
							c.drawText( "" + ( valRect[i][j]), 
									pos[i][j].left + qq1 - g / 2, pos[i][j].top + qq2 + g / 2, myPaint );
						}
					}
				}
    		}
    	}
		
		// ifDone also recounts filledCount, so the check below sees the current board. All 33 white
		// cells filled without equal line sums is a loss. Either result is shown once per board.
		if( ifDone() && !resultShown ) {
			resultShown = true;
			filledCount = 0;
			
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
					"Congrats. You win the game and the sum = "
								+ Sum, 
					Toast.LENGTH_SHORT);
			
			View toastView = tt.getView();
			
			tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);
			
			toastView.setBackgroundResource(R.layout.valcolor);
			
			tt.show();
			
			// Built on MainActivity.thisPtr; the positive button starts a new board through
			// clearCanvas, and the negative one ends the process with System.exit.
			AlertDialog.Builder alertDialogBuilder = 
					new AlertDialog.Builder(MainActivity.thisPtr);

			// set dialog message
			alertDialogBuilder
				.setMessage("Congrats. You win the game and the sum = " + Sum + " !!!")
				.setPositiveButton("Want to play again?", 
											new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
			    				"Starting new game", 
			    				Toast.LENGTH_SHORT);
			    		
			    		View toastView = tt.getView();
			    		
			    		tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);

			    		toastView.setBackgroundResource(R.layout.other);
			    		
			    		tt.show();
			    		
			    		clearCanvas();
					}
				  })
				.setNegativeButton("Want to exit?", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						System.exit(-1);
					}
				});

				AlertDialog alertDialog = alertDialogBuilder.create();

				// Dismissing with back leaves the filled board in place, and resultShown stops the
				// result from appearing again until start or reInit.
				alertDialog.setCancelable(true);
				alertDialog.show();			
			
			
			
		} else if(filledCount == 33 && !resultShown) {
			// Reached when ifDone returned false even though all 33 white cells are filled.
			resultShown = true;
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
					"Sorry. You loose the game",
					Toast.LENGTH_SHORT);			
			
			View toastView = tt.getView();
			
			tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);
			toastView.setBackgroundResource(R.layout.invcolor);

			tt.show();

			AlertDialog.Builder alertDialogBuilder = 
					new AlertDialog.Builder(MainActivity.thisPtr);

			// set dialog message
			alertDialogBuilder
				.setMessage("Sorry. You loose the game")
				.setPositiveButton("Want to play again?", 
											new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
			    				"Starting new game", 
			    				Toast.LENGTH_SHORT);
			    		
			    		View toastView = tt.getView();
			    		
			    		tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);

			    		toastView.setBackgroundResource(R.layout.other);

			    		tt.show();

			    		clearCanvas();
					}
				  })
				.setNegativeButton("Want to exit?", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						System.exit(-1);
					}
				});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.setCancelable(true);
				alertDialog.show();			
		}
	} // end of onDraw(Canvas c)
	
	// method for clearing the game board
	public void clearCanvas() {
		// start regenerates the board, resets the text view to "1" and clears resultShown before
		// this toast appears.
		start();
		
		invalidate();

		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared", Toast.LENGTH_SHORT);
		
		View toastView = tt.getView();

		tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);
		
		toastView.setBackgroundResource(R.layout.other);
		
		tt.show();
	} // end of clearCanvas()

	// event handler for capturing the user input
	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// Coordinates are relative to this view, the same space the pos rectangles were built in.
		float x1 = me.getX();
		float y1 = me.getY();

		int i, j;
		boolean brk = false;
		
		switch (me.getAction()) 
		{
		    // Only a press places a number; moves and releases fall through to default.
		    case MotionEvent.ACTION_DOWN:
		    	// brk ends the outer loop once a cell matches and the inner break ends the row
		    	// scan, so a touch changes at most one cell.
		    	for(i = 0; i < N && !brk; i++) {
		    		for(j = 0; j < N; j++) {
		    	
					Rect rr = pos[i][j];
					if( (rr.left < x1) && (x1 < rr.right) ) {
						if( (rr.top < y1) && (y1 < rr.bottom) ) {
							
							// Black cells ignore taps; a filled white cell is overwritten if n is
							// not found anywhere on the board, and this includes the cell itself.
							if(myRect[i][j] != 0) {
								int n = Integer.parseInt(MainActivity.thisPtr.txtView.getText().toString());
							    
								if(notAssigned(n)) {
									valRect[i][j] = n;
								} else {
								    Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
											n + " is already placed",
											Toast.LENGTH_SHORT);			
									
									View toastView = tt.getView();
									
									tt.setGravity(Gravity.TOP|Gravity.CENTER, 0,0);
									toastView.setBackgroundResource(R.layout.invcolor);

									tt.show();
								}
									
							}

							brk = true;
							break;
						}
					}
			    }
		    }
		    	// Runs for every press, even outside the cells, so onDraw redraws and rechecks the
		    	// result.
		    	invalidate();
			break;
		    default:
			break;
		}
	
		// Returning true claims the gesture, so the view keeps receiving its later events.
		return true;
	} // end of onTouchEvent(MotionEvent me)
	
	/**
	 * Marks column 4, row 4 and both diagonals white; these 36 marks overlap only at (4,4), which
	 * leaves 33 white cells.
	 */
	void genBoard() {
		int i = 0, j = 0;
		
		// Initialise myRect with zeroes
		for(i = 0; i < N; i++) {
			for(j = 0; j < N; j++) {
				myRect[i][j] = 0;
				// Values are cleared too, so a regenerated board starts empty.
				valRect[i][j] = 0;
			} 
		}
		
		for(i = 0; i < N ; i++) {
			myRect[i][4] = 1;
		}
		
		for(i = 0; i < N; i++) {
			myRect[4][i] = 1;
		}
		
		for(i = 0; i < N; i++) {
			myRect[i][i] = 1;
		}

		for(i = 0; i < N; i++) {
			myRect[i][N - 1 - i] = 1;
		}
	} // end of genBoard()
	
	/**
	 * Scans all 81 cells and returns true only if n appears in none; black cells stay 0, so they
	 * never match a nonzero n.
	 */
	boolean notAssigned(int n) {
		for(int i = 0; i < N; i++) {
			for(int j = 0; j < N; j++) {
				if(valRect[i][j] == n) {
					return false;
				}
			}
		}
		
		return true;
	} // end of notAssigned(int n) 
	
	/**
	 * Sums column 4 into hSum, row 4 into vSum and the two diagonals into d1Sum and d2Sum,
	 * counting the nonzero cells of each line.
	 */
	boolean ifDone() {
		int hSum = 0, vSum = 0;
		int d1Sum = 0, d2Sum = 0;
		
		filledCount = 0;
		
		for(int i = 0; i < N; i ++) {
			hSum += valRect[i][4];
			if(valRect[i][4] != 0)
				filledCount ++;
		}
		
		for(int i = 0; i < N; i ++) {
			vSum += valRect[4][i];
			if(valRect[4][i] != 0)
				filledCount ++;
		}
		
		for(int i = 0; i < N; i ++) {
			d1Sum += valRect[i][i];
			if(valRect[i][i] != 0)
				filledCount ++;
		}
		
		for(int i = 0; i < N; i ++) {
			d2Sum += valRect[i][N - 1 - i];
			if(valRect[i][N - 1 - i] != 0)
				filledCount ++;
		}
		
		// the centre cell lies on all four lines; take it out of each line sum
		hSum -= valRect[4][4] * 4;
		// Each line sum held the centre value c once, so after these steps it holds the rest of
		// the line minus 2c; with c = 5 and 40 in the other cells, 45 becomes 30.
		hSum += valRect[4][4];
		vSum -= valRect[4][4] * 4;
		vSum += valRect[4][4]; 
		d1Sum -= valRect[4][4] * 4;
		d1Sum += valRect[4][4];
		d2Sum -= valRect[4][4] * 4;
		d2Sum += valRect[4][4];
		
		// The centre was counted once per line, and -4 +1 leaves it counted once, so a full board
		// gives 8*4 + 1 = 33; with the centre empty, the count ends 3 below the number of filled
		// cells.
		filledCount -= 4;
		filledCount ++;
		
		if( (hSum <= 0) || (filledCount != 33) )
			return false;
		
		if( (hSum == vSum) && (vSum == d1Sum) &&
		    (d1Sum == d2Sum) && (d2Sum == hSum) ) {
			// Adding 3c restores the full line sum: 30 + 15 = 45 in the example above.
			Sum = hSum + 4 * valRect[4][4] - valRect[4][4];
			return true;
		} else 
			return false;   
	} // end of ifDone()
} // end of class GameBoard
