package com.pelteria.hugetimerandstopwatch.models;

/**
 * Class of the Saved Timer
 */
public class SavedTimer {
	// Class for the saved Timer
	String  label;                  // Label Custom text added by the user
	
	/**
	 * The fields are package-private, so other classes in models can reach them directly.
	 */
	long    startTimeMillis;        // Start time set from the user
	long    endTimeMillis;          // End time of the timer set from the user
	long    currentTimeMillis;      // Current time of the timer while it's running
	
	/**
	 * Unlike the millis fields, the total is an int in seconds. SavedItemAdapter formats it as
	 * m:ss or h:mm:ss, so 3725 becomes "1:02:05".
	 */
	int     totTimeSec;             // Total time of the timer set from the user
	
	boolean isRunning;              // True if the timer is currently running
	boolean isPaused;               // True if the timer is currently paused
	
	/**
	 * Instantiates a new Saved timer.
	 *
	 * @param label             the label
	 * @param startTimeMillis   the start time millis
	 * @param endTimeMillis     the end time millis
	 * @param currentTimeMillis the current time millis
	 * @param totTimeSec        the tot time sec
	 * @param isRunning         the is running
	 * @param isPaused          the is paused
	 */
	public SavedTimer(
			String label,
			long startTimeMillis,
			long endTimeMillis,
			long currentTimeMillis,
			int totTimeSec,
			boolean isRunning,
			boolean isPaused) {
		
		// Values are stored as given, with no validation.
		this.label = label;
		
		this.startTimeMillis = startTimeMillis;
		this.endTimeMillis = endTimeMillis;
		this.currentTimeMillis = currentTimeMillis;
		
		this.totTimeSec = totTimeSec;
		
		this.isRunning = isRunning;
		this.isPaused = isPaused;
	}
	
	/**
	 * This constructor leaves every field at its default. SavedTimerCopy relies on it before
	 * copying.
	 */
	public SavedTimer() {
	
	}
	
	/**
	 * Make a copy of a SavedTimer class to avoid reference
	 * save a timer
	 * 
	 * @param timer saved timer
	 * @return SavedTimer copy
	 */
	public static SavedTimer SavedTimerCopy(SavedTimer timer){
		// A null timer throws NullPointerException at the first field read below.
		SavedTimer newTimer = new SavedTimer();
		
		// A field added to the class must be copied here too, or the copy keeps its default. All
		// fields are primitives or the immutable label String, so the copy shares no mutable state
		// with the source.
		newTimer.label = timer.label;
		
		newTimer.startTimeMillis = timer.startTimeMillis;
		newTimer.endTimeMillis = timer.endTimeMillis;
		newTimer.currentTimeMillis = timer.currentTimeMillis;
		
		newTimer.totTimeSec = timer.totTimeSec;
		
		newTimer.isRunning = timer.isRunning;
		newTimer.isPaused = timer.isPaused;
		return newTimer;
	}
	
	/**
	 * Gets current time millis.
	 *
	 * @return the current time millis
	 */
	public long getCurrentTimeMillis() {
		return currentTimeMillis;
	}
	
	/**
	 * Gets end time millis.
	 *
	 * @return the end time millis
	 */
	public long getEndTimeMillis() {
		return endTimeMillis;
	}
	
	/**
	 * Gets label.
	 *
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * Gets start time millis.
	 *
	 * @return the start time millis
	 */
	public long getStartTimeMillis() {
		return startTimeMillis;
	}
	
	/**
	 * Gets tot time sec.
	 *
	 * @return the tot time sec
	 */
	public int getTotTimeSec() {
		return totTimeSec;
	}
	
	/**
	 * Is paused boolean.
	 *
	 * @return the boolean
	 */
	public boolean isPaused() {
		return isPaused;
	}
	
	/**
	 * Is running boolean.
	 *
	 * @return the boolean
	 */
	public boolean isRunning() {
		return isRunning;
	}
	
	/**
	 * Sets current time millis.
	 *
	 * @param currentTimeMillis the current time millis
	 */
	public void setCurrentTimeMillis(long currentTimeMillis) {
		this.currentTimeMillis = currentTimeMillis;
	}
	
	/**
	 * Sets end time millis.
	 *
	 * @param endTimeMillis the end time millis
	 */
	public void setEndTimeMillis(long endTimeMillis) {
		this.endTimeMillis = endTimeMillis;
	}
	
	/**
	 * Sets label.
	 *
	 * @param label the label
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Sets paused.
	 *
	 * @param paused the paused
	 */
	public void setPaused(boolean paused) {
		isPaused = paused;
	}
	
	/**
	 * Sets running.
	 *
	 * @param running the running
	 */
	public void setRunning(boolean running) {
		isRunning = running;
	}
	
	/**
	 * Sets start time millis.
	 *
	 * @param startTimeMillis the start time millis
	 */
	public void setStartTimeMillis(long startTimeMillis) {
		this.startTimeMillis = startTimeMillis;
	}
	
	/**
	 * Sets tot time sec.
	 *
	 * @param totTimeSec the tot time sec
	 */
	public void setTotTimeSec(int totTimeSec) {
		this.totTimeSec = totTimeSec;
	}
	
	@Override
	public String toString() {
		return "SavedTimer{" +
				"label = " + label +
				", startTimeMillis = " + startTimeMillis +
				", endTimeMillis = " + endTimeMillis +
				", currentTimeMillis = " + currentTimeMillis +
				", totTimeSec = " + totTimeSec +
				", isRunning = " + isRunning +
				", isPaused = " + isPaused +
				'}';
	}
}
