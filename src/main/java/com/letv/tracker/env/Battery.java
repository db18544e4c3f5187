package com.letv.tracker.env;

/**
 * Battery state as the last battery broadcast gave it: level in percent, charging or not, and the
 * temperature in degrees as text, for example "31.2".
 */
public class Battery {

    private int status;

    private boolean charging;

    private String temperature;

    /**
     * Until the setters run, status is 0, charging is false and temperature is null.
     */
    public Battery() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
