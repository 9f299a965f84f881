/*
 * Runs one activity that holds four game boards, and the mode field (1 to 4) picks which board is
 * active. The options menu changes the mode through changeMode, which resets the chosen board and
 * hides the other three. The Clear button clears whichever board the current mode selects. The
 * plus and minus buttons step a counter from 1 to 33 that wraps at both ends. The Start button
 * opens an instructions dialog, and its OK button shows a toast, using the static thisPtr as the
 * Context.
 */
package ara.adrija.jcirclealg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Hosts all four games in one layout. Only one board is visible at a time, and mode selects which
 * one it is.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Each board field is bound to its own view in activity_main. Modes 1, 2, 3 and 4 select
	 * customCanvas, customCanvasN1, customCanvasN2 and customCanvasN3 in that order.
	 */
	private GameBoard customCanvas;
	private GameBoardN1 customCanvasN1;
	private GameBoardN2 customCanvasN2;
	private GameBoardN3 customCanvasN3;
	Button btnClear, btnStart;
	EditText txtView;
	Button incButton;
	Button decButton;
	/**
	 * Set in onCreate so the anonymous listeners and the menu handler have a Context for dialogs
	 * and toasts, and cleared in onDestroy so a finished activity is not kept.
	 */
	static MainActivity thisPtr;
	/**
	 * Starts at 1, so the Number Puzzle board is the one cleared in onCreate. No menu choice is
	 * needed to use it.
	 */
	int mode = 1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisPtr = this;
		setContentView(R.layout.activity_main);
		customCanvas = findViewById(R.id.the_canvas);
		customCanvasN1 = findViewById(R.id.the_canvasN1);
		customCanvasN2 = findViewById(R.id.the_canvasN2);
		customCanvasN3 = findViewById(R.id.the_canvasN3);
		btnClear = findViewById(R.id.Clear);
		btnStart = findViewById(R.id.Start);
		txtView = findViewById(R.id.txtView);
		incButton = findViewById(R.id.incButton);
		decButton = findViewById(R.id.decButton);
		
		txtView.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The field is disabled, so the user cannot type into it and its text changes only through
		// the increment and decrement listeners.
		txtView.setEnabled(false);
		InputMethodManager   imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(txtView, InputMethodManager.SHOW_IMPLICIT);
		// Only the mode 1 board is cleared here because mode is still 1. Each other board is reset
		// by changeMode when the menu first selects it.
		if (getMode() == 1)
			customCanvas.clearCanvas();
		// The listener reads the mode when it is clicked, not when it is registered, so it always
		// clears the board that is currently active. A mode outside 1 to 4 clears nothing.
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getMode() == 1)
					customCanvas.clearCanvas();
				else if (getMode() == 2)
					customCanvasN1.clearCanvas();
				else if (getMode() == 3)
					customCanvasN2.clearCanvas();
				else if (getMode() == 4)
					customCanvasN3.clearCanvas();
			}
		});
	
		incButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
     	            // The counter lives only in the field's text and is parsed again on every
     	            // click. The text must hold a decimal integer, or parseInt throws
     	            // NumberFormatException.
     	            int tempcntr = Integer.parseInt(txtView.getText().toString());
				// Counts upward and wraps: 32 becomes 33, and 33 becomes 1. Any value above 33
				// also resets to 1.
				if( tempcntr < 33 )
						txtView.setText("" + ++tempcntr);
				else if( tempcntr >= 33 )
				{
					tempcntr = 1;
					txtView.setText("" + tempcntr);
				}
			}
		});
		
		decButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tempcntr = Integer.parseInt(txtView.getText().toString());
				// Counts downward and wraps: 2 becomes 1, and 1 becomes 33. Zero or a negative
				// value also jumps to 33.
				if( tempcntr > 1 )
					txtView.setText("" + --tempcntr);
				else if(tempcntr <= 1 )
				{
					tempcntr = 33;
					txtView.setText("" + tempcntr);
				}
			}
		});
		
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The dialog is built again on every click, with the k1 image as its custom
					// view at setView below.
					ImageView image = new ImageView(thisPtr);
					image.setImageResource(R.raw.k1);
				    AlertDialog alertDialog= new AlertDialog.Builder(thisPtr).create(); 
				    alertDialog.setTitle("Instructions");             
				    
				    // Heading lines are joined with newline separators and placed before the game
				    // instructions in the dialog message.
				    String str = "GLIMPSES OF PROBLEMS-MISC\n";
				    str = str + "Version 1.1\n";
				    str = str + "Jordan Pike\n";
				    str = str + "Northside\n";
				    str = str + "Rivertown,Exampleland\n";
				    str = str + "Email jordan.pike@mail.example";
				    
				    // The four game descriptions are appended in the same order as the menu items
				    // and mode numbers 1 to 4.
				    String strInst = str  +
				    		"\n\n" +
				    		"This game is a collection of following four problems : \n\n\n";
				    strInst = strInst +
				    		"1. Number Puzzle :\n\n" +
				    		"There is a 9x9 board, some of cells are colored white and some are black.\n" +
				    		"Your task is to place 33 numbers (1,2,3, .. ,33) on 33 white cells in such a way so that the sum of the numbers in white horizontal row, white vertical column , and 2 white diagonals are same. You can place a number only once.\n" +
				    		"+(Inc) and -(Dec) buttons are for number selection.\n\n";
				    strInst = strInst +
				    		"2. Swipe Ball :\n\n" +
				    		"There is a 6x6 board and some random colored balls (RED, GREEN and BLUE) will be drawn on the board.\n" +
				    		"Cells are adjacent in the following way :\n\n" +
				    		"1 2   3 ...   N-1\n" +
				    		"N N+1 N+2 ... 2N-2\n" +
				    		"...\n" +
				    		"Here cells numbered N-1 and N are adjacent.\n"+
				    		"Your task is to place all the RED balls first, then all the GREEN balls and then all the BLUE balls in minimum number of moves.\n" +
				    		"You can exchange any two balls by clicking any one first and then clicking on the other.\n\n";
				    strInst = strInst +
				    		"3. Matrix Mode :\n\n" +
				    		"There is a 8x8 board and all the cells will be either 0 or 1 randomly.\n" +
				    		"Your task is to convert all the cells of the board into 1 by the following rules :\n\n" +
				    		"R1: If there are 3 0's in a 2x2 matrix it can be changed into a 2x2 matrix of 4 0's\n\n" +
				    		"R2: If there are 3 1's in a 2x2 matrix it can be changed into a 2x2 matrix of 4 1's\n\n" +
				    		"R3: If there are 4 0's in a 2x2 matrix it can be changed into a 2x2 matrix of 4 1's\n\n" +
				    		"R4: If there are 4 1's in a 2x2 matrix it can be changed into a 2x2 matrix of 4 0's\n\n" +
				    		"Rules are applicable for any 2x2 matrix.\n" +
				    		"If you click on a cell there may be atmost 4 2x2 matrices which satisfy some of the above rules.\n" +
				    		"One of the above rules will be applied on any randomly selected matrix which satisfies a particular rule.\n\n";
				    strInst = strInst +
				    		"4. Ball Jump :\n\n" +
				    		"There is a 5x5 board in this game and 9 balls are placed on the board.\n" +
				    		"Your task is to end with one ball in the center of the board in minimum number of moves.\n" +
				    		"Rules of the game :\n\n" +
				    		"R1: A ball can jump over any other adjacent (row, column or diagonal) ball and land on an empty cell.\n" +
				    		"The ball which is jumped over is removed from the board.\n\n" +
				    		"R2: You can move a ball to a adjacent (row, column or diagonal) empty cell.\n\n" +
				    		"Clear Button starts a new board.\n";
				    
				    alertDialog.setMessage(strInst);
				    alertDialog.setIcon(R.drawable.ic_launcher); 
				    // An AlertDialog button closes the dialog when pressed. This listener only
				    // adds a top-centred toast.
				    alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
				            @Override 
				            public void onClick(DialogInterface dialog, int which) { 
				            	Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Thank you very much", Toast.LENGTH_SHORT);
				            	View tv = tt.getView();
				            	tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				            	// The toast view's background comes from the other resource, the
				            	// same styling that every menu toast uses.
				            	tv.setBackgroundResource(R.layout.other);
				            	tt.show();		            
				            } 
				    }); 
				    alertDialog.setView(image);
				    alertDialog.show();
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	@Override
	public void onClick(View arg0) {
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only if it still points at this instance. That way, a
		// newer instance that has already stored itself in thisPtr is not wiped out by an older
		// one being destroyed.
		if (thisPtr == this)
			thisPtr = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item follows the same pattern. If the board is already active, the handler only
		// shows a toast and returns, so the game in progress is not reset. Otherwise it shows a
		// toast and then calls changeMode, which reinitialises the chosen board. Returning true
		// marks the item as handled.
		switch (item.getItemId()) {
		
			case R.id.item1:
				 if (getMode() == 1)
				 {	
					 // The toast goes through thisPtr's application context, which assumes
					 // onCreate has already set thisPtr.
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board is already set to Number Puzzle", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();		            
					 return true;
				 }
				 else
				 {
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board set to Number Puzzle", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();
					 // The toast is shown before changeMode runs, but both take effect in the same
					 // click.
					 changeMode(1);
					 return true;
				 }
	
			case R.id.item2:
				 if (getMode() == 2)
				 {	
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board is already set to Swipe Ball", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();		            
					 return true;
				 }
				 else
				 {
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board set to Swipe Ball", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();
					 changeMode(2);
					 return true;
				 }
			case R.id.item3:
				 if (getMode() == 3)
				 {	
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board is already set to Matrix Mode", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();		            
					 return true;
				 }
				 else
				 {
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board set to Mode Matrix Mode", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();
					 changeMode(3);
					 return true;
				 }
			case R.id.item4:
				 if (getMode() == 4)
				 {	
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board is already set to Ball Jump", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();		            
					 return true;
				 }
				 else
				 {
					 Toast tt = Toast.makeText(thisPtr.getApplicationContext(), "Board set to Ball Jump", Toast.LENGTH_SHORT);
					 View tv = tt.getView();
					 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
					 tv.setBackgroundResource(R.layout.other);
					 tt.show();
					 changeMode(4);
					 return true;
				 }
			
			default:
				// Any other menu id is passed to Activity, which by default reports it as not
				// handled.
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * mode is assigned first because every branch reads it back through getMode(). The
	 * chosen board is reinitialised, cleared and redrawn before it is made visible, so it never
	 * shows the previous game. The other three boards are set to GONE so they take no layout
	 * space. The number counter and its buttons appear only in mode 1. The counter keeps its last
	 * value across mode changes.
	 */
	private void changeMode(int i) {
		
		mode = i;
		if(getMode() == 1)
		{	incButton.setVisibility(View.VISIBLE);
			decButton.setVisibility(View.VISIBLE);
			txtView.setVisibility(View.VISIBLE);
			customCanvas.reInit();
			customCanvas.clearCanvas();
			customCanvas.invalidate();
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvas.setVisibility(View.VISIBLE);
		}
		else if(getMode() == 2)
		{	incButton.setVisibility(View.GONE);
			decButton.setVisibility(View.GONE);
			txtView.setVisibility(View.GONE);
			customCanvasN1.reInit();
			customCanvasN1.clearCanvas();
			customCanvasN1.invalidate();
			customCanvas.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.VISIBLE);
		}
		else if(getMode() == 3)
		{	incButton.setVisibility(View.GONE);
			decButton.setVisibility(View.GONE);
			txtView.setVisibility(View.GONE);
			customCanvasN2.reInit();
			customCanvasN2.clearCanvas();
			customCanvasN2.invalidate();
			customCanvas.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.VISIBLE);
		}
		else if(getMode() == 4)
		{	incButton.setVisibility(View.GONE);
			decButton.setVisibility(View.GONE);
			txtView.setVisibility(View.GONE);
			customCanvasN3.reInit();
			customCanvasN3.clearCanvas();
			customCanvasN3.invalidate();
			customCanvas.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Returns the current mode number (1..4).
	 */
	private int getMode() {
		return mode;
	}
	@Override
	public void onResume() {
        // Only the superclass runs here. This class saves and restores no board or counter state
        // across pause and restart.
        super.onResume();
       
	}
	@Override
	public void onRestart() {
	        super.onRestart();
	     
	}
}
