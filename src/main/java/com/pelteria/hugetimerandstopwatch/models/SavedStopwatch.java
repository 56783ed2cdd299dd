package com.pelteria.hugetimerandstopwatch.models;

/**
 * The type Saved stopwatch.
 */
public class SavedStopwatch {
	// Class for the saved Stopwatch
	long    startTimeMillis;    // Start time set from the user
	/**
	 * Times are long milliseconds. The fields are package-private, so other classes in models can
	 * read and write them without the accessors.
	 */
	long    endTimeMillis;      // End time of the stopwatch
	long    currentTimeMillis;  // Current time of the stopwatch while it's running
	boolean isRunning;          // True if the stopwatch is currently running
	boolean isPaused;           // True if the stopwatch is currently paused
	
	/**
	 * Instantiates a new Saved stopwatch.
	 *
	 * @param startTimeMillis   the start time millis
	 * @param endTimeMillis     the end time millis
	 * @param currentTimeMillis the current time millis
	 * @param isRunning         the is running
	 * @param isPaused          the is paused
	 */
	public SavedStopwatch(
			long startTimeMillis,
			long endTimeMillis,
			long currentTimeMillis,
			boolean isRunning,
			boolean isPaused) {
		// Values are stored as given, with no range or consistency check. An end before the start,
		// or running and paused both true, is kept as is.
		this.startTimeMillis = startTimeMillis;
		this.endTimeMillis = endTimeMillis;
		this.currentTimeMillis = currentTimeMillis;
		this.isRunning = isRunning;
		this.isPaused = isPaused;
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
	 * Gets start time millis.
	 *
	 * @return the start time millis
	 */
	public long getStartTimeMillis() {
		return startTimeMillis;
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
	
	@Override
	public String toString() {
		return "SavedStopwatch{" +
				"startTimeMillis = " + startTimeMillis +
				", endTimeMillis = " + endTimeMillis +
				", currentTimeMillis = " + currentTimeMillis +
				", currentTimeMillis = " + currentTimeMillis +
				", isRunning = " + isRunning +
				", isPaused = " + isPaused +
				'}';
	}
}
