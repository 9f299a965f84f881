/*
 * Runs a single-player jump game on a 5×5 grid: the inner 3×3 block starts full of pegs, and the
 * goal is to end with one peg on the centre cell. Board state lives in myRect. genBoard fills it,
 * and onTouchEvent turns two taps (pick a peg, then a target) into a call to getNbdAndMove. onDraw
 * repaints from myRect and the selection in PREVX/PREVY, rebuilds pos for hit-testing, and checks
 * ifDone on each repaint to announce a win. start, reInit and clearCanvas reset all state for a
 * new game.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

/**
 * Reaches the hosting activity through the static MainActivity.thisPtr for toasts, the display,
 * dialogs and the move text view, so it needs that reference set before drawing or touching.
 */
public class GameBoardN3 extends ImageView {
	
	private Canvas mCanvas;
	/**
	 * Grid side length; the arrays below are sized from it when fields initialise, and ifDone
	 * hard-codes index 2 as the centre, which matches only N = 5.
	 */
	int N = 5;
	Context context;
	boolean hintFlag = false;
	
	int moveCount = 0;
	/**
	 * True while the won board's result has been shown; cleared when a draw finds it not won.
	 */
	boolean resultShown = false;
	/**
	 * Cell rectangles in screen pixels, rebuilt on every onDraw; onTouchEvent looks up taps
	 * against whatever the last draw laid out.
	 */
	Rect[][] pos=null;
	int Sum=0;
	Bitmap boxBitmap;
	/**
	 * Board cells indexed [row][column], 1 for a peg and 0 for empty.
	 */
	int[][] myRect= new int[N][N];
	/**
	 * Scratch grids rewritten by each getNbdAndMove call: J marks cells reachable by a jump, M
	 * cells reachable by a one-cell step.
	 */
	int[][] valRectJ = new int[N][N];
	int[][] valRectM = new int[N][N];
	Random ran = new Random();
	public int height;
	public int width; 
	
	/**
	 * Row and column of the selected peg, both -1 when nothing is selected.
	 */
	int PREVX = -1;
	int PREVY = -1;
	
	int rB = 0;
	int gB = 0;
	int bB = 0;
	
	public GameBoardN3(Context c, AttributeSet attrs) {
		super(c, attrs);
		context = c;
		moveCount = 0;
		Sum = 0;
	}
	
	public Canvas getCanvas() {
		return mCanvas;
	}

	
	public void setCanvas(Canvas canvas) {
		mCanvas = canvas;
	}
   
	@Override
	protected void onFinishInflate() {
		//
		// Called after the root layout has been inflated.
		//
		super.onFinishInflate();

		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		boxBitmap = BitmapFactory.decodeResource(getResources(), R.raw.box);
		
	 
	}
	
	/**
	 * Same reset as start: counters, selection and the text view go back to their initial state,
	 * and the board is regenerated before the redraw is requested.
	 */
	void reInit() {
		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		MainActivity.thisPtr.txtView.setText("1");
		PREVX = -1;
		PREVY = -1;
		rB = 0;
		gB = 0;
		bB = 0;
		genBoard();
		invalidate();
	}
	
	void start() {
		moveCount = 0;
		Sum = 0;
		hintFlag = false;
		MainActivity.thisPtr.txtView.setText("1");
		PREVX = -1;
		PREVY = -1;
		rB = 0;
		gB = 0;
		bB = 0;
		genBoard();
		invalidate(); 		

	
	}
	
	/**
	 * Only sets hintFlag and shows a message; the board is not changed.
	 */
	void hint() {
		hintFlag = true;
		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
				"Sorry, no hint is given.", Toast.LENGTH_SHORT);
		View tv = tt.getView();
		tt.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		tv.setBackgroundResource(R.layout.other);
		tt.show();
		
		invalidate();
	}
	
	
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		
		setBackgroundColor(0x99CC);
		paint.setAlpha(100);
		
		paint.setColor(Color.BLUE);
		
	     Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay();
		
		int currentOrientation = display.getOrientation();
				
		// Twenty pixels are taken off the height, and the rows are spread over N + 1 bands, so the
		// top band of height dy stays empty above the grid.
		int X = getWidth(); 
		int Y = getHeight() - 20;
		
		// Example: a 500×620 view gives X = 500 and Y = 600, so dx = 500/5 - 1 = 99 and dy = 600/6
		// - 1 = 99.
		int dx = X / N - 1;
		int dy = Y / (N + 1) - 1;
		
		if (currentOrientation == 0) { 
			dy = Y / (N + 1) - 1;   
		} else if(currentOrientation == 90 ) {
			dy = Y / (N + 1) - 1 ;
		} else if(currentOrientation == 180 ) {
			dy = Y / (N + 1) - 1 ;
		} else if(currentOrientation == 270) {
			dy = Y / (N + 1) - 1 ;  
		}
		
		paint.setStrokeWidth(16f);
		
		// Fresh rectangles each frame, so a size or orientation change is picked up by the next
		// touch.
		pos = new Rect[N][N];
		for(int i=0; i<N; i++)
			for(int j=0; j<N; j++) 
				pos[i][j] = new Rect();
		
		
		for(int i=0; i<N; i++) {
			canvas.drawLine(1, (i+1)*dy, X-6, (i+1)*dy, paint);
		}
		
		// last line below distance one to escape the end border
		canvas.drawLine(1, (1+N)*dy, X-6, (1+N)*dy, paint);
		
		for(int i=0; i<N; i++) 
			canvas.drawLine(i*dx, dy, i*dx, Y-11, paint);
		
		// last line before distance one to escape the end border
		canvas.drawLine(N*dx, dy, N*dx, Y-11, paint);
		
		Resources r = context.getResources();
		  
		float fpixels = r.getDisplayMetrics().density;
		
		
		int pixels = (int) (20 * fpixels);
		
		paint.setTextSize(pixels);
		
		// The two flags alternate between branches, but every branch draws the same way: black
		// cell, red circle if occupied, green outline if selected.
		int flRightCol = 0; 
		int flRightColStart = 0; 
		for(int i=0; i<N; i++) {
			for(int j=0; j<N; j++) {
				// Four-pixel inset on each side; taps landing in this gap between cells match no
				// rectangle in onTouchEvent.
				int bnd = 4;
				pos[i][j].left = j*dx + bnd;
				pos[i][j].right = (j+1)*dx - bnd;
				pos[i][j].top = (i+1)*dy + bnd;
				pos[i][j].bottom = (i+2)*dy - bnd;
				// With the example sizes, cell (0,0) spans left 4, right 95, top 103, bottom 194,
				// and its circle is centred at (4+45, 103+45) = (49, 148).
				if(  j % N == 0 ) { //if first column
					if( flRightColStart == 0 ) {
						flRightColStart = 1;
						flRightCol = 1;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						
						// red circle marks an occupied cell
						if (myRect[i][j]==1) {
							paint.setColor(Color.RED);
							int cx = (pos[i][j].right - pos[i][j].left) /2; 
							int cy = (pos[i][j].bottom - pos[i][j].top) /2;
							int radius = 20;
							
							canvas.drawCircle(pos[i][j].left+cx, pos[i][j].top+cy, radius, paint);
						}
						
						
						if(PREVX != -1  &&  PREVY != -1  && PREVX == i &&  PREVY == j ) {
					    	 
					    	paint.setColor(Color.GREEN);
					    	paint.setStyle(Paint.Style.STROKE);
					    	canvas.drawRect( pos[PREVX][PREVY], paint);
					    	paint.setStyle(Paint.Style.FILL);
					    	 
					     } 
						
					} else if (flRightColStart == 1) {
						flRightColStart = 0;
						flRightCol = 0;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						
						if(myRect[i][j]==1) {
							paint.setColor(Color.RED);
							int cx = (pos[i][j].right - pos[i][j].left) /2; 
							int cy = (pos[i][j].bottom - pos[i][j].top) /2;
							int radius = 20;
							
							canvas.drawCircle(pos[i][j].left+cx, pos[i][j].top+cy, radius, paint);
						} 
						 
						if(PREVX != -1  &&  PREVY != -1  && PREVX == i &&  PREVY == j ) {
							 
					    	paint.setColor(Color.GREEN);
					    	paint.setStyle(Paint.Style.STROKE);
					    	canvas.drawRect( pos[PREVX][PREVY], paint);
					    	paint.setStyle(Paint.Style.FILL);
					    	 
					     }  
					}
				} else {		// other columns
					if (flRightCol == 0) {
						flRightCol = 1;
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						
						
						if(myRect[i][j]==1) {
							paint.setColor(Color.RED);
							int cx = (pos[i][j].right - pos[i][j].left) /2; 
							int cy = (pos[i][j].bottom - pos[i][j].top) /2;
							int radius = 20;
							
							canvas.drawCircle(pos[i][j].left+cx, pos[i][j].top+cy, radius, paint);
						} 
						   
						if(PREVX != -1  &&  PREVY != -1  && PREVX == i &&  PREVY == j ) {
							 
					    	paint.setColor(Color.GREEN);
					    	paint.setStyle(Paint.Style.STROKE);
					    	canvas.drawRect( pos[PREVX][PREVY], paint);
					    	paint.setStyle(Paint.Style.FILL);
					    	 
					     } 
						
					} else if (flRightCol == 1) {
						paint.setColor(Color.BLACK);
						canvas.drawRect(pos[i][j], paint);
						flRightCol = 0;
						if(myRect[i][j]==1){
							paint.setColor(Color.RED);
							int cx = (pos[i][j].right - pos[i][j].left) /2; 
							int cy = (pos[i][j].bottom - pos[i][j].top) /2;
							int radius = 20;
							
							canvas.drawCircle(pos[i][j].left+cx, pos[i][j].top+cy, radius, paint);
						} 
						
						if(PREVX != -1  &&  PREVY != -1  && PREVX == i &&  PREVY == j ) {
							 
					    	paint.setColor(Color.GREEN);
					    	paint.setStyle(Paint.Style.STROKE);
					    	canvas.drawRect( pos[PREVX][PREVY], paint);
					    	paint.setStyle(Paint.Style.FILL);
					    	 
					     } 
					}
				}
			}
		}
		 
		// Tested on every redraw, so the win message appears after the move that leaves the last
		// peg on the centre, and only then.
		if( !ifDone() ) {
			// Clearing the flag whenever the board is not won lets the next win show its message
			// again.
			resultShown = false;
		} else if( !resultShown )  { 
			resultShown = true;
			  
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
					"Congrats. You win the game and you have used " 
						+ moveCount + " moves", Toast.LENGTH_SHORT);
			View tv = tt.getView();
			tt.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
			tv.setBackgroundResource(R.layout.valcolor);
			tt.show();


			// The positive button starts a fresh board through clearCanvas; the negative one ends
			// the whole process.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					MainActivity.thisPtr);
			alertDialogBuilder
					.setMessage("Congrats. You win the game"
							+ " and you have used " 
							+ moveCount+" moves !!!"); 

			alertDialogBuilder.setPositiveButton("Want to play again?",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialogInterface,
								int arg1) { 
							Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
									"Starting new game", Toast.LENGTH_SHORT);
							View tv = tt.getView();  
							tt.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
							tv.setBackgroundResource(R.layout.other);
							
							tt.show();
							clearCanvas(); 
						}
					});
			alertDialogBuilder.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialogInterface,
						int arg1) { 
					System.exit(-1);
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
		 

			alertDialog.setCancelable(true);

			alertDialog.show();
		}
		
	}
	
    /**
     * start already calls invalidate, so the second call only asks for the same redraw.
     */
    public void clearCanvas() { 
    	start();
    	invalidate();
    	
    	Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
				"Game Board is cleared", Toast.LENGTH_SHORT);
		View tv = tt.getView();
		tt.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		tv.setBackgroundResource(R.layout.other);
		
		
		tt.show();
		
    }
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch(event.getAction()) {
		
		// Only the press is handled; moves and releases are ignored but still consumed by the
		// return below.
		case MotionEvent.ACTION_DOWN:
			boolean brk = false;  
			for(int i=0; i<N; i++) {
				for(int j=0; j<N; j++) {
					// The bounds test is strict, so a tap exactly on an edge of the inset
					// rectangle matches no cell.
					Rect rr = pos[i][j];
					if ( rr.left < x  &&  x < rr.right 
							&&  rr.top < y  &&  y < rr.bottom ) {
						 
						// With no selection, only a tap on a peg selects it; a tap on an empty
						// cell leaves brk false and shows the invalid-move message.
						if(PREVX == -1   &&  PREVY == -1) {
							if( myRect[i][j] == 1 ) {
								PREVX = i;
								PREVY = j;
								brk = true;
							}
								
						} else if(PREVX == i    &&  PREVY == j) {
							PREVX = -1;
							PREVY = -1;
							brk = true;
						} else if(PREVX != -1  &&  PREVY != -1) {
							// A successful move clears the selection and counts the move; a failed
							// one keeps the peg selected so the player can try another target.
							if( getNbdAndMove(PREVX, PREVY, i, j) ) { 
								PREVX = -1;
								PREVY = -1;
								++moveCount;
								brk = true;
							}
						}
						
						if(!brk) {
							Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), 
									"Invalid move", Toast.LENGTH_SHORT);
							View tv = tt.getView();
							tt.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
							tv.setBackgroundResource(R.layout.invcolor);
							
							tt.show();
							
						}
						
						// Set after the cell has been handled so the outer row loop also stops.
						brk = true;
						break;
						}
					}
				if (brk)
					break;
				}
			invalidate();
			break;
		}
		// Returning true keeps this view receiving the touch stream.
		return true;
	}
	
	/**
	 * Clears all three grids, then fills rows and columns 1 to N-2, giving 9 pegs for N = 5 with
	 * the outer ring empty.
	 */
	void genBoard() {
		
		for(int i=0; i<N; i++)
			for(int j=0; j<N; j++) {
				myRect[i][j] = 0;
				valRectJ[i][j] = 0;
				valRectM[i][j] = 0;
			}
		for(int i=1; i<N-1; i++)
			for(int j=1; j<N-1; j++) 
				myRect[i][j] = 1;
	}
	
	
	/**
	 * Returns true only when exactly one peg is left and it sits at (2,2): the count rejects two
	 * or more, and the centre test rejects zero or one peg elsewhere.
	 */
	boolean ifDone() {
		
		
		int totQ = 0;
		
		for(int i=0; i<N; i++) {
			for(int j=0; j<N; j++) 
				if(myRect[i][j] == 1) totQ++;
		}
		
		if(totQ > 1) return false;
		
		// Returns false if the centre is empty or a cell off both the middle row and the middle
		// column holds a peg.
		for(int i=0; i<N; i++) {
			for(int j=0; j<N; j++) {
				if ( ( (i == 2  && j==2 ) && myRect[i][j] == 0 )  
						||  ( i!=2  &&  j!=2  &&  myRect[i][j] == 1 ) )
					return false;
			}
		}
			
		
		if(myRect[2][2] == 1) {
			return true;
		} else return false;
	}
	
	/**
	 * Moves the peg at (p,q) to (nP,nQ) if that is one of its legal targets and returns true;
	 * otherwise the board is left unchanged and false is returned.
	 */
	boolean getNbdAndMove(int p, int q, int nP, int nQ ) { 
		// Preconditions for any move: the source holds a peg and the target is empty.
		if(myRect[p][q] == 0) return false;
		
		if(myRect[nP][nQ] == 1) return false;
		
		int x,y,nx,ny,nnx,nny;
		// The scratch grids are cleared first so marks from an earlier call cannot allow a move
		// now.
		for(int i=0; i<N; i++) 
		   for(int j=0; j<N; j++) { 
			  valRectJ[i][j] = 0;
		      valRectM[i][j] = 0;
		   }
		
		int JXX = -1;
		int JYY = -1;
		
		x = p; y = q;
		nx = x; ny = y+1;
		nnx = x; nny = y+2;
		
		
		// Eight jump checks follow, one per horizontal, vertical and diagonal direction: the cell
		// one step away must hold a peg and the cell two steps away must be empty. Only the
		// landing index is bounds-checked; the middle cell lies between it and the source, so it
		// is in range too.
		if(nny<N  && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
		   valRectJ[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x; ny =y-1;
		nnx = x; nny = y-2;
		
		
		if(nny>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
		   valRectJ[nnx][nny] = 1;
		}
		
		x = p; y = q;
		nx = x+1; ny = y;
		nnx = x+2; nny = y;
		
		if(nnx<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x-1; ny = y;
		nnx = x-2; nny = y;
		
		if(nnx>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x-1; ny = y-1;
		nnx = x-2; nny = y-2;
		
		if(nnx>-1 && nny>-1  && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x-1; ny = y+1;
		nnx = x-2; nny = y+2;
		
		if(nnx>-1 && nny<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
      
		
		x = p; y = q;
		nx = x+1; ny = y+1;
		nnx = x+2; nny = y+2;
		
		if(nnx<N && nny<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x+1; ny = y-1;
		nnx = x+2; nny = y-2;
		
		if(nnx<N && nny>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectJ[nnx][nny] = 1;
		}
		
		// Eight one-step checks follow. nx, ny equal the source here, so the peg test is on the
		// source itself and any empty neighbour, diagonals included, becomes a step target.
		x = p; y = q;
		nx = x; ny = y;
		nnx = x; nny = y+1;
		
		if(nny<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x; nny = y-1;
		
		
		if(nny>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
		}
		
		x = p; y = q;
		nx = x; ny = y;
		nnx = x-1; nny = y;
		
		if(nnx>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x+1; nny = y;
		
		if(nnx<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x-1; nny = y+1;
		
		if(nnx>-1 && nny<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			 
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x-1; nny = y-1;

		if(nnx>-1 && nny>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			 
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x+1; nny = y+1;
		
		
		if(nnx<N && nny<N && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			
		}
		x = p; y = q;
		nx = x; ny = y;
		nnx = x+1; nny = y-1;


		if(nnx<N && nny>-1 && myRect[nx][ny] == 1 && myRect[nnx][nny] == 0)   {
			valRectM[nnx][nny] = 1;
			
		}

		// Jumps are tried before steps; a jump landing is two cells away and a step one cell away,
		// so a target can match only one.
		if(valRectJ[nP][nQ] == 1) {
			myRect[p][q] = 0;
			myRect[nP][nQ] = 1;  
			
			// find the jumped-over cell between the source and the target
			if(p == nP+2  && q==nQ ) {
				// The jumped cell is the midpoint of source and target. Example: source (3,1) and
				// target (1,3) match p == nP+2 and q == nQ-2, giving (2,2).
				JXX = nP+1;
				JYY = nQ;
			} else if( p == nP-2  && q==nQ ) {
				JXX = nP-1;
				JYY = nQ;
			} else if( p == nP && q == nQ+2 ) {
				JXX = nP;
				JYY = nQ+1;
			} else if( p == nP && q == nQ-2 ) {
				JXX = nP;
				JYY = nQ-1;
			} else if( p == nP-2 && q == nQ+2 ) {
				JXX = nP-1;
				JYY = nQ+1;
			} else if( p == nP-2 && q == nQ-2 ) {
				JXX = nP-1;
				JYY = nQ-1;
			} else if( p == nP+2 && q == nQ-2 ) {
				JXX = nP+1;
				JYY = nQ-1;
			}  else if( p == nP+2 && q == nQ+2 ) {
				JXX = nP+1;
				JYY = nQ+1;
			} 
			
			myRect[JXX][JYY] = 0;
			
			return true;
		} else if(valRectM[nP][nQ] == 1) {
			// A step only relocates the peg; nothing is removed.
			myRect[p][q] = 0;
			myRect[nP][nQ] = 1;
			
			return true;
		}
		
		// Reached when the target is neither a jump landing nor an adjacent step.
		return false;
	}
	
	
	
	
	}
