/*
 * Shows a result screen with a random distance, a banner ad and a button that opens MainActivity
 * again. The first press of that button or of back creates an AirPlay object and starts its
 * smart-wall ad; after that airPlay is not null, so later presses skip the ad and just navigate.
 */
package com.lormerio.goldradar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.nvah.ybcy108452.AdCallbackListener;
import com.nvah.ybcy108452.AirPlay;

import java.util.Random;

public class ResultActivity extends Activity implements AdListener {
	private AdView adView;
	private AirPlay airPlay;
	TextView res;
	Random r = new Random();
	private AdCallbackListener.AdType adType = null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.result);
        
        SetResult();
        
        Button againBtn = this.findViewById(R.id.btn_again);
        againBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
			
				// The null check limits the smart-wall ad to one per activity instance, whether it
				// came from here or from back.
				if(airPlay==null){
					airPlay = new AirPlay(ResultActivity.this, null, false);
					airPlay.startSmartWallAd();
				}
	
            Intent showDetectorIntent = new Intent(ResultActivity.this, MainActivity.class);
        	startActivity(showDetectorIntent);
				
							
			}
		});
        
        StartAdmobAds();
        
	}
	
	
	@Override
	public void onBackPressed() {
	     if(airPlay==null){
	    	airPlay = new AirPlay(ResultActivity.this, null, false);
		    airPlay.startSmartWallAd();
	    }
	      super.onBackPressed();
	}
	
	private void StartAdmobAds(){
   	 
    	adView = this.findViewById(R.id.adView);
         
    	// This activity is the banner's listener, so onReceiveAd below runs when the banner loads.
    	adView.setAdListener(this);
             
         AdRequest request = new AdRequest();
         adView.loadAd(request);    	 
    }
	
	private void SetResult(){
		
		res = this.findViewById(R.id.res_txt);
		
		// nextInt(200) gives 0..199, so the shown distance runs from 16 to 215 meters.
		String txt = "Gold object found at "+(r.nextInt(200) + 16)+" meters from you!!!";
		
		res.setText(txt);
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
		
	RelativeLayout adLayout = ResultActivity.this.findViewById(R.id.adlayout);
	
	// The container becomes visible only from GONE; other states are left unchanged.
	if(adLayout.getVisibility() == View.GONE) adLayout.setVisibility(View.VISIBLE);
	
	}

}
