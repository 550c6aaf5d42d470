package zentelix.sequence;

import android.util.Log;

/**
 * holds the current tempo incrementally as it's modified by
 * Elements of the current Score that affect timing.
 * 
 * 
 */
public class TimingState {
    
    // the sequence that this TimingState is attached to
    public Sequence sequence;
    
    // the position (in notes) in the sequence represented by this state
    public int position;
    
    // tells this state that playback should start at the beginning
    // of a repeat (if there were one)
    public boolean inRepeat;
    
    // tracks the current tempo
    public double tempo;
    
    // tracks whether the current note is supposed to swing
    public boolean swing;
    
    // current time sig
    public int timeSigNumerator;
    public int timeSigDenominator;
    
    final SequencePlayer player;
    
    public TimingState(SequencePlayer player){
        this.player = player;
        reset();
    }
    
    /**
     * 
     * Returns the duration of a note of a given denominator in milliseconds
     * according to the tempo represented in this state.
     * 
     * @param denominator
     * @param dotted
     * @return
     */
    public int durationMillis(int denominator, boolean dotted){
        
    	// The denominator is 4 for a quarter. In 4/4 at 100 BPM a
    	// quarter is (1/4)*4*600 = 600 ms, a dotted eighth 0.5*1.5*600 = 450; in 6/8 an eighth is
    	// (8/8)*0.3333*600, truncated to 199.
    	double duration = 0.0;
    	
        // compound time signatures use a different scale factor
        int numSig = timeSigNumerator;
        int denSig = timeSigDenominator;
    	if((numSig == 6 || numSig == 9 || numSig == 12 || numSig == 15 || numSig == 21)
    	 && (denSig == 8)){
    		// scale factor for compound time
    		duration = (8.0/denominator)*(0.3333);
    	}else{
    		// regular scale factor
    		duration = (1.0/denominator)*denSig;
    	}
        
        // apply dotted note scale factor
        if(dotted){
            duration *= 1.5;
        }
        
        // scale up by 60000 milliseconds in a minute
        duration *= (60000.0 / tempo);
                
        // Truncates toward zero; tempo 0 gives infinity, which the cast turns into
        // Integer.MAX_VALUE.
        return((int)duration);
    }
    
    /**
     * reset the position and tempo of this timing state
     */
    public void reset(){
        this.sequence = null;
        this.position = 0;
        this.inRepeat = false;
        this.swing = false;
        // Defaults of 100 BPM in 4/4 hold until setTempo or a time signature changes them.
        this.tempo = 100.0;
        this.timeSigNumerator = 4;
        this.timeSigDenominator = 4;
    }
    
    public void setTempo(int tempo) {
        this.tempo = tempo;
        Log.d("ZenteLix","TEMPO SET: "+String.valueOf(tempo));
    }
    
    public void setTimeSignature(int num, int den){
    	timeSigNumerator = num;
    	timeSigDenominator = den;
    }
    
}
