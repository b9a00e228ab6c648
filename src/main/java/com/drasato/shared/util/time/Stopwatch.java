package com.drasato.shared.util.time;

/**
 * Measures the time between start() and stop(); toString() gives it.
 */
public class Stopwatch {

	private long startTime = 0;
	private long stopTime = 0;

	public void start() {
		startTime = System.currentTimeMillis();
		stopTime = 0;
	}

	public void stop() {
		stopTime = System.currentTimeMillis();
	}

	/**
	 * @return the elapsed time in milliseconds (until now while running)
	 */
	public long getElapsedTime() {
		return (stopTime == 0 ? System.currentTimeMillis() : stopTime) - startTime;
	}

	@Override
	public String toString() {
		long elapsed = getElapsedTime();
		return String.format("%d:%02d:%02d.%03d", elapsed / 3600000, (elapsed / 60000) % 60, (elapsed / 1000) % 60, elapsed % 1000);
	}
}
