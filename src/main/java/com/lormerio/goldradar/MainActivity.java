/*
 * Runs a simulated detector screen. The start button spins the radar image and starts two timers:
 * one plays a chip sound every second, and the other waits a random 5 to 20 seconds and then,
 * every 800 ms, toggles a blob at a random spot inside the radar and plays a bleep. After nine
 * bleeps both timers stop and ResultActivity opens. ResetDetector and ResetDetectorOnPause reset
 * the state those timers share (started, goldFound, goldVisibleDot, bleepCount), so the next run
 * starts from nothing. onCreate also sets up the SoundManager singleton, whose indices 0 and 1 the
 * timers use, and the banner, fallback interstitial and app-wall ad objects.
 */
package com.lormerio.goldradar;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.nvah.ybcy108452.AdCallbackListener;
import com.nvah.ybcy108452.AirPlay;
import com.oxwfvsnggher.AdController;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements AdListener {
	private AdController reEngagementController;
	private AdView adView;
	private AirPlay airPlay;
	private AdController myController;
	/**
	 * A cancelled Timer cannot be scheduled again, so each start creates a new one here.
	 */
	private Timer soundTimer;
	private Timer foundGoldTimer;
	/**
	 * Decides whether the button press starts a run or stops it.
	 */
	private boolean started = false;
	ImageView imgBlob;
	ImageView imgRadar;
	Button  btnStart;
	
	/**
	 * True while the blob is faded in; each gold tick flips it, so ticks alternate between showing
	 * and hiding.
	 */
	boolean goldVisibleDot = false;
	/**
	 * Set once a position is picked for this run, so the blob reappears at the same spot on every
	 * later fade-in.
	 */
	private boolean goldFound;
	Random r = new Random();
	/**
	 * Counts gold ticks; reaching 9 ends the run.
	 */
	int bleepCount = 0;
	
	private SoundManager sound;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        
        // Volume keys then adjust the music stream, which SoundManager plays on and reads to scale
        // its volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
         
        imgRadar = findViewById(R.id.imgRadar);
        imgBlob = findViewById(R.id.imgBlob);
        // The blob stays hidden until the gold timer first fades it in.
        imgBlob.setVisibility(View.INVISIBLE);
        
        btnStart = findViewById(R.id.btnradar);
        
        btnStart.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {

				if(started==false){
					started =true;
					btnStart.setBackgroundResource(R.drawable.btnstop);
					imgRadar.setImageResource(R.drawable.radar);
					setAnim_rotate(imgRadar, null);	

					StartSoundTimer();
					StartGoldFoundTimer();
				}else{
					// Stopping resets state, then hides the blob 300 ms later; clearing its
					// animation first drops the fill-after alpha left by a fade-in.
					ResetDetector();
					imgBlob.postDelayed(new Runnable() {
						
						public void run() {
							imgBlob.setAnimation(null);
							imgBlob.setVisibility(View.INVISIBLE);
						}
					}, 300);
				}
				
				
				
			}
		});
        
        
        // addSound only works after initSounds has created the pool and maps; index 0 (chip) and
        // index 1 (bleep) are the numbers the timers pass to playSound.
        sound = SoundManager.getInstance(); 
        sound.initSounds(this); 
        sound.addSound(0,R.raw.chip);
        sound.addSound(1,R.raw.bleep);
               
        StartAdmobAds();
        
        
        myController = new AdController(this, "YOUR_AD_SECTION_ID", new com.oxwfvsnggher.AdListener() {
			
			public void onAdResumed() {
				
			}
			
			public void onAdProgress() {
				
			}
			
			public void onAdPaused() {
				
			}
			
			public void onAdLoaded() {
				
			}
			
			// If this ad fails, an interstitial is requested instead.
			public void onAdFailed() {
				StartAdmobInterstitial("YOUR_ADMOB_PUBLISHER_ID");
				
			}
			
			public void onAdCompleted() {
				
			}
			
			public void onAdClosed() {
				
			}
			
			public void onAdClicked() {
				
			}
			
			public void onAdAlreadyCompleted() {
				
			}
		});
         
        myController.loadAd();
 
      //Start the re engagement//
        reEngagementController = new AdController(getApplicationContext(), "YOUR_REENGAGEMENT_SECTION_ID");				
        // This controller gets the application context rather than the activity.
        reEngagementController.loadReEngagement();
        
        // adCallbackListener is a field initializer, so it already exists when onCreate passes it
        // here.
        airPlay = new AirPlay(this,adCallbackListener, true);
	    airPlay.startAppWall();
          
    }
    
     /**
      * Kept in a field so the listener can call show() on it once the ad arrives.
      */
     private InterstitialAd interstitial;
    
    private void StartAdmobInterstitial(String publisherID){
    	
    	// Create the interstitial
        interstitial = new InterstitialAd(MainActivity.this, publisherID);

        // Create ad request
        AdRequest adRequest = new AdRequest();

        // Begin loading your interstitial
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
			
			public void onReceiveAd(Ad arg0) {
				Log.d("OK", "Received interstitial ad");
	              // Shows the interstitial as soon as it loads, with no further check.
	              interstitial.show();
				
			}
			
			public void onPresentScreen(Ad arg0) {
				
			}
			
			public void onLeaveApplication(Ad arg0) {
				
			}
			
			public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
				Log.d("OK", "Error receiving interstitial ad");
				
			}
			
			public void onDismissScreen(Ad arg0) {
				
			}
		});
    	
    }
    
    /**
     * Stays null until onAdCached reports a cached ad; back presses show an ad only after that.
     */
    private AdCallbackListener.AdType adType = null;
    
    @Override
    public void onBackPressed() {
    		// you can check here if ad data has been cached
    		if(adType !=null){ 
          airPlay.showCachedAd(MainActivity.this, adType);
    		}
          super.onBackPressed();
    }
    
    AdCallbackListener adCallbackListener = new AdCallbackListener() {
		
		@Override
		public void onAdCached(AdType adTypeCached) {
			// hold on to the adTypeCached object
			adType = adTypeCached;
		}

		@Override
		public void onVideoAdFinished() {//AirPlay cross promote Video
		}

		@Override
		public void onVideoAdShowing() {
		}
		
		@Override
		public void onSmartWallAdShowing() {//SmartWall
		}

		@Override
		public void onSmartWallAdClosed() {
		}
		
		@Override
		public void onAdError(String arg0) {
		}

		@Override
		public void onSDKIntegrationError(String arg0) {
		}
	};
	
    
    @Override
    protected void onDestroy() {
    	myController.destroyAd();
	      super.onDestroy();
    }
    
    private void StartAdmobAds(){
    	 
    	adView = this.findViewById(R.id.adView);
         
         // This activity is the banner's listener; its onReceiveAd reveals the ad container.
         adView.setAdListener(this);
             
         AdRequest request = new AdRequest();
         adView.loadAd(request);    	 
    }
    
public void onDismissScreen(Ad arg0) {
		
	}

	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		
	}

	public void onLeaveApplication(Ad arg0) {
	}

	public void onPresentScreen(Ad arg0) {

	}

	public void onReceiveAd(Ad arg0) {
		
	RelativeLayout adLayout = MainActivity.this.findViewById(R.id.adlayout);
	
	// Only a GONE container is made visible; INVISIBLE or VISIBLE are left as they are.
	if(adLayout.getVisibility() == View.GONE) adLayout.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including the return from ResultActivity, so the screen always
		// comes back stopped with the still radar image and a hidden blob.
		ResetDetector();
		imgBlob.postDelayed(new Runnable() {
			
			public void run() {
				imgBlob.setAnimation(null);
				imgBlob.setVisibility(View.INVISIBLE);
			}
		}, 50);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Any exception thrown while resetting on pause is swallowed, so onPause always completes.
		try {
			ResetDetectorOnPause();
		} catch (Exception e) {
			
		}
	}
	
	
	private void ResetDetector(){
		started = false;
		
		btnStart.setBackgroundResource(R.drawable.btnstart);
		imgRadar.setImageResource(R.drawable.radars);
    	imgRadar.setAnimation(null);
    	
		if(foundGoldTimer != null) foundGoldTimer.cancel(); 
		if(soundTimer != null)	soundTimer.cancel();
		goldFound = false;
		goldVisibleDot = false;
		bleepCount = 0;
	}
	
	/**
	 * Same as ResetDetector, except the radar image and its spin animation are left untouched.
	 */
	private void ResetDetectorOnPause(){
		started = false;
		
		btnStart.setBackgroundResource(R.drawable.btnstart);
    	
		if(foundGoldTimer != null) foundGoldTimer.cancel(); 
		if(soundTimer != null)	soundTimer.cancel();
		goldFound = false;
		goldVisibleDot = false;
		bleepCount = 0;
	}
	
	protected void StartGoldFoundTimer(){
		foundGoldTimer = new Timer();
		// TimerTask runs on the timer's own thread, so all view changes are posted to the UI
		// thread.
		foundGoldTimer.schedule(new TimerTask(){
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {					
					public void run() {
						if (!goldVisibleDot) {
							if (!goldFound) {
								// The cast requires imgBlob's parent to be an AbsoluteLayout.
								AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)imgBlob.getLayoutParams();
								
								float w=imgRadar.getWidth();
								
								// blob range inside the radar image, scaled from a 480px reference width
								float xfrom = (70*w)/480;
								// The blob's own size is subtracted before scaling: with w=960 and
								// a 40 px blob, xfrom=140 and xto=(370*960)/480=740.
								float xto = ((410 - imgBlob.getWidth())*w)/480;
								float yfrom = (70*w)/480;
								float yto = ((410 - imgBlob.getHeight() )*w)/480;
								
								// nextInt(span)+from gives a value in [from, to), for example
								// 140..739 above; the span must be positive, so the radar must
								// already be laid out wider than zero.
								int x = r.nextInt((int)xto-(int)xfrom)+(int)xfrom;
								int y = r.nextInt((int)yto-(int)yfrom)+(int)yfrom;
								
								layoutParams.x = x;
								layoutParams.y = y;
								
								imgBlob.setLayoutParams(layoutParams);
								goldFound =true;
							}
							// The first visible tick picks the position; every later fade-in
							// reuses it.
							setAnim_fadein(imgBlob, null);
							imgBlob.invalidate();
						} else {
							setAnim_fadeout(imgBlob, null);
							imgBlob.invalidate();
						}
						
						// Over nine ticks the blob fades in on ticks 1, 3, 5, 7 and 9 and fades
						// out on the even ticks.
						goldVisibleDot = !goldVisibleDot;
						sound.playSound(1,1.0f);
						
						bleepCount++;
						
						// Both timers are cancelled before ResultActivity starts; the pause and
						// resume that follow reset the rest.
						if(bleepCount>=9){
							if(foundGoldTimer != null) foundGoldTimer.cancel(); 
							if(soundTimer != null)	soundTimer.cancel();
							
							Intent showResIntent = new Intent(MainActivity.this, ResultActivity.class);
		                	startActivity(showResIntent);
						}						
					}
				});
			}
			
		}, r.nextInt(15000) + 5000, 800);
	}
	
	private void StartSoundTimer(){
		soundTimer = new Timer();
		soundTimer.schedule(new TimerTask(){
			public void run() {
				// Called on the timer thread, starting at once and repeating every 1000 ms until
				// cancelled.
				sound.playSound(0,1.0f);
			}
			
		}, 0, 1000);
	}
	
	/**
	 * Read by the end listener below to restart the spin on the same view.
	 */
	View rotatingView;
	Animation animation;
    
    public void setAnim_rotate(View v, AnimationListener l)
	{
		rotatingView=v;
			
			AnimationSet set=new AnimationSet(true);

			// One full turn about the view's centre takes 5 seconds at constant speed.
			animation =  new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setInterpolator(new LinearInterpolator());
		    animation.setDuration(5000);
			set.addAnimation(animation);
			
			animation.setAnimationListener(new AnimationListener() {
				
					
					public void onAnimationStart(Animation animation) {
						
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
					
						// Restarting on each end keeps the radar spinning until ResetDetector
						// clears the animation.
						rotatingView.startAnimation(MainActivity.this.animation);
						
					}
				});
			
			
			if(l!=null)
				set.setAnimationListener(l);
			
			v.startAnimation(animation);
				
		    
	}
	
	
	
	public void setAnim_fadein(View v, AnimationListener l)
	{
			AnimationSet set=new AnimationSet(true);
				
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(500);
			set.addAnimation(animation);
			
			// Fill-before keeps alpha 0 until the fade starts, and fill-after holds alpha 1 once
			// it ends.
			animation.setFillBefore(true);
			animation.setFillAfter(true);
			
			
			animation.setAnimationListener(new AnimationListener() {
				
					
					public void onAnimationStart(Animation animation) {
						
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
						
					}
				});
			
			
			if(l!=null)
				set.setAnimationListener(l);
			
			// The blob must be VISIBLE first, since it starts INVISIBLE and an animation alone
			// would not show it.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(animation);
				
		    
		
	}
	/**
	 * Read by the fade-out end listener to hide the view it faded.
	 */
	View fadingView;
	
	public void setAnim_fadeout(View v, AnimationListener l)
	{
		fadingView=v;
		AnimationSet set=new AnimationSet(true);
			
		Animation animation = new AlphaAnimation(1f, 0.0f);
		animation.setDuration(1000);
		set.addAnimation(animation);
		
		animation.setFillAfter(true);
		
		
		
		animation.setAnimationListener(new AnimationListener() {
			
				
				public void onAnimationStart(Animation a) {
					
					
				}
				
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				public void onAnimationEnd(Animation arg0) {
					
					// Hides the view so it ends invisible, not just transparent under a kept
					// alpha.
					fadingView.setVisibility(View.INVISIBLE);
				}
			});
		
		
		if(l!=null)
			set.setAnimationListener(l);
		
		v.startAnimation(animation);
			
	    
	
}
    
}
