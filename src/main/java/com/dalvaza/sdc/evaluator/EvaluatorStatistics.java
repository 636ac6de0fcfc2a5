/*
 * Holds three running counters for an evaluator: a duration in milliseconds, an input volume and
 * an output volume, each starting at zero. The with methods overwrite a counter and return this
 * for chaining, while the add methods increase it by the given amount.
 */
package com.dalvaza.sdc.evaluator;

public class EvaluatorStatistics {
    private volatile long durationInMS = 0;
    private volatile long inputVolume = 0;
    private volatile long outputVolume = 0;

    public EvaluatorStatistics withDurationInMS(long durationInMS) {
        this.durationInMS = durationInMS;
        return this;
    }

    public EvaluatorStatistics withInputVolume(long inputVolume) {
        this.inputVolume = inputVolume;
        return this;
    }

    public EvaluatorStatistics withOutputVolume(long outputVolume) {
        this.outputVolume = outputVolume;
        return this;
    }

    /**
     * Adds to the stored value, so a duration of 100 followed by addDurationInMS(25) gives 125.
     */
    public void addDurationInMS(long additionalDurationInMS) {
        this.durationInMS += additionalDurationInMS;
    }

    public void addInputVolume(long additionalInputVolume) {
        this.inputVolume += additionalInputVolume;
    }

    public void addOutputVolume(long additionalOutputVolume) {
        this.outputVolume += additionalOutputVolume;
    }

    public long getDurationInMS() {
        return durationInMS;
    }

    public long getInputVolume() {
        return inputVolume;
    }

    public long getOutputVolume() {
        return outputVolume;
    }
}
