/*
 * Callback that receives timestamped sensor sample frames and can be told to reset.
 */
package app.core;

public interface SensorSampleListener {
	
   /**
    * Called when a new sample is received.
    * @param sampleTimeNs - the time of the sample
    * @param sampleFrame - the values of the sample
    */
   void onSensorData(long sampleTimeNs, float[] sampleFrame);
   
   void reset();
}
