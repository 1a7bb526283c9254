/*
 * Holds one shared SoundPool keyed by indices the caller chooses. initSounds must run before
 * addSound, which loads a resource and maps the index to its sample ID. playSound plays that
 * sample at the music-stream volume and records the returned stream ID so stopSound can stop it.
 * cleanup releases the pool and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.lormerio.goldradar;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager{

	private static SoundManager _instance = null; 
    private SoundPool mSoundPool; 
    private AudioManager  mAudioManager;
    private Context mContext;
    private HashMap<Integer, Integer> mSoundPoolMap;
    private HashMap<Integer, Integer> mStreamMap;

    
    private SoundManager()
    {
    }
    
    public static synchronized SoundManager getInstance(){
    	if(_instance==null) _instance = new SoundManager();
    	return _instance;
    }
    
    public void initSounds(Context theContext) { 
        mContext = theContext;
        // At most four sounds play at once.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>(); 
        mStreamMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    } 
    
    
    
    public void addSound(int Index,int SoundID) { 
        mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
        // Stream 0 is none, so stopping a sound that has not played yet does nothing.
        mStreamMap.put(Index, 0);
    } 

   
    
    public void playSound(int index,float speed) {
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the current volume into 0..1; for example, 7 of 15 gives about 0.47 for both
        // channels.
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Priority 3, no looping, at the given playback rate.
        mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 3, 0, speed));
    }
    
    
    
    public void stopSound(int index){
    	mSoundPool.stop(mStreamMap.get(index));
    }
    
    public void cleanup() { 
        mSoundPool.release(); 
        mSoundPool = null; 
        mSoundPoolMap.clear();
        mAudioManager.unloadSoundEffects(); 
        // initSounds must be called again on the new instance before sounds can be added.
        _instance = null;     
    } 
	
}
