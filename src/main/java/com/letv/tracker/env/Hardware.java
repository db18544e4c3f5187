/*
 * Collects a device's hardware description: identity strings, a device kind, nested vendor,
 * version, CPU, storage and battery objects, and lists of screens and cameras. The constructor
 * creates every nested object up front. Callers fill those objects in through the getters rather
 * than replacing them, since only the battery and the scalar fields have setters. Screens and
 * cameras are appended one at a time, and the getters return the live lists.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {

    public static enum Type {
        Phone,
        Router;
    }

    private String deviceId;
    
    private String model;

    private Type type;

    private List<Screen> screen;

    private List<Camera> camera;

    private Vendor vendor;

    private Version version;

    private Cpu cpu;

    private Storage storage;

    private Battery battery;
    
    /**
     * Nested objects start empty rather than null, so getVendor(), getCpu() and the others can be
     * chained without checks unless setBattery(null) is called.
     */
    public Hardware() {
        screen = new ArrayList<Screen>();
        camera = new ArrayList<Camera>();
        vendor = new Vendor();
        version = new Version();
        cpu = new Cpu();
        storage = new Storage();
        battery = new Battery();
    }
    
    public Vendor getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }
    
    public void setModel(String model) {
        this.model = model;
    }
    
    public void setType(Type type) {
        this.type = type;
    }

    public Version getVersion() {
        return version;
    }

    public Cpu getCpu() {
        return cpu;
    }

    public Storage getStorage() {
        return storage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Battery getBattery() {
        return battery;
    }
    
    public void setBattery(Battery battery) {
        this.battery = battery;
    }
    
    /**
     * Both isPhone() and isRouter() return false while the type has not been set.
     */
    public boolean isPhone() {
        return type == Type.Phone;
    }

    public boolean isRouter() {
        return type == Type.Router;
    }
    
    public void addScreenList(Screen mScreen) {
        screen.add(mScreen);
    }
    
    public List<Screen> getScreenList() {
        return screen;
    }

    public void addCamera(Camera camera) {
        this.camera.add(camera);
    }
    
    public List<Camera> getCameraList() {
        return camera;
    }
}
