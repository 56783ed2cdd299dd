package com.pelteria.hugetimerandstopwatch.models;

/**
 * The type Saved quarotia.
 */
public class SavedQuarotia {
	// Class for the saved Quarotia
	String  label;                       // Label Custom text added by the user
	
	/**
	 * Phase lengths are int seconds, while the time fields below are long milliseconds. For
	 * example, 20 s of work is workSec 20 but 20000 in a millis field.
	 */
	int     prepareSec;                  // Prepare time in seconds
	int     workSec;                     // Work time in seconds
	int     restSec;                     // Rest time in seconds
	int     cycles;                      // Cycles number to repeat
	
	
	long    totTimeMillis;               // Total time of the quarotia set from the user
	
	long    startTimeMillis;
	long    endTimeMillis;               // End time of the quarotia set from the user
	long    currentTimeTotMillis;        // Current time of the quarotia while it's running
	
	int     currentTimeSection;          // Current time section selected while running
	int     currentSection;              // Current section selected
	
	boolean isRunning;                   // True if the quarotia is currently running
	boolean isPaused;                    // True if the quarotia is currently paused
	
	/**
	 * Instantiates a new Saved quarotia.
	 *
	 * @param prepareSec           the prepare sec
	 * @param workSec              the work sec
	 * @param restSec              the rest sec
	 * @param cycles               the cycles
	 * @param label                the label
	 * @param totTimeMillis        the tot time millis
	 * @param startTimeMillis      the start time millis
	 * @param endTimeMillis        the end time millis
	 * @param currentTimeTotMillis the current time tot millis
	 * @param currentTimeSection   the current time section
	 * @param currentSection       the current section
	 * @param isRunning            the is running
	 * @param isPaused             the is paused
	 */
	public SavedQuarotia(
			int prepareSec,
			int workSec,
			int restSec,
			int cycles,
			String label,
			
			long totTimeMillis,
			
			long startTimeMillis,
			long endTimeMillis,
			long currentTimeTotMillis,
			
			int currentTimeSection,
			int currentSection,
			boolean isRunning,
			boolean isPaused
	) {
		// Nothing is validated here. Zero or negative lengths and cycles are stored as given.
		this.prepareSec = prepareSec;
		this.workSec = workSec;
		this.restSec = restSec;
		this.cycles = cycles;
		this.label = label;
		
		this.totTimeMillis = totTimeMillis;
		
		this.startTimeMillis = startTimeMillis;
		this.endTimeMillis = endTimeMillis;
		this.currentTimeTotMillis = currentTimeTotMillis;
		
		this.currentTimeSection = currentTimeSection;
		this.currentSection = currentSection;
		
		this.isRunning = isRunning;
		this.isPaused = isPaused;
	}
	
	/**
	 * This constructor leaves every field at its default: 0, false, and a null label.
	 * SavedQuarotiaCopy relies on it to build an empty instance before filling it.
	 */
	public SavedQuarotia() {
	
	}
	
	/**
	 * Make a copy of a SavedQuarotia class to avoid reference
	 * save a quarotia
	 * 
	 * @param quarotia saved quarotia
	 * @return SavedQuarotia copy
	 */
	public static SavedQuarotia SavedQuarotiaCopy(SavedQuarotia quarotia) {
		
		// A null argument throws NullPointerException at the first field read below.
		SavedQuarotia newQuarotia = new SavedQuarotia();
		
		// Every field must be copied here. A field added to the class but not to this method stays
		// at its default in the copy.
		newQuarotia.prepareSec = quarotia.prepareSec;
		newQuarotia.workSec = quarotia.workSec;
		newQuarotia.restSec = quarotia.restSec;
		newQuarotia.cycles = quarotia.cycles;
		// The label String is shared, not duplicated. String is immutable, and setLabel on one
		// object does not affect the other.
		newQuarotia.label = quarotia.label;
		
		newQuarotia.totTimeMillis = quarotia.totTimeMillis;
		
		newQuarotia.startTimeMillis = quarotia.startTimeMillis;
		newQuarotia.endTimeMillis = quarotia.endTimeMillis;
		newQuarotia.currentTimeTotMillis = quarotia.currentTimeTotMillis;
		
		newQuarotia.currentTimeSection = quarotia.currentTimeSection;
		newQuarotia.currentSection = quarotia.currentSection;
		
		// The copy carries the running and paused flags as they are at copy time. Later changes to
		// either object do not reach the other.
		newQuarotia.isRunning = quarotia.isRunning;
		newQuarotia.isPaused = quarotia.isPaused;
		
		return newQuarotia;
	}
	
	/**
	 * Gets current section.
	 *
	 * @return the current section
	 */
	public int getCurrentSection() {
		return currentSection;
	}
	
	/**
	 * Gets current time section.
	 *
	 * @return the current time section
	 */
	public int getCurrentTimeSection() {
		return currentTimeSection;
	}
	
	/**
	 * Gets current time tot millis.
	 *
	 * @return the current time tot millis
	 */
	public long getCurrentTimeTotMillis() {
		return currentTimeTotMillis;
	}
	
	/**
	 * Gets cycles.
	 *
	 * @return the cycles
	 */
	public int getCycles() {
		return cycles;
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
	 * Gets prepare sec.
	 *
	 * @return the prepare sec
	 */
	public int getPrepareSec() {
		return prepareSec;
	}
	
	/**
	 * Gets rest sec.
	 *
	 * @return the rest sec
	 */
	public int getRestSec() {
		return restSec;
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
	 * Gets tot time millis.
	 *
	 * @return the tot time millis
	 */
	public long getTotTimeMillis() {
		return totTimeMillis;
	}
	
	/**
	 * Gets work sec.
	 *
	 * @return the work sec
	 */
	public int getWorkSec() {
		return workSec;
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
	 * Sets current section.
	 *
	 * @param currentSection the current section
	 */
	public void setCurrentSection(int currentSection) {
		this.currentSection = currentSection;
	}
	
	/**
	 * Sets current time section.
	 *
	 * @param currentTimeSection the current time section
	 */
	public void setCurrentTimeSection(int currentTimeSection) {
		this.currentTimeSection = currentTimeSection;
	}
	
	/**
	 * Sets current time tot millis.
	 *
	 * @param currentTimeTotMillis the current time tot millis
	 */
	public void setCurrentTimeTotMillis(long currentTimeTotMillis) {
		this.currentTimeTotMillis = currentTimeTotMillis;
	}
	
	/**
	 * Sets cycles.
	 *
	 * @param cycles the cycles
	 */
	public void setCycles(int cycles) {
		this.cycles = cycles;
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
	 * Sets prepare sec.
	 *
	 * @param prepareSec the prepare sec
	 */
	public void setPrepareSec(int prepareSec) {
		this.prepareSec = prepareSec;
	}
	
	/**
	 * Sets rest sec.
	 *
	 * @param restSec the rest sec
	 */
	public void setRestSec(int restSec) {
		this.restSec = restSec;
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
	 * Sets tot time millis.
	 *
	 * @param totTimeMillis the tot time millis
	 */
	public void setTotTimeMillis(long totTimeMillis) {
		this.totTimeMillis = totTimeMillis;
	}
	
	/**
	 * Sets work sec.
	 *
	 * @param workSec the work sec
	 */
	public void setWorkSec(int workSec) {
		this.workSec = workSec;
	}
	
	@Override
	public String toString() {
		return "SavedQuarotia{" +
				"prepareSec = " + prepareSec +
				", workSec = " + workSec +
				", restSec = " + restSec +
				", cycles = " + cycles +
				", label = " + label +
				", totTimeMillis = " + totTimeMillis +
				", startTimeMillis = " + startTimeMillis +
				", endTimeMillis = " + endTimeMillis +
				", currentTimeTotMillis = " + currentTimeTotMillis +
				", currentTimeSection = " + currentTimeSection +
				", currentSection = " + currentSection +
				", isRunning = " + isRunning +
				", isPaused = " + isPaused +
				'}';
	}
}
