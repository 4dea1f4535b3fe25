/*
 * Works out a love-match percentage from two typed names and shows it as an animated bar with a
 * message and a sound. When the start button is pressed, getMatch turns the names into a score
 * from 0 to 100, and getScoreText picks that score's message. drawPercent paints the bar and,
 * after a two-second progress dialog, doFadeUp reveals the results. The ViewSwitcher flips between
 * the input screen and the results screen, and the clear button flips back. The SoundManager is
 * built in onCreate and released in onDestroy, and the start handler reads it between those two
 * points.
 */
package com.tortavio.lovecalc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;

public class MainActivity extends Activity {
	
	/**
	 * Created and loaded in onCreate; the start button handler plays from it, and onDestroy
	 * releases its pool.
	 */
	private SoundManager mSoundManager;
	/**
	 * Set the first time the clear button runs, so addAds is called at most once per activity
	 * instance.
	 */
	private boolean adsAdded = false;
	
    /**
     * Wraps a SoundPool plus a map from caller-chosen indexes to pool sound IDs. initSounds must
     * run before addSound or playSound, because it creates the pool, the map and the audio manager
     * that both of those use.
     */
    public class SoundManager { 
    	  private SoundPool mSoundPool; 
    	  /**
    	   * Raw map whose keys are the indexes passed to addSound and whose values are the sound
    	   * IDs returned by SoundPool.load.
    	   */
    	  private HashMap mSoundPoolMap; 
    	  private AudioManager  mAudioManager; 
    	  private Context mContext; 
    	   
    	  	/**
    	  	 * Requires the Context as input
    	  	 */
    	    public  void initSounds(Context theContext) { 
    	       mContext = theContext; 
    	       // Allows up to four sounds at once on the music stream; the last argument is the
    	       // sample-rate quality setting, which the platform documents as unused.
    	       mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    	       mSoundPoolMap = new HashMap(); 
    	       mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE); 
    	     } 
    	  
    	    /**
    	     * Loads a sound resource into the pool under the given index
    	     */
    	  public  void addSound(int index,int SoundID) { 
    	       // The priority of 1 is passed to load; the map keeps the returned ID so later calls
    	       // use the small index, not the pool's own ID.
    	       mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1)); 
    	     } 
    	  
    	  /**
    	   * Plays the sound stored under the given index at the current music volume
    	   */
    	    public  void playSound(int index) { 
    	       float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
    	       // Turns the current volume into a fraction of the maximum: with a maximum of 15 and
    	       // a current volume of 9, both channels play at 0.6.
    	       streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
    	       // The index must have been registered by addSound, or the map lookup returns null
    	       // and the Integer unboxing throws. The trailing arguments are priority 1, no
    	       // looping, and normal playback rate.
    	       mSoundPool.play((Integer) mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f); 
    	     } 
    	   
    	    
    	 }
	    /**
	     * Returns up to CharLen characters starting at CharIndex, clipping the end to the string
	     * length. For example, Mid("hello", 3, 5) gives "lo". A negative index or length returns
	     * an empty string.
	     */
	    private String Mid(String sourceStr, int CharIndex, int CharLen)
	    {
	    	String tempStr = "";
	    	
	    	if (CharIndex >= 0 && CharLen >= 0) {
	    		int endIndex;
	    		if (CharIndex + CharLen > sourceStr.length()) {
	    				endIndex = sourceStr.length();
	    		} else { 
	    				endIndex = CharIndex + CharLen; 
	    		}
				tempStr = sourceStr.substring(CharIndex, endIndex);
		       }
	    	return tempStr;  
	    	}

		 /**
		  * Paints a 100×900 thermometer-style bitmap whose white top shrinks as the percentage
		  * rises. It also starts the timed dialog that leads to doFadeUp and slides the image up
		  * into view, so the text appears while the bar is still moving.
		  */
		 public void drawPercent(final int percentDone) {
			 
			 	int h = 900;
			  	int w = 100;		  	
			  	// RGB_565 has no alpha channel, so the transparent gradient stop blends against
			  	// the red fill instead of showing through.
			  	Bitmap barBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			  	Canvas can = new Canvas(barBitmap);
			  	can.drawColor(Color.RED);
			  	
			  	// the middle colour is fully transparent red
			  	int[] colors = {Color.BLACK, 0x00FF0000, Color.BLACK};
			  	// The gradient runs from black to transparent red and back to black across the
			  	// width, which shades the red fill so it looks rounded.
			  	GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
			  	 
			  	// The gradient covers only x from 0 to 80, from y = 20 down to the bottom, so the
			  	// strip from x = 80 to 100 stays flat red.
			  	grad.setBounds(0,20,80, h);
			  	grad.draw(can);
			  	
			  	Paint blotcolor = new Paint();
			  	blotcolor.setColor(Color.WHITE); 
			  	 
			  	// Maps 0–100 onto a height of 12–772 pixels. For 50: 50 × 8 / 100 = 4, then 4 × 95
			  	// + 12 = 392, and 800 − 392 = 408 is where the white cover ends.
			  	double barsize = percentDone;
			  	barsize = barsize * 8.0 / 100.0;
			  	barsize = (barsize*95) + 12;
			  	int barsize_top = (int) barsize;
			  	barsize_top = 800-barsize_top;
			  	
			  	// Covers everything above barsize_top in white; whatever is left below it is the
			  	// visible red level.
			  	can.drawRect(0,0, w,barsize_top, blotcolor);
			  	
			  	
			  	// The dialog is indeterminate and is dismissed by the delayed runnable below, not
			  	// by any real work finishing.
			  	final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", "Calculating...", true);
		     	dialog.show();
		        Handler handler = new Handler();
		        // After 2000 ms on the main thread's looper, the dialog closes and doFadeUp shows
		        // the score, message and clear button that the start handler hid.
		        handler.postDelayed( new Runnable() {   
		        	public void run() {
		                   dialog.dismiss();
		                   doFadeUp();
		         }
		         }, 2000 );
			  
			  	ImageView img = (ImageView) findViewById(R.id.imageView2); 
			  	
			  	img.setImageBitmap(barBitmap);
			  	
			  	AnimationSet set = new AnimationSet(true);
			  	// Moves the image from 800 pixels below its laid-out position back to its place
			  	// over 5000 ms, so the bar rises during and after the dialog.
			  	Animation animVert = new TranslateAnimation(0.0f, 0.0f , 800.0f, 0.0f);
			  	animVert.setDuration(5000);
			  	set.addAnimation(animVert);
			  
	 		  	animVert.setDuration(5000);
			  	
				set.addAnimation(animVert);
			  	
			  	img.startAnimation(animVert);
		 }
		 
		 /**
		  * Fades in the score and message views that the start handler set to invisible, and shows
		  * the clear button. The views are made visible after the animation starts, and the fade
		  * animates that change.
		  */
		 protected void doFadeUp() {
			 
				TextView scoreView = (TextView) findViewById(R.id.rtextView1);
				TextView messageView = (TextView) findViewById(R.id.rtextView2);
				
				Button btnClear = (Button) findViewById(R.id.button2); 
				
			     
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
				
				scoreView.startAnimation(myFadeInAnimation);
				messageView.startAnimation(myFadeInAnimation);
				
				btnClear.setVisibility(View.VISIBLE); 
				
				scoreView.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.VISIBLE);
				
		   }

		/** Called when the activity is first created. */
		@Override
		public  void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main);
	        mSoundManager = new SoundManager(); 
	  	    mSoundManager.initSounds(getBaseContext()); 
	  	 // Indexes 1–3 are the keys the start handler picks between by score, so these three
	  	 // registrations must stay in step with those playSound calls.
	  	 mSoundManager.addSound(1, R.raw.trombone); 
	  	mSoundManager.addSound(2, R.raw.yawn); 
	  	mSoundManager.addSound(3, R.raw.wolfwhistle); 
	  	
	  	Button startButton = (Button) findViewById(R.id.button1);
	  	 
	  	// Makes the hardware volume keys adjust the music stream, the same stream the pool plays
	  	// on and playSound scales against.
	  	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);  
	  	startButton.setOnClickListener(new View.OnClickListener() {
	      	public  void onClick(View v) {
	        // Perform action on click
	  			EditText txt1 = (EditText) findViewById(R.id.editText1); 
	      		EditText txt2 = (EditText) findViewById(R.id.editText2); 
	      		
	      		String Name1 = txt1.getText().toString();
	      		String Name2 = txt2.getText().toString();
	  			
	  			// setResult is called here too, but it only matters if another activity started
	  			// this one for a result.
	  			int match = getMatch(Name1, Name2);     		
	  			setResult(Activity.RESULT_OK);
	  			String scoreText = getScoreText(match);
	  			
	  			TextView scoreView = (TextView) findViewById(R.id.rtextView1);
	  			TextView messageView = (TextView) findViewById(R.id.rtextView2);
	  			
	  			Button btnClear = (Button) findViewById(R.id.button2);
	  			
	  			// The clear button, the score and the message are hidden before drawing so they
	  			// can be revealed together by doFadeUp after the dialog.
	  			btnClear.setVisibility(View.INVISIBLE);
	  			scoreView.setText(match + "%");
	  			messageView.setText(scoreText);

	  			scoreView.setVisibility(View.INVISIBLE);
	  			messageView.setVisibility(View.INVISIBLE);
	  			
	  			drawPercent(match);
	  			
	  			// ViewSwitcher holds two children, so showNext here moves to the results screen
	  			// and the clear handler's showNext moves back.
	  			ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.details); 
	  			switcher.showNext();
	  					
	  			// The score picks the sound: above 60 plays index 3, 31–60 plays index 2, and 30
	  			// or below plays index 1.
	  			if (match > 60) {
	  				mSoundManager.playSound(3);
	  			} else if (match > 30) {
	  				mSoundManager.playSound(2);
	  			} else {
	  				mSoundManager.playSound(1);
	  			}
	  			
	  			// Hides the soft keyboard; the token from either text field identifies the same
	  			// window.
	  			InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	  			mgr.hideSoftInputFromWindow(txt1.getWindowToken(), 0);
	  			
	  			} 
	        });
	  	
	  	Button btnClear = (Button) findViewById(R.id.button2); 
	  	
	  	// Empties both name fields and the result text, then switches back to the input screen.
	  	// Ads are added only on the first clear.
	  	btnClear.setOnClickListener(new View.OnClickListener() {
	      	public  void onClick(View v) {
	      		EditText txt1 = (EditText) findViewById(R.id.editText1); 
	      		EditText txt2 = (EditText) findViewById(R.id.editText2); 
	      		txt1.setText("");
	      		txt2.setText("");
	      		
	      		TextView scoreView = (TextView) findViewById(R.id.rtextView1);
	  			TextView messageView = (TextView) findViewById(R.id.rtextView2);
	  			
	  			scoreView.setText("");
	  			messageView.setText("");
	  			
	  			scoreView.setVisibility(View.INVISIBLE);
	  			messageView.setVisibility(View.INVISIBLE);
	  			
	  			ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.details); 
	  			
	  			// The banners are added on the first clear only, so later presses don't stack more.
	  			if (!adsAdded) {
	  				addAds(0);
	  				adsAdded = true;
	  			}
	  			
	  			switcher.showNext();
	  			
	        }
	    } );  
	    }
	  	
	  	
	  	// The pool holds native audio resources, so it is released with the activity.
	  	@Override
	  	protected void onDestroy() {
	  		mSoundManager.mSoundPool.release();
	  		super.onDestroy();
	  	}
	  	
	  	/**
	  	 * Adds a banner to the start screen layout when repeat is below 1, and always adds a
	  	 * second banner pinned to the bottom of the results screen. Each banner gets its own
	  	 * AdRequest.
	  	 */
	  	private void addAds(int repeat)
	  	{
				AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    		AdView adView2 = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");		    		
				
	    		
	    		
				if (repeat < 1)			
				{
					LinearLayout layout = (LinearLayout) findViewById(R.id.startscreen); 
					layout.addView(adView);
					AdRequest request = new AdRequest();
					adView.loadAd(request);
				}
				
				AdRequest request2 = new AdRequest();
				RelativeLayout.LayoutParams adParams =
				    	new RelativeLayout.LayoutParams(
				    	    RelativeLayout.LayoutParams.WRAP_CONTENT,
				    	    RelativeLayout.LayoutParams.WRAP_CONTENT);
				// ALIGN_PARENT_BOTTOM keeps the results banner at the bottom of the
				// RelativeLayout, whatever else that layout holds.
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.rscreen);	    		
				layout2.addView(adView2, adParams);
				adView2.loadAd(request2);
	  	}

	    /**
	     * Lowercases both names, sums each name's character codes, and takes the absolute
	     * difference. It then subtracts 100 while the value is above 100, giving a result from 0
	     * to 100. For example, "ab" against "a" gives 195 − 97 = 98, and a difference of 250
	     * becomes 150 and then 50. An exact 200 stops at 100, and equal sums or two empty names
	     * give 0.
	     */
	    private int getMatch(String Name1, String Name2) {
			String name1 = Name1.toLowerCase();
     		String name2 = Name2.toLowerCase();
     		
     		int Value1 = 0;
     		int Value2 = 0;
     		for (int looper = 0; looper < name1.length(); looper++) {     			
     			// Because looper is always less than the length, Mid returns exactly one character
     			// here, and charAt(0) adds that character's code to the sum.
     			Value1 = Value1 + Mid(name1, looper, 1).charAt(0);
     		}
 			 			     		
 			for (int looper = 0; looper < name2.length(); looper++) {
				Value2 = Value2 + Mid(name2, looper, 1).charAt(0);
			}
 			
 			int MatchVal = Math.abs(Value1 - Value2);
			
			while (MatchVal > 100) {
				MatchVal -= 100;
			}
			
			return MatchVal;
			
		}
		
		/**
		 * Maps a score from 1 to 100 to its fixed message. Any other value, including the 0 that
		 * getMatch can return, matches no case and leaves the empty string.
		 */
		private String getScoreText(int index) {
			String text = "";
			
			switch (index) {
			case 1:
				text = "The signs are clear - move on while you can!";
				break; 
			case 2: 
				text = "There is nothing between you.";
				break;
			case 3: 
				text = "It is time to move on.";
				break;
			case 4:
				text = "Do whatever it takes to avoid this relationship." ;
				break; 
			case 5:
				text = "You have made the wrong choice.  Try again!" ;
				break; 
			case 6:
				text = "Your love lines will never cross.";
				break; 
			case 7:
				text = "This relationship is without substance.";
				break; 
			case 8:
				text = "There will be nothing here to keep you interested.";
				break;
			case 9:
				text = "Stay here and you could end up trapped in a distaster.";
				break; 
			case 10:
				text = "Sometimes opposites don't attract.  This is one of those times.";
				break; 
			case 11:
				text = "Find someone better and ask again.";
				break;
			case 12:
				text = "There's no link here.  Keep searching.";
				break; 
			case 13:
				text = "This person has another path to follow.  Let them go.";
				break; 
			case 14:
				text = "One of the inevitable slip-ups on the path to love.";
				break;
			case 15:
				text = "Your friends dislike them - it might be worth listening.";
				break; 
			case 16:
				text = "Sometimes you have to experience bad luck on your path to find love.";
				break; 
			case 17:
				text = "Don't get too upset, but you'll have to keep looking.";
				break;
			case 18:
				text = "Don't look for excuses to stay with them.";
				break; 
			case 19:
				text = "Don't worry about breaking their heart, you need to move on.";
				break; 
			case 20:
				text = "This match totally lacks anything special.";
				break;
			case 21:
				text = "The signs are ominous - this one may break your heart.";
				break; 
			case 22:
				text = "Move on before they do.";
				break; 
			case 23:
				text = "The outlook is not so good.";
				break;
			case 24:
				text = "They are not for you, but they may be able to introduce you to someone who is.";
				break; 
			case 25:
				text = "We all make mistakes.  How will you deal with this one?";
				break; 
			case 26:
				text = "You should be prepared to end it.";
				break;
			case 27:
				text = "It's time to really think about your feelings.  How can you be lovers if you cant' be friends?";
				break; 
			case 28:
				text = "You should move on as soon as possible.";
				break; 
			case 29:
				text = "Fantastic conversation... but is that all you want?";
				break;
			case 30:
				text = "Don't rely on this... keep your options open.";
				break; 
			case 31:
				text = "Enjoy it while it lasts, but it may not last long.";
				break; 
			case 32:
				text = "Don't count on it...";
				break;
			case 33:
				text = "You might like them, but your friends won't.";
				break; 
			case 34:
				text = "If you can depend on them, it is to be dull.";
				break; 
			case 35:
				text = "This is just a diversion on your true love line.";
				break;
			case 36:
				text = "Once the passion goes there will be nothing left to keep you together.";
				break; 
			case 37:
				text = "You won't find much excitement here.";
				break; 
			case 38:
				text = "It's time to find someone else.";
				break;
			case 39:
				text = "The omens are unclear.  It might get better, it might not.";
				break; 
			case 40:
				text = "There is potential here. Clear communication with them is essential to properly cement the bond.";
				break; 
			case 41:
				text = "A brief encounter is a possibility, but there is no permanence.";
				break;
			case 42:
				text = "The signs show promise, but you must work at it.";
				break; 
			case 43:
				text = "This will be fun, but only while you wait for true love to come along.";
				break; 
			case 44:
				text = "The two of you need to try harder for this to work out.";
				break;
			case 45:
				text = "There is not much excitement in your future with this person.";
				break; 
			case 46:
				text = "There is the danger that you're becoming too comfortable.";
				break; 
			case 47:
				text = "There are always others...";
				break;
			case 48:
				text = "There is a lack of romantic energy in this relationship.";
				break; 
			case 49:
				text = "There may be a chance of a spark, but take it slowly.";
				break; 
			case 50:				
				text = "Your fate is to be friends, but you lack the passion to be lovers.";
				break;
			case 51:
				text = "This would be nothing special.";
				break; 
			case 52:
				text = "Is mediocre really what you're aiming for in life?";
				break; 
			case 53:
				text = "There is a match here, but it's not  the greatest in the world.";
				break;
			case 54:
				text = "You may find you end up with nothing to say to each other.";
				break; 
			case 55:
				text = "There is a flicker of hope, but it is very faint.";
				break; 
			case 56:
				text = "Fun for now, but the love line here is short.";
				break;
			case 57:
				text = "It won't set the world on fire, but it's cosy.";
				break; 
			case 58:
				text = "A short but passionate affair is on the cards.";
				break; 
			case 59:
				text = "You share a sense of humour, but you should make an effort to match in other ways.";
				break;
			case 60:
				text = "You're content, but do you really want to settle for that?";
				break; 
			case 61:
				text = "There is great excitement in your future together, but maybe too much of it.";
				break; 
			case 62:
				text = "You're great together but you might not be totally compatible.";
				break;
			case 63:
				text = "There is passion, but the cards advise caution.";
				break; 
			case 64:
				text = "The signs indicate a great passsion.";
				break; 
			case 65:
				text = "It's not perfect, but there's room for improvement.";
				break;
			case 66:
				text = "A good time is in store - but is it enough?";
				break; 
			case 67:
				text = "This one shows promise.  Ask again in six months.";
				break; 
			case 68:
				text = "Spend some time together and you may find it worth your while.";
				break;
			case 69:
				text = "This is a relationship that will flourish over time.";
				break; 
			case 70:
				text = "A reassuring and dependable relationship is in store.";
				break; 
			case 71:
				text = "This is certain to go all the way.";
				break;
			case 72:
				text = "This one could last.";
				break; 
			case 73:
				text = "You two make a lovely couple.";
				break; 
			case 74:
				text = "There have been problems on your path, but now you're getting on just fine.";
				break;
			case 75:
				text = "A match made amongst the Stars.";
				break; 
			case 76:
				text = "Sparks will fly.";
				break; 
			case 77:
				text = "You two have what it takes to go the distance.";
				break;
			case 78:
				text = "The signs are right, but it is up to you to make it last.";
				break; 
			case 79:
				text = "Celebrate!  What you two have is rare.";
				break; 
			case 80:
				text = "Love is in the air...";
				break;
			case 81:
				text = "A great match that will be an inspiration to others.";
				break; 
			case 82:
				text = "Your love lines are completely joined.";
				break; 
			case 83:
				text = "Congratulate yourself on finally finding the one.";
				break;
			case 84:
				text = "Your relationship is a model of success.";
				break; 
			case 85:
				text = "You have spent all your years looking for love - and found it!";
				break; 
			case 86:
				text = "A happy ending seems almost inevitable.";
				break;
			case 87:
				text = "Congratulations.  You've found a great match.";
				break; 
			case 88:
				text = "Your love could be a real inspiration.";
				break; 
			case 89:
				text = "A rich and fulfilling relationship is in store.";
				break;
			case 90:
				text = "A one-in-a-million match.";
				break; 
			case 91:
				text = "A true meeting of minds.";
				break; 
			case 92:
				text = "The match of a lifetime!";
				break;
			case 93:
				text = "Whatever you do, don't let this one go.";
				break; 
			case 94:
				text = "Your signs match - you bring out the best in each other.";
				break; 
			case 95:
				text = "Your dreams will come true!";
				break;
			case 96:
				text = "A love that could go down in History.";
				break; 
			case 97:
				text = "The stars are in alignment.  You are perfect for each other!";
				break; 
			case 98:
				text = "You can end your search - you have found your soulmate.";
				break;
			case 99:
				text = "This is an ideal match.";
				break; 
			case 100:
				text = "The Stars smile on your future together.";
				break; 
			}							
			return text;
		}
		
	
}
